// Stand-in for the sign-in SDK's phone choice screen (PhoneSelectFragment): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.phone.select;

import android.view.View;

import androidx.fragment.app.Fragment;

public class PhoneSelectFragment extends Fragment {

    public static void a(PhoneSelectFragment fragment, View view) {
    }

    public static void b(PhoneSelectFragment fragment, View view) {
    }
}
