/*
 * Immutable single duration; it does not itself track elapsed time.
 */
package model;

/**
 * How long an entry stays valid, in milliseconds.
 */
public class ExpiryTimer {
    public final long durationMs;

    public ExpiryTimer(long durationMs) {
        this.durationMs = durationMs;
    }
}
