/*
 * Stand-in for XUI's image preview screen (not the real library): the two members the app calls.
 */
package com.xuexiang.xui.widget.imageview.preview.ui;

import android.app.Activity;

public class PreviewActivity extends Activity {
    /** The preview's current state, as the app reads it. */
    public static int j;

    /** Refreshes the preview: redraws the screen. */
    public void k() {
        getWindow().getDecorView().invalidate();
    }
}
