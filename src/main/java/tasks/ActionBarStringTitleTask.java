package tasks;

import ru.qualalio.android.activity.base.BaseActivity;

/**
 * Sets an activity's action bar title; posted with runOnUiThread. The variant number callers pass
 * is always 1, the only variant.
 */
public final class ActionBarStringTitleTask implements Runnable {

    private final BaseActivity activity;
    private final String title;

    /**
     * The variant number is not kept.
     */
    public ActionBarStringTitleTask(BaseActivity activity, String title, int variant) {
        this.activity = activity;
        this.title = title;
    }

    /**
     * This touches the action bar, so it must run on the UI thread.
     */
    @Override
    public void run() {
        BaseActivity.setActionBarTitleString(activity, title);
    }
}
