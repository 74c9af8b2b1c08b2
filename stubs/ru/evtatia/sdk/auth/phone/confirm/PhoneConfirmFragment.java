// Stand-in for the sign-in SDK's phone confirmation screen (PhoneConfirmFragment): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.phone.confirm;

import android.view.View;

import androidx.fragment.app.Fragment;

public class PhoneConfirmFragment extends Fragment {

    public static void a(PhoneConfirmFragment fragment, View view) {
    }

    public static void b(PhoneConfirmFragment fragment, View view) {
    }
}
