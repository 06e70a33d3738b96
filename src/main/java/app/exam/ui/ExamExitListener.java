/*
 * Handles two buttons on the exam screen, chosen by the action code. Action 0 counts the answered
 * questions in the activity's question list and opens a submit confirmation dialog whose positive
 * button runs SubmitConfirmListener with action 0. Any other action opens an exit confirmation
 * dialog whose positive button runs SubmitConfirmListener with action 1. Both negative buttons
 * have a null listener, so they only close the dialog.
 */
package app.exam.ui;

import android.app.AlertDialog;
import android.view.View;

import com.example.wzcxd2b.study.exam.ExamActivity;
import com.example.wzcxd2b.study.model.Question;

import java.util.ArrayList;

public final class ExamExitListener implements View.OnClickListener {
    public final int action;
    public final ExamActivity activity;

    public ExamExitListener(ExamActivity examActivity, int action) {
        this.action = action;
        this.activity = examActivity;
    }

    @Override
    public final void onClick(View view) {
        ExamActivity examActivity = this.activity;
        switch (action) {
            case 0: {
                ArrayList<Question> arrayList = examActivity.questions;
                int answered = 0;
                for (Question question : arrayList) {
                    if (question.isAnswered()) {
                        answered++;
                    }
                }
                // The message with both counts is used only when some questions are unanswered.
                // With 40 of 100 answered, 40 < 100 picks it. With 100 of 100, or an empty list
                // where 0 < 0 is false, the shorter fixed message is used.
                String message = answered < arrayList.size()
                        ? String.format("\u60a8\u5f53\u524d\u5df2\u7b54 %d \u9898\uff0c\u5171 %d \u9898\uff0c\u786e\u5b9a\u8981\u4ea4\u5377\u5417\uff1f",
                                Integer.valueOf(answered), Integer.valueOf(arrayList.size()))
                        : "\u786e\u5b9a\u8981\u4ea4\u5377\u5417\uff1f";
                new AlertDialog.Builder(examActivity).setMessage(message).setPositiveButton("\u786e\u5b9a", new SubmitConfirmListener(examActivity, 0)).setNegativeButton("\u53d6\u6d88", null).show();
                return;
            }
            default: {
                new AlertDialog.Builder(examActivity).setMessage("\u786e\u5b9a\u8981\u9000\u51fa\u8003\u8bd5\u5417\uff1f\u5f53\u524d\u7b54\u9898\u8fdb\u5ea6\u5c06\u4e0d\u4f1a\u4fdd\u5b58\u3002").setPositiveButton("\u786e\u5b9a", new SubmitConfirmListener(examActivity, 1)).setNegativeButton("\u53d6\u6d88", null).show();
                return;
            }
        }
    }
}
