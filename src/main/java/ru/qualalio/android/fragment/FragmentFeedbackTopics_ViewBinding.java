/*
 * Binds FragmentFeedbackTopics' annotated views from its inflated layout and routes FAB clicks to
 * the fragment's fab method. The constructor finds each required view by id and casts it where the
 * field type is narrower. It also keeps the FAB view so its click listener can be detached later.
 * unbind nulls every bound field and throws if called a second time.
 */
package ru.qualalio.android.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.qualalio.android.R;

public class FragmentFeedbackTopics_ViewBinding implements Unbinder {
    private FragmentFeedbackTopics target;

    private View fabView;

    public FragmentFeedbackTopics_ViewBinding(final FragmentFeedbackTopics target, View source) {
        this.target = target;

        View view;
        target.swipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.list, "field 'recyclerView'"), R.id.list, "field 'recyclerView'", RecyclerView.class);
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
        target.contentContainer = Utils.findRequiredView(source, R.id.contentContainer, "field 'contentContainer'");
        target.stub = Utils.findRequiredView(source, R.id.stub, "field 'stub'");
        // One view backs both the field and the click method, so the description used in lookup
        // failures names both.
        view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'fab'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
        fabView = view;
        // Butter Knife's debouncing listener suppresses rapid repeated clicks before calling the
        // fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fab(v);
            }
        });
    }

    @Override
    public void unbind() {
        FragmentFeedbackTopics target = this.target;
        // Clearing target first marks the binding as spent, so a second unbind throws instead of
        // touching stale fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.loading = null;
        target.contentContainer = null;
        target.stub = null;
        target.fab = null;

        // Detaching the listener drops the view's last reference to the fragment through the click
        // handler.
        fabView.setOnClickListener(null);
        fabView = null;
    }
}
