/*
 * Checks the unlink path of a three-segment list: the middle segment, once every slot is cleaned
 * and its pointer released, must report itself removed, refuse new pointers, and on remove join
 * its neighbours directly.
 */
package coroutine;

import static org.junit.Assert.*;


import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;
import segment.ChannelSegment;
import segment.SegmentConstants;

public class SegmentTest {
    @Test
    public void fullyCleanedSegmentWithoutPointersIsUnlinked() {
        ChannelSegment first = new ChannelSegment(0, null, 0);
        ChannelSegment middle = new ChannelSegment(1, first, 1);
        ChannelSegment last = new ChannelSegment(2, middle, 0);
        // Only forward links are set here; each segment's previous link comes from its constructor
        // argument.
        first.trySetNext(middle);
        middle.trySetNext(last);
        for (int i = 0; i < SegmentConstants.SEGMENT_SIZE; i++) middle.onSlotCleaned(i, EmptyCoroutineContext.INSTANCE);
        assertTrue(middle.releasePointer());
        assertTrue(middle.isRemoved());
        assertFalse(middle.tryAcquirePointer());
        middle.remove();
        assertSame(last, first.next());
        assertSame(first, last.prev());
    }
}
