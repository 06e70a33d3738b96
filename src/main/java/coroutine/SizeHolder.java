/*
 * Holds a volatile int that other code updates atomically through the shared static SIZE_UPDATER.
 */
package coroutine;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class SizeHolder {
    /**
     * newUpdater looks up the field by the name "_size", so renaming that field breaks class
     * initialization.
     */
    public static final AtomicIntegerFieldUpdater SIZE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(SizeHolder.class, "_size");
    private volatile int _size = 0;
}
