// Stand-in for the sign-in SDK's identification info screen (IdentificationInfoFragment): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.identification.info;

import android.view.View;

import androidx.fragment.app.Fragment;

public class IdentificationInfoFragment extends Fragment {

    public static void a(IdentificationInfoFragment fragment, View view) {
    }
}
