/*
 * Base scheduler work item: a Runnable with a public, mutable submission time and TaskContext.
 */
package app.scheduler;

import task.TaskContext;

public abstract class Task implements Runnable {
    public long submissionTime;
    public TaskContext taskContext;

    public Task(long submissionTime, TaskContext taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }
}
