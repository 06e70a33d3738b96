package app.flow;

import app.channels.HandleIterator;
import app.channels.ReceiveHandle;
import app.continuation.ContinuationStep;
import app.coroutine.Resumable;

/**
 * Suspension frame for ChannelCollect.emitFromChannel. Its fields keep the source, collector and
 * slot across suspensions.
 */
public final class CollectContinuation extends ContinuationStep {

    public ReceiveHandle flowSource;

    public FlowEmitter collector;
    public HandleIterator slot;
    public int label;
    public boolean started;
    public Object result;

    public CollectContinuation(Resumable completion) {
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
