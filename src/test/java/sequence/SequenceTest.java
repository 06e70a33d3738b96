/*
 * Drives the sequence classes through their iterators and field state: merged and overflowing
 * drops, keep-or-discard filtering, mapping, index pairing up to its overflow, and a builder
 * block. list drains any iterator in order, and of wraps its items in a MultiSequence with 3 as
 * the first argument, the form used here for a plain list.
 */
package sequence;

import static org.junit.Assert.*;
import java.util.*;
import kotlin.Unit;
import kotlin.collections.IndexedValue;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.junit.Test;

public class SequenceTest {
    static List<Object> list(Iterator it) {
        List<Object> out = new ArrayList<>();
        while (it.hasNext()) out.add(it.next());
        return out;
    }

    static Sequence of(Object... items) {
        return new MultiSequence(3, Arrays.asList(items));
    }

    @Test
    public void dropMergesCountsAndWrapsOnOverflow() {
        DropSequence two = new DropSequence(of(1, 2, 3, 4, 5, 6), 2);
        // Dropping 3 from a drop of 2 is expected to merge into one DropSequence over the same
        // inner sequence with count 5, so of six items only 6 is left.
        DropSequence five = (DropSequence) two.drop(3);
        assertSame(two.sequence, five.sequence);
        assertEquals(5, five.count);
        assertEquals(Arrays.asList(6), list(five.iterator()));
        // 5 plus Integer.MAX_VALUE overflows an int, so instead of merging, the new drop is
        // expected to wrap five itself.
        DropSequence wrapped = (DropSequence) five.drop(Integer.MAX_VALUE);
        assertSame(five, wrapped.sequence);
    }

    @Test
    public void filterKeepsElementsMatchingSendWhen() {
        Function1<Object, Object> even = x -> ((Integer) x) % 2 == 0;
        assertEquals(Arrays.asList(2, 4), list(new FilteringSequence(of(1, 2, 3, 4), true, even).iterator()));
        // With false as the second argument the filter keeps the items the predicate rejects: 1
        // and 3.
        assertEquals(Arrays.asList(1, 3), list(new FilteringSequence(of(1, 2, 3, 4), false, even).iterator()));
        assertEquals(Arrays.asList(2, 4), list(new TransformingSequence(of(1, 2), (Function1<Object, Object>) x -> ((Integer) x) * 2).iterator()));
    }

    @Test
    public void indexedPairsAndOverflow() {
        // MultiSequence with 0 as its first argument pairs each item of the inner sequence with
        // its index, starting at 0.
        SequenceIterator it = (SequenceIterator) new MultiSequence(0, new MultiSequence(3, Arrays.asList("a", "b", "c"))).iterator();
        assertEquals(new IndexedValue(0, "a"), it.next());
        // Forcing remaining to Integer.MAX_VALUE makes the next pair carry that index; one more
        // next is expected to throw ArithmeticException instead of producing a negative index.
        it.remaining = Integer.MAX_VALUE;
        assertEquals(Integer.MAX_VALUE, ((IndexedValue) it.next()).getIndex());
        assertThrows(ArithmeticException.class, it::next);
    }

    @Test
    public void builderYieldsThenEnds() {
        // The block gets the builder iterator as its scope and the continuation as its second
        // argument; yieldAll hands out x then y, after which the built sequence is expected to
        // end.
        Function2<Object, Object, Object> block = (scope, cont) ->
                ((BuilderIterator) scope).yieldAll(Arrays.asList("x", "y").iterator(), (Continuation<? super Unit>) cont);
        Sequence built = new MultiSequence(1, block);
        assertEquals(Arrays.asList("x", "y"), list(built.iterator()));
    }
}
