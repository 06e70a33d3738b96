/*
 * Static settings matching TaskScheduler's constructor parameters, plus the two task contexts that
 * tasks are tagged with.
 */
package app.scheduler;

import java.util.concurrent.TimeUnit;

import coroutine.CpuInfo;
import task.TaskContext;

/**
 * Sizes and contexts of the default scheduler.
 */
public final class SchedulerConfig {
    // threads running plain CPU work at once
    public static final int corePoolSize = Math.max(2, CpuInfo.CPU_COUNT);
    // upper bound of threads, blocking ones included
    public static final int maxPoolSize = 2097150;
    // an idle worker ends after this long without work
    public static final long idleWorkerKeepAliveNs = TimeUnit.SECONDS.toNanos(60);
    /**
     * Prefix for worker thread names, so workers are named DefaultDispatcher-worker-1, -2 and so
     * on.
     */
    public static final String schedulerName = "DefaultDispatcher";
    /**
     * Mode 0 marks non-blocking work. Mode 1, which TaskScheduler checks, marks blocking work that
     * may grow the pool past corePoolSize.
     */
    public static final TaskContext nonBlockingContext = new TaskContext(0);
    public static final TaskContext ioTaskContext = new TaskContext(1);
}
