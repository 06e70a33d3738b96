/*
 * Keeps channel cells in a fixed array of SEGMENT_SIZE slots, leaving cleaned-slot and pointer
 * counting to PointerSegment.
 */
package segment;

import coroutine.PointerSegment;
import kotlin.coroutines.CoroutineContext;

/**
 * A channel segment of SEGMENT_SIZE slots. A slot whose waiter was cancelled is cleaned; once
 * all are cleaned and no pointer is left, the segment removes itself from the list.
 */
public class ChannelSegment extends PointerSegment {
    public final Object[] slots = new Object[SegmentConstants.SEGMENT_SIZE];

    public ChannelSegment(long id, ChannelSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override
    public int slotCount() {
        return SegmentConstants.SEGMENT_SIZE;
    }

    @Override
    public void onSlotCleaned(int index, CoroutineContext context) {
        // Nulled before counting so the cancelled waiter's reference is dropped and can be
        // collected.
        slots[index] = null;
        markSlotCleaned();
    }
}
