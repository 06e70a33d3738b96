/*
 * Keeps the wrong-question screen's page number and progress bar in step with the pager, using
 * 1-based numbers.
 */
package app.study.ui;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.example.wzcxd2b.study.WrongQuestionCollectionActivity;

public final class WrongQuestionPageCallback extends ViewPager2.OnPageChangeCallback {
    public final WrongQuestionCollectionActivity activity;

    public WrongQuestionPageCallback(WrongQuestionCollectionActivity activity){
        this.activity = activity ;
    }

    @Override
    public final void onPageSelected(int position) {
        WrongQuestionCollectionActivity activity = this.activity;
        TextView textView = activity.currentPageView;
        // Pager position 0 shows as 1, and the progress bar gets the same number, so it counts
        // pages up to and including the current one.
        int pageNumber = position + 1;
        textView.setText(String.valueOf(pageNumber));
        activity.progressBar.setProgress(pageNumber);
    }
}
