package helpers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard handling for screens: a screen being shown, changing step or sending a request
 * hides the keyboard; a search field that opens focused shows it.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    // Hides the keyboard from the activity's focused view; does nothing when no view has focus.
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // With no focused view there is no window token to hide the keyboard from.
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            hideKeyboard(focused, activity);
        }
    }

    public static void hideKeyboard(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hide the keyboard whether it was opened implicitly or explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Gives the view focus and opens the keyboard for it.
    public static void focusInput(View view) {
        // Focus comes first because showSoftInput acts only on the focused view. view must not be
        // null.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * This and the methods below only call hideKeyboard(activity) under the names the screens use;
     * none does more.
     */
    public static void prepare(Activity activity) {
        hideKeyboard(activity);
    }

    public static void prepareActivity(Activity activity) {
        hideKeyboard(activity);
    }

    public static void prepareStepChange(Activity activity) {
        hideKeyboard(activity);
    }

    public static void setup(Activity activity) {
        hideKeyboard(activity);
    }

    public static void register(Activity activity) {
        hideKeyboard(activity);
    }

    public static void setCurrentActivity(Activity activity) {
        hideKeyboard(activity);
    }

    public static void onFragmentShow(Activity activity) {
        hideKeyboard(activity);
    }

    public static void onFragmentShown(Activity activity) {
        hideKeyboard(activity);
    }

    public static void onVisibilityChanged(Activity activity) {
        hideKeyboard(activity);
    }
}
