/*
 * Java access to Kotlin's intercepted helper, so a continuation can be resumed through its
 * context's dispatcher.
 */
package intercept;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class Interceptors {
    /**
     * The continuation wrapped by the interceptor (dispatcher) of its context, or itself when the
     * context has none.
     */
    public static Continuation intercept(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
