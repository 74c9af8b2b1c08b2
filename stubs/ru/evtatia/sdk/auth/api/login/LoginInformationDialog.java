// Stand-in for the sign-in SDK's login information dialog (LoginInformationDialog): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.api.login;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public class LoginInformationDialog extends DialogFragment {

    public static void a(LoginInformationDialog fragment, View view) {
    }
}
