// Stand-in for the sign-in SDK's QR sign-in info screen (QrAuthInfoFragment): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.qrAuth.info;

import android.view.View;

import androidx.fragment.app.Fragment;

public class QrAuthInfoFragment extends Fragment {

    public static void a(QrAuthInfoFragment fragment, View view) {
    }

    public static void b(QrAuthInfoFragment fragment, View view) {
    }
}
