/*
 * Holds the Activity that the start-up steps work on, fixed at construction.
 */
package app.startup;

import android.app.Activity;

/**
 * The screen the start-up flow runs on.
 */
public final class Bootstrap {
    public final Activity host;

    public Bootstrap(Activity host) {
        this.host = host;
    }
}
