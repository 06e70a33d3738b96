/*
 * Handles the navigation buttons of the wrong-question collection screen by action code. Code 0
 * closes the screen, 1 moves the pager back one page, and any other code moves it forward one
 * page. Each move is bounded by the first page and the last question. Every move that actually
 * happens adds to the activity's pageTurnCount, which decides when the banner reloads.
 */
package app.study.ui;

import android.view.View;

import app.ad.AdBanner;

import com.example.wzcxd2b.study.WrongQuestionCollectionActivity;

public final class CollectionNavClickListener implements View.OnClickListener {

    public final int action;
    public final WrongQuestionCollectionActivity activity;

    public CollectionNavClickListener(WrongQuestionCollectionActivity activity, int action){
        this.action = action;
        this.activity = activity ;
    }

    @Override
    public final void onClick(View view) {
        WrongQuestionCollectionActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.finish();
                break;
            case 1:
                int currentIndex = activity.viewPager.getCurrentItem();
                // At either end nothing happens and pageTurnCount is not incremented.
                if (currentIndex > 0) {
                    activity.viewPager.setCurrentItem(currentIndex - 1);
                    activity.pageTurnCount++;
                    // pageTurnCount counts page moves, and the banner reloads on every third one,
                    // e.g. moves 3, 6 and 9.
                    if (activity.pageTurnCount % 3 == 0) {
                        AdBanner.loadBanner(activity, activity, activity.adContainer);
                    }
                }
                break;
            default:
                int position = activity.viewPager.getCurrentItem();
                // Forward movement stops at questions.size() - 1: with 5 questions, index 4 is the
                // last. An empty list gives -1, so no move happens and the count is unchanged.
                if (position < activity.questions.size() - 1) {
                    activity.viewPager.setCurrentItem(position + 1);
                    activity.pageTurnCount++;
                    if (activity.pageTurnCount % 3 == 0) {
                        AdBanner.loadBanner(activity, activity, activity.adContainer);
                    }
                }
                break;
        }
    }
}
