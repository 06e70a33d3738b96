/*
 * Carries a task's run mode, which the scheduler's queue reads to count blocking tasks.
 */
package task;

/**
 * How a scheduled task runs: mode 0 is plain CPU work, mode 1 may block (IO).
 */
public final class TaskContext {
    public final int mode;

    public TaskContext(int mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        // Any mode other than 1, not only 0, prints as Non-blocking.
        return mode == 1 ? "Blocking" : "Non-blocking";
    }
}
