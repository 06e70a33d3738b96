/*
 * Slot that holds one volatile state object, swapped atomically through a shared field updater.
 */
package app.flow;

import app.flowbase.SlotBase;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateHolder extends SlotBase {

    /**
     * The updater finds the field by the name "_state", so renaming that field makes class
     * initialisation fail.
     */
    public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, Object.class, "_state");

    // only changed through stateUpdater
    private volatile Object _state;
}
