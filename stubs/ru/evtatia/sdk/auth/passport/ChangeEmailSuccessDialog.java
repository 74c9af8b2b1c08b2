// Stand-in for the sign-in SDK's "e-mail changed" dialog (ChangeEmailSuccessDialog): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.passport;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public class ChangeEmailSuccessDialog extends DialogFragment {

    public static void a(ChangeEmailSuccessDialog fragment, View view) {
    }
}
