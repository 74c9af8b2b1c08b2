// Stand-in for the sign-in SDK's text field: the sign-in SDK is not rebuilt; its focus handler,
// which the app's shared focus listener calls, has nothing to act on here.
package ru.evtatia.sdk.auth.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class TextInputView extends FrameLayout {

    public TextInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void onFocusChange(TextInputView input, Context context, View view, boolean hasFocus) {
    }
}
