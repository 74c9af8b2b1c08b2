/*
 * Binder interface with a single callback that delivers a zak response and may throw
 * RemoteException.
 */
package app.signin.parcel;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zak;

public interface SignInCallbacks extends IInterface {
    void deliverResponse(zak response) throws RemoteException;
}
