/*
 * Routes ValueAnimator frames to one of two fragment handlers, chosen by the selector given at
 * construction. With 0 the target is treated as a FragmentCargoDetails and receives the animator
 * in its action bar colour method. Any other value treats the target as a FragmentDepartmentsOnMap
 * and calls the static title colour handler.
 */
package ru.qualalio.android.fragment;

import android.animation.ValueAnimator;

import ru.qualalio.android.activity.base.BaseFragment;

/**
 * Ручной диспатч: ValueAnimator.AnimatorUpdateListener
 * 0 — FragmentCargoDetails.applyActionBarColor(animation)
 * иначе — FragmentDepartmentsOnMap.updateTitleColor(target, animation)
 */
public final class AnimatorUpdateRouter implements ValueAnimator.AnimatorUpdateListener {
    public final int selector;
    /**
     * Typed as BaseFragment, but each branch casts it to a narrower fragment type, so the target
     * and selector passed in must match.
     */
    public final BaseFragment target;

    public AnimatorUpdateRouter(BaseFragment target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (selector) {
            case 0:
                ((FragmentCargoDetails) target).applyActionBarColor(animation);
                break;
            default:
                FragmentDepartmentsOnMap.updateTitleColor((FragmentDepartmentsOnMap) target, animation);
                break;
        }
    }
}
