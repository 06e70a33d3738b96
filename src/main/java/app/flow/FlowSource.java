/*
 * A suspending source; collect may return COROUTINE_SUSPENDED, which callers such as EmitTarget
 * pass upward.
 */
package app.flow;

import kotlin.coroutines.Continuation;

/**
 * A cold source of values: collect hands each value to collector and suspends like emit does.
 */
public interface FlowSource {
    Object collect(FlowEmitter collector, Continuation continuation);
}
