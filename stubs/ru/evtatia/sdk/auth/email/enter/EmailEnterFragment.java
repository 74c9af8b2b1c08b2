// Stand-in for the sign-in SDK's e-mail entry screen (EmailEnterFragment): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.email.enter;

import android.view.View;

import androidx.fragment.app.Fragment;

public class EmailEnterFragment extends Fragment {

    public static void a(EmailEnterFragment fragment, View view) {
    }
}
