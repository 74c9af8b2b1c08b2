/*
 * Wires seven dependencies into an Uploader. Six providers come from the constructor, and the
 * clock provider is created internally from TimeModule_EventClockFactory, so callers cannot
 * substitute it. Implementing the raw Provider type makes get() return Object, which callers must
 * cast.
 */
package app.loading;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Provider that builds a new Uploader on every get() call, pulling a fresh value from each injected
 * provider; nothing is cached here.
 */
public final class LoaderFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<BackendRegistry> storeProvider;
    public final Provider<EventStore> repositoryProvider;
    public final Provider<ItemDispatcher> dispatcherProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<SynchronizationGuard> sourceProvider;
    /**
     * The only dependency not injected; it is set once in the constructor.
     */
    public final Provider<Clock> policyProvider;

    public LoaderFactory(
            Provider<Context> contextProvider,
            Provider<BackendRegistry> storeProvider,
            Provider<EventStore> repositoryProvider,
            Provider<ItemDispatcher> dispatcherProvider,
            Provider<Executor> executorProvider,
            Provider<SynchronizationGuard> sourceProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.executorProvider = executorProvider;
        this.sourceProvider = sourceProvider;
        // Fixed at construction, this clock provider supplies the last argument of every Uploader
        // this factory builds.
        this.policyProvider = TimeModule_EventClockFactory.create();
    }

    /**
     * An exception from any provider's get() propagates, and no Uploader is built.
     */
    @Override
    public final Object get() {
        // Arguments are passed in the order Uploader's constructor expects; reordering providers of
        // compatible types would compile but miswire.
        return new Uploader(
                contextProvider.get(),
                storeProvider.get(),
                repositoryProvider.get(),
                dispatcherProvider.get(),
                executorProvider.get(),
                sourceProvider.get(),
                policyProvider.get());
    }
}
