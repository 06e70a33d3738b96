/*
 * A process-wide flag, volatile so that a write on one thread is seen by the others.
 */
package app.state;

/**
 * Whether SdkInitializer has run in this process.
 */
public final class SdkInitState {
    public static volatile boolean initialized = false;

    private SdkInitState() {
    }
}
