/*
 * Binds the four view fields of FragmentViewNews to the views with matching ids in the inflated
 * layout, casting date, title and content to TextView. unbind clears them so the fragment holds no
 * views.
 */
package ru.qualalio.android.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import ru.qualalio.android.R;
import butterknife.internal.Utils;

public class FragmentViewNews_ViewBinding implements Unbinder {
    private FragmentViewNews target;

    public FragmentViewNews_ViewBinding(FragmentViewNews target, View view) {
        this.target = target;
        target.contentContainer = Utils.findRequiredView(view, R.id.contentContainer, "field 'contentContainer'");
        target.date = Utils.castView(Utils.findRequiredView(view, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
        target.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.content = Utils.castView(Utils.findRequiredView(view, R.id.content, "field 'content'"), R.id.content, "field 'content'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is cleared before the fields, so a second unbind throws instead of clearing them
        // again.
        FragmentViewNews target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.contentContainer = null;
            target.date = null;
            target.title = null;
            target.content = null;
        }
    }
}
