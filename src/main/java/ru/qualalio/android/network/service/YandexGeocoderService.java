/*
 * Holds two lazily built, process-wide Retrofit clients for the YandexGeocoderApi interface: one
 * aimed at the geocode host and one at the suggest host. Each has its own OkHttp client from
 * OkHttpFactory, an RxJava2 call adapter and the GsonWithErrorConverterFactory converter. Callers
 * get an instance from with() or suggestWith(), then call api().
 */
package ru.qualalio.android.network.service;

import android.content.Context;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ru.qualalio.android.network.GsonWithErrorConverterFactory;
import ru.qualalio.android.network.YandexGeocoderApi;
import ru.qualalio.android.network.YandexOkHttpClientType;

public final class YandexGeocoderService {
    private static final String GEOCODE_URL = "https://geocode-maps.yandex.ru";
    private static final String SUGGEST_URL = "https://suggest-maps.yandex.ru";
    
    /**
     * Shared by both factory methods, so creating either instance blocks creation of the other.
     */
    private final static Object lock = new Object();
    /**
     * Volatile so the unlocked null check in with() sees a fully built instance.
     */
    private volatile static YandexGeocoderService instance;
    private volatile static YandexGeocoderService suggestInstance;

    private Context context;

    private YandexGeocoderApi apiClient;

    private OkHttpClient okHttpClient;

    /**
     * Reachable only through the factory methods, which always call one of the build methods
     * before publishing.
     */
    private YandexGeocoderService(Context context) {
        this.context = context;
    }

    private void buildRetrofitInstance() {
        okHttpClient = OkHttpFactory.createForYandex(context, YandexOkHttpClientType.GEOCODER);

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(GEOCODE_URL);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonWithErrorConverterFactory.create());
        builder.client(okHttpClient);

        Retrofit retrofit = builder.build();
        apiClient = retrofit.create(YandexGeocoderApi.class);
    }

    private void buildRetrofitSuggestInstance() {
        // Same steps as the geocode build, differing only in client type and base URL.
        okHttpClient = OkHttpFactory.createForYandex(context, YandexOkHttpClientType.SUGGEST);

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(SUGGEST_URL);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonWithErrorConverterFactory.create());
        builder.client(okHttpClient);

        Retrofit retrofit = builder.build();
        apiClient = retrofit.create(YandexGeocoderApi.class);
    }

    /**
     * Only the first call's context is used; later calls return the cached instance and ignore
     * their argument.
     */
    public static YandexGeocoderService suggestWith(Context context) {
        if (suggestInstance == null) {
            synchronized (lock) {
                if (suggestInstance == null) {
                    // Holding the application context keeps the singleton from referencing the
                    // caller's component.
                    YandexGeocoderService instance = new YandexGeocoderService(context.getApplicationContext());
                    instance.buildRetrofitSuggestInstance();
                    // Published only after building, so unlocked readers never see a null
                    // apiClient.
                    suggestInstance = instance;
                }
            }
        }

        return suggestInstance;
    }

    public static YandexGeocoderService with(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    YandexGeocoderService instance = new YandexGeocoderService(context.getApplicationContext());
                    instance.buildRetrofitInstance();
                    YandexGeocoderService.instance = instance;
                }
            }
        }

        return instance;
    }

    /**
     * Returns the proxy created for whichever host this instance was built against.
     */
    public YandexGeocoderApi api() {
        return apiClient;
    }
}
