/*
 * Wraps a non-cancelable dialog that displays the loading_view layout as a busy indicator. The
 * static factories build it, optionally with a title. createLoadingWheel also makes the window
 * background transparent, so only the inflated layout is visible. The setters return the same
 * instance for chaining, and show() and dismiss() open and close the dialog.
 */
package ru.qualalio.android.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.utils.Assertions;

import ru.qualalio.android.R;

@SuppressWarnings({"NullableProblems", "unused"})
public class LoadingWheel {
    private final Dialog dialog;

    private LoadingWheel(Context context, String title) {
        View root = Assertions.inflate(context, R.layout.loading_view);

        dialog = new Dialog(context);
        // The back key and outside touches do not close it, so only dismiss() or hide() does.
        dialog.setCancelable(false);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (title != null) {
            dialog.setTitle(title);
        }

        dialog.setContentView(root);
    }

    public static LoadingWheel create(Context context, String title) {
        return new LoadingWheel(context, title);
    }

    public static LoadingWheel create(Context context) {
        return new LoadingWheel(context, null);
    }

    public static LoadingWheel createLoadingWheel(Context context) {
        return create(context).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Deprecated
    public void hide() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public LoadingWheel setBackgroundDrawable(ColorDrawable colorDrawable) {
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        return this;
    }

    public LoadingWheel setMatchParentSize() {
        // Stretches the dialog window to fill its parent in both directions instead of wrapping
        // the layout.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }
}
