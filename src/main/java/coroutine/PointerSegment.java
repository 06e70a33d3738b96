/*
 * A linked segment that packs its live pointer count and cleaned slot count into one atomic int.
 * It counts as removed once no pointers remain, every slot is cleaned and it is not the tail.
 * Pointers are taken with tryAcquirePointer and given back with releasePointer, while
 * markSlotCleaned adds cleaned slots.
 */
package coroutine;

import job.PendingState;
import kotlin.coroutines.CoroutineContext;
import segment.ChannelSegment;
import segment.SegmentConstants;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class PointerSegment extends SegmentNode implements PendingState {
    // Upper 16 bits count the pointers to this segment, the lower bits count cleaned slots.
    private volatile int cleanedAndPointers;
    public final long id;
    public static final AtomicIntegerFieldUpdater CLEANED_AND_POINTERS_UPDATER = AtomicIntegerFieldUpdater.newUpdater(PointerSegment.class, "cleanedAndPointers");

    public PointerSegment(long id, ChannelSegment prev, int pointers) {
        super(prev);
        this.id = id;
        // Two initial pointers give 131072; after three slots are cleaned the value is 131075.
        this.cleanedAndPointers = pointers << 16;
    }

    @Override
    public final boolean isRemoved() {
        return CLEANED_AND_POINTERS_UPDATER.get(this) == slotCount() && next() != null;
    }

    public final boolean releasePointer() {
        // Returns true when this release makes the segment removable; this method itself does not
        // call remove.
        return CLEANED_AND_POINTERS_UPDATER.addAndGet(this, -65536) == slotCount() && next() != null;
    }

    public abstract int slotCount();

    public abstract void onSlotCleaned(int index, CoroutineContext context);

    public final void markSlotCleaned() {
        if (CLEANED_AND_POINTERS_UPDATER.incrementAndGet(this) == SegmentConstants.SEGMENT_SIZE) {
            remove();
        }
    }

    public final boolean tryAcquirePointer() {
        int state;
        do {
            state = CLEANED_AND_POINTERS_UPDATER.get(this);
            // A removed segment cannot gain pointers; otherwise the compare-and-set retries until
            // no other thread has changed the count in between.
            if (state == slotCount() && next() != null) {
                return false;
            }
        } while (!CLEANED_AND_POINTERS_UPDATER.compareAndSet(this, state, state + 65536));
        return true;
    }
}
