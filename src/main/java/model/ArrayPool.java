/*
 * Reuses byte buffers: acquire takes the first released array large enough or allocates one;
 * release keeps arrays only while fewer than maxCount are held. Both synchronize on the pool.
 */
package model;

import java.util.ArrayDeque;
import java.util.Iterator;

import pool.BytePool;

/**
 * A pool of byte arrays that keeps up to maxCount released arrays for reuse.
 */
public class ArrayPool implements BytePool {
    public final int maxCount;
    private final ArrayDeque<byte[]> free = new ArrayDeque<>();

    public ArrayPool(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public synchronized <T> T acquire(int size, Class<T> type) {
        for (Iterator<byte[]> it = free.iterator(); it.hasNext(); ) {
            byte[] array = it.next();
            // First fit: a request for 100 bytes may get a 4096-byte array, so callers cannot rely
            // on length.
            if (array.length >= size) {
                it.remove();
                return type.cast(array);
            }
        }
        return type.cast(new byte[size]);
    }

    @Override
    public synchronized void release(Object array) {
        if (free.size() < maxCount) {
            free.add((byte[]) array);
        }
    }
}
