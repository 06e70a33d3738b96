/*
 * Fetches the OAID from a callback-style service. A listener is registered through OaidProxy on
 * the given binder, and the calling thread blocks on a latch until onBundle fires or the timeout
 * passes. The answer code and the id leave the listener through one-element arrays, because the
 * anonymous class can only capture effectively final locals.
 */
package app.binder;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import oaid.OaidListenerStub;
import oaid.OaidProxy;

/**
 * Services that answer through a callback: a listener is registered with OaidProxy and the id
 * comes back in onBundle (code 0, key "oa_id_flag"). Waits at most timeoutMs for it.
 */
public final class OaidBinderV2 {
    public final long timeoutMs;

    public OaidBinderV2(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public String fetchId(IBinder binder) throws RemoteException, InterruptedException {
        OaidProxy proxy = new OaidProxy();
        proxy.remote = binder;
        final String[] id = new String[1];
        // -1 means no code was received.
        final int[] answer = {-1};
        final CountDownLatch latch = new CountDownLatch(1);
        OaidListenerStub listener = new OaidListenerStub() {
            @Override
            public void onPrimitives(int type, long v1, boolean v2, float v3, double v4, String text) {
            }

            @Override
            public void onBundle(int code, Bundle data) {
                answer[0] = code;
                if (code == 0 && data != null) {
                    id[0] = data.getString("oa_id_flag");
                }
                // Counted down for any code, so a nonzero answer also ends the wait early and then
                // fails below.
                latch.countDown();
            }
        };
        proxy.registerCallback(listener);
        try {
            if (!latch.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                throw new IllegalStateException("OAID service gave no answer");
            }
        } finally {
            // Unregisters whether the wait succeeded, timed out or was interrupted.
            proxy.unregisterCallback(listener);
        }
        // A null id comes from a nonzero code, a null bundle or a missing key; the message carries
        // the code, for example "answered code 1".
        if (id[0] == null) {
            throw new IllegalStateException("OAID service answered code " + answer[0]);
        }
        return id[0];
    }
}
