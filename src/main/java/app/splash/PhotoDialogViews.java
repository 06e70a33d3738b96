/*
 * Adds an image slot to the DialogViews holder.
 */
package app.splash;

import android.widget.ImageView;

public final class PhotoDialogViews extends DialogViews {
    public ImageView ivImage = null;
}
