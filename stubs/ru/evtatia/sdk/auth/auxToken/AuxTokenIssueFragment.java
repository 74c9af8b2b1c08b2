// Stand-in for the sign-in SDK's auxiliary token screen (AuxTokenIssueFragment): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.auxToken;

import android.view.View;

import androidx.fragment.app.Fragment;

public class AuxTokenIssueFragment extends Fragment {

    public static void a(AuxTokenIssueFragment fragment, View view) {
    }

    public static void b(AuxTokenIssueFragment fragment, View view) {
    }

    public static void c(AuxTokenIssueFragment fragment, View view) {
    }
}
