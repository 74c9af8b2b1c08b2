// Stand-in for the SDKs' text field (the vendor GUI kit, not rebuilt): its click and focus handlers,
// which the app's shared listeners call, have nothing to act on here.
package ru.evtatia.sdk.gui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class TextInputView extends FrameLayout {

    public TextInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void c(TextInputView input, View view) {
    }

    public static void onFocusChange(TextInputView input, View view, boolean hasFocus) {
    }
}
