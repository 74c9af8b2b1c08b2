// Stand-in for the sign-in SDK's e-mail confirmation screen (EmailConfirmFragment): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.email.confirm;

import android.view.View;

import androidx.fragment.app.Fragment;

public class EmailConfirmFragment extends Fragment {

    public static void a(EmailConfirmFragment fragment, View view) {
    }

    public static void b(EmailConfirmFragment fragment, View view) {
    }

    public static void c(EmailConfirmFragment fragment, View view) {
    }
}
