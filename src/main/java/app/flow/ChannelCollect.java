/*
 * A hand-written state machine for a suspending loop that drains a channel into a collector. The
 * CollectContinuation frame stores the arguments, the iterator and a label: label 1 means waiting
 * on hasNext, and label 2 means waiting on emit. A call either starts fresh with a new frame or
 * resumes a frame whose label has the top bit set. Each suspension returns COROUTINE_SUSPENDED, so
 * the caller resumes the loop later.
 */
package app.flow;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.channels.ReceiveChannel;

public final class ChannelCollect {
    /**
     * Suspending: emits every element received from channel to collector, in order, until the
     * channel is closed. With consume set the channel is cancelled at the end, and also when an
     * emit fails. On resumption from a CollectContinuation the arguments are taken from the frame.
     */
    public static Object emitFromChannel(FlowEmitter collector, ReceiveChannel channel, boolean consume, Continuation completion) {
        CollectContinuation frame;
        // The top bit marks a resume call, and clearing it restores the real label: label 1 with
        // the bit set reads as Integer.MIN_VALUE + 1 and drops back to 1.
        if (completion instanceof CollectContinuation && (((CollectContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (CollectContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CollectContinuation(completion);
            frame.collector = collector;
            frame.channel = channel;
            frame.consume = consume;
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object result = frame.result;
        try {
            switch (frame.label) {
                case 0:
                    frame.iterator = frame.channel.iterator();
                    break;
                case 1:
                    // Resumed after hasNext: result holds its Boolean answer, or a failure that is
                    // rethrown here.
                    ResultKt.throwOnFailure(result);
                    if (!emitNextElement(frame, result)) {
                        return end(frame);
                    }
                    if (frame.label == 2) {
                        return suspended;
                    }
                    break;
                case 2:
                    // Resumed after emit: only a failure matters, after which the loop asks for
                    // the next element.
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            while (true) {
                // Set before hasNext so that a suspension resumes in case 1.
                frame.label = 1;
                Object hasNext = frame.iterator.hasNext(frame);
                if (hasNext == suspended) {
                    return suspended;
                }
                if (!emitNextElement(frame, hasNext)) {
                    return end(frame);
                }
                if (frame.label == 2) {
                    return suspended;
                }
            }
        } catch (Throwable e) {
            if (frame.consume) {
                // A failure that is not already a cancellation is wrapped, with the original as
                // its cause, before the channel is cancelled; the original is still what gets
                // rethrown.
                CancellationException cause = e instanceof CancellationException ? (CancellationException) e
                        : new CancellationException("Channel was consumed, consumer had failed");
                if (cause != e) {
                    cause.initCause(e);
                }
                frame.channel.cancel(cause);
            }
            throw e;
        }
    }

    /**
     * Emits the next element when hasNext answered true. Leaves label 2 when the emit suspended.
     */
    private static boolean emitNextElement(CollectContinuation frame, Object hasNext) {
        if (!((Boolean) hasNext).booleanValue()) {
            return false;
        }
        Object value = frame.iterator.next();
        // Set before emit so that, if emit suspends, resumption goes to case 2; it is reset to 1
        // when emit finishes at once.
        frame.label = 2;
        Object emitted = frame.collector.emit(value, frame);
        if (emitted != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            frame.label = 1;
        }
        return true;
    }

    private static Object end(CollectContinuation frame) {
        if (frame.consume) {
            // A normal end cancels the channel with a null cause when consuming.
            frame.channel.cancel((CancellationException) null);
        }
        return Unit.INSTANCE;
    }
}
