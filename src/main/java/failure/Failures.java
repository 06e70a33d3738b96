/*
 * Lets Java code build the value Kotlin uses to represent a failed Result.
 */
package failure;

import kotlin.ResultKt;

public final class Failures {
    /**
     * A failed result value holding e.
     */
    public static Object of(Throwable e) {
        return ResultKt.createFailure(e);
    }
}
