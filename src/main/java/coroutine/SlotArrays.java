package coroutine;

import job.SlotHandle;
import resume.ResumeContext;

public final class SlotArrays {
    public final Object[] values;
    public final SlotHandle[] handles;

    /**
     * Both arrays have length size, so an index is valid in one exactly when it is valid in the
     * other.
     */
    public SlotArrays(int size, ResumeContext context) {
        values = new Object[size];
        this.handles = new SlotHandle[size];
    }
}
