/*
 * Provides two shared ValueAnimator update listeners, collapseListener with type 1 and
 * expandListener with type 0. Each holds only its final type, so one instance can serve many
 * animations.
 */
package ru.qualalio.android.fragment.calculator;

import android.animation.ValueAnimator;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public static final AnimatorUpdateHandler collapseListener = new AnimatorUpdateHandler(1);
    public static final AnimatorUpdateHandler expandListener = new AnimatorUpdateHandler(0);
    public final int type;

    public AnimatorUpdateHandler(int i) {

        this.type = i;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
        }
    }
}
