/*
 * Wraps another Sequence without copying or reading it; filtering happens only inside the
 * FilteringIterator each iterator() call creates.
 */
package sequence;

import java.util.Iterator;

/**
 * Lazily keeps the elements of sequence whose predicate result equals sendWhen.
 */
public final class FilteringSequence implements Sequence {
    public final Sequence sequence;
    /**
     * false keeps the elements the predicate rejects, inverting the filter.
     */
    public final boolean sendWhen;
    // a kotlin Function1 returning a Boolean
    public final Object predicate;

    public FilteringSequence(Sequence sequence, boolean sendWhen, Object predicate) {
        this.sequence = sequence;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        return new FilteringIterator(this);
    }
}
