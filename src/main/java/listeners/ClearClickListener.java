package listeners;

import android.view.animation.Animation;

/**
 * Animation listener with empty callbacks, so a listener overrides only the ones it needs.
 */
public class ClearClickListener implements Animation.AnimationListener {

    /**
     * These bodies do nothing, so overrides need not call super.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
