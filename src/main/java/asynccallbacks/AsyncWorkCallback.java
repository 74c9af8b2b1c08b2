package asynccallbacks;

import asyncwork.AsyncWork;

/**
 * Work for AsyncWork: the result is computed off the main thread and handed back on it.
 */
public interface AsyncWorkCallback<T> {

    /**
     * Runs on a background thread, so it must not touch views.
     */
    T asyncWorkWithResult(AsyncWork task);

    /**
     * Runs on the main thread with the value asyncWorkWithResult returned.
     */
    void afterAsync(AsyncWork task, T result);
}
