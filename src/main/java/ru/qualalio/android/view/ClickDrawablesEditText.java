package ru.qualalio.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Search field of the address screens; its compound drawables come from the layout.
 */
public class ClickDrawablesEditText extends AppCompatEditText {

    /**
     * Only the XML-inflation constructor exists, so the view can be built from a layout but not
     * with a context alone.
     */
    public ClickDrawablesEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
