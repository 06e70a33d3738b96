/*
 * Base for dispatchers that run work on a TaskScheduler held in a field that subclasses set, as
 * DefaultDispatcher does in its static initializer. dispatch and dispatchYield both call the
 * static TaskScheduler.dispatch and differ only in the flag value, 6 or 2.
 */
package app.scheduler;

import kotlin.coroutines.CoroutineContext;
import coroutines.ExecutorCoroutineDispatcher;

public abstract class SchedulerDispatcher extends ExecutorCoroutineDispatcher {
    public TaskScheduler scheduler;

    @Override public final void dispatch(CoroutineContext context, Runnable block) {
        TaskScheduler.dispatch(scheduler, block, 6);
    }

    @Override public final void dispatchYield(CoroutineContext context, Runnable block) {
        TaskScheduler.dispatch(scheduler, block, 2);
    }
}
