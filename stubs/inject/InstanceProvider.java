// Stand-in for the payment SDK's provider of a value known in advance (Dagger-style
// InstanceFactory in the SDK, not rebuilt).
package inject;

public final class InstanceProvider<T> implements ProviderFactory<T> {
    private final T instance;

    private InstanceProvider(T instance) {
        this.instance = instance;
    }

    public static <T> ProviderFactory<T> of(T instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new InstanceProvider<>(instance);
    }

    public static <T> ProviderFactory<T> ofNullable(T instance) {
        return new InstanceProvider<>(instance);
    }

    @Override
    public T get() {
        return instance;
    }
}
