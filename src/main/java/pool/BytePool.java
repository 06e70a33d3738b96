/*
 * Arrays are borrowed with acquire and handed back with release for reuse.
 */
package pool;

/**
 * Lends byte arrays so that buffers are reused.
 */
public interface BytePool {
    /** An array of at least size bytes; type is byte[].class. */
    <T> T acquire(int size, Class<T> type);

    void release(Object array);
}
