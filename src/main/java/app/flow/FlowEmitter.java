/*
 * Consumer side of a flow: emit takes a value plus a continuation, in suspending-function style.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public interface FlowEmitter {
    Object emit(Object value, Continuation continuation);
}
