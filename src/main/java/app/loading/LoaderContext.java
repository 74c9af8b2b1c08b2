package app.loading;

import java.util.concurrent.Executor;

/**
 * Holds the shared dependencies handed to loading callbacks; fields are final and set once.
 */
public final class LoaderContext {

    public final Executor executor;

    public final t6.c_2 repository;

    public final ItemDispatcher dispatcher;

    public final u6.a_2 source;

    public LoaderContext(
            Executor executor, t6.c_2 repository, ItemDispatcher handler, u6.a_2 source) {
        this.executor = executor;
        this.repository = repository;
        this.dispatcher = handler;
        this.source = source;
    }
}
