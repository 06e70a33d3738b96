/*
 * Handles the practice screen's buttons, chosen by action: 0 closes the screen, 1 and 2 step the
 * pager back or forward, and any other value opens the answer card. Stepping forward from the last
 * loaded question shows a toast only once paging has ended. The answer card is a new dialog on
 * each click, showing the current correct and wrong counts and a five-column grid of all loaded
 * questions.
 */
package app.study.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.czzmh.jtwgclzn.R;
import com.example.wzcxd2b.study.PracticeActivity;

import app.study.adapter.AnswerCardAdapter;
import app.study.dialog.AnswerCardDialog;

import java.util.ArrayList;

public final class PracticeNavListener implements View.OnClickListener {
    public final int action;
    public final PracticeActivity activity;

    public PracticeNavListener(PracticeActivity practiceActivity, int action) {
        this.action = action;
        this.activity = practiceActivity;
    }

    @Override
    public final void onClick(View view) {
        PracticeActivity practiceActivity = this.activity;
        switch (this.action) {
            case 0:
                practiceActivity.finish();
                return;
            case 1:
                int currentItem = practiceActivity.viewPager.getCurrentItem();
                if (currentItem > 0) {
                    practiceActivity.viewPager.setCurrentItem(currentItem - 1);
                    return;
                }
                return;
            case 2:
                int position = practiceActivity.viewPager.getCurrentItem();
                ArrayList questions = practiceActivity.questions;
                // With 50 questions loaded, position 49 cannot advance; the toast then needs at
                // least one question and hasMore set to false.
                if (position < questions.size() - 1) {
                    practiceActivity.viewPager.setCurrentItem(position + 1);
                    return;
                } else {
                    // While hasMore is true the click does nothing, since more questions may still
                    // load.
                    if (questions.size() <= 0 || practiceActivity.hasMore) {
                        return;
                    }
                    Toast.makeText(practiceActivity, "暂无更多题目，题库持续更新中", 0).show();
                    return;
                }
            default:
                AnswerCardDialog answerCardDialog = new AnswerCardDialog(practiceActivity);
                View inflate = practiceActivity.getLayoutInflater().inflate(R.layout.dialog_answer_card, (ViewGroup) null);
                TextView correctText = inflate.findViewById(R.id.tv_bs_correct);
                TextView wrongText = inflate.findViewById(R.id.tv_bs_wrong);
                RecyclerView recyclerView = inflate.findViewById(R.id.rv_answer_card);
                correctText.setText(String.valueOf(practiceActivity.correctCount));
                wrongText.setText(String.valueOf(practiceActivity.wrongCount));
                // The adapter receives the current page as its starting position and an
                // AnswerCardHolder, so it holds both the activity and this dialog.
                AnswerCardAdapter answerCardAdapter = new AnswerCardAdapter(practiceActivity, practiceActivity.questions, practiceActivity.viewPager.getCurrentItem(), new AnswerCardHolder(practiceActivity, answerCardDialog));
                recyclerView.setLayoutManager(new GridLayoutManager(practiceActivity, 5));
                recyclerView.setAdapter(answerCardAdapter);
                answerCardDialog.setContentView(inflate);
                answerCardDialog.show();
                return;
        }
    }
}
