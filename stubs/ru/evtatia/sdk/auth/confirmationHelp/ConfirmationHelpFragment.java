// Stand-in for the sign-in SDK's confirmation help screen (ConfirmationHelpFragment): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.confirmationHelp;

import android.view.View;

import androidx.fragment.app.Fragment;

public class ConfirmationHelpFragment extends Fragment {

    public static void a(ConfirmationHelpFragment fragment, View view) {
    }
}
