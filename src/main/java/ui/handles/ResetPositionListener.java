/*
 * When an animation ends, hides the dot and sets its translation to the stored end values, so the
 * dot waits at that position rather than where the animation stopped.
 */
package ui.handles;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ResetPositionListener extends AnimatorListenerAdapter {

    public final DotView dot;
    public final float endX;
    public final float endY;

    public ResetPositionListener(DotView dot, float endX, float endY) {
        this.dot = dot;
        this.endX = endX;
        this.endY = endY;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        dot.setVisibility(View.INVISIBLE);
        dot.setTranslationX(endX);
        dot.setTranslationY(endY);
    }
}
