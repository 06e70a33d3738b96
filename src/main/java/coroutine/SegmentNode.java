/*
 * Keeps a doubly linked list of segments. trySetNext appends after the tail by compare-and-set.
 * remove unlinks a node by joining its nearest live neighbours, and loops until neither neighbour
 * it chose was removed in the meantime.
 */
package coroutine;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Node of a linked list of segments. The tail (next() null) is never removed; a removed node is
 * unlinked so that its nearest live neighbours point at each other.
 */
public abstract class SegmentNode {
    private static final AtomicReferenceFieldUpdater NEXT =
            AtomicReferenceFieldUpdater.newUpdater(SegmentNode.class, SegmentNode.class, "next");
    private volatile SegmentNode next;
    private volatile SegmentNode prev;

    public SegmentNode(SegmentNode prev) {
        this.prev = prev;
    }

    public abstract boolean isRemoved();

    public final SegmentNode next() {
        return next;
    }

    public final SegmentNode prev() {
        return prev;
    }

    /**
     * Links value after this tail node; false when another node was linked first.
     */
    public final boolean trySetNext(SegmentNode value) {
        return NEXT.compareAndSet(this, null, value);
    }

    public final void remove() {
        // The tail returns at once, so it always stays linked.
        if (next == null) {
            return;
        }
        while (true) {
            SegmentNode left = prev;
            while (left != null && left.isRemoved()) {
                left = left.prev;
            }
            SegmentNode right = next;
            // The walk stops at the tail even when the tail is removed.
            while (right.isRemoved() && right.next != null) {
                right = right.next;
            }
            // A node whose prev is already null keeps it null.
            if (right.prev != null) {
                right.prev = left;
            }
            if (left != null) {
                left.next = right;
            }
            // A neighbour removed during the relink forces another pass.
            if (right.isRemoved() && right.next != null) {
                continue;
            }
            if (left != null && left.isRemoved()) {
                continue;
            }
            return;
        }
    }
}
