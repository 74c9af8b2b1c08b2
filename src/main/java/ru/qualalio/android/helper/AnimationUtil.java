/*
 * Slides a view down out of place or up into place, using the bottom_down and bottom_up animation
 * resources with an accelerate-decelerate interpolator. An optional callback runs when the
 * animation ends. Visibility is switched right after the animation starts, not when it finishes.
 */
package ru.qualalio.android.helper;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import ru.qualalio.android.R;

public class AnimationUtil {

    /**
     * Private, so callers reach it only through the one-argument overload, which passes no
     * callback.
     */
    private static void animateBottomDown(View target, final Runnable runnable) {
        Animation bottomDown = AnimationUtils.loadAnimation(target.getContext(),
                R.anim.bottom_down);

        bottomDown.setInterpolator(new AccelerateDecelerateInterpolator());
        target.startAnimation(bottomDown);
        // The view stays invisible once the slide-out completes, and no extra step is needed at
        // the end.
        target.setVisibility(View.INVISIBLE);

        bottomDown.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    /**
     * Makes the view visible as the slide-in starts, then runs the callback, if one was given,
     * when the animation ends.
     */
    public static void animateBottomUp(View target, final Runnable runnable) {
        Animation bottomUp = AnimationUtils.loadAnimation(target.getContext(),
                R.anim.bottom_up);

        bottomUp.setInterpolator(new AccelerateDecelerateInterpolator());
        target.startAnimation(bottomUp);
        target.setVisibility(View.VISIBLE);

        bottomUp.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    public static void animateBottomDown(View target) {
        animateBottomDown(target, null);
    }

}
