/*
 * A coroutine bound to a caller's continuation, which it resumes with the result derived from the
 * final state. onComplete resumes the caller through its interceptor as a cancellable dispatch,
 * while onResume resumes it directly on the current thread. It exposes the caller as its frame
 * when the caller is one, and reports itself as scoped.
 */
package coroutine;

import frame.CallerFrame;
import intercept.Interceptors;
import job.BaseCoroutine;
import job.CompletionStates;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** Coroutine that hands its final state back to the wrapped caller continuation. */
public class ResumeContinuation extends BaseCoroutine implements CallerFrame {
    public final Continuation continuation;

    public ResumeContinuation(Continuation completion, CoroutineContext context) {
        super(context, true);
        continuation = completion;
    }

    @Override
    public void onComplete(Object response) {
        Continuation intercepted = Interceptors.intercept(continuation);
        DispatchSupport.resumeCancellable(CompletionStates.toResult(response), intercepted);
    }

    @Override
    public void onResume(Object response) {
        continuation.resumeWith(CompletionStates.toResult(response));
    }

    @Override
    public final CallerFrame getCallerFrame() {
        return continuation instanceof CallerFrame ? (CallerFrame) continuation : null;
    }

    @Override
    public final boolean isScoped() {
        return true;
    }
}
