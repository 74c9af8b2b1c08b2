// Stand-in for the dependency provider type of the payment SDK's object graph (Dagger-style
// Factory in the SDK, not rebuilt): gives the value it provides.
package inject;

public interface ProviderFactory<T> {
    T get();
}
