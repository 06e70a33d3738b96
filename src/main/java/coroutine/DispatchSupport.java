/*
 * Resumes a continuation after checking the Job in its context. An inactive job turns the result
 * into a failure carrying the job's cancellation exception.
 */
package coroutine;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;

public final class DispatchSupport {
    /**
     * Resumes continuation with result, unless the job of its context was cancelled meanwhile:
     * then it resumes with the cancellation.
     */
    public static void resumeCancellable(Object result, Continuation continuation) {
        Job job = (Job) continuation.getContext().get(Job.Key);
        // A context without a Job always resumes with the result as given.
        if (job != null && !job.isActive()) {
            result = ResultKt.createFailure(job.getCancellationException());
        }
        continuation.resumeWith(result);
    }
}
