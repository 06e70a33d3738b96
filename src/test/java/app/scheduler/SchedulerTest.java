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
        for (int i = 0; i < 127; i++) {
            assertNull(queue.addLast(task(i < 3 ? 1 : 0)));
        }
        Task extra = task(1);
        assertSame(extra, queue.addLast(extra));
        assertEquals(3, WorkQueue.blockingTasksInBufferUpdater.get(queue));
        assertNotNull(queue.poll());
        assertEquals(2, WorkQueue.blockingTasksInBufferUpdater.get(queue));
        assertNull(queue.stealAt(2, false));
        assertNotNull(queue.stealAt(2, true));
        assertEquals(1, WorkQueue.blockingTasksInBufferUpdater.get(queue));
    }

    @Test
    public void dispatchersRunOnSchedulerWorkers() throws Exception {
        CountDownLatch done = new CountDownLatch(2);
        Runnable r = () -> { if (Thread.currentThread().getName().startsWith("DefaultDispatcher-worker-")) done.countDown(); };
        DefaultDispatcher.DEFAULT.dispatch(EmptyCoroutineContext.INSTANCE, r);
        IoDispatcher.INSTANCE.dispatch(EmptyCoroutineContext.INSTANCE, r);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertSame(DefaultDispatcher.DEFAULT, DefaultDispatcher.DEFAULT.limitedParallelism(SchedulerConfig.corePoolSize));
        assertThrows(IllegalArgumentException.class, () -> IoDispatcher.INSTANCE.limitedParallelism(0));
    }
}
