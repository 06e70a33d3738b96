/*
 * Holds an integer kind and an ArrayPool, both final and set at construction; no decoding happens
 * here.
 */
package model;

/**
 * A decoder that takes its buffers from an array pool.
 */
public class ResourceDecoderImpl implements ResourceDecoder {
    public final int kind;
    public final ArrayPool pool;

    public ResourceDecoderImpl(int kind, ArrayPool pool) {
        this.kind = kind;
        this.pool = pool;
    }
}
