/*
 * Stand-in for the ad SDK's logger (not the real SDK).
 */
package com.byazt.kri;

import android.util.Log;

public final class au {
    public static void qu(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t.getMessage()), t);
    }
}
