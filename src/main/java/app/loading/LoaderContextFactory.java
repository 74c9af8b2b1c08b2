/*
 * Raw javax.inject.Provider that builds a new LoaderContext on every get(). It takes one value
 * from each of its four providers in the order executor, repository, dispatcher, source. Nothing
 * is cached here, so whether instances are shared depends on the injected providers. Because the
 * raw type is implemented, get() returns Object and callers must cast.
 */
package app.loading;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class LoaderContextFactory implements Provider {

    public final Provider<Executor> executorProvider;

    public final Provider<EventStore> repositoryProvider;

    public final Provider<ItemDispatcher> dispatcherProvider;

    public final Provider<SynchronizationGuard> sourceProvider;

    public LoaderContextFactory(
            Provider<Executor> executorProvider,
            Provider<EventStore> repositoryProvider,
            Provider<ItemDispatcher> dispatcherProvider,
            Provider<SynchronizationGuard> sourceProvider) {
        this.executorProvider = executorProvider;
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public final Object get() {
        return new LoaderContext(
                executorProvider.get(),
                repositoryProvider.get(),
                dispatcherProvider.get(),
                sourceProvider.get());
    }
}
