/*
 * Forwards a result object to the TransitionActivity's UI thread, wrapped in a UiActionRunnable.
 * The action code decides the cast and the runnable code. Actions 0 and 1 pass an Integer with
 * codes 12 and 13, and action 2 passes an Integer through the two-argument constructor. Any other
 * action passes an ExamRecord with code 15. An object of the wrong type throws ClassCastException
 * before anything is posted.
 */
package app.exam.ui;

import com.example.wzcxd2b.study.exam.TransitionActivity;

import model.ExamRecord;
import exam.db.UiActionRunnable;

public final class TransitionCallback {
    public final int action;
    public final TransitionActivity activity;

    public TransitionCallback(TransitionActivity transitionActivity, int action) {
        this.action = action;
        this.activity = transitionActivity;
    }

    public final void onResult(Object obj) {
        TransitionActivity transitionActivity = this.activity;
        switch (this.action) {
            case 0:
                Integer recordCount = (Integer) obj;
                transitionActivity.runOnUiThread(new UiActionRunnable(12, this, recordCount));
                return;
            case 1:
                Integer count = (Integer) obj;
                transitionActivity.runOnUiThread(new UiActionRunnable(13, this, count));
                return;
            case 2:
                transitionActivity.runOnUiThread(new UiActionRunnable(this, (Integer) obj));
                return;
            default:
                transitionActivity.runOnUiThread(new UiActionRunnable(15, this, (ExamRecord) obj));
                return;
        }
    }
}
