/*
 * Keeps a content view clear of the soft keyboard, and offers static helpers that show or hide the
 * keyboard through InputMethodManager. An instance registers a global layout listener on the
 * window's decor view. On each layout pass, the listener measures how far the visible frame falls
 * short of the display height. It sets that gap, less a configurable offset, as the content view's
 * bottom padding. enable() and disable() add and remove the listener, while release() also drops
 * both view references.
 */
package ru.qualalio.android.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    /**
     * Subtracted from the measured keyboard height before that height becomes bottom padding; it
     * can be changed later through setOffsetBottom.
     */
    private int offsetBottom = 0;
    private View contentView;
    private View decorView;

    /**
     * The listener field is initialised before this constructor body runs, whatever its position
     * in the class, so enable() here registers a non-null listener and the instance starts active
     * without a further call.
     */
    public KeyboardUtil(Activity act, View contentView, int offsetBottom) {
        this.decorView = act.getWindow().getDecorView();
        this.contentView = contentView;
        this.offsetBottom = offsetBottom;
        enable();
    }

    public static void hideKeyboard(Activity act) {

        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (act == null || act.getCurrentFocus() == null) return;

        InputMethodManager inputMethodManager = (InputMethodManager) act.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) return;

        inputMethodManager.hideSoftInputFromWindow(
                act.getCurrentFocus().getWindowToken(), 0);
    }

    public static void hideKeyboardFromFragment(Context context, View view) {
        if (context == null) return;

        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) return;

        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    public static void showKeyboard(Context context) {
        if (context == null) return;

        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) return;

        // toggleSoftInput flips the current state, so if the keyboard is already showing this call
        // hides it.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void showKeyboard(View view) {
        if (view == null) return;
        // Focus is requested first so that the keyboard shown below is attached to this view.
        view.requestFocus();
        InputMethodManager inp = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inp == null) return;
        inp.showSoftInput(view, 1);
    }

    @SuppressWarnings({"ConstantConditions"})
    public void disable() {
        if (decorView != null && decorView.getViewTreeObserver() != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }

        if (contentView != null && contentView.getPaddingBottom() != 0) {
            // setPadding zeroes all four sides, so any left, top or right padding the view had is
            // cleared as well.
            contentView.setPadding(0, 0, 0, 0);
        }
    }

    @SuppressWarnings("ConstantConditions")
    public void enable() {
        if (decorView != null && decorView.getViewTreeObserver() != null) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    @SuppressWarnings({"ConstantConditions"})
    public void release() {
        if (decorView != null && decorView.getViewTreeObserver() != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }

        if (contentView != null && contentView.getPaddingBottom() != 0) {
            contentView.setPadding(0, 0, 0, 0);
        }

        // Once both references are cleared, a later enable() registers nothing and the listener
        // returns at once, so the instance cannot be used again.
        decorView = null;
        contentView = null;
    }

    public void setOffsetBottom(int offsetBottom) {
        this.offsetBottom = offsetBottom;
    }

    // Pads the content view by the height the soft keyboard takes from the visible frame
    private final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (decorView == null) return;

            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            int screenBottom = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
            // The part of the display the keyboard covers. For example, a display height of 1920
            // with a visible frame bottom of 1200 gives 720, and with offsetBottom 0 the padding
            // becomes 720.
            int keypadHeight = screenBottom - rect.bottom;

            if (keypadHeight != 0) {
                if (contentView.getPaddingBottom() != keypadHeight + offsetBottom) {
                    contentView.setPadding(0, 0, 0, keypadHeight - offsetBottom);
                }
            } else if (contentView.getPaddingBottom() != 0) {
                // Padding is reset only when it is non-zero, because setPadding requests a new
                // layout that fires this listener again.
                contentView.setPadding(0, 0, 0, 0);
            }
        }
    };
}
