/*
 * Holds two arrays of equal length, one of values and one of disposable handles, indexed by the
 * same slot.
 */
package coroutine;

import kotlinx.coroutines.DisposableHandle;
import kotlin.coroutines.CoroutineContext;

public final class SlotArrays {
    public final Object[] values;
    public final DisposableHandle[] handles;

    public SlotArrays(int size, CoroutineContext context) {
        values = new Object[size];
        this.handles = new DisposableHandle[size];
    }
}
