// Stand-in for the payment SDK's caching provider (Dagger-style DoubleCheck in the SDK, not
// rebuilt): the wrapped provider is asked once, on first use, and its value is then shared.
package inject;

import provider.DependencyProvider;

public final class SingletonCache<T> implements DependencyProvider<T> {
    private static final Object UNSET = new Object();

    private final ProviderFactory<T> factory;
    private volatile Object value = UNSET;

    private SingletonCache(ProviderFactory<T> factory) {
        this.factory = factory;
    }

    public static <T> DependencyProvider<T> cache(ProviderFactory factory) {
        return new SingletonCache<T>(factory);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    result = factory.get();
                    value = result;
                }
            }
        }
        return (T) result;
    }
}
