/*
 * Pairs a ResourceDecoder with the StreamParser it reads through, fixed at construction and
 * public.
 */
package decoder;

import model.ResourceDecoder;
import parser.StreamParser;

/**
 * A decoder that reads its input through a stream parser.
 */
public class StreamReader implements ResourceDecoder {
    public final StreamParser parser;

    public StreamReader(StreamParser parser) {
        this.parser = parser;
    }
}
