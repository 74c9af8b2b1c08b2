package app.signin.parcel;

import android.os.IBinder;

/**
 * Client proxy bound to the ISignInService descriptor; the string must match the remote interface
 * name.
 */
public final class SignInServiceProxy extends a8.a_2 {
    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }
}
