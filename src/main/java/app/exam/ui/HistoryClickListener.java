/*
 * Handles two clicks on the exam history screen, chosen by the action code. Action 0 finishes the
 * activity. Any other action asks for confirmation, and its positive button runs
 * HistoryClearListener with code 2 on the history activity. The negative button has a null
 * listener and only closes the dialog.
 */
package app.exam.ui;

import android.app.AlertDialog;
import android.view.View;

import com.example.wzcxd2b.study.exam.ExamHistoryActivity;

import app.imagesave.HistoryClearListener;

public final class HistoryClickListener implements View.OnClickListener {
    public final int action;
    public final ExamHistoryActivity activity;

    public HistoryClickListener(ExamHistoryActivity examHistoryActivity, int action) {
        this.action = action;
        this.activity = examHistoryActivity;
    }

    @Override
    public final void onClick(View view) {
        ExamHistoryActivity examHistoryActivity = this.activity;
        switch (this.action) {
            case 0: {
                examHistoryActivity.finish();
                return;
            }
            default: {
                new AlertDialog.Builder(examHistoryActivity).setMessage("\u786e\u5b9a\u8981\u6e05\u7a7a\u6240\u6709\u8003\u8bd5\u8bb0\u5f55\u5417\uff1f\u6b64\u64cd\u4f5c\u4e0d\u53ef\u6062\u590d\u3002").setPositiveButton("\u786e\u5b9a", new HistoryClearListener(examHistoryActivity, 2)).setNegativeButton("\u53d6\u6d88", null).show();
                return;
            }
        }
    }
}
