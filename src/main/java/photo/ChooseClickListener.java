/*
 * Turns a button click on ChooseActivity into a DispatchCallback action; every click builds a new
 * callback around a new ChooseHolder wrapping the activity and runs onChooseAction at once.
 */
package photo;

import android.view.View;

import app.callback.DispatchCallback;
import app.holder.ChooseHolder;

import com.example.wzcxd2b.idimage.ChooseActivity;

/**
 * action 0 is the gallery button, which shows the picker dialog (DispatchCallback 8); any other
 * value is the camera button (DispatchCallback 9 opens the camera).
 */
public final class ChooseClickListener implements View.OnClickListener {

    public final int action;
    public final ChooseActivity activity;

    public ChooseClickListener(ChooseActivity chooseActivity, int action) {
        this.action = action;
        this.activity = chooseActivity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not consulted; only the action fixed at construction picks the path.
        switch (action) {
            case 0:
                new DispatchCallback(8, new ChooseHolder(activity)).onChooseAction();
                return;
            default:
                new DispatchCallback(9, new ChooseHolder(activity)).onChooseAction();
                return;
        }
    }
}
