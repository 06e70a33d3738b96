/*
 * Unsigned values use wider types, e.g. uint8 as short, so 255 stays positive.
 */
package parser;

import java.io.IOException;

/**
 * Reads big-endian values from a stream.
 */
public interface StreamParser {
    int readUInt16() throws IOException;

    short readUInt8() throws IOException;

    long skip(long total) throws IOException;
}
