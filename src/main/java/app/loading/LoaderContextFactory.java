package app.loading;

import java.util.concurrent.Executor;

/**
 * Provider that creates a new LoaderContext on each get(), taking one value from each provider in
 * constructor order: executor, repository, dispatcher, source.
 */
public final class LoaderContextFactory implements rg.a_2 {

    public final rg.a_2<Executor> executorProvider;

    public final rg.a_2<t6.c_2> repositoryProvider;

    public final rg.a_2<ItemDispatcher> dispatcherProvider;

    public final rg.a_2<u6.a_2> sourceProvider;

    public LoaderContextFactory(
            rg.a_2<Executor> executorProvider,
            rg.a_2<t6.c_2> repositoryProvider,
            rg.a_2<ItemDispatcher> dispatcherProvider,
            rg.a_2<u6.a_2> sourceProvider) {
        this.executorProvider = executorProvider;
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public final Object get() {
        // No caching: two get() calls give two distinct contexts, though the provided values may
        // be shared.
        return new LoaderContext(
                executorProvider.get(),
                repositoryProvider.get(),
                dispatcherProvider.get(),
                sourceProvider.get());
    }
}
