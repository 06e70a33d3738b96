/*
 * Holds the source sequence and transformer; all the work happens in the MappingIterator each
 * iterator() call creates.
 */
package sequence;

import java.util.Iterator;

/**
 * Lazily applies transformer to each element of sequence.
 */
public final class TransformingSequence implements Sequence {
    public final Sequence sequence;
    // a kotlin Function1
    public final Object transformer;

    public TransformingSequence(Sequence sequence, Object transformer) {
        this.sequence = sequence;
        this.transformer = transformer;
    }

    @Override
    public Iterator iterator() {
        // A new iterator per call, each given this whole object.
        return new MappingIterator(this);
    }
}
