/*
 * A Kotlin coroutine dispatcher that is also Closeable, so it fits try-with-resources; each
 * subclass defines how close releases its threads.
 */
package coroutines;

import java.io.Closeable;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A dispatcher that owns the threads it runs on, released by close().
 */
public abstract class ExecutorCoroutineDispatcher extends CoroutineDispatcher implements Closeable {
    @Override
    public abstract void close();
}
