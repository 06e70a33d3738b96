/*
 * Defines the single default coroutine dispatcher, a SchedulerDispatcher whose TaskScheduler is
 * built in the static initializer. The scheduler takes the core and maximum pool sizes, idle
 * keep-alive time and name from SchedulerConfig. close always throws, so the shared scheduler
 * cannot be shut down through this dispatcher.
 */
package app.scheduler;

import kotlinx.coroutines.CoroutineDispatcher;
import U2.ParallelismChecks;

public final class DefaultDispatcher extends SchedulerDispatcher {
    public static final DefaultDispatcher DEFAULT;

    @Override
    public void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism) {
        ParallelismChecks.checkParallelism(parallelism);
        // 若限制并行度 ≥ 核心线程数，直接返回
        if (parallelism >= SchedulerConfig.corePoolSize) return this;
        // Only limits below the core pool size reach the superclass. With a core size of 4, limits
        // of 4 or 8 return this dispatcher and a limit of 2 comes here.
        return super.limitedParallelism(parallelism);
    }

    @Override
    public String toString() {
        return "Dispatchers.Default";
    }

    static {
        DefaultDispatcher d = new DefaultDispatcher();
        // IoDispatcher enqueues through DEFAULT.scheduler, so both dispatchers share this
        // scheduler's workers.
        d.scheduler = new TaskScheduler(
                SchedulerConfig.corePoolSize,
                SchedulerConfig.idleWorkerKeepAliveNs,
                SchedulerConfig.schedulerName,
                SchedulerConfig.maxPoolSize);
        DEFAULT = d;
    }
}
