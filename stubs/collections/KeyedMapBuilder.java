// Stand-in for the payment SDK's map builder of its object graph (Dagger-style MapBuilder in the
// SDK, not rebuilt): the view-model creators keyed by screen.
package collections;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import inject.ProviderFactory;

public final class KeyedMapBuilder {
    public final Map<String, ProviderFactory<?>> entries;

    public KeyedMapBuilder(int size) {
        this.entries = new LinkedHashMap<>(size);
    }

    public Map<String, ProviderFactory<?>> build() {
        return Collections.unmodifiableMap(entries);
    }
}
