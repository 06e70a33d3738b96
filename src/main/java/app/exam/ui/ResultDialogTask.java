/*
 * Shows the end-of-exam dialog using the correct and wrong counts that SubmitConfirmListener
 * stored on the activity. The score equals the correct count, so correct is passed twice in the
 * arguments. The dialog is not cancelable, so only its positive button closes it, and that button
 * runs SubmitConfirmListener with action 2, which finishes the activity.
 */
package app.exam.ui;

import android.app.AlertDialog;

import com.example.wzcxd2b.study.exam.ExamActivity;

public final class ResultDialogTask implements Runnable {
    public final ExamSubmission submission;
    public final long elapsed;

    public ResultDialogTask(ExamSubmission submission, long elapsed) {
        this.submission = submission;
        this.elapsed = elapsed;
    }

    @Override
    public final void run() {
        ExamActivity activity = this.submission.activity;
        int correct = activity.correctCount;
        int wrong = activity.wrongCount;
        // An elapsed time of 125000 ms gives 125000 / 60000 = 2 minutes and (125000 % 60000) /
        // 1000 = 5 seconds, printed as 02 and 05.
        Object[] args = {Integer.valueOf(correct), Integer.valueOf(correct), Integer.valueOf(wrong), Long.valueOf(elapsed / 60000), Long.valueOf((elapsed % 60000) / 1000)};
        new AlertDialog.Builder(activity).setTitle("\u8003\u8bd5\u7ed3\u675f").setMessage(String.format("\u672c\u6b21\u5f97\u5206\uff1a%d\u5206\n\u6b63\u786e\uff1a%d\u9898\n\u9519\u8bef\uff1a%d\u9898\n\u7528\u65f6\uff1a%02d\u5206%02d\u79d2", args)).setPositiveButton("\u786e\u5b9a", new SubmitConfirmListener(activity, 2)).setCancelable(false).show();
    }
}
