// Stand-in for the TrustDefender fraud-check SDK's connection to its servers (not rebuilt): holds
// what a connection is made from; the fraud checks are not sent anywhere.
package com.dalsalio.TrustDefender;

import java.util.List;

public class UrlConnectionImpl implements UrlConnection {
    public final AbstractConfig config;
    public final AbstractCommand command;
    public final List<String> urls;
    public final List<String> fallbackUrls;
    public final ConnectionHelper helper;

    public UrlConnectionImpl(AbstractConfig config, AbstractCommand command, List<String> urls,
                             List<String> fallbackUrls, ConnectionHelper helper) {
        this.config = config;
        this.command = command;
        this.urls = urls;
        this.fallbackUrls = fallbackUrls;
        this.helper = helper;
    }
}
