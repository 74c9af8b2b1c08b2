package ru.qualalio.android.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionButton;

import n2.b_2;
import n2.c_2;

import ru.qualalio.android.R;

/**
 * Binds the fragment's view fields and the FAB click to the inflated layout. Fields and listener
 * stay set until unbind.
 */
public class FragmentFeedbackTopics_ViewBinding implements Unbinder {
    private FragmentFeedbackTopics target;

    private View fabView;

    public FragmentFeedbackTopics_ViewBinding(final FragmentFeedbackTopics target, View source) {
        this.target = target;

        View view;
        target.swipeRefreshLayout = c_2.a(c_2.b(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = c_2.a(c_2.b(source, R.id.list, "field 'recyclerView'"), R.id.list, "field 'recyclerView'", RecyclerView.class);
        target.loading = c_2.b(source, R.id.loading, "field 'loading'");
        target.contentContainer = c_2.b(source, R.id.contentContainer, "field 'contentContainer'");
        target.stub = c_2.b(source, R.id.stub, "field 'stub'");
        // A single lookup serves both the fab field and its click handler. The view is kept so
        // unbind can detach the listener.
        view = c_2.b(source, R.id.fab, "field 'fab' and method 'fab'");
        target.fab = c_2.a(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
        fabView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void doClick(View v) {
                target.fab(v);
            }
        });
    }

    @Override
    public void unbind() {
        FragmentFeedbackTopics target = this.target;
        // A second unbind throws, so each binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.loading = null;
        target.contentContainer = null;
        target.stub = null;
        target.fab = null;

        // Removes the click listener so the view no longer holds a reference back to the fragment.
        fabView.setOnClickListener(null);
        fabView = null;
    }
}
