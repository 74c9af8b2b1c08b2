// Stand-in for the sign-in SDK's phone entry screen (PhoneEnterFragment): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.phone.enter;

import android.view.View;

import androidx.fragment.app.Fragment;

public class PhoneEnterFragment extends Fragment {

    public static void c(PhoneEnterFragment fragment, View view) {
    }

    public static void d(PhoneEnterFragment fragment, View view) {
    }
}
