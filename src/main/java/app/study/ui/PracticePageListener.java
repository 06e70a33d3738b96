/*
 * Updates the 1-based counter and progress bar on each page change and saves the position for the
 * question type under "last_pos_" plus the type. When the user nears the end of the loaded list,
 * it triggers loading of the next page.
 */
package app.study.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.example.wzcxd2b.study.PracticeActivity;

import app.config.ProgressPrefs;

public final class PracticePageListener extends ViewPager2.OnPageChangeCallback {
    public final PracticeActivity activity;

    public PracticePageListener(PracticeActivity practiceActivity) {
        this.activity = practiceActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        PracticeActivity practiceActivity = this.activity;
        practiceActivity.currentIndexText.setText(String.valueOf(position + 1));
        practiceActivity.progressBar.setProgress(position + 1);
        ProgressPrefs.getInstance(practiceActivity);
        ProgressPrefs.prefs.edit().putInt("last_pos_" + practiceActivity.questionType, position).apply();
        // Load the next page when fewer than 20 questions remain ahead.
        if (position < practiceActivity.questions.size() - 20 || practiceActivity.isLoading) {
            return;
        }
        // With 100 questions loaded, positions 80 and above trigger a load, unless a load is
        // already running.
        PracticeActivity.loadNextPage(practiceActivity);
    }
}
