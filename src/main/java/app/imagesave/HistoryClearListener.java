package app.imagesave;

import android.content.DialogInterface;

import app.callback.DispatchCallback;
import app.splash.BaseActivity;

import com.example.wzcxd2b.idimage.SaveActivity;
import com.example.wzcxd2b.study.exam.ExamHistoryActivity;

import exam.db.UiActionRunnable;

/**
 * Dialog button handler. action 0 and 1 need a SaveActivity; any other value needs an
 * ExamHistoryActivity. A mismatched activity throws ClassCastException on click.
 */
public final class HistoryClearListener implements DialogInterface.OnClickListener {

    public final int action;
    public final BaseActivity activity;

    public HistoryClearListener(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                ((SaveActivity) this.activity).loadImage();
                return;
            case 1:
                ((SaveActivity) this.activity).finish();
                return;
            default:
                ExamHistoryActivity examHistoryActivity = (ExamHistoryActivity) this.activity;
                DispatchCallback repository = examHistoryActivity.historyRepository;
                DispatchCallback historyOwner = new DispatchCallback(16, examHistoryActivity);
                // Runs UiActionRunnable 5 with the activity's historyRepository and a
                // DispatchCallback 16 on a new thread, off the UI thread.
                new Thread(new UiActionRunnable(5, repository, historyOwner)).start();
                return;
        }
    }
}
