/*
 * A checked exception for OAID read failures, built from either a message or an underlying cause.
 */
package app.oaid;

/**
 * A failure to read the device's OAID.
 */
public class OaidException extends Exception {
    public OaidException(String message) {
        super(message);
    }

    public OaidException(Throwable cause) {
        super(cause);
    }
}
