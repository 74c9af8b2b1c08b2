package ru.qualalio.android.helper;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import c0.a_2;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import p9.SnackbarActionListener;

import ru.qualalio.android.R;
import ru.qualalio.android.api.servicetasks.BaseServiceTask;

/**
 * Shows one indefinite snackbar per activity. It appears at most once until reset() is called.
 */
public class ApiFailSnackBarController {

    private final Snackbar snackBar;
    private boolean apiFailNotified = false;

    private ApiFailSnackBarController(Activity activity) {
        final ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        // The first child of the content view must exist, or rootContentView is null here.
        View rootContentView = contentView.getChildAt(0);
        Snackbar snackbar = Snackbar.k(rootContentView,
                rootContentView.getResources().getText(R.string.api_fail_hint),
                Snackbar.LENGTH_INDEFINITE);
        ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView()
                .setTextColor(a_2.b(activity, R.color.colorAccent));
        CharSequence actionText = snackbar.b.getText(R.string.ok);
        Button actionView = ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView();
        // The action button is shown only when its text is not empty
        if (!TextUtils.isEmpty(actionText)) {
            snackbar.r = true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(actionText);
            actionView.setOnClickListener(new SnackbarActionListener(snackbar));
        } else {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            snackbar.r = false;
        }
        snackBar = snackbar;
    }

    public void dismiss() {
    	// Argument 3 is passed to b, the same call that showIfNeed makes before show.
    	snackBar.b(3);
    }

    public void showIfNeed(Bundle resultData) {
        // The apiFailNotified flag keeps repeated failures from showing the snackbar again.
        if (!apiFailNotified && BaseServiceTask.isApiFail(resultData)) {
            apiFailNotified = true;
            snackBar.b(3);
            snackBar.l();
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

    public void reset() {
        apiFailNotified = false;
    }

    public void show() {
        snackBar.l();
    }
}
