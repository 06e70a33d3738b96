/*
 * Sequence whose drop gives an equivalent sequence with count more elements skipped.
 */
package sequence;

public interface DroppableSequence extends Sequence {
    Sequence drop(int count);
}
