/*
 * Adds a FrameLayout container slot to the DialogViews holder.
 */
package app.splash;

import android.widget.FrameLayout;

public final class AdDialogViews extends DialogViews {
    public FrameLayout flContainer = null;
}
