/*
 * A single-method callback that receives the view an action concerned.
 */
package app.listener;

import android.view.View;

/**
 * Told when an action is taken on a view.
 */
public interface ActionListener {
    void bm(View view);
}
