/*
 * Forwards each frame of a ValueAnimator to one of two handlers, picked by a fixed integer, so one
 * listener class serves two unrelated targets. The constructor stores the target and selector
 * once, and every later onAnimationUpdate casts the target to match that selector.
 */
package ru.qualalio.android.fragment;

import android.animation.ValueAnimator;

import ru.qualalio.android.view.PinEntryEditText;

/**
 * Ручной диспатч: ValueAnimator.AnimatorUpdateListener.onAnimationUpdate(ValueAnimator)
 * 0 — FragmentDepartmentsOnMap.updateStatusBarColor(target, animation)
 * иначе — PinEntryEditText.updateAnimatedValue(target, animation)
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    /**
     * 0 routes to the map fragment's status bar handler. Any other value, negatives included,
     * routes to the PIN entry field.
     */
    public final int selector;
    public final Object target;

    public AnimatorUpdateDispatcher(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (selector) {
            case 0:
                // The target must be a FragmentDepartmentsOnMap here, or the cast throws
                // ClassCastException on the first frame.
                FragmentDepartmentsOnMap.updateStatusBarColor((FragmentDepartmentsOnMap) target, animation);
                break;
            default:
                PinEntryEditText.updateAnimatedValue((PinEntryEditText) target, animation);
                break;
        }
    }
}
