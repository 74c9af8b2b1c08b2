/*
 * Hides the whole DotPairView once an animation ends, using INVISIBLE so it keeps its layout
 * space.
 */
package ui.handles;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideOnEndListener extends AnimatorListenerAdapter {

    public final DotPairView owner;

    public HideOnEndListener(DotPairView owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.setVisibility(View.INVISIBLE);
    }
}
