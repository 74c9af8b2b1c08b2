// Stand-in for the sign-in SDK's login entry screen (LoginEnterFragment): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.api.login;

import android.view.View;

import androidx.fragment.app.Fragment;

public class LoginEnterFragment extends Fragment {

    public static void a(LoginEnterFragment fragment, View view) {
    }

    public static void b(LoginEnterFragment fragment, View view) {
    }

    public static void c(LoginEnterFragment fragment, View view) {
    }
}
