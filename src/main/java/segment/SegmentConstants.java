/*
 * ChannelSegment sizes its slot array and slotCount from this constant.
 */
package segment;

public final class SegmentConstants {
    // slots per channel segment
    public static final int SEGMENT_SIZE = 32;
}
