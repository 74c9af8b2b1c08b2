// Stand-in for the sign-in SDK's success screen (AuthFinishingSuccessFragment): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.finishing.success;

import android.view.View;

import androidx.fragment.app.Fragment;

public class AuthFinishingSuccessFragment extends Fragment {

    public static void a(AuthFinishingSuccessFragment fragment, View view) {
    }

    public static void b(AuthFinishingSuccessFragment fragment, View view) {
    }
}
