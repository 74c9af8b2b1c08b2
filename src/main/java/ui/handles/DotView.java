/*
 * Draws one filled circle through an oval ShapeDrawable whose size and paint are set in code, and
 * builds an animator for the view's translation. The constructor reads the radius and color from
 * styled attributes, falling back to defaults, before it installs the drawable.
 */
package ui.handles;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.widget.ImageView;

import res.Styleables;

/**
 * An image view that draws a filled oval of diameter 2*radius.
 */
public class DotView extends ImageView {

    /**
     * Last radius passed to setRadius, in pixels.
     */
    public int radius;

    public final ShapeDrawable ovalDrawable = new ShapeDrawable(new OvalShape());

    public final void setRadius(int r) {
        this.radius = r;
        // Both intrinsic dimensions become the diameter, so r 3 gives 6 by 6; this method only
        // invalidates and requests no layout.
        ovalDrawable.setIntrinsicWidth(r * 2);
        ovalDrawable.setIntrinsicHeight(r * 2);
        this.invalidate();
    }

    public DotView(Context context) {
        super(context);
        // No attribute set is passed, so values come from the theme or the defaults: index 1 is
        // the radius (default 3dp rounded to pixels) and index 0 is the color (default
        // 0xFFCCCCCC).
        TypedArray attributes = context.obtainStyledAttributes(
                null, Styleables.DOT_VIEW, 0, 0);
        this.radius = attributes.getDimensionPixelSize(1,
                (int) ((3 * getResources().getDisplayMetrics().density) + 0.5));
        setRadius(this.radius);
        setColor(attributes.getColor(0, 0xFFCCCCCC));
        // The TypedArray is recycled only after both values are read.
        attributes.recycle();
        this.setImageDrawable(ovalDrawable);
    }

    /**
     * Starts from the translation read now, not from the translation at animation start, so a
     * change in between makes the view jump back to these values.
     */
    public final Animator createTranslationAnimator(float translationX, float translationY, long duration) {
        float currentX = getTranslationX();
        float currentY = getTranslationY();
        PropertyValuesHolder translationXHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, currentX, translationX);
        PropertyValuesHolder translationYHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, currentY, translationY);
        Animator animator = ObjectAnimator.ofPropertyValuesHolder(this, translationXHolder, translationYHolder);
        animator.setDuration(duration);
        return animator;
    }

    public final void setColor(int color) {
        ovalDrawable.getPaint().setColor(color);
    }
}
