/*
 * Binds four views of the success screen onto a RequestSuccessActivity and routes toolbar back
 * taps to its backPressed handler. unbind() nulls those fields and removes the listener, and it
 * may be called only once.
 */
package ru.qualalio.android.activity.delivery.duu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.qualalio.android.R;

public class RequestSuccessActivity_ViewBinding implements Unbinder {
    private RequestSuccessActivity target;
    private View toolbarBackButtonView;

    /**
     * Searches from the window's decor view, so the content view must already be set.
     */
    public RequestSuccessActivity_ViewBinding(RequestSuccessActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public RequestSuccessActivity_ViewBinding(final RequestSuccessActivity target, View source) {
        this.target = target;

        target.firstStepText = Utils.castView(Utils.findRequiredView(source, R.id.first_step_text, "field 'firstStepText'"), R.id.first_step_text, "field 'firstStepText'", TextView.class);
        target.layoutInfo = Utils.castView(Utils.findRequiredView(source, R.id.layout_info, "field 'layoutInfo'"), R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.success_title, "field 'title'"), R.id.success_title, "field 'title'", TextView.class);
        target.actionButton = Utils.castView(Utils.findRequiredView(source, R.id.action_button, "field 'actionButton'"), R.id.action_button, "field 'actionButton'", TextView.class);
        // The toolbar back button is bound only for its click, with no activity field, and is kept
        // here so that unbind() can detach the listener.
        toolbarBackButtonView = Utils.findRequiredView(source, R.id.toolbar_back_button, "method 'backPressed'");
        toolbarBackButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the other binding classes, this one passes the clicked view on to the
                // handler.
                target.backPressed(v);
            }
        });
    }

    @Override
    public void unbind() {
        RequestSuccessActivity target = this.target;
        // A null target means unbind() already ran, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.firstStepText = null;
        target.layoutInfo = null;
        target.title = null;
        target.actionButton = null;

        // Detaching the listener drops the anonymous class's captured reference to the activity.
        toolbarBackButtonView.setOnClickListener(null);
        toolbarBackButtonView = null;
    }
}
