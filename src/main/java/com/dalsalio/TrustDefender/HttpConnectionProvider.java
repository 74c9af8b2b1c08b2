/*
 * Configures how HTTP connections are made for commands. init stores the result version and
 * fallback flag and, when asked, creates a ConnectionHelper if the SDK settings enable it.
 * getURLConnection then builds a UrlConnectionImpl from this provider, the command, the inherited
 * primary and fallback URL lists and that helper. The helper stays null unless init created it, so
 * init should run before connections are requested.
 */
package com.dalsalio.TrustDefender;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class HttpConnectionProvider extends AbstractConfig {
    public static int retryCount;
    public static int step = 2;
    public static int state = 45;
    public static int offset = 1;
    public int commandResultVersion;
    public boolean fallback;
    public ConnectionHelper helper;

    public static int getActiveState() {
        return 1;
    }

    @Override // com.dalsalio.TrustDefender.AbstractConfig
    public void init(int version, boolean isFallback, boolean helper) {
        boolean helperEnabled;
        try {
            this.commandResultVersion = version;
            this.fallback = isFallback;
            // When helper is false, init returns before reading settings or touching the static
            // fields, and any earlier helper is kept.
            if (!helper) {
                return;
            }
            helperEnabled = SdkState.Settings.helperEnabled;
        } catch (Exception e) {
            throw e;
        }
        int currentState = state;
        int currentOffset = offset;
        int currentStep = step;
        // With the starting values, (45 + 1) * 45 % 2 = 0 matches retryCount's default of 0, so
        // this branch is skipped on the first call.
        if ((currentState + currentOffset) * currentState % currentStep != retryCount) {
            if (((currentOffset + currentState) * currentState % currentStep) != getIdleState()) {
                state = getDefaultState();
                retryCount = 2;
            }
            state = 11;
            retryCount = getDefaultState();
        }
        if (helperEnabled) {
            try {
                this.helper = new ConnectionHelper();
            } catch (Exception e) {
                throw e;
            }
        }
    }

    @Override // com.dalsalio.TrustDefender.AbstractConfig
    @Nonnull
    public UrlConnection getURLConnection(AbstractCommand command) {
        // The helper passed here is null until init has created one.
        return new UrlConnectionImpl(this, command, this.urls, this.fallbackUrls, this.helper);
    }

    @Override // com.dalsalio.TrustDefender.AbstractConfig
    public void finit() {
        int currentState = state;
        // This is the same parity test as in init: at the starting state of 45 it yields 0, so
        // nothing changes.
        if ((offset + currentState) * currentState % step != 0) {
            state = 41;
            retryCount = getDefaultState();
        }
    }

    public static int getIdleState() {
        return 0;
    }

    public static int getDefaultState() {
        return 28;
    }

    public HttpConnectionProvider(@Nullable List<String> urls, @Nullable List<String> fallbackUrls) {
        super(urls, fallbackUrls);
        this.helper = null;
    }
}
