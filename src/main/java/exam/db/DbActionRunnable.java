/*
 * Runs one of two actions picked by action. Code 0 inserts an ExamRecord through the DAO held in a
 * DispatchCallback, then posts the result dialog to the submitting activity's UI thread. Code 1
 * writes an answered/total count into a StudyFragment's label and progress arc. Any other code
 * does nothing, since the switch has no default.
 */
package exam.db;

import app.callback.DispatchCallback;
import app.exam.ui.ExamSubmission;
import app.exam.ui.ResultDialogTask;
import app.study.ui.AnsweredCountCallback;
import app.study.ui.HomeCountCallback;
import app.study.ui.StudyFragment;

import model.ExamRecord;

import android.widget.TextView;

import com.example.wzcxd2b.exam.db.ExamRecordDao;

import java.io.Serializable;

public final class DbActionRunnable implements Runnable {

    public final int action;

    public final Object receiver;

    public final Object extra;
    public final Serializable value;

    /**
     * Arguments arrive as receiver, value, extra, action, which differs from the field order; each
     * case casts receiver, value and extra to the types it expects.
     */
    public DbActionRunnable(Object receiver, Serializable value, Object extra, int action) {
        this.action = action;
        this.receiver = receiver;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ExamRecord record = (ExamRecord) this.value;
                ((ExamRecordDao) ((DispatchCallback) this.receiver).param).insert(record);
                ExamSubmission submission = (ExamSubmission) this.extra;
                ResultDialogTask resultDialogTask = new ResultDialogTask(submission, submission.elapsedMillis);
                // The dialog is posted only after insert returns, so an insert that throws never
                // reaches it.
                submission.activity.runOnUiThread(resultDialogTask);
                return;
            case 1:
                HomeCountCallback parent = ((AnsweredCountCallback) this.receiver).countCallback;
                TextView textView = parent.fragment.tvProgress;
                Integer answered = (Integer) this.value;
                String valueOf = String.valueOf(answered);
                Integer total = (Integer) this.extra;
                textView.setText(valueOf + "/" + total);
                // extra is unboxed here, so a null total throws NullPointerException after the
                // label is already set.
                int totalCount = total;
                StudyFragment fragment = parent.fragment;
                // Guards the division: 30 answered of 120 gives 25.0, while a total of 0 or less
                // sets 0 instead of dividing.
                if (totalCount > 0) {
                    float progress = (answered.intValue() * 100.0f) / total.intValue();
                    fragment.progressArc.setProgress(progress);
                    return;
                }
                fragment.progressArc.setProgress(0.0f);
                return;
        }
    }
}
