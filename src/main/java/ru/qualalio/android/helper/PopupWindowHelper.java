package ru.qualalio.android.helper;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup holding the given view, shown along the bottom of the screen; a tap outside closes it.
 */
public class PopupWindowHelper {

    private final PopupWindow popupWindow;

    /**
     * Focusable, so the popup takes key input and the back key closes it.
     */
    public PopupWindowHelper(View contentView) {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Without a background drawable, older Android versions do not close the popup on an
        // outside tap.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
    }

    /** Shows the popup at the bottom of the window that holds parent. */
    public void showFromBottom(View parent) {
        // Gravity.BOTTOM with no offset places it flush with the bottom edge, full width.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
