/*
 * OkHttp interceptor that adds an apikey query parameter to every outgoing request and passes the
 * rewritten request on down the chain. The key value depends on the client type fixed at
 * construction.
 */
package ru.qualalio.android.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class YaMapsApiKeyInterceptor implements Interceptor {

    private final YandexOkHttpClientType yandexOkHttpClientType;

    public YaMapsApiKeyInterceptor(YandexOkHttpClientType yandexOkHttpClientType) {
        this.yandexOkHttpClientType = yandexOkHttpClientType;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl originalHttpUrl = request.url();
        HttpUrl newUrl;
        // SUGGEST and GEOCODER each get their own key text. Any other type still has an apikey
        // parameter added, with no key text. addQueryParameter appends rather than replaces, so an
        // apikey already present in the URL stays alongside the new one.
        switch (yandexOkHttpClientType) {
            case SUGGEST:
                newUrl = originalHttpUrl.newBuilder()
                        .addQueryParameter("apikey", "YANDEX_SUGGEST_API_KEY")
                        .build();
                break;
            case GEOCODER:
                newUrl = originalHttpUrl.newBuilder()
                        .addQueryParameter("apikey", "YANDEX_GEOCODER_API_KEY")
                        .build();
                break;
            default:
                newUrl = originalHttpUrl.newBuilder()
                        .addQueryParameter("apikey", "")
                        .build();
                break;
        }
        // Only the URL changes; newBuilder carries the method, headers and body over from the
        // original request.
        Request.Builder requestBuilder = request.newBuilder()
                .url(newUrl);

        return chain.proceed(requestBuilder.build());
    }
}
