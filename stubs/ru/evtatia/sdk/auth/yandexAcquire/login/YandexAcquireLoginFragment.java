// Stand-in for the sign-in SDK's acquire login screen (YandexAcquireLoginFragment): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.yandexAcquire.login;

import android.view.View;

import androidx.fragment.app.Fragment;

public class YandexAcquireLoginFragment extends Fragment {

    public static void a(YandexAcquireLoginFragment fragment, View view) {
    }
}
