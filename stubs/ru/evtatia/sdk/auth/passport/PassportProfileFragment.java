// Stand-in for the sign-in SDK's profile screen (PassportProfileFragment): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.passport;

import android.view.View;

import androidx.fragment.app.Fragment;

public class PassportProfileFragment extends Fragment {

    public static void c(PassportProfileFragment fragment, View view) {
    }

    public static void d(PassportProfileFragment fragment, View view) {
    }
}
