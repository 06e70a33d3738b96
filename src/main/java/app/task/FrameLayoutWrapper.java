/*
 * Wraps one FrameLayout as a LayoutBinding and exposes it as its container.
 */
package app.task;

import android.widget.FrameLayout;

import app.binding.LayoutBinding;

public final class FrameLayoutWrapper implements LayoutBinding {

    public final FrameLayout container;

    public FrameLayoutWrapper(FrameLayout container) {
        this.container = container;
    }
}
