// Stand-in for the sign-in SDK's social account binding dialog (SocialAccountBindingDialog): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.passport;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public class SocialAccountBindingDialog extends DialogFragment {

    public static void a(SocialAccountBindingDialog fragment, View view) {
    }
}
