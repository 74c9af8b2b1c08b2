/*
 * Makes one dot visible when an animation starts, so a hidden dot shows for the whole run.
 */
package ui.handles;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ShowOnStartListener extends AnimatorListenerAdapter {

    public final DotView dot;

    public ShowOnStartListener(DotView dot) {
        this.dot = dot;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        dot.setVisibility(View.VISIBLE);
    }
}
