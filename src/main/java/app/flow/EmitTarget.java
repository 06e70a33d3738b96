/*
 * Bridges a FlowSource into a SendChannel: collectTo collects the source with an emitter that
 * sends each value, and uses an EmitContinuation frame to resume after a suspension.
 */
package app.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.channels.SendChannel;

/**
 * Sends every value of source into a channel.
 */
public class EmitTarget {
    public final FlowSource source;

    public EmitTarget(FlowSource source) {
        this.source = source;
    }

    /**
     * Suspending: collects source, sending each value to channel (suspending while the channel is
     * full). On resumption from an EmitContinuation the channel is taken from the frame.
     */
    public Object collectTo(SendChannel channel, ContinuationImpl completion) {
        EmitContinuation frame;
        // A frame whose label has the top bit set is a resume call; the bit is cleared to recover
        // the real state.
        if (completion instanceof EmitContinuation && (((EmitContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (EmitContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new EmitContinuation(this, completion);
            frame.channel = channel;
        }
        switch (frame.label) {
            case 0:
                // Label 1 is set before collecting so that a suspended collect resumes in case 1.
                frame.label = 1;
                SendChannel target = frame.channel;
                // The channel is copied into a local for the lambda to capture; send suspends
                // while the channel is full, which in turn suspends collect.
                Object collected = source.collect((value, continuation) -> target.send(value, continuation), frame);
                if (collected == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return collected;
                }
                return Unit.INSTANCE;
            case 1:
                // Resumed after collect: rethrows a failure, otherwise the work is done.
                ResultKt.throwOnFailure(frame.value);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
