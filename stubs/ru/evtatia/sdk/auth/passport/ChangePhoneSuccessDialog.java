// Stand-in for the sign-in SDK's "phone changed" dialog (ChangePhoneSuccessDialog): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.passport;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public class ChangePhoneSuccessDialog extends DialogFragment {

    public static void a(ChangePhoneSuccessDialog fragment, View view) {
    }
}
