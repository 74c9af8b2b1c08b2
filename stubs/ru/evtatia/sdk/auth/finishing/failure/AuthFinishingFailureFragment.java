// Stand-in for the sign-in SDK's failure screen (AuthFinishingFailureFragment): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.finishing.failure;

import android.view.View;

import androidx.fragment.app.Fragment;

public class AuthFinishingFailureFragment extends Fragment {

    public static void b(AuthFinishingFailureFragment fragment, View view) {
    }
}
