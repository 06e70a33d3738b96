/*
 * Shared empty sequence: EMPTY is the single instance, drop of any count returns it, and iteration
 * uses the shared EmptyIterator.
 */
package sequence;

import java.util.Iterator;

import collections.EmptyIterator;

public final class EmptySequence implements Sequence, DroppableSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    public final Sequence drop(int count){
        return EMPTY;
    }

    @Override
    public final Iterator iterator(){
        return EmptyIterator.INSTANCE;
    }
}
