/*
 * Frames a scale animation of the DotPairView icon. At start it sets the icon's pivot to the start
 * values. At end it hides the icon, puts its scale back to 1 and applies the end pivot, so a later
 * animation starts from full size.
 */
package ui.handles;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ScaleResetListener extends AnimatorListenerAdapter {

    public final DotPairView owner;
    public final float startPivotX;
    public final float startPivotY;
    public final float endPivotX;
    public final float endPivotY;

    public ScaleResetListener(DotPairView owner, float startPivotX, float startPivotY,
                              float endPivotX, float endPivotY) {
        this.owner = owner;
        this.startPivotX = startPivotX;
        this.startPivotY = startPivotY;
        this.endPivotX = endPivotX;
        this.endPivotY = endPivotY;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        owner.icon.setPivotX(startPivotX);
        owner.icon.setPivotY(startPivotY);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The icon is hidden before its scale is reset, so the jump back to full size is not seen.
        owner.icon.setVisibility(View.INVISIBLE);
        owner.icon.setScaleX(1);
        owner.icon.setScaleY(1);
        owner.icon.setPivotX(endPivotX);
        owner.icon.setPivotY(endPivotY);
    }
}
