// Stand-in for the sign-in SDK's password entry screen (PasswordEnterFragment): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.password.enter;

import android.view.View;

import androidx.fragment.app.Fragment;

public class PasswordEnterFragment extends Fragment {

    public static void a(PasswordEnterFragment fragment, View view) {
    }

    public static void b(PasswordEnterFragment fragment, View view) {
    }
}
