/*
 * Animated collapse and expand for views, each driving the view's layout height frame by frame
 * through an anonymous Animation and timing it at one millisecond per dp of height.
 */
@file:JvmName("AnimationKt")
package ru.qualalio.android.extensions

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

fun View.collapse() {
    // Height is read once before animating, so the view must already be measured; an unmeasured
    // view reads 0 and gets a zero duration.
    val initialHeight = measuredHeight
    val animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == 1f) {
                visibility = View.GONE
            } else {
                // Example: initialHeight 200 at interpolatedTime 0.25 gives 200 - 50 = 150 px.
                layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                requestLayout()
            }
        }
        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    // Pixels divided by density is dp, so 300 px at density 3 runs for 100 ms.
    animation.duration = (initialHeight / context.resources.displayMetrics.density).toLong()
    startAnimation(animation)
}

fun View.expand() {
    val targetHeight = run {
        // Measures at the parent's exact width with unbounded height to get the full wrapped
        // height; the parent must be a View or the cast throws.
        measure(View.MeasureSpec.makeMeasureSpec((parent as View).width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        measuredHeight
    }
    layoutParams.height = 1
    visibility = View.VISIBLE
    val animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // The last frame switches to WRAP_CONTENT so later content changes still resize the
            // view.
            layoutParams.height = if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
            requestLayout()
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    animation.duration = (targetHeight / context.resources.displayMetrics.density).toLong()
    startAnimation(animation)
}
