package ru.qualalio.android.network.service;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.helper.StethoHelper;
import ru.qualalio.android.network.BuildAndDeviceInfoInterceptor;
import ru.qualalio.android.network.JsonRPC2ConverterFactory;
import ru.qualalio.android.network.Logger;
import ru.qualalio.android.network.LoggingLevelInterceptor;
import ru.qualalio.android.network.QualalioApi2;

/**
 * Client of the JSON-RPC 2.1 API. One instance per process, like NetworkService; clear() drops it
 * so the next with() builds a fresh one.
 */
public final class NetworkServiceV2_1 {

    private static final Object lock = new Object();
    /**
     * volatile so that a thread reading a non-null instance outside the lock also sees its
     * apiClient already set.
     */
    private static volatile NetworkServiceV2_1 instance;

    private final Context context;
    private String screenName;
    private QualalioApi2 apiClient;

    public static NetworkServiceV2_1 with(Context context) {
        return with(context, null);
    }

    /**
     * The screen name only matters for the call that creates the instance.
     */
    public static NetworkServiceV2_1 with(Context context, String screenName) {
        // Unlocked fast path. The second check inside the lock stops two threads from both
        // building an instance.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // Application context, so the process-wide instance holds no Activity.
                    NetworkServiceV2_1 _instance = new NetworkServiceV2_1(context.getApplicationContext(), screenName);
                    // Retrofit is built before instance is published, so api() never returns null
                    // to another thread.
                    _instance.buildRetrofitInstance();
                    instance = _instance;
                }
            }
        }
        return instance;
    }

    public static void clear() {
        synchronized (lock) {
            // Callers still holding the old instance keep using it; only later with() calls build
            // a new one.
            instance = null;
        }
    }

    private NetworkServiceV2_1(Context context, String screenName) {
        this.context = context;
        // A null, empty or whitespace-only name stays null, and then no EventTrackerInterceptor is
        // added.
        if (screenName != null && !screenName.trim().isEmpty()) {
            this.screenName = screenName;
        }
    }

    private void buildRetrofitInstance() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new Logger());

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(35, TimeUnit.SECONDS)
                .readTimeout(35, TimeUnit.SECONDS);
        // Interceptors run in the order added: headers first, then the address rewrite, then
        // logging, which therefore sees the final URL and headers.
        builder.addInterceptor(provideAuthenticateInterceptor(context));
        builder.addInterceptor(new BuildAndDeviceInfoInterceptor());
        if (screenName != null) {
            builder.addInterceptor(new EventTrackerInterceptor(context, screenName));
        }
        builder.addInterceptor(new ServerAddressInterceptor());
        builder.addInterceptor(new LoggingLevelInterceptor(loggingInterceptor));
        builder.addInterceptor(loggingInterceptor);
        StethoHelper.addStethoInterceptor(builder);

        ObjectMapper objectMapper = new ObjectMapper();
        // Fields the server adds that a model lacks are skipped instead of failing the call.
        objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        // Models are built with their no-argument constructor (or an explicit @JsonCreator): their
        // @JvmOverloads constructors all carry @JsonProperty parameters and would conflict.
        objectMapper.disable(MapperFeature.AUTO_DETECT_CREATORS);
        // Without creators the Kotlin models' constructor @JsonProperty names go unread; their
        // properties take the server's capitalised keys ("Id", "CIS", "Areas") by name.
        objectMapper.enable(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES);

        apiClient = new Retrofit.Builder()
                .baseUrl("https://kabinet.carrier.example/mobileapi/api/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(JsonRPC2ConverterFactory.create(objectMapper))
                .client(builder.build())
                .build()
                .create(QualalioApi2.class);
    }

    public QualalioApi2 api() {
        return apiClient;
    }

    /**
     * A signed-in user sends the v2.1 Bearer token, read afresh for each request; without one the
     * Basic credentials go out, as on v1.
     */
    private static Interceptor provideAuthenticateInterceptor(Context context) {
        CredentialsProvider credentialsProvider = CredentialsProvider.with(context);
        return chain -> {
            String token = OAuthData.create(context).getAccessTokenV21();
            // Both null and "" count as no token.
            String authorization = TextUtils.isEmpty(token)
                    ? "Basic " + credentialsProvider.getNetworkCredentials()
                    : "Bearer " + token;
            // header() replaces any Authorization the request already carries.
            return chain.proceed(chain.request().newBuilder().header("Authorization", authorization).build());
        };
    }
}
