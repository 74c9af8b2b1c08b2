package ru.qualalio.android.helper;

import android.content.Context;

public final class StausBarHelper {

    private StausBarHelper() {
    }

    /** The system status bar's height in pixels; 0 where the system declares none. */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the system has no such dimension, which gives the 0 below.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
