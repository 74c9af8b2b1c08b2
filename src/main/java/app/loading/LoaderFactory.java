package app.loading;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Provider that builds a new Loader on every get() call, pulling a fresh value from each injected
 * provider; nothing is cached here.
 */
public final class LoaderFactory implements rg.a_2 {
    public final rg.a_2<Context> contextProvider;
    public final rg.a_2<p6.d_2> storeProvider;
    public final rg.a_2<t6.c_2> repositoryProvider;
    public final rg.a_2<ItemDispatcher> dispatcherProvider;
    public final rg.a_2<Executor> executorProvider;
    public final rg.a_2<u6.a_2> sourceProvider;
    public final rg.a_2<v6.a_2> policyProvider;

    public LoaderFactory(
            rg.a_2<Context> contextProvider,
            rg.a_2<p6.d_2> storeProvider,
            rg.a_2<t6.c_2> repositoryProvider,
            rg.a_2<ItemDispatcher> dispatcherProvider,
            rg.a_2<Executor> executorProvider,
            rg.a_2<u6.a_2> sourceProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.executorProvider = executorProvider;
        this.sourceProvider = sourceProvider;
        // The policy provider is fixed here rather than injected, so callers cannot substitute it
        // through the constructor.
        this.policyProvider = v6.b_2.a_2.a;
    }

    @Override
    public final Object get() {
        // Arguments are passed in the order Loader's constructor expects; reordering providers of
        // compatible types would compile but miswire.
        return new Loader(
                contextProvider.get(),
                storeProvider.get(),
                repositoryProvider.get(),
                dispatcherProvider.get(),
                executorProvider.get(),
                sourceProvider.get(),
                policyProvider.get());
    }
}
