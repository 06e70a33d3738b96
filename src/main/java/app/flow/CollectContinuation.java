package app.flow;

import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Suspension frame for ChannelCollect.emitFromChannel. Its fields keep the source, collector and
 * iterator across suspensions.
 */
public final class CollectContinuation extends ContinuationImpl {

    public ReceiveChannel channel;

    public FlowEmitter collector;
    public ChannelIterator iterator;
    public int label;
    public boolean consume;
    public Object result;

    public CollectContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks the call as resumed from this frame
        this.label |= Integer.MIN_VALUE;
        return ChannelCollect.emitFromChannel(null, null, false, this);
    }
}
