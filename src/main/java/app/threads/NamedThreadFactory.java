/*
 * Creates threads that all share one fixed name and the daemon setting given at construction.
 * Threads are returned unstarted, so the caller starts them.
 */
package app.threads;

import java.util.concurrent.ThreadFactory;

/**
 * 提供线程命名工厂类
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean daemon;

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(final Runnable r) {
        final Thread thread = new Thread(r, name);
        thread.setDaemon(daemon);
        return thread;
    }
}
