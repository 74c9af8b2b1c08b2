/*
 * LinearLayoutManager, never in reverse layout, whose smooth scrolls run through
 * VerticalSmoothScroller and whose scrolling on both axes can be switched off with one flag.
 */
package by.soldeto.lib.helper.recyclerview.smoothscroll;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLinearLayoutManager extends LinearLayoutManager {

    /**
     * Kept so that each smooth scroll can build a new VerticalSmoothScroller.
     */
    public Context context;
    /**
     * When false, both canScroll methods return false, so the RecyclerView ignores drag scrolling
     * on either axis; when true, the orientation decides.
     */
    public boolean smoothScrollEnabled = true;

    public SmoothScrollLinearLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        this.context = context;
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        super.smoothScrollToPosition(recyclerView, state, position);

        // Starting this scroller replaces the one the superclass call just started, so the scroll
        // to the position runs at VerticalSmoothScroller's speed.
        RecyclerView.SmoothScroller smoothScroller = new VerticalSmoothScroller(context);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public final boolean canScrollHorizontally() {
        return smoothScrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public final boolean canScrollVertically() {
        return smoothScrollEnabled && super.canScrollVertically();
    }
}
