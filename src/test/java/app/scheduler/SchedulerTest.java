/*
 * Tests the coroutine scheduler's pieces. WorkQueue has a bounded buffer and counts its blocking
 * tasks. Both dispatchers run on the shared worker threads. A burst of blocking tasks makes the
 * TaskScheduler start workers beyond its idle ones.
 */
package app.scheduler;

import static org.junit.Assert.*;
import java.util.concurrent.*;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;
import task.TaskContext;

public class SchedulerTest {
    static Task task(int mode) {
        return new RunnableTask(() -> { }, 0, new TaskContext(mode));
    }

    @Test
    public void workQueueRefuses128thTaskAndCountsBlocking() {
        WorkQueue queue = new WorkQueue();
        // 127 tasks fit, and the 128th is handed back instead of queued. A null return means the
        // queue took the task.
        for (int i = 0; i < 127; i++) {
            assertNull(queue.addLast(task(i < 3 ? 1 : 0)));
        }
        Task extra = task(1);
        assertSame(extra, queue.addLast(extra));
        // Only the first three tasks were blocking, and the refused blocking task is not counted.
        assertEquals(3, WorkQueue.blockingTasksInBufferUpdater.get(queue));
        assertNotNull(queue.poll());
        // The polled task was a blocking one, since the count drops from 3 to 2.
        assertEquals(2, WorkQueue.blockingTasksInBufferUpdater.get(queue));
        // stealAt(2, false) gets nothing, while stealAt(2, true) takes a blocking task and drops
        // the count to 1.
        assertNull(queue.stealAt(2, false));
        assertNotNull(queue.stealAt(2, true));
        assertEquals(1, WorkQueue.blockingTasksInBufferUpdater.get(queue));
    }

    @Test
    public void dispatchersRunOnSchedulerWorkers() throws Exception {
        CountDownLatch done = new CountDownLatch(2);
        // Both dispatchers run on threads named DefaultDispatcher-worker-, so IO work shares the
        // default workers.
        Runnable r = () -> { if (Thread.currentThread().getName().startsWith("DefaultDispatcher-worker-")) done.countDown(); };
        DefaultDispatcher.DEFAULT.dispatch(EmptyCoroutineContext.INSTANCE, r);
        IoDispatcher.INSTANCE.dispatch(EmptyCoroutineContext.INSTANCE, r);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Asking the default dispatcher for corePoolSize returns the same dispatcher, while IO
        // rejects a parallelism of 0.
        assertSame(DefaultDispatcher.DEFAULT, DefaultDispatcher.DEFAULT.limitedParallelism(SchedulerConfig.corePoolSize));
        assertThrows(IllegalArgumentException.class, () -> IoDispatcher.INSTANCE.limitedParallelism(0));
    }

    @Test
    public void burstOfBlockingTasksStartsWorkersBeyondIdleOnes() throws Exception {
        // Two core threads, so any worker beyond two has to be started for the burst.
        TaskScheduler scheduler = new TaskScheduler(2, TimeUnit.SECONDS.toNanos(60), "burst", 64);
        CountDownLatch warm = new CountDownLatch(2);
        for (int i = 0; i < 2; i++) {
            scheduler.enqueue(() -> { warm.countDown(); awaitQuietly(warm); }, new TaskContext(0), false);
        }
        assertTrue(warm.await(5, TimeUnit.SECONDS));
        // Waits up to 5 s for both warm-up workers to park as idle.
        for (int i = 0; i < 500 && scheduler.idleWorkers.get() < 2; i++) {
            Thread.sleep(10);
        }
        assertEquals(2, scheduler.idleWorkers.get());
        CountDownLatch met = new CountDownLatch(6);
        // the burst is handed over while no woken worker can take the lock back
        scheduler.lock.lock();
        try {
            for (int i = 0; i < 6; i++) {
                // Each blocking task waits until all six have started. The latch reaches zero only
                // if six workers run at once, four more than were idle.
                scheduler.enqueue(() -> { met.countDown(); awaitQuietly(met); }, new TaskContext(1), false);
            }
        } finally {
            scheduler.lock.unlock();
        }
        assertTrue(met.await(3, TimeUnit.SECONDS));
        assertEquals(6, scheduler.workers.get());
    }

    static void awaitQuietly(CountDownLatch latch) {
        try {
            latch.await(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
