package app.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Null checks for arguments and captured values, and small view helpers shared by the screens.
 */
public final class Assertions {

    private Assertions() {
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /**
     * Same check and message as checkNotNullParameter.
     */
    public static void checkParameterNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    // Inflates a layout with no parent.
    public static View inflate(Context context, int layoutId) {
        // With a null parent, the layout's root layout params are ignored until the view is added
        // somewhere.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * Same as inflate.
     */
    public static View inflateView(Context context, int layoutId) {
        return inflate(context, layoutId);
    }

    /**
     * Same as inflate.
     */
    public static View inflateLayout(Context context, int layoutId) {
        return inflate(context, layoutId);
    }

    // Side of a map marker icon in pixels: the platform's application icon size.
    public static int getIconSize(Context context) {
        // Size in pixels for the current density, rounded by getDimensionPixelSize.
        return context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
    }
}
