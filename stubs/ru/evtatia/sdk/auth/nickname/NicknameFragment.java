// Stand-in for the sign-in SDK's nickname screen (NicknameFragment): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.nickname;

import android.view.View;

import androidx.fragment.app.Fragment;

public class NicknameFragment extends Fragment {

    public static void a(NicknameFragment fragment, View view) {
    }
}
