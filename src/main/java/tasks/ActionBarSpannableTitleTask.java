package tasks;

import android.text.Spannable;

import ru.qualalio.android.activity.base.BaseActivity;

/**
 * Sets an activity's action bar title; posted with runOnUiThread. The variant number callers pass
 * is always 1, the only variant.
 */
public final class ActionBarSpannableTitleTask implements Runnable {

    private final BaseActivity activity;
    private final Spannable title;

    public ActionBarSpannableTitleTask(BaseActivity activity, Spannable title, int variant) {
        this.activity = activity;
        this.title = title;
    }

    /**
     * This touches the action bar, so it must run on the UI thread, as runOnUiThread posts it.
     */
    @Override
    public void run() {
        BaseActivity.setActionBarTitleSpannable(activity, title);
    }
}
