package tint;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Colours the status bar of an activity whose window draws under a translucent status bar: a view
 * of the status bar's height is laid over the top of the window. Without a translucent status bar
 * nothing is added and statusBarAvailable is false.
 */
public class TintManager {

    public final boolean statusBarAvailable;
    /**
     * Stays null when statusBarAvailable is false.
     */
    public View statusBarTintView;

    public TintManager(Activity activity) {
        Window window = activity.getWindow();
        // The tint view is needed only when the window asks for a translucent status bar.
        statusBarAvailable = (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        if (statusBarAvailable) {
            statusBarTintView = new View(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, statusBarHeight(activity));
            params.gravity = Gravity.TOP;
            statusBarTintView.setLayoutParams(params);
            // The view starts hidden; the caller must make it visible to show a colour.
            statusBarTintView.setVisibility(View.GONE);
            ((ViewGroup) window.getDecorView()).addView(statusBarTintView);
        }
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the platform dimension is not found, the id is 0 and the tint height is 0.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
