/*
 * One static slot; a new callback replaces the old, and no instance can be made.
 */
package holder;

import app.callback.DispatchCallback;

/**
 * Keeps the DispatchCallback holding the camera-permission top dialog, so ChooseActivity can
 * dismiss it once the user has answered.
 */
public final class DialogHolder {
    public static DispatchCallback current;

    private DialogHolder() {
    }
}
