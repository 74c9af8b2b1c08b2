/*
 * Binds the five views of FragmentTemplates from an inflated layout and clears them again. The
 * constructor looks up each id, and castView checks the type for the swipe layout and the recycler
 * view, while the other three stay plain View. unbind nulls those fields and drops the target, so
 * a second call throws IllegalStateException.
 */
package ru.qualalio.android.fragment.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.qualalio.android.R;

public class FragmentTemplates_ViewBinding implements Unbinder {

    private FragmentTemplates target;

    /**
     * findRequiredView throws when an id is absent, so the layout must contain all five ids.
     */
    public FragmentTemplates_ViewBinding(FragmentTemplates target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.list = Utils.castView(Utils.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'", RecyclerView.class);
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
        target.contentContainer = Utils.findRequiredView(source, R.id.contentContainer, "field 'contentContainer'");
        target.stub = Utils.findRequiredView(source, R.id.stub, "field 'stub'");
    }

    @Override
    public void unbind() {
        FragmentTemplates target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.list = null;
        target.loading = null;
        target.contentContainer = null;
        target.stub = null;
    }
}
