/*
 * Callers obtain a ResourceDecoder configured by the given decode options.
 */
package model;

/**
 * Makes decoders.
 */
public interface DecoderFactory {
    ResourceDecoder createDecoder(DecodeOptions options);
}
