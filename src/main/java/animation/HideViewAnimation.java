package animation;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Fades a view out; the listener hears when the fade ends.
 */
public class HideViewAnimation extends AlphaAnimation {

    private static final long DURATION_MS = 200;

    public final View view;

    public HideViewAnimation(View view, AnimationListener listener) {
        // Opaque to transparent; without fillAfter, the view returns to full alpha after the fade
        // unless the listener hides it.
        super(1f, 0f);
        this.view = view;
        setDuration(DURATION_MS);
        setAnimationListener(listener);
    }
}
