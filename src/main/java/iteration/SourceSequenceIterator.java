/*
 * Forwards hasNext and next to one iterator taken from the source at construction, and refuses
 * remove; KMappedMarker marks it as a read-only Kotlin iterator.
 */
package iteration;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import sequence.SourceSequence;

/**
 * Read-only iterator over a fresh pass of a SourceSequence.
 */
public final class SourceSequenceIterator implements Iterator, KMappedMarker {
    public final Iterator iterator;

    public SourceSequenceIterator(SourceSequence source) {
        iterator = source.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }

    @Override
    public void remove() {
        // Throws unconditionally, so nothing is ever removed through this wrapper.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
