package app.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file (consent, UUID, search history, study type, last positions). The
 * callers read it under three names; all three hold the same SharedPreferences.
 */
public final class ProgressPrefs {
    public static SharedPreferences prefs;
    public static SharedPreferences preferences;
    public static SharedPreferences sharedPreferences;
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
        prefs = context.getApplicationContext().getSharedPreferences("progress_prefs", Context.MODE_PRIVATE);
        preferences = prefs;
        sharedPreferences = prefs;
        if (instance == null) {
            instance = new ProgressPrefs(0);
        }
        return instance;
    }
}
