package asyncwork;

import android.os.AsyncTask;

import asynccallbacks.AsyncWorkCallback;

/**
 * Runs a callback's work on a background thread and delivers its result on the main thread, unless
 * the work was cancelled first.
 */
public class AsyncWork extends AsyncTask<Void, Void, Object> {

    private final AsyncWorkCallback<Object> callback;

    private AsyncWork(AsyncWorkCallback<Object> callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public static <T> AsyncWork execute(AsyncWorkCallback<T> callback) {
        // The unchecked cast holds because the same callback both produces and consumes the
        // result, so T passes through Object unchanged.
        AsyncWork work = new AsyncWork((AsyncWorkCallback<Object>) callback);
        // Started on AsyncTask's default executor; the returned task lets the caller cancel.
        work.execute();
        return work;
    }

    @Override
    protected Object doInBackground(Void... voids) {
        return callback.asyncWorkWithResult(this);
    }

    @Override
    protected void onPostExecute(Object result) {
        // AsyncTask skips this after cancel and calls onCancelled instead.
        callback.afterAsync(this, result);
    }
}
