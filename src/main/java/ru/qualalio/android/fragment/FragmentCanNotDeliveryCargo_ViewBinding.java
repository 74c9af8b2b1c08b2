/*
 * Binds FragmentCanNotDeliveryCargo's views for ButterKnife. The constructor finds shadow and
 * error_text in source and stores them in the fragment's fields, failing if either id is missing
 * or error_text is not a TextView. unbind nulls both fields.
 */
package ru.qualalio.android.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.qualalio.android.R;

public class FragmentCanNotDeliveryCargo_ViewBinding implements Unbinder {
    private FragmentCanNotDeliveryCargo target;

    public FragmentCanNotDeliveryCargo_ViewBinding(FragmentCanNotDeliveryCargo target, View source) {
        this.target = target;

        target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
        target.errorText = Utils.castView(Utils.findRequiredView(source, R.id.error_text, "field 'errorText'"), R.id.error_text, "field 'errorText'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentCanNotDeliveryCargo target = this.target;
        // Clearing target first makes any second unbind fail here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shadow = null;
        target.errorText = null;
    }
}
