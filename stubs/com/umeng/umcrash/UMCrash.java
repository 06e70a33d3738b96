/*
 * Stand-in for Umeng's crash reporter (not the real SDK): catches uncaught Java exceptions, logs
 * them with the registered callback's text, then hands them on to the previous handler unless
 * killing the process after a crash was turned off.
 */
package com.umeng.umcrash;

import android.util.Log;

public final class UMCrash {
    private static boolean killProcess = true;
    private static IUMCrashCallbackWithType callback;
    private static boolean installed;

    private UMCrash() {
    }

    public static void enableKillProcessAfterCrash(boolean enable) {
        killProcess = enable;
    }

    public static synchronized void registerUMCrashCallback(IUMCrashCallbackWithType crashCallback) {
        callback = crashCallback;
        if (installed) {
            return;
        }
        installed = true;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Only Java exceptions are caught here and nothing is uploaded, unlike Umeng's reporter,
        // which also records native crashes and ANRs.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            String text = callback == null ? null : callback.onCallback(IUMCrashCallbackWithType.CrashType.CRASH_TYPE_JAVA);
            Log.e("UMCrash", "crash in " + thread.getName() + ": " + text, error);
            if (killProcess && previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }
}
