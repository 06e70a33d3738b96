/*
 * Stand-in for the ad mediation SDK's GDT adapter base type of this name (not the real SDK): only
 * the members the app's GDT adapter calls.
 */
package com.bytedance.msdk.adapter.gdt.base.utils;

import android.util.Log;

public final class MediationApiLog {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
