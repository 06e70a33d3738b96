package encoder;

/**
 * Options for an encoder.
 */
public class EncodeOptions {
}
