/*
 * Each colour frame gets its own listener holding its index, and a click hands only that index to
 * SaveActivity.selectColor.
 */
package listener;

import android.view.View;

import com.example.wzcxd2b.idimage.SaveActivity;

/**
 * Click on one colour frame of SaveActivity: selects that colour.
 */
public final class ColorClickListener implements View.OnClickListener {

    public final int action;
    public final int index;
    public final SaveActivity activity;

    public ColorClickListener(SaveActivity saveActivity, int index, int action) {
        this.action = action;
        this.index = index;
        this.activity = saveActivity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; the index fixed at construction decides the colour.
        activity.selectColor(index);
    }
}
