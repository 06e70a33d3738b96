/*
 * Reads a Kotlin Result's exception from Java by testing for the Result.Failure box.
 */
package outcome;

import kotlin.Result;

public final class Outcomes {
    /**
     * The exception of a failed result value, or null for a successful one.
     */
    public static Throwable exceptionOf(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
