package ru.qualalio.android.fragment

import android.animation.ValueAnimator
import ru.evtatia.sdk.gui.view.ResultAnimationView

/**
 * Single update listener that dispatches on kind: 0 does nothing (its FragmentDepartmentsOnMap target is gone), any other value
 * for ResultAnimationView.
 */
class AnimatorUpdateDispatcher2(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
            }
            else -> {
                // The casts throw if either property is absent or not a Float; the values are not
                // used.
                animation.getAnimatedValue("circleSize") as Float
                animation.getAnimatedValue("iconSize") as Float
                // Forces a redraw on every animation frame.
                with(target as ResultAnimationView) {
                    invalidate()
                }
            }
        }
    }

}
