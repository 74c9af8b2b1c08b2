// Stand-in for the sign-in SDK's password creation screen (PasswordCreateFragment): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.password.create;

import android.view.View;

import androidx.fragment.app.Fragment;

public class PasswordCreateFragment extends Fragment {

    public static void a(PasswordCreateFragment fragment, View view) {
    }
}
