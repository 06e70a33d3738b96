/*
 * Converts Kotlin Result values to completion states and back: a failure's exception is wrapped in
 * Failed one way and unwrapped the other.
 */
package job;

import failure.Failures;
import outcome.Outcomes;

/**
 * A coroutine's final state is its value, or a Failed holding the exception it ended with.
 */
public final class CompletionStates {
    public static final class Failed {
        public final Throwable cause;

        public Failed(Throwable cause) {
            this.cause = cause;
        }
    }

    public static Object fromResult(Object result) {
        Throwable e = Outcomes.exceptionOf(result);
        // A null success stays null, since only a failure yields a non-null exception.
        return e == null ? result : new Failed(e);
    }

    /**
     * The result value to resume a continuation with.
     */
    public static Object toResult(Object state) {
        return state instanceof Failed ? Failures.of(((Failed) state).cause) : state;
    }
}
