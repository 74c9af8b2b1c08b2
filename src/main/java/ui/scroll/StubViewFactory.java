/*
 * Builds placeholder Views and RecyclerView.ViewHolders of fixed or parent-matching size. Each
 * view and holder ends up with RecyclerView.LayoutParams, set either in createColoredStubView or
 * in createStubViewHolderFromView. Horizontal variants fix the width and match the parent's
 * height, and vertical variants do the reverse. Holders are anonymous ViewHolder subclasses
 * because ViewHolder is abstract.
 */
package ui.scroll;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class StubViewFactory {
    public static View createStubView(Context context, int width, int height) {
        return createColoredStubView(context, width, height, null);
    }

    /**
     * A null color is the only way to get an uncoloured stub; the other factory methods reach this
     * with a non-null value or with null through createStubView.
     */
    public static View createColoredStubView(Context context, int width, int height, Integer color) {
        View stubView = new View(context);
        // A null color leaves the view's background unset.
        if (color != null) {
            stubView.setBackgroundColor(color);
        }
        // Width and height may be pixel sizes or MATCH_PARENT / WRAP_CONTENT.
        stubView.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        return stubView;
    }

    public static View createHorizontalStubView(Context context, int width) {
        return createStubView(context, width, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    /**
     * The int color autoboxes to a non-null Integer, so a background is always set, even for color
     * 0.
     */
    public static View createColoredHorizontalStubView(Context context, int width, int color) {
        return createColoredStubView(context, width, RecyclerView.LayoutParams.MATCH_PARENT, color);
    }

    public static View createVerticalStubView(Context context, int height) {
        return createStubView(context, RecyclerView.LayoutParams.MATCH_PARENT, height);
    }

    public static View createColoredVerticalStubView(Context context, int height, int color) {
        return createColoredStubView(context, RecyclerView.LayoutParams.MATCH_PARENT, height, color);
    }

    /**
     * Replaces any layout params the given view already has.
     */
    public static RecyclerView.ViewHolder createStubViewHolderFromView(View view, int width, int height) {
        view.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        return new RecyclerView.ViewHolder(view) {};
    }

    /**
     * Sets no layout params; the callers below pass views that already carry them.
     */
    private static RecyclerView.ViewHolder createViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    public static RecyclerView.ViewHolder createHorizontalStubViewHolder(Context context, int width) {
        return createViewHolder(createHorizontalStubView(context, width));
    }

    /**
     * Takes (color, width) while createColoredHorizontalStubView takes (width, color); swapping
     * two ints here still compiles.
     */
    public static RecyclerView.ViewHolder createColoredHorizontalStubViewHolder(Context context, int color, int width) {
        return createViewHolder(createColoredHorizontalStubView(context, width, color));
    }

    public static RecyclerView.ViewHolder createVerticalStubViewHolder(Context context, int height) {
        return createViewHolder(createVerticalStubView(context, height));
    }

    /**
     * Takes (color, height) while createColoredVerticalStubView takes (height, color), so check
     * argument order.
     */
    public static RecyclerView.ViewHolder createColoredVerticalStubViewHolder(Context context, int color, int height) {
        return createViewHolder(createColoredVerticalStubView(context, height, color));
    }

    public static RecyclerView.ViewHolder createVerticalStubViewHolderFromView(View view, int height) {
        return createStubViewHolderFromView(view, RecyclerView.LayoutParams.MATCH_PARENT, height);
    }

    public static RecyclerView.ViewHolder createHorizontalStubViewHolderFromView(View view, int width) {
        return createStubViewHolderFromView(view, width, RecyclerView.LayoutParams.MATCH_PARENT);
    }
}
