/*
 * Wraps Kotlin's createCoroutineUnintercepted, so the returned continuation passes through no
 * dispatcher from completion's context. The caller decides where it first runs.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class CoroutineFactory {
    /**
     * Creates, without starting it, a coroutine running block with receiver. Resuming the returned
     * continuation runs block; its end resumes completion.
     */
    public static Continuation create(Object receiver, Continuation completion, Function2 block) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }
}
