/*
 * Stand-in for the ad SDK's context holder (not the real SDK): keeps the application context.
 */
package ads;

import android.content.Context;

public final class SdkContext {
    private static Context context;

    public static void attach(Context c) {
        if (c != null) {
            context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        }
    }

    public static Context getContext() {
        return context;
    }
}
