/*
 * Handles clicks on the transition screen, chosen by the action code. Action 0 finishes the
 * activity. Action 1 starts ExamActivity with the activity's studyType in the "type" extra, and
 * any other action starts ExamHistoryActivity. Neither of those two finishes the transition
 * activity, so pressing back from the exam or the history returns to it.
 */
package app.exam.ui;

import android.content.Intent;
import android.view.View;

import com.example.wzcxd2b.study.exam.ExamActivity;
import com.example.wzcxd2b.study.exam.ExamHistoryActivity;
import com.example.wzcxd2b.study.exam.TransitionActivity;

public final class TransitionClickListener implements View.OnClickListener {
    public final int action;
    public final TransitionActivity activity;

    public TransitionClickListener(TransitionActivity transitionActivity, int action) {
        this.action = action;
        this.activity = transitionActivity;
    }

    @Override
    public final void onClick(View view) {
        TransitionActivity transitionActivity = this.activity;
        switch (this.action) {
            case 0: {
                transitionActivity.finish();
                return;
            }
            case 1: {
                Intent intent = new Intent(transitionActivity, ExamActivity.class);
                intent.putExtra("type", transitionActivity.studyType);
                transitionActivity.startActivity(intent);
                return;
            }
            default: {
                transitionActivity.startActivity(new Intent(transitionActivity, ExamHistoryActivity.class));
                return;
            }
        }
    }
}
