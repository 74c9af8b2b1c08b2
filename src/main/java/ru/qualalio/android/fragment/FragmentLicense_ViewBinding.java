/*
 * Looks up four views of FragmentLicense by id in the given root view and stores them in the
 * fragment's fields, casting the text and scroll views to their widget types. unbind nulls those
 * fields and its own target reference, so a second call throws IllegalStateException.
 */
package ru.qualalio.android.fragment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import ru.qualalio.android.R;
import butterknife.internal.Utils;

public class FragmentLicense_ViewBinding implements Unbinder {
    private FragmentLicense target;

    public FragmentLicense_ViewBinding(FragmentLicense target, View view) {
        this.target = target;
        // findRequiredView fails when the id is absent, and the quoted field name identifies the
        // binding in that error.
        target.contentContainer = Utils.findRequiredView(view, R.id.contentContainer, "field 'contentContainer'");
        target.loading = Utils.findRequiredView(view, R.id.loading, "field 'loading'");
        target.text = Utils.castView(Utils.findRequiredView(view, R.id.text, "field 'text'"), R.id.text, "field 'text'", TextView.class);
        target.scrollView = Utils.castView(Utils.findRequiredView(view, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        FragmentLicense target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.contentContainer = null;
            target.loading = null;
            target.text = null;
            target.scrollView = null;
        }
    }
}
