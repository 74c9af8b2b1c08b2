/*
 * Draws two equal dots side by side, joined by a bar, with a popup dot stacked over each one, and
 * builds scale animators that the listener classes in this package use. setDotColor and
 * setDotRadius push color and size to all four dots and to the bar drawable. onMeasure and
 * onLayout place the row from the shared spacing and strokeWidth fields. The bar icon starts GONE,
 * and listeners such as ShowIconListener and ScaleResetListener switch it and the dots between
 * visible and invisible around animations.
 */
package ui.handles;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

public final class DotPairView extends ViewGroup {

    /**
     * Horizontal gap in pixels between the two dots; onMeasure and onLayout read it on every pass.
     */
    public int spacing;
    /**
     * Half the side of each child slot in onLayout, which gives every dot a box 2*strokeWidth
     * square; setDotRadius does not change it.
     */
    public int strokeWidth;

    /**
     * Rectangle shown through icon; its paint follows setDotColor and its intrinsic size is
     * spacing + 2*radius wide by 2*radius high.
     */
    public final ShapeDrawable barDrawable = new ShapeDrawable(new RectShape());
    public final DotView leftDot;
    public final DotView rightDot;

    /**
     * Laid out on the same box as the matching dot and added after the dots, so each popup draws
     * above its dot.
     */
    public final PopupDot leftPopup;
    public final PopupDot rightPopup;

    public final ImageView icon;

    /**
     * Scales from 1 to the given factors around the view's current pivot; no duration is set here.
     */
    public static Animator buildScaleAnimator(View view, float scaleX, float scaleY) {
        PropertyValuesHolder scaleX_ = PropertyValuesHolder.ofFloat(View.SCALE_X, 1, scaleX);
        PropertyValuesHolder scaleY_ = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1, scaleY);
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX_, scaleY_);
    }

    /**
     * The first block applies density-based defaults of 9dp spacing and 3dp radius; the second
     * block then replaces them with the arguments, which are the values that remain.
     */
    public DotPairView(Context context, int color, int spacing, int strokeWidth) {
        super(context);
        Resources resources = context.getResources();
        // Rounds dp to px by adding 0.5 before truncating: at density 2.625, 9dp gives 23.625 +
        // 0.5 = 24.125, which becomes 24.
        this.spacing = (int) ((9 * resources.getDisplayMetrics().density) + 0.5);
        this.strokeWidth = (int) ((3 * resources.getDisplayMetrics().density) + 0.5);
        leftDot = new DotView(context);
        rightDot = new DotView(context);
        leftPopup = new PopupDot(context);
        rightPopup = new PopupDot(context);
        icon = new ImageView(context);
        icon.setImageDrawable(barDrawable);
        // WRAP_CONTENT on both axes, so each child sizes itself from its drawable.
        int bitmask = ViewGroup.LayoutParams.WRAP_CONTENT;
        LayoutParams params = new LayoutParams(bitmask, bitmask);
        addView(leftDot, -1, params);
        addView(rightDot, -1, params);
        addView(leftPopup, -1, params);
        addView(rightPopup, -1, params);
        addView(icon, -1, params);
        // The icon starts GONE, so the bar stays hidden until a listener shows it.
        icon.setVisibility(GONE);
        setDotColor(0xFFCCCCCC);
        barDrawable.setIntrinsicWidth(this.spacing + (this.strokeWidth * 2));
        this.invalidate();
        this.requestLayout();
        setDotRadius(this.strokeWidth);
        this.spacing = spacing;
        this.strokeWidth = strokeWidth;
        setDotColor(color);
        barDrawable.setIntrinsicWidth(spacing + (strokeWidth * 2));
        this.invalidate();
        this.requestLayout();
        setDotRadius(strokeWidth);
    }

    /**
     * Applies one color to all four dots and to the bar paint, then redraws this group.
     */
    public final void setDotColor(int color) {
        leftDot.setColor(color);
        rightDot.setColor(color);
        leftPopup.setColor(color);
        rightPopup.setColor(color);
        barDrawable.getPaint().setColor(color);
        this.invalidate();
    }

    /**
     * Resizes all four dot drawables and the bar, then requests layout; onLayout still sizes the
     * slots from strokeWidth, not from this radius.
     */
    public final void setDotRadius(int radius) {
        leftDot.setRadius(radius);
        rightDot.setRadius(radius);
        leftPopup.setRadius(radius);
        rightPopup.setRadius(radius);
        barDrawable.setIntrinsicWidth(spacing + (radius * 2));
        barDrawable.setIntrinsicHeight(radius * 2);
        this.invalidate();
        this.requestLayout();
    }

    /**
     * Maps leftDot's local drawing rect into this group's coordinates and then into rightDot's,
     * giving where the left view lies relative to the right one. The parameters shadow the fields,
     * so any two descendants can be passed; a view that is not a descendant makes the offset calls
     * throw.
     */
    public final Rect getRectBetween(View leftDot, View rightDot) {
        Rect rect = new Rect();
        leftDot.getDrawingRect(rect);
        this.offsetDescendantRectToMyCoords(leftDot, rect);
        offsetRectIntoDescendantCoords(rightDot, rect);
        return rect;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Offsets come only from padding, spacing and strokeWidth, and the passed bounds are not
        // read. With strokeWidth 3, spacing 9 and no padding, the left dot and popup take x 0..6,
        // the icon takes 3..18 (centre of left dot to centre of right), and the right dot and
        // popup take 15..21, all at y 0..6.
        int widthIntermediate = (this.strokeWidth * 2);
        int topOffset = this.getPaddingTop();
        int bottomOffset = topOffset + widthIntermediate;
        int leftOffset = this.getPaddingLeft();
        int rightOffset;
                rightOffset = leftOffset + widthIntermediate;
                leftDot.layout(leftOffset, topOffset, rightOffset, bottomOffset);
                leftPopup.layout(leftOffset, topOffset, rightOffset, bottomOffset);

                leftOffset += strokeWidth;
                rightOffset = leftOffset + spacing + widthIntermediate;
                icon.layout(leftOffset, topOffset, rightOffset, bottomOffset);

                leftOffset += strokeWidth + spacing;
                rightOffset = leftOffset + widthIntermediate;
                rightDot.layout(leftOffset, topOffset, rightOffset, bottomOffset);
                rightPopup.layout(leftOffset, topOffset, rightOffset, bottomOffset);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = this.getPaddingLeft() + this.getPaddingRight();
        int verticalPadding = this.getPaddingTop() + this.getPaddingBottom();
        // -2 is WRAP_CONTENT, so each child gets at most the parent's space minus padding, or an
        // UNSPECIFIED spec when the parent's is unspecified.
        int hDotSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, horizontalPadding, -2);
        int vDotSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, verticalPadding, -2);
        leftDot.measure(hDotSpec, vDotSpec);
        leftPopup.measure(hDotSpec, vDotSpec);
        rightDot.measure(hDotSpec, vDotSpec);
        rightPopup.measure(hDotSpec, vDotSpec);
        icon.measure(hDotSpec, vDotSpec);

        int contentWidth;
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
            contentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        } else {
            // With 6px dots, spacing 9 and no padding this gives 21, the same right edge onLayout
            // produces.
            int desiredWidth = leftDot.getMeasuredWidth() + rightDot.getMeasuredWidth();
            desiredWidth += spacing + horizontalPadding;
            contentWidth = Math.max(ViewCompat.getMinimumWidth(this), desiredWidth);
        }

        int contentHeight;
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
            contentHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        } else {
            int desiredHeight = leftDot.getMeasuredHeight() + verticalPadding;
            contentHeight = Math.max(ViewCompat.getMinimumHeight(this), desiredHeight);
        }

        // Width is used as computed; height goes through resolveSizeAndState, so an AT_MOST limit
        // caps it and the left dot's measured state is carried over.
        this.setMeasuredDimension(contentWidth,
                resolveSizeAndState(contentHeight, heightMeasureSpec, leftDot.getMeasuredHeightAndState()));
    }

    /**
     * A dot that is visible only while its scale animator runs, and that scales around a pivot
     * mirrored from the requested point.
     */
    public static final class PopupDot extends DotView {

        // Clamps the point to the view bounds and uses its mirror as the pivot.
        public static void clampPivot(PopupDot popup, float pivotX, float pivotY) {
            // Example with width 12: pivotX 20 clamps to 12 and becomes 0, pivotX -5 clamps to 0
            // and becomes 12, and 6 stays 6.
            pivotX = Math.max(0, Math.min(pivotX, popup.getWidth()));
            pivotY = Math.max(0, Math.min(pivotY, popup.getHeight()));
            pivotX = popup.getWidth() - pivotX;
            pivotY = popup.getHeight() - pivotY;
            popup.setPivotX(pivotX);
            popup.setPivotY(pivotY);
        }

        /**
         * The target scale is the pivot's distance from the far edge over the size. A positive
         * pivot is used as is and a negative one has the size added: with width 12, pivotX 6 gives
         * 0.5 and pivotX -6 gives 18/12 = 1.5. The view must be laid out, because a width of 0
         * makes the float division yield Infinity or NaN.
         */
        public final Animator createScaleAnimator(float pivotX, float pivotY) {
            float pivotXMax = pivotX < 0 ? this.getWidth() : 0;
            pivotXMax = Math.abs(pivotX) + pivotXMax;

            float pivotYMax = pivotY < 0 ? this.getHeight() : 0;
            pivotYMax = Math.abs(pivotY) + pivotYMax;

            float scaleX = pivotXMax / this.getWidth();
            float scaleY = pivotYMax / this.getHeight();
            Animator animator = DotPairView.buildScaleAnimator(this, scaleX, scaleY);
            animator.setDuration(150L);

            // The pivot is captured now, before the listener moves it at start, so the listener
            // can pass it back through clampPivot at the end.
            float oldPivotX = getPivotX();
            float oldPivotY = getPivotY();
            animator.addListener(new PopupScaleListener(this, pivotX, pivotY, oldPivotX, oldPivotY));
            return animator;
        }

        public PopupDot(Context context) {
            super(context);
        }
    }
}
