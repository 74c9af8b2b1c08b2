/*
 * Shows an indefinite snackbar with the API-failure hint, anchored to the first child of the
 * activity's content view. create builds the snackbar and styles its action button. showIfNeed
 * checks a service result bundle with BaseServiceTask.isApiFail and shows the snackbar only for
 * the first failure, until reset re-arms that check. show and dismiss act on the snackbar directly
 * and leave the flag unchanged.
 */
package ru.qualalio.android.helper;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import ru.qualalio.android.R;
import ru.qualalio.android.api.servicetasks.BaseServiceTask;

public class ApiFailSnackBarController {

    private final Snackbar snackBar;
    private boolean apiFailNotified = false;

    /**
     * The activity's content view must already have a child, so create has to run after the layout
     * is set.
     */
    private ApiFailSnackBarController(Activity activity) {
        final ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        View rootContentView = contentView.getChildAt(0);
        Snackbar snackbar = Snackbar.make(rootContentView,
                rootContentView.getResources().getText(R.string.api_fail_hint),
                Snackbar.LENGTH_INDEFINITE);
        ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView()
                .setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorAccent));
        CharSequence actionText = snackbar.getContext().getText(R.string.ok);
        Button actionView = ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView();
        // The action button is shown only when its text is not empty
        if (!TextUtils.isEmpty(actionText)) {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(actionText);
            // Tapping the action calls the static hook and then dismisses the snackbar.
            actionView.setOnClickListener(v -> {
                onActionClick(v);
                snackbar.dismiss();
            });
        } else {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
        }
        snackBar = snackbar;
    }

    public void dismiss() {
    	// The same call that showIfNeed makes before show.
    	snackBar.dismiss();
    }

    /**
     * The flag is set before showing, so later failing results do nothing until reset. Dismissing
     * first means a snackbar that is already visible is shown again.
     */
    public void showIfNeed(Bundle resultData) {
        if (!apiFailNotified && BaseServiceTask.isApiFail(resultData)) {
            apiFailNotified = true;
            snackBar.dismiss();
            snackBar.show();
        }
    }

    public static void onActionClick(View v) {
        onActionClickInternal(v);
    }

    private static void onActionClickInternal(View v) {
        // Nothing to do on action click
    }

    public static ApiFailSnackBarController create(Activity activity) {
        return new ApiFailSnackBarController(activity);
    }

    /**
     * Lets the next failing result passed to showIfNeed show the snackbar again.
     */
    public void reset() {
        apiFailNotified = false;
    }

    /**
     * Shows the snackbar whatever apiFailNotified holds, and does not set the flag.
     */
    public void show() {
        snackBar.show();
    }
}
