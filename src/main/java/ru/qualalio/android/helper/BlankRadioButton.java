/*
 * A radio button that never shows a label. Each setText call that reaches the two-argument
 * overload replaces the text with null, so only the button mark is drawn.
 */
package ru.qualalio.android.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

public class BlankRadioButton extends AppCompatRadioButton {

    public BlankRadioButton(Context context) {
        super(context);
    }

    public BlankRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlankRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Discards the given text but passes the buffer type through unchanged.
     */
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(null, type);
    }
}
