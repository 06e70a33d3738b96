/*
 * A mutable holder of one Application reference, null until it is assigned.
 */
package app.config;

import android.app.Application;

/**
 * The ad layer's hold on the application its ad slots are requested for.
 */
public final class SlotHolder {
    public Application application;
}
