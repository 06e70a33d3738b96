/*
 * Sequence that skips the first count elements of a wrapped sequence, with the skipping done
 * lazily by SequenceIterator mode 0.
 */
package sequence;

import java.util.Iterator;

public final class DropSequence implements Sequence, DroppableSequence {

    public final Sequence sequence;
    public final int count;

    public DropSequence(Sequence sequence, int count) {
        this.sequence = sequence;
        this.count = count;
        // Negative counts are rejected; zero is allowed and skips nothing.
        if (count < 0) {
            throw new IllegalArgumentException("count must be non-negative, but was " + count + ".");
        }
    }

    @Override
    public final Sequence drop(int count) {
        int newCount = this.count + count;
        // On overflow, wrap this sequence instead of merging the counts
        if (newCount < 0) {
            return new DropSequence(this, count);
        }
        // Counts merge into one layer: a drop of 2 followed by drop(3) yields
        // DropSequence(sequence, 5).
        return new DropSequence(sequence, newCount);
    }

    @Override
    public final Iterator iterator() {
        return new SequenceIterator(this);
    }
}
