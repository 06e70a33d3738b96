/*
 * Wraps a plain Runnable as a scheduler Task that carries its submission time and task context.
 * toString gives the block's simple class name, its identity hash in hex, the submission time and
 * the context.
 */
package app.scheduler;

import task.TaskContext;
import coroutines.DebugUtils;

public final class RunnableTask extends Task {
    public final Runnable block;

    public RunnableTask(Runnable block, long submissionTime, TaskContext taskContext) {
        super(submissionTime, taskContext);
        this.block = block;
    }

    @Override
    public void run() {
        try {
            // An exception from the block still passes through the finally step and then
            // propagates to the caller.
            block.run();
        } finally {
            // fails fast if the task context is missing
            taskContext.getClass();
        }
    }

    @Override
    public String toString() {
        return "Task[" + block.getClass().getSimpleName() + "@" +
                DebugUtils.identityHashHex(block) + ", " + submissionTime + ", " + taskContext + "]";
    }
}
