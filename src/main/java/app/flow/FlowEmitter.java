package app.flow;

import app.coroutine.Resumable;

public interface FlowEmitter {
    /**
     * Takes one value and the continuation to resume once it is handled.
     */
    Object emit(Object value, Resumable continuation);
}
