/*
 * Holds the activity an error dialog belongs to, fixed at construction.
 */
package app.dialog;

import android.app.Activity;

/**
 * The screen an error dialog is shown on.
 */
public final class DialogOwner {
    public final Activity activity;

    public DialogOwner(Activity activity) {
        this.activity = activity;
    }
}
