// Stand-in for the sign-in SDK's QR sign-in success screen (QrAuthSuccessFragment): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.qrAuth.success;

import android.view.View;

import androidx.fragment.app.Fragment;

public class QrAuthSuccessFragment extends Fragment {

    public static void a(QrAuthSuccessFragment fragment, View view) {
    }

    public static void b(QrAuthSuccessFragment fragment, View view) {
    }
}
