package servicetask;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import by.soldeto.servicetask.TasksService;
import by.soldeto.servicetask.data.ServiceTaskResult;

import callbacks.SearchTaskCallback;

/**
 * A service task. The screen's instance starts the work with run(); TasksService makes its own
 * instance of the same class and id, whose makeWork() runs asyncWorkServiceSide on a worker thread
 * and broadcasts progress and the result under the full unique id. The screen's instance then loads
 * its data with asyncWorkClientSide and hands it to the callback.
 */
public abstract class ClearClickListener<T> {

    /**
     * The broadcast action is this prefix plus getFullUniqueId(). Task class a.b.LoadTask with id
     * "LoadTask" gives "servicetask.a.b.LoadTask:LoadTask".
     */
    static final String ACTION_PREFIX = "servicetask.";
    static final String EXTRA_ARGS = "ARGS";
    static final String EXTRA_PROGRESS = "PROGRESS";
    static final String EXTRA_RESULT = "RESULT";

    private Context context;
    private String uniqueId;
    private Bundle args;
    private volatile boolean cancelled;
    private SearchTaskCallback<?, T> callback;

    /**
     * Needed because ServiceTaskInjector creates tasks with Class.newInstance.
     */
    public ClearClickListener() {
    }

    public ClearClickListener(Context context) {
        this.context = context;
    }

    public void initWithContext(Context context, String uniqueId) {
        initWithContext(context, uniqueId, null);
    }

    public void initWithContext(Context context, String uniqueId, Bundle args) {
        // Application context: the task outlives the screen and only sends broadcasts and starts
        // the service.
        this.context = context.getApplicationContext();
        this.uniqueId = uniqueId;
        this.args = args;
    }

    public Context getContext() {
        return context;
    }

    public String getFullUniqueId() {
        // The class name is included so tasks of different classes sharing an id never receive
        // each other's broadcasts.
        return getClass().getName() + ":" + uniqueId;
    }

    public void setCallback(SearchTaskCallback<?, T> callback) {
        this.callback = callback;
    }

    // Starts the work in TasksService; a request still running under this id is dropped first.
    public void run(Bundle args) {
        TasksService.startTask(context, getClass(), uniqueId, args, true);
    }

    // Service side: runs the work on a worker thread and reports the result.
    public void makeWork() {
        new Thread(() -> {
            ServiceTaskResult result;
            try {
                // Only a RuntimeException is turned into a NETWORK_ERROR result carrying its
                // message and exception.
                result = asyncWorkServiceSide(args);
            } catch (RuntimeException e) {
                result = new ServiceTaskResult(ServiceTaskResult.NETWORK_ERROR, e.getMessage(), e);
            }
            // Runs after both success and failure, still on the worker thread.
            afterAsyncServiceSide(args);
            final ServiceTaskResult finalResult = result;
            // Posted to the main thread, so the cancelled check and the removal happen there in
            // order with other main-thread calls.
            new Handler(Looper.getMainLooper()).post(() -> {
                // After release() no result is sent, but the task is still removed from
                // TasksService below.
                if (!cancelled) {
                    Intent intent = new Intent(ACTION_PREFIX + getFullUniqueId());
                    intent.putExtra(EXTRA_ARGS, args);
                    intent.putExtra(EXTRA_RESULT, finalResult);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
                TasksService.cancelTask(getFullUniqueId(), true);
            });
        }).start();
    }

    public abstract ServiceTaskResult asyncWorkServiceSide(Bundle data);

    public void afterAsyncServiceSide(Bundle data) {
    }

    public boolean beforeAsyncWorkClientSide(Bundle data) {
        return true;
    }

    public T asyncWorkClientSide(AsyncTask<Void, Void, Void> task, Bundle data) {
        return null;
    }

    // Client side: loads the data on a background thread and hands it to the callback.
    public void runAsyncClientSide(final Bundle data) {
        if (!beforeAsyncWorkClientSide(data)) {
            // Nothing to load on this side: the result goes to the callback as it is.
            if (callback != null) callback.onComplete(data, null);
            return;
        }
        // execute() uses AsyncTask's serial executor, so one task's client side waits for any
        // other AsyncTask already queued.
        new AsyncTask<Void, Void, Void>() {
            private T result;

            @Override
            protected Void doInBackground(Void... voids) {
                // The AsyncTask itself is passed so the subclass can check isCancelled().
                result = asyncWorkClientSide(this, data);
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                if (callback != null) {
                    callback.onComplete(data, result);
                }
            }
        }.execute();
    }

    // Service side: reports progress to the screen while the work goes on.
    public void sendProgress(Bundle progress) {
        Intent intent = new Intent(ACTION_PREFIX + getFullUniqueId());
        // Progress intents carry no result extra; the receiver tells them apart by EXTRA_PROGRESS.
        intent.putExtra(EXTRA_PROGRESS, progress);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public boolean isAsyncTaskCancelled() {
        return cancelled;
    }

    /**
     * notifyClient is ignored; both overloads only set the cancelled flag.
     */
    public void release(boolean notifyClient) {
        release();
    }

    public void release() {
        cancelled = true;
    }
}
