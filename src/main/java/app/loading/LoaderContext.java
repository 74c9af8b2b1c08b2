/*
 * Immutable bundle of an executor, an event store, an item dispatcher and a synchronization guard,
 * built by LoaderContextFactory. A kind-0 DispatchRunnable reads source, and
 * LoaderCallbacks.execute_2 reads repository and dispatcher.
 */
package app.loading;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

public final class LoaderContext {

    public final Executor executor;

    public final EventStore repository;

    public final ItemDispatcher dispatcher;

    public final SynchronizationGuard source;

    public LoaderContext(
            Executor executor, EventStore repository, ItemDispatcher handler, SynchronizationGuard source) {
        this.executor = executor;
        this.repository = repository;
        this.dispatcher = handler;
        this.source = source;
    }
}
