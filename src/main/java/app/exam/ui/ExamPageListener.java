/*
 * Keeps the position label and progress bar in step with the selected ViewPager2 page. Positions
 * start at zero, so page 0 shows 1 and sets progress to 1. The last page reaches the maximum that
 * ExamLoader set to the question count.
 */
package app.exam.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.example.wzcxd2b.study.exam.ExamActivity;

public final class ExamPageListener extends ViewPager2.OnPageChangeCallback {
    public final ExamActivity activity;

    public ExamPageListener(ExamActivity examActivity) {
        this.activity = examActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        ExamActivity examActivity = this.activity;
        int number = position + 1;
        examActivity.tvCurrent.setText(String.valueOf(number));
        examActivity.pbProgress.setProgress(number);
    }
}
