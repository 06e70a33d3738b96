/*
 * Formats an object's identity hash code as hex, regardless of its own hashCode.
 */
package coroutines;

public final class DebugUtils {
    /**
     * The identity hash code of obj in hex, as used in debug names.
     */
    public static String identityHashHex(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }
}
