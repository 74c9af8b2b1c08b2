// Stand-in for the TrustDefender fraud-check SDK's connection settings (not rebuilt): the server
// addresses and the steps a configuration goes through.
package com.dalsalio.TrustDefender;

import java.util.List;

public abstract class AbstractConfig {
    public final List<String> urls;
    public final List<String> fallbackUrls;

    public AbstractConfig(List<String> urls, List<String> fallbackUrls) {
        this.urls = urls;
        this.fallbackUrls = fallbackUrls;
    }

    public abstract void init(int version, boolean isFallback, boolean helper);

    public abstract UrlConnection getURLConnection(AbstractCommand command);

    public abstract void finit();
}
