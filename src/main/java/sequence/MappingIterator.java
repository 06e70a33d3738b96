/*
 * Lazy mapping iterator: hasNext delegates directly, and each next applies the transformer to
 * exactly one source element, so it yields as many elements as the source.
 */
package sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class MappingIterator implements Iterator, KMappedMarker {
    public final TransformingSequence source;
    public final Iterator iterator;

    public MappingIterator(TransformingSequence source) {
        this.source = source;
        iterator = source.sequence.iterator();
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        // The transformer runs once per next call; hasNext never invokes it.
        return ((Function1) source.transformer).invoke(iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
