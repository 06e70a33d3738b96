package app.flow;

import app.channels.ChannelHandle;
import app.continuation.ContinuationStep;

/**
 * Suspension frame for EmitTarget.emitNext. value holds the resumed result and label the resume
 * point.
 */
public final class EmitContinuation extends ContinuationStep {

    public Object value;
    public final EmitTarget owner;

    public ChannelHandle flow;
    public int label;

    public EmitContinuation(EmitTarget owner, ContinuationStep completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // high bit marks the call as resumed from this frame
        this.label |= Integer.MIN_VALUE;
        return this.owner.emitNext(null, this);
    }
}
