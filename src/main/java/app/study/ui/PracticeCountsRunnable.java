/*
 * Copies the correct and wrong answer counts into the practice activity and shows them in its two
 * count views. It must run on the UI thread because it sets TextView text.
 */
package app.study.ui;

import com.example.wzcxd2b.study.PracticeActivity;

public final class PracticeCountsRunnable implements Runnable {
    public final PracticeActivity activity;
    public final int correctCount;
    public final int wrongCount;

    public PracticeCountsRunnable(PracticeActivity practiceActivity, int correctCount, int wrongCount) {
        this.activity = practiceActivity;
        this.correctCount = correctCount;
        this.wrongCount = wrongCount;
    }

    @Override
    public final void run() {
        PracticeActivity practiceActivity = this.activity;
        practiceActivity.correctCount = this.correctCount;
        practiceActivity.wrongCount = this.wrongCount;
        practiceActivity.correctCountView.setText(String.valueOf(practiceActivity.correctCount));
        practiceActivity.wrongCountView.setText(String.valueOf(practiceActivity.wrongCount));
    }
}
