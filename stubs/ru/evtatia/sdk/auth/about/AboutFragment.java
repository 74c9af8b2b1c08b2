// Stand-in for the sign-in SDK's "about" screen (AboutFragment): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.about;

import android.view.View;

import androidx.fragment.app.Fragment;

public class AboutFragment extends Fragment {

    public static void a(AboutFragment fragment, View view) {
    }

    public static void b(AboutFragment fragment, View view) {
    }

    public static void c(AboutFragment fragment, View view) {
    }
}
