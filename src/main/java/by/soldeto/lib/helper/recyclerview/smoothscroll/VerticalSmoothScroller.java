package by.soldeto.lib.helper.recyclerview.smoothscroll;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Scroller that moves toward its target at a fixed speed per pixel.
 */
public final class VerticalSmoothScroller extends LinearSmoothScroller {

    // smooth scroll
    public VerticalSmoothScroller(Context context) {
        super(context);
    }

    // smooth scroll
    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Time per pixel in ms: at 150 / 480 dpi each pixel takes about 0.31 ms.
        return 150f / displayMetrics.densityDpi;
    }

    // smooth scroll
    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        // Direction comes from the layout manager, toward the target position.
        return super.computeScrollVectorForPosition(targetPosition);
    }
}
