// Stand-in for the sign-in SDK's technical support dialog: the sign-in SDK is not rebuilt; its
// click handler, which the app's shared click listener calls, has nothing to act on here.
package ru.evtatia.sdk.auth.support;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public class EmailTechnicalSupportDialog extends DialogFragment {

    public static void a(EmailTechnicalSupportDialog dialog, View target, View view) {
    }
}
