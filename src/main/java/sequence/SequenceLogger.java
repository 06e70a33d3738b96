/*
 * Forwards to Logger.log unchanged, so both write under the same tag.
 */
package sequence;

/**
 * Debug log of the GDT adapter, as DispatchCallback names it.
 */
public final class SequenceLogger {
    public static void log(String message) {
        Logger.log(message);
    }
}
