package app.imagesave;

import android.content.DialogInterface;

import app.callback.DispatchCallback;
import app.splash.BaseActivity;

import com.example.wzcxd2b.idimage.SaveActivity;
import com.example.wzcxd2b.study.exam.ExamHistoryActivity;

import exam.db.UiActionRunnable;

/**
 * Dialog button handler. classId 0 and 1 need a SaveActivity; any other value needs an
 * ExamHistoryActivity. A mismatched activity throws ClassCastException on click.
 */
public final class HistoryClearListener implements DialogInterface.OnClickListener {

    public final int classId;
    public final BaseActivity activity;

    public HistoryClearListener(BaseActivity baseActivity, int i) {
        this.classId = i;
        this.activity = baseActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (classId) {
            case 0:
                int i2 = SaveActivity.defaultIndex;
                ((SaveActivity) this.activity).loadImage();
                return;
            case 1:
                int i3 = SaveActivity.defaultIndex;
                ((SaveActivity) this.activity).finish();
                return;
            default:
                ExamHistoryActivity examHistoryActivity = (ExamHistoryActivity) this.activity;
                DispatchCallback dispatchCallback = examHistoryActivity.historyRepository;
                DispatchCallback dispatchCallback2 = new DispatchCallback(16, examHistoryActivity);
                dispatchCallback.getClass();
                // Runs UiActionRunnable 5 with the activity's executeCallback and a
                // DispatchCallback 16 on a new thread, off the UI thread.
                new Thread(new UiActionRunnable(5, dispatchCallback, dispatchCallback2)).start();
                return;
        }
    }
}
