/*
 * Binds the four views that FragmentTracking uses. The constructor looks each id up in the
 * inflated view, fails if one is missing, and casts label and list to their widget types. unbind
 * sets all four fields to null.
 */
package ru.qualalio.android.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import ru.qualalio.android.R;

public class FragmentTracking_ViewBinding implements Unbinder {
    private FragmentTracking target;

    public FragmentTracking_ViewBinding(FragmentTracking fragmentTracking, View view) {
        this.target = fragmentTracking;
        fragmentTracking.contentContainer = Utils.findRequiredView(view, R.id.contentContainer, "field 'contentContainer'");
        // castView fails with a message naming the field if the view found is of another type.
        fragmentTracking.label = Utils.castView(Utils.findRequiredView(view, R.id.label, "field 'label'"), R.id.label, "field 'label'", TextView.class);
        fragmentTracking.list = Utils.castView(Utils.findRequiredView(view, R.id.list, "field 'list'"), R.id.list, "field 'list'", RecyclerView.class);
        fragmentTracking.loading = Utils.findRequiredView(view, R.id.loading, "field 'loading'");
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        FragmentTracking tracking = this.target;
        if (tracking != null) {
            // The target is cleared first, so a second unbind call falls through to the exception.
            this.target = null;
            tracking.contentContainer = null;
            tracking.label = null;
            tracking.list = null;
            tracking.loading = null;
            return;
        }
        // Reached only when unbind is called again after a successful unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
