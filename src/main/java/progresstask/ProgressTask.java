package progresstask;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

/**
 * Background work whose progress step, runnable, is posted on the main-thread handler; a screen
 * that drops the task removes the pending runnable and cancels the work.
 */
public abstract class ProgressTask extends AsyncTask<Void, Void, Void> {

    /**
     * Bound to the main looper, so a posted runnable runs on the main thread whichever thread
     * posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The same instance must be passed to removeCallbacks for the pending post to be removed.
     */
    public final Runnable runnable;

    protected ProgressTask(Runnable runnable) {
        this.runnable = runnable;
    }
}
