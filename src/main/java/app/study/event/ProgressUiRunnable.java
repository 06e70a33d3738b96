/*
 * Builds a DbActionRunnable from its four arguments at construction and runs that same instance
 * each time run is called.
 */
package app.study.event;

import java.io.Serializable;

import exam.db.DbActionRunnable;

/**
 * Runs DbActionRunnable's step of the same action on the UI thread (action 1: the study home's
 * "answered/total" text and arc). Arguments are in DbActionRunnable's order.
 */
public final class ProgressUiRunnable implements Runnable {
    public final DbActionRunnable step;

    public ProgressUiRunnable(Object receiver, Serializable value, Object extra, int action) {
        this.step = new DbActionRunnable(receiver, value, extra, action);
    }

    @Override
    public void run() {
        step.run();
    }
}
