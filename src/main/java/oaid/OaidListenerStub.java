/*
 * Unpacks binder calls from the OAID service into OaidListener calls on the subclass;
 * attachInterface lets a same-process queryLocalInterface return this object instead of a proxy.
 */
package oaid;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder side of an OaidListener: the service's calls (code 1 onPrimitives, code 2 onBundle)
 * arrive here and go to the subclass's methods.
 */
public abstract class OaidListenerStub extends Binder implements OaidListener {
    public static final String DESCRIPTOR = "com.hihonor.cloudservice.oaid.IOAIDCallBack";

    public OaidListenerStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // Answers the standard interface query with the descriptor, before any
            // enforceInterface check.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case 1:
                data.enforceInterface(DESCRIPTOR);
                // Arguments evaluate left to right, so reads follow the sender's write order; the
                // boolean arrives as an int.
                onPrimitives(data.readInt(), data.readLong(), data.readInt() != 0, data.readFloat(), data.readDouble(), data.readString());
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface(DESCRIPTOR);
                int id = data.readInt();
                // A leading int says whether a Bundle follows; 0 gives null and nothing more is
                // read.
                onBundle(id, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
