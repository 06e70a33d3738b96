/*
 * Client-side proxy for OaidService. Each call packs the service's interface token and the
 * listener's binder into a Parcel, sends it synchronously through remote, and rethrows any
 * exception the reply carries.
 */
package oaid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class OaidProxy implements OaidService {

    /**
     * Must be set before any call, because asBinder returns it and both methods transact through
     * it.
     */
    public IBinder remote;

    public void registerCallback(OaidListener listener) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
            // A non-null listener must be an OaidListenerStub, or the cast throws
            // ClassCastException; null sends a null binder.
            parcel.writeStrongBinder(listener != null ? (OaidListenerStub) listener : null);
            remote.transact(3, parcel, reply, 0);
            reply.readException();
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws.
            reply.recycle();
            parcel.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public void unregisterCallback(OaidListener listener) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
            parcel.writeStrongBinder(listener != null ? (OaidListenerStub) listener : null);
            remote.transact(2, parcel, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            parcel.recycle();
        }
    }
}
