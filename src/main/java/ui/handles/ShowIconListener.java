/*
 * Makes the bar icon visible when an animation starts, replacing the GONE state the DotPairView
 * constructor gives it.
 */
package ui.handles;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ShowIconListener extends AnimatorListenerAdapter {

    public final DotPairView owner;

    public ShowIconListener(DotPairView owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        owner.icon.setVisibility(View.VISIBLE);
    }
}
