/*
 * Sends work to the scheduler owned by DefaultDispatcher.DEFAULT, tagging each block with
 * SchedulerConfig.ioTaskContext, so it has no threads of its own. dispatch passes false and
 * dispatchYield passes true as the last enqueue argument.
 */
package app.scheduler;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import U2.ParallelismChecks;

public final class IoDispatcher extends CoroutineDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        DefaultDispatcher.DEFAULT.scheduler.enqueue(block, SchedulerConfig.ioTaskContext, false);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        DefaultDispatcher.DEFAULT.scheduler.enqueue(block, SchedulerConfig.ioTaskContext, true);
    }

    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism) {
        ParallelismChecks.checkParallelism(parallelism);
        // 若限制并行度 ≥ 最大线程数，直接返回
        if (parallelism >= SchedulerConfig.maxPoolSize) return this;
        // Only limits below maxPoolSize reach this line. With a maximum of 64, a limit of 64
        // returns this dispatcher and a limit of 16 comes here.
        return super.limitedParallelism(parallelism);
    }
}
