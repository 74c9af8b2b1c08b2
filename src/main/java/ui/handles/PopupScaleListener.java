/*
 * Shows a popup dot while its scale animation runs and restores it afterwards. At start it makes
 * the popup visible and sets its pivot from the touch point through clampPivot. At end it hides
 * the popup, resets its scale to 1 and passes the stored pivot through clampPivot again.
 */
package ui.handles;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class PopupScaleListener extends AnimatorListenerAdapter {

    public final DotPairView.PopupDot popup;
    public final float touchX;
    public final float touchY;
    public final float pivotX;
    public final float pivotY;

    public PopupScaleListener(DotPairView.PopupDot popup, float touchX, float touchY,
                              float pivotX, float pivotY) {
        this.popup = popup;
        this.touchX = touchX;
        this.touchY = touchY;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        popup.setVisibility(View.VISIBLE);
        DotPairView.PopupDot.clampPivot(popup, touchX, touchY);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        popup.setVisibility(View.INVISIBLE);
        popup.setScaleX(1);
        popup.setScaleY(1);
        DotPairView.PopupDot.clampPivot(popup, pivotX, pivotY);
    }
}
