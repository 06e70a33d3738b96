/*
 * Binder interface to the OAID service; each call can throw RemoteException if the remote side
 * fails.
 */
package oaid;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The OAID service: a registered listener is told the id (OaidListener.onBundle).
 */
public interface OaidService extends IInterface {
    void registerCallback(OaidListener listener) throws RemoteException;

    void unregisterCallback(OaidListener listener) throws RemoteException;
}
