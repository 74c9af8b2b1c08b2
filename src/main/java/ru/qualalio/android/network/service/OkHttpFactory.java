/*
 * Builds OkHttp clients for outside map services. They use the same 35-second connect and read
 * timeouts as the app's API client and the same server-address rewriting.
 */
package ru.qualalio.android.network.service;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import ru.qualalio.android.helper.StethoHelper;
import ru.qualalio.android.network.YaMapsApiKeyInterceptor;
import ru.qualalio.android.network.YandexOkHttpClientType;

public final class OkHttpFactory {

    /**
     * Holds only static factory methods, so it is never instantiated.
     */
    private OkHttpFactory() {
    }

    /**
     * Client for one Yandex service: its api key goes into every request.
     */
    public static OkHttpClient createForYandex(Context context, YandexOkHttpClientType type) {
        // Application interceptors run in the order they are added. The key interceptor therefore
        // runs before ServerAddressInterceptor swaps the scheme, host and port, and that rewrite
        // keeps the path and query.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(35, TimeUnit.SECONDS)
                .readTimeout(35, TimeUnit.SECONDS)
                .addInterceptor(new YaMapsApiKeyInterceptor(type))
                .addInterceptor(new ServerAddressInterceptor());
        StethoHelper.addStethoInterceptor(builder);
        return builder.build();
    }
}
