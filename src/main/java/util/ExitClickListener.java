/*
 * Click handler that finishes the activity it was given, one instance per calling screen.
 */
package util;

import android.app.Activity;
import android.view.View;

/**
 * The exit button of a page: closes its activity. type only tells the calling screens apart.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final int type;
    public final Activity activity;

    public ExitClickListener(int type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish() asks the system to close the page; it still goes through its normal teardown.
        activity.finish();
    }
}
