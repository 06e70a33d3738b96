/*
 * Tests the flow-to-channel glue with hand-made Continuation objects and no coroutine runtime.
 * results records what done is resumed with, so completion can be checked directly.
 */
package app.flow;

import static org.junit.Assert.*;
import java.util.*;
import kotlin.Unit;
import kotlin.coroutines.*;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;
import org.junit.Test;

public class FlowTest {
    final List<Object> results = new ArrayList<>();
    final Continuation<Object> done = new Continuation<Object>() {
        public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
        public void resumeWith(Object result) { results.add(result); }
    };

    @Test
    public void sendsSourceToChannelAndEmitsAcrossSuspensions() {
        Channel channel = ChannelKt.Channel(Channel.UNLIMITED, BufferOverflow.SUSPEND, null);
        // The block emits 1 and 2 into the channel passed to collectTo. The buffer is unlimited,
        // so neither emit suspends.
        new EmitTarget((c, cont) -> { c.emit(1, cont); return c.emit(2, cont); }).collectTo(channel, new ContinuationImpl(done) {
            protected Object invokeSuspend(Object r) { return r; }
        });
        List<Object> got = new ArrayList<>();
        FlowEmitter collector = (value, cont) -> { got.add(value); return Unit.INSTANCE; };
        // emitFromChannel hands the buffered values to the collector, then suspends waiting for
        // more. A later send is therefore emitted at once.
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), ChannelCollect.emitFromChannel(collector, channel, false, done));
        assertEquals(List.of(1, 2), got);
        channel.send(3, done);
        assertEquals(List.of(1, 2, 3), got);
        channel.close(null);
        // Closing the channel ends the loop and resumes done with Unit.
        assertEquals(List.of(Unit.INSTANCE), results);
    }

    @Test
    public void consumingCancelsChannelWhenEmitFails() {
        Channel channel = ChannelKt.Channel(Channel.UNLIMITED, BufferOverflow.SUSPEND, null);
        channel.send(1, done);
        FlowEmitter failing = (value, cont) -> { throw new IllegalStateException("boom"); };
        // With consume set to true, an exception from the collector cancels the channel, so
        // nothing more can be received from it.
        assertThrows(IllegalStateException.class, () -> ChannelCollect.emitFromChannel(failing, channel, true, done));
        assertTrue(channel.isClosedForReceive());
    }
}
