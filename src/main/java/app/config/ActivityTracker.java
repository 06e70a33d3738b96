/*
 * A singleton lifecycle callback that remembers the most recently resumed activity through a weak
 * reference, so it never keeps a closed screen alive. Only the resume and destroy events change
 * its state; the other callbacks do nothing.
 */
package app.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Follows the app's activities for the ad layer: keeps the one in front.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    /**
     * Starts empty; get() returns null until an activity resumes, and again after that activity is
     * destroyed or collected.
     */
    public WeakReference<Activity> current = new WeakReference<>(null);

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the tracked one, so destroying a background
        // activity leaves the front one in place.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }
}
