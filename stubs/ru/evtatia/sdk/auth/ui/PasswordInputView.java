// Stand-in for the sign-in SDK's password field: the sign-in SDK is not rebuilt; the handler of its
// visibility icon, which the app's shared click listener calls, has nothing to act on here.
package ru.evtatia.sdk.auth.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class PasswordInputView extends FrameLayout {

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onVisibilityIconClick(PasswordInputView input, ImageView icon, Context context, View view) {
    }
}
