// Stand-in for the payment SDK's provider of a dependency (javax.inject-style Provider in the SDK,
// not rebuilt).
package provider;

import inject.ProviderFactory;

public interface DependencyProvider<T> extends ProviderFactory<T> {
}
