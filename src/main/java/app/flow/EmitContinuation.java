package app.flow;

import kotlinx.coroutines.channels.SendChannel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for EmitTarget.collectTo. value holds the resumed result and label the resume
 * point.
 */
public final class EmitContinuation extends ContinuationImpl {

    public Object value;
    public final EmitTarget owner;

    public SendChannel channel;
    public int label;

    public EmitContinuation(EmitTarget owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // high bit marks the call as resumed from this frame
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectTo(null, this);
    }
}
