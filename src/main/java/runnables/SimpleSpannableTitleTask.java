package runnables;

import android.text.Spannable;

import ru.qualalio.android.activity.base.BaseSimpleActivity;

/**
 * Sets an activity's action bar title; posted with runOnUiThread. The variant number callers pass
 * is always 1, the only variant.
 */
public final class SimpleSpannableTitleTask implements Runnable {

    private final BaseSimpleActivity activity;
    private final Spannable title;

    /**
     * variant is not stored; every instance sets the title the same way.
     */
    public SimpleSpannableTitleTask(BaseSimpleActivity activity, Spannable title, int variant) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void run() {
        // Must run on the UI thread, which runOnUiThread guarantees.
        BaseSimpleActivity.setActionBarTitleSpannable(activity, title);
    }
}
