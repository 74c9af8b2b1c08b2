/*
 * Makes both main dots of the DotPairView visible as soon as an animation starts, so they show
 * from its first frame.
 */
package ui.handles;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ShowDotsListener extends AnimatorListenerAdapter {

    public final DotPairView owner;

    public ShowDotsListener(DotPairView owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        owner.leftDot.setVisibility(View.VISIBLE);
        owner.rightDot.setVisibility(View.VISIBLE);
    }
}
