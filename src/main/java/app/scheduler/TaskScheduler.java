/*
 * A thread pool that creates its workers lazily. enqueue places a task in the queues and calls
 * signalWork, which wakes one idle worker or else starts a new one within the pool limits. Each
 * Worker loops taking tasks, and after its keep-alive without work it exits and leaves the worker
 * count. The lock and its condition guard the hand-off between signalWork and waiting workers.
 */
package app.scheduler;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import task.TaskContext;

/**
 * Runs tasks on its own worker threads. Pending tasks go to a WorkQueue and, once it refuses
 * them, to an unbounded overflow queue. At most corePoolSize workers run plain tasks; blocking
 * tasks may start more, up to maxPoolSize.
 */
public final class TaskScheduler {
    public final int corePoolSize;
    public final long idleWorkerKeepAliveNs;
    public final String schedulerName;
    public final int maxPoolSize;
    public final WorkQueue queue = new WorkQueue();
    final ConcurrentLinkedQueue<Task> overflow = new ConcurrentLinkedQueue<>();
    /**
     * Live workers. The count is raised by compareAndSet before a thread starts and lowered only
     * when a worker exits.
     */
    final AtomicInteger workers = new AtomicInteger();
    /**
     * Workers waiting on workAvailable that no signal has claimed yet.
     */
    final AtomicInteger idleWorkers = new AtomicInteger();
    // signals sent to idle workers and not yet taken up by a woken one; guarded by lock
    int claimedSignals;
    /**
     * Blocking tasks running now; each one lets plain tasks use one more worker beyond
     * corePoolSize.
     */
    final AtomicInteger runningBlocking = new AtomicInteger();
    final AtomicInteger threadIds = new AtomicInteger();
    final ReentrantLock lock = new ReentrantLock();
    final Condition workAvailable = lock.newCondition();

    public TaskScheduler(int corePoolSize, long idleWorkerKeepAliveNs, String schedulerName, int maxPoolSize) {
        this.corePoolSize = corePoolSize;
        this.idleWorkerKeepAliveNs = idleWorkerKeepAliveNs;
        this.schedulerName = schedulerName;
        this.maxPoolSize = maxPoolSize;
    }

    /**
     * Dispatch with optional arguments: bit 2 of defaults leaves the task context at its default
     * (non-blocking), bit 4 leaves tailDispatch at its default (false); a cleared bit means the
     * caller asked for tail dispatch.
     */
    public static void dispatch(TaskScheduler scheduler, Runnable block, int defaults) {
        // The context is always nonBlockingContext here, so a task queued this way never counts as
        // blocking.
        scheduler.enqueue(block, SchedulerConfig.nonBlockingContext, (defaults & 4) == 0);
    }

    /**
     * Queues block with the given context. With tailDispatch from one of this scheduler's own
     * workers, the task waits behind the queued ones and no other worker is woken for it: the
     * calling worker takes it once its current task ends.
     */
    public void enqueue(Runnable block, TaskContext taskContext, boolean tailDispatch) {
        Task task;
        if (block instanceof Task) {
            task = (Task) block;
            // An existing Task is reused and restamped with the current time and the new context;
            // anything else is wrapped.
            task.submissionTime = System.nanoTime();
            task.taskContext = taskContext;
        } else {
            task = new RunnableTask(block, System.nanoTime(), taskContext);
        }
        // Only a worker of this same scheduler counts; a worker of another TaskScheduler takes the
        // normal path.
        boolean ownWorker = Thread.currentThread() instanceof Worker && ((Worker) Thread.currentThread()).scheduler == this;
        if (tailDispatch && ownWorker) {
            overflow.add(task);
            return;
        }
        // A non-null result means the WorkQueue refused the task; overflow is an unbounded
        // ConcurrentLinkedQueue, so adding to it always succeeds.
        if (queue.addLast(task) != null) {
            overflow.add(task);
        }
        signalWork(taskContext.mode == 1);
    }

    private void signalWork(boolean blocking) {
        lock.lock();
        try {
            // The check runs under the lock, so a worker cannot register as idle between this
            // check and the signal.
            if (idleWorkers.get() > 0) {
                // each signal claims one idle worker, so the next task does not count it again
                idleWorkers.decrementAndGet();
                claimedSignals++;
                workAvailable.signal();
                return;
            }
        } finally {
            lock.unlock();
        }
        int count = workers.get();
        // For example, corePoolSize 4 with 2 blocking tasks running gives a plain task a limit of
        // 6, so a sixth worker may start.
        int limit = blocking ? maxPoolSize : corePoolSize + runningBlocking.get();
        // If another thread changed the count first, compareAndSet fails and no worker starts; the
        // task waits for the existing workers.
        if (count < Math.min(limit, maxPoolSize) && workers.compareAndSet(count, count + 1)) {
            Worker worker = new Worker(this, schedulerName + "-worker-" + threadIds.incrementAndGet());
            worker.start();
        }
    }

    Task takeTask() {
        // The WorkQueue is read first, so overflow tasks, tail dispatches included, run only once
        // it is empty.
        Task task = queue.poll();
        return task != null ? task : overflow.poll();
    }

    static final class Worker extends Thread {
        final TaskScheduler scheduler;

        Worker(TaskScheduler scheduler, String name) {
            super(name);
            this.scheduler = scheduler;
            setDaemon(true);
        }

        @Override
        public void run() {
            TaskScheduler s = scheduler;
            while (true) {
                Task task = s.takeTask();
                if (task == null) {
                    s.lock.lock();
                    try {
                        // The recheck under the lock closes the gap for a task queued after the
                        // first poll: that task's signalWork must wait for this lock, and by then
                        // this worker counts as idle.
                        task = s.takeTask();
                        if (task == null) {
                            s.idleWorkers.incrementAndGet();
                            try {
                                // awaitNanos releases the lock while waiting; a signal, a timeout
                                // and a spurious wake all lead to the same recheck below.
                                s.workAvailable.awaitNanos(s.idleWorkerKeepAliveNs);
                            } catch (InterruptedException e) {
                                // ends like an expired keep-alive
                            } finally {
                                // If a signal claimed a waiting worker, idleWorkers was already
                                // lowered for it, so one claim is consumed. Otherwise this worker
                                // is still counted as idle and removes itself.
                                if (s.claimedSignals > 0) {
                                    s.claimedSignals--;
                                } else {
                                    s.idleWorkers.decrementAndGet();
                                }
                            }
                            task = s.takeTask();
                            if (task == null) {
                                s.workers.decrementAndGet();
                                return;
                            }
                        }
                    } finally {
                        s.lock.unlock();
                    }
                }
                boolean blocking = task.taskContext.mode == 1;
                if (blocking) {
                    s.runningBlocking.incrementAndGet();
                }
                try {
                    task.run();
                } catch (Throwable e) {
                    // A failing task goes to the thread's handler, and the worker keeps looping
                    // instead of ending.
                    getUncaughtExceptionHandler().uncaughtException(this, e);
                } finally {
                    if (blocking) {
                        s.runningBlocking.decrementAndGet();
                    }
                }
            }
        }
    }
}
