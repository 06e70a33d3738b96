/*
 * Handles the three navigation buttons of the common-question screen, chosen by action: 0 closes
 * the screen, 1 steps back a page, and any other value steps forward. Each page turn that succeeds
 * raises the activity's shared pageTurnCount, and every third turn shows an ad banner in the
 * activity's ad slot.
 */
package app.study.ui;

import android.view.View;

import com.example.wzcxd2b.study.CommonlyActivity;

import app.ad.AdBanner;

public final class CommonlyNavListener implements View.OnClickListener {
    public final int action;
    public final CommonlyActivity activity;

    public CommonlyNavListener(CommonlyActivity commonlyActivity, int action) {
        this.action = action;
        this.activity = commonlyActivity;
    }

    @Override
    public final void onClick(View view) {
        CommonlyActivity commonlyActivity = this.activity;
        switch (this.action) {
            case 0:
                commonlyActivity.finish();
                return;
            case 1:
                int currentItem = commonlyActivity.viewPager.getCurrentItem();
                // On the first page nothing happens, and no turn is counted.
                if (currentItem > 0) {
                    commonlyActivity.viewPager.setCurrentItem(currentItem - 1);
                    int pageTurns = commonlyActivity.pageTurnCount + 1;
                    commonlyActivity.pageTurnCount = pageTurns;
                    // Every third page turn shows an ad.
                    if (pageTurns % 3 == 0) {
                        AdBanner.show(commonlyActivity, commonlyActivity, commonlyActivity.adSlot);
                        return;
                    }
                    return;
                }
                return;
            default:
                int position = commonlyActivity.viewPager.getCurrentItem();
                // The last index is size minus one: with 30 questions, position 29 stays put and
                // counts no turn.
                if (position < commonlyActivity.questions.size() - 1) {
                    commonlyActivity.viewPager.setCurrentItem(position + 1);
                    int pageTurns = commonlyActivity.pageTurnCount + 1;
                    commonlyActivity.pageTurnCount = pageTurns;
                    // Same rule as the back button, counted across both directions: turns 3, 6 and
                    // 9 show the banner.
                    if (pageTurns % 3 == 0) {
                        AdBanner.show(commonlyActivity, commonlyActivity, commonlyActivity.adSlot);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
