package sequence;

/**
 * A sequence that SequenceIterable exposes as an Iterable.
 */
public interface SourceSequence extends Sequence {
}
