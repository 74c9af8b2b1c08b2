/*
 * Blocks or restores touch input on a view by swapping its touch listener.
 */
package ru.qualalio.android.helper;

import android.view.MotionEvent;
import android.view.View;

public class TouchHelper {

    public static void disableTouch(View view) {
        view.setOnTouchListener((v, event) -> true);
    }

    public static void enableTouch(View view) {
        // Clearing the listener also removes any touch listener installed elsewhere, not just the
        // blocking one.
        view.setOnTouchListener(null);
    }
}
