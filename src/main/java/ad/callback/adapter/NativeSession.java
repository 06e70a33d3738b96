/*
 * Reports a native load failure to the session's bridge as one SparseArray of keyed values; the
 * session itself holds only that bridge.
 */
package ad.callback.adapter;

import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.base.proto.Bridge;
import com.qq.e.comm.util.AdError;

/**
 * One GDT native load for the mediation; bridge hears the loaded list or the error.
 */
public class NativeSession {
    public Bridge bridge;

    /**
     * Sends the failure (60001) with the wrapped error under 50006, as the other load errors do.
     * Nothing is sent without a bridge.
     */
    public static void onAdError(NativeSession session, AdError error) {
        if (session.bridge != null) {
            SparseArray<Object> array = new SparseArray<>();
            array.put(-99999987, 60001);
            // The key is stored with a null value, so the bridge receives the key with nothing
            // under it.
            array.put(-99999985, null);
            array.put(50006, new AdErrorWrapper(error));
            session.bridge.apply(array);
        }
    }
}
