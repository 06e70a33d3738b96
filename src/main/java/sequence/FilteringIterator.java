/*
 * Lazy filter over a FilteringSequence's source. Elements are pulled only when hasNext or next
 * needs one, and an element is kept when the predicate's result equals sendWhen, so sendWhen false
 * keeps the rejected ones.
 */
package sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class FilteringIterator implements Iterator, KMappedMarker {
    public final FilteringSequence source;
    public final Iterator iterator;
    public Object nextValue;
    // -1: not computed yet, 0: no more elements, 1: nextValue is ready
    public int state;

    public FilteringIterator(FilteringSequence source) {
        this.source = source;
        iterator = source.sequence.iterator();
        state = -1;
    }

    /**
     * Skips non-matching elements until a match is cached with state 1, or sets state 0 once the
     * source runs out.
     */
    public final void computeNext() {
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (((Boolean) ((Function1) source.predicate).invoke(element)).booleanValue() == source.sendWhen) {
                this.nextValue = element;
                state = 1;
                return;
            }
        }
        state = 0;
    }

    @Override
    public final boolean hasNext() {
        // Repeated hasNext calls do not advance, since computeNext runs only from state -1.
        if (state == -1) {
            computeNext();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (state == -1) {
            computeNext();
        }
        if (this.state == 0) {
            throw new NoSuchElementException();
        }
        Object result = this.nextValue;
        // Clearing the cached value drops its reference, and state -1 makes the next call pull a
        // fresh element.
        this.nextValue = null;
        this.state = -1;
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
