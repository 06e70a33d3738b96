/*
 * Single sequence type whose iterator strategy is chosen by kind, with value holding what that
 * kind needs.
 */
package sequence;

import java.util.Iterator;

import coroutines.CoroutineFactory;
import kotlin.jvm.functions.Function2;

// kind 0: indexed iteration over a wrapped sequence; 1: driven by the given function;
// 2: wraps an iterator; otherwise wraps an iterable.
public final class MultiSequence implements Sequence {
    public final int kind;
    public final Object value;

    public MultiSequence(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Iterator iterator() {
        switch (kind) {
            case 0: {
                // value must be a MultiSequence whose own value is an Iterable; mode 1 pairs its
                // elements with indexes.
                return new SequenceIterator(this);
            }
            case 1: {
                Function2 function = (Function2) value;
                BuilderIterator producer = new BuilderIterator();
                producer.nextStep = CoroutineFactory.create(producer, producer, function);
                return producer;
            }
            case 2: {
                // The same iterator instance is returned on every call, so a later iteration
                // resumes where an earlier one stopped.
                return (Iterator) value;
            }
            default: {
                return ((Iterable) value).iterator();
            }
        }
    }
}
