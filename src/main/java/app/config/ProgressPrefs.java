/*
 * Gives access to one private SharedPreferences file named progress_prefs through the static prefs
 * field, which getInstance fills.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file (consent, UUID, search history, study type, last positions).
 */
public final class ProgressPrefs {
    public static SharedPreferences prefs;
    private static ProgressPrefs instance;

    public final int type;

    public ProgressPrefs(int type) {
        this.type = type;
    }

    /**
     * Opens the application's preferences file (MyApplication does it at start) and returns the
     * shared holder.
     */
    public static synchronized ProgressPrefs getInstance(Context context) {
        // Reassigned on every call from the application context, so prefs is null until the first
        // getInstance call and no activity is held.
        prefs = context.getApplicationContext().getSharedPreferences("progress_prefs", Context.MODE_PRIVATE);
        // Made lazily, only once; synchronized stops two threads from each creating a holder.
        if (instance == null) {
            instance = new ProgressPrefs(0);
        }
        return instance;
    }
}
