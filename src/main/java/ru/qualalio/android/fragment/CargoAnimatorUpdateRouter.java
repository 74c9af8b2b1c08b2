/*
 * Sends each ValueAnimator frame to one of two colour methods on the same FragmentCargoDetails.
 * Selector 0 applies the action bar title colour and any other value the status bar colour, so two
 * instances over one fragment cover both.
 */
package ru.qualalio.android.fragment;

import android.animation.ValueAnimator;

/**
 * Ручной диспатч: ValueAnimator.AnimatorUpdateListener -> ...
 * 0 — FragmentCargoDetails.applyActionBarTitleColor(animation)
 * иначе — FragmentCargoDetails.applyStatusBarColor(animation)
 */
public final class CargoAnimatorUpdateRouter implements ValueAnimator.AnimatorUpdateListener {
    public final int selector;
    public final FragmentCargoDetails details;

    public CargoAnimatorUpdateRouter(FragmentCargoDetails details, int selector) {
        this.selector = selector;
        this.details = details;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator arg) {
        switch (selector) {
            case 0:
                details.applyActionBarTitleColor(arg);
                break;
            default:
                details.applyStatusBarColor(arg);
                break;
        }
    }
}
