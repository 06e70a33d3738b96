/*
 * The contract for reading the device OAID from a vendor service's binder; failures come out as
 * RemoteException or OaidException.
 */
package app.binder;

import android.os.IBinder;
import android.os.RemoteException;

import app.oaid.OaidException;

/**
 * Reads the OAID from a bound vendor service.
 */
public interface OaidBinderProxy {
    String readId(IBinder binder) throws RemoteException, OaidException;
}
