/*
 * Binder proxy that passes the remote binder and the ISignInService descriptor string to its base
 * class.
 */
package app.signin.parcel;

import android.os.IBinder;

public final class SignInServiceProxy extends com.google.android.gms.internal.base.zaa {
    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }
}
