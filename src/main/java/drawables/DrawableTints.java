package drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawables from resources, optionally tinted with one colour. Each tinted drawable is a mutated
 * copy, so the shared resource drawable keeps its own colour.
 */
public final class DrawableTints {

    private DrawableTints() {
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        // Untinted and not mutated, so its state is shared with other users of the resource.
        return ContextCompat.getDrawable(context, drawableRes);
    }

    // Tints with a colour resource.
    public static Drawable getTintedDrawable(Context context, int drawableRes, int colorRes) {
        // colorRes is a resource id; tintDrawable takes an already resolved ARGB value, and
        // passing one for the other compiles but tints wrongly.
        return tintDrawable(context, drawableRes, ContextCompat.getColor(context, colorRes));
    }

    /**
     * Same as getTintedDrawable.
     */
    public static Drawable tint(Context context, int drawableRes, int colorRes) {
        return getTintedDrawable(context, drawableRes, colorRes);
    }

    // Tints with a colour value.
    public static Drawable tintDrawable(Context context, int drawableRes, int color) {
        // mutate gives the drawable its own state so the tint does not reach other users of the
        // resource; wrap lets the tint apply on older platform versions.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes).mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }
}
