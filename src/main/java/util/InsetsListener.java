/*
 * Applies the system bar insets as padding on the view it is attached to and passes the insets on
 * unchanged.
 */
package util;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads a screen's root view by the system bars so an edge-to-edge page keeps its content clear of
 * them. type only tells the calling screens apart; every screen is padded the same way.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int type;

    public InsetsListener(int type) {
        this.type = type;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // setPadding replaces whatever padding the layout gave the root, so any padding set in XML
        // is lost on each inset pass.
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        // The insets go back unconsumed, so child views can still see and apply them.
        return insets;
    }
}
