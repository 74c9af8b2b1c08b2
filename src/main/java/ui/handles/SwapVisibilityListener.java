/*
 * When an animation starts, shows the DotPairView and hides the given dot in the same call, so
 * both changes land in one frame.
 */
package ui.handles;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class SwapVisibilityListener extends AnimatorListenerAdapter {

    public final DotPairView owner;
    public final DotView other;

    public SwapVisibilityListener(DotPairView owner, DotView other) {
        this.owner = owner;
        this.other = other;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        owner.setVisibility(View.VISIBLE);
        other.setVisibility(View.INVISIBLE);
    }
}
