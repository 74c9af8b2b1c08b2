// Stand-in for the sign-in SDK's QR sign-in failure screen (QrAuthFailureFragment): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.qrAuth.failure;

import android.view.View;

import androidx.fragment.app.Fragment;

public class QrAuthFailureFragment extends Fragment {

    public static void a(QrAuthFailureFragment fragment, View view) {
    }
}
