/*
 * Keeps the page counter and the progress bar in step with the pager; both are 1-based, so
 * selecting position 0 shows "1" and sets the progress to 1.
 */
package app.study.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.example.wzcxd2b.study.CommonlyActivity;

public final class CommonlyPageListener extends ViewPager2.OnPageChangeCallback {
    public final CommonlyActivity activity;

    public CommonlyPageListener(CommonlyActivity commonlyActivity) {
        this.activity = commonlyActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        CommonlyActivity commonlyActivity = this.activity;
        commonlyActivity.currentIndexText.setText(String.valueOf(position + 1));
        commonlyActivity.progressBar.setProgress(position + 1);
    }
}
