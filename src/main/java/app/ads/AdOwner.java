/*
 * Holds the activity that a second splash request belongs to, fixed at construction.
 */
package app.ads;

import android.app.Activity;

/**
 * The screen a second splash ad is requested for; its callbacks (SplashAdHandler) act on it.
 */
public final class AdOwner {
    public final Activity activity;

    public AdOwner(Activity activity) {
        this.activity = activity;
    }
}
