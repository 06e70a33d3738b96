/*
 * Holds static argument guards; checkNotNull returns its value unchanged, so it can be used
 * inline.
 */
package app.util;

/**
 * Argument checks.
 */
public final class Checks {
    private Checks() {
    }

    /** Throws a NullPointerException with message when value is null. */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
