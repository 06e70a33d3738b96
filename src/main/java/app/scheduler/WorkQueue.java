/*
 * Ring buffer of 128 slots holding up to 127 tasks. Producer and consumer indices only grow, and
 * index & MASK maps them to slots. addLast writes at producerIndex and advances it with a plain
 * read and increment. poll claims slots by a CAS on consumerIndex, and stealAt takes one slot by a
 * CAS on the slot itself. blockingTasksInBuffer counts queued tasks whose context mode is 1;
 * addLast raises it, and poll and stealAt lower it.
 */
package app.scheduler;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class WorkQueue {
    static final int BUFFER_CAPACITY = 128;
    static final int MASK = BUFFER_CAPACITY - 1;

    public final AtomicReferenceArray buffer = new AtomicReferenceArray(BUFFER_CAPACITY);

    public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater =
            AtomicReferenceFieldUpdater.newUpdater(WorkQueue.class, Object.class, "lastScheduledTask");

    private volatile Object lastScheduledTask;

    public static final AtomicIntegerFieldUpdater producerIndexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "producerIndex");

    public static final AtomicIntegerFieldUpdater consumerIndexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "consumerIndex");

    private volatile int producerIndex;
    private volatile int consumerIndex;

    public static final AtomicIntegerFieldUpdater blockingTasksInBufferUpdater =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "blockingTasksInBuffer");

    private volatile int blockingTasksInBuffer;

    public Task addLast(Task task) {
        // Full at 127 outstanding tasks, one fewer than the 128 slots. A full queue returns the
        // task to the caller, while null means the task was stored.
        if (producerIndexUpdater.get(this) - consumerIndexUpdater.get(this) == MASK) {
            return task;
        }

        // mode 1 marks a blocking task
        if (task.taskContext.mode == 1) {
            blockingTasksInBufferUpdater.incrementAndGet(this);
        }

        // Slot selection example: a producerIndex of 130 maps to slot 130 & 127 = 2.
        int index = producerIndexUpdater.get(this) & MASK;
        // A slot can still hold a task after consumerIndex has passed it, because poll advances
        // the index before clearing the slot. The loop yields until that clear happens.
        while (buffer.get(index) != null) {
            Thread.yield();
        }

        // The task is written to its slot before producerIndex is raised, so poll reaches the
        // index only after the slot is filled.
        buffer.lazySet(index, task);
        producerIndexUpdater.incrementAndGet(this);
        return null;
    }

    public Task poll() {
        while (true) {
            int consumerIndex = consumerIndexUpdater.get(this);
            int producerIndex = producerIndexUpdater.get(this);
            // Equal indices mean the queue is empty, and the method returns null.
            if ((producerIndex - consumerIndex) == 0) break;
            int index = consumerIndex & MASK;

            // Only the thread whose CAS succeeds owns this slot; the others reread both indices
            // and retry.
            if (consumerIndexUpdater.compareAndSet(this, consumerIndex, consumerIndex + 1)) {
                Task task = (Task) buffer.getAndSet(index, null);
                // stealAt may already have emptied the claimed slot. The index is then used up and
                // the loop moves on to the next one.
                if (task == null)
                    continue;

                // Decrements the counter that addLast raised for mode-1 tasks.
                if (task.taskContext.mode == 1)
                    blockingTasksInBufferUpdater.decrementAndGet(this);

                return task;
            }
        }

        return null;
    }

    public Task stealAt(int index, boolean blocking) {
        // Masking lets callers pass a raw, ever-growing index.
        int actualIndex = index & MASK;
        Task task = (Task) buffer.get(actualIndex);

        boolean matchesType = false;
        if (task != null) {
            // Evaluates as (mode == 1) == blocking, so a mode-1 task matches only when blocking is
            // true, and any other mode only when it is false.
            matchesType = task.taskContext.mode == 1 == blocking;
        }

        if (task == null || !matchesType) {
            return null;
        }

        // The CAS fails if another thread cleared or replaced the slot. The loop retries only
        // while the same task is still there, and otherwise returns null.
        do {
            if (buffer.compareAndSet(actualIndex, task, null)) {
                // After the type check, blocking being true means the task had mode 1, so this
                // mirrors the decrement in poll.
                if (blocking)
                    blockingTasksInBufferUpdater.decrementAndGet(this);
                return task;
            }
        } while (buffer.get(actualIndex) == task);

        return null;
    }
}
