/*
 * Adapts a SourceSequence to Iterable, creating a new SourceSequenceIterator over the same source
 * on every iterator() call.
 */
package sequence;

import java.util.Iterator;

import iteration.SourceSequenceIterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class SequenceIterable implements Iterable, KMappedMarker {
    public final SourceSequence source;

    public SequenceIterable(SourceSequence source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return new SourceSequenceIterator(source);
    }
}
