package model;

/**
 * Options for a decoder.
 */
public class DecodeOptions {
}
