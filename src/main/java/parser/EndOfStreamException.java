/*
 * IOException subtype with a fixed message, setting truncated input apart from other I/O errors.
 */
package parser;

import java.io.IOException;

/**
 * The stream ended before the bytes being read.
 */
public class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
