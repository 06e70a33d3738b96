/*
 * Iterator shared by DropSequence and kind 0 MultiSequence. The constructor used fixes the mode,
 * and remaining serves as the skip counter in mode 0 or as the next index in mode 1.
 */
package sequence;

import java.util.Iterator;

import collections.CollectionChecks;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.markers.KMappedMarker;

// Mode 0 skips the first elements of a DropSequence; mode 1 pairs each element with its index.
public final class SequenceIterator implements Iterator, KMappedMarker {
    public final Iterator iterator;
    public final int mode;
    /**
     * Mode 0: elements still to skip; mode 1: index of the next element, starting at 0 by default.
     */
    public int remaining;

    public SequenceIterator(DropSequence dropSequence) {
        this.mode = 0;
        iterator = dropSequence.sequence.iterator();
        this.remaining = dropSequence.count;
    }

    public SequenceIterator(MultiSequence sequence) {
        this.mode = 1;
        this.iterator = ((Iterable) ((MultiSequence) sequence.value).value).iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0: {
                // Skipping happens lazily on the first hasNext or next; with count 2 over a, b, c,
                // the first next skips a and b and returns c.
                while (remaining > 0 && iterator.hasNext()) {
                    iterator.next();
                    remaining--;
                }

                return iterator.hasNext();
            }
            default: {
                return iterator.hasNext();
            }

        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0: {
                while (remaining > 0 && iterator.hasNext()) {
                    iterator.next();
                    remaining--;
                }

                // If the source had fewer than count elements, this calls the underlying next with
                // nothing left.
                return iterator.next();
            }
            default: {
                int index = remaining;
                remaining = index + 1;
                // After Integer.MAX_VALUE elements the incremented counter wraps negative, and
                // that index goes to the overflow check instead of being returned.
                if (index < 0) {
                    CollectionChecks.throwIndexOverflow();
                    throw null;
                }
                Object value = iterator.next();
                return new IndexedValue(index, value);
            }

        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
