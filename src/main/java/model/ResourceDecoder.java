package model;

/**
 * Decodes a resource.
 */
public interface ResourceDecoder {
}
