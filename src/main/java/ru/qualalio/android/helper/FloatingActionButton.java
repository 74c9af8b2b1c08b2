package ru.qualalio.android.helper;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round action button of the address headers and the server error screen: the material
 * floating action button, which DialogServerLoadError looks it up as.
 */
public class FloatingActionButton extends com.google.android.material.floatingactionbutton.FloatingActionButton {

    /**
     * Takes the attribute set so the button can be inflated from XML layouts.
     */
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
