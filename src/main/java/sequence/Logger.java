/*
 * Sends messages to Android's debug log under one fixed tag.
 */
package sequence;

import android.util.Log;

/**
 * Debug log of the GDT adapter.
 */
public final class Logger {
    public static void log(String message) {
        Log.d("GdtAdapter", message);
    }
}
