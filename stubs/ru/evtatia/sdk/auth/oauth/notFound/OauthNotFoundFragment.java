// Stand-in for the sign-in SDK's "account not found" screen (OauthNotFoundFragment): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.oauth.notFound;

import android.view.View;

import androidx.fragment.app.Fragment;

public class OauthNotFoundFragment extends Fragment {

    public static void a(OauthNotFoundFragment fragment, View view) {
    }
}
