/*
 * Reads the OAID with one synchronous binder transaction that blocks the calling thread until the
 * service replies.
 */
package app.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Services that answer the id directly: transaction 1 replies with it as a string.
 */
public final class OaidBinderV1 {
    public static final String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";

    public String fetchId(IBinder binder) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The interface token must be written first so the service can check that the call
            // targets its interface.
            data.writeInterfaceToken(DESCRIPTOR);
            binder.transact(1, data, reply, 0);
            // Rethrows any exception the service wrote into the reply before the string is read.
            reply.readException();
            return reply.readString();
        } finally {
            // Both parcels go back to the pool even when the transaction or the read throws.
            reply.recycle();
            data.recycle();
        }
    }
}
