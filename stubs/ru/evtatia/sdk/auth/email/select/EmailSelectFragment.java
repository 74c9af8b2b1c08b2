// Stand-in for the sign-in SDK's e-mail choice screen (EmailSelectFragment): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.email.select;

import android.view.View;

import androidx.fragment.app.Fragment;

public class EmailSelectFragment extends Fragment {

    public static void a(EmailSelectFragment fragment, View view) {
    }

    public static void b(EmailSelectFragment fragment, View view) {
    }
}
