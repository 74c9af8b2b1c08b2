/*
 * Adjusts a shared HttpLoggingInterceptor per request: URLs ending with a skip-list suffix are
 * logged with headers only, and all others with bodies. It must come before that logging
 * interceptor in the chain, because the level is read when the logging interceptor runs.
 */
package ru.qualalio.android.network;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * @class interceptor for setting log level dynamically by contains body list url
 */
public class LoggingLevelInterceptor implements Interceptor {

    //Requests to these endpoints are logged with headers only, without bodies.
    private final List<String> skipEndpoints;
    private final HttpLoggingInterceptor   loggingInterceptor;

    public LoggingLevelInterceptor(HttpLoggingInterceptor loggingInterceptor) {
        this.loggingInterceptor = loggingInterceptor;
        skipEndpoints = new ArrayList<>();
        skipEndpoints.addAll(Arrays.asList(new String[] {
                "branches/all",
                "cargocontent/all",
                "calc/towns.php"}));
    }

    private boolean containsInSkipList(String url) {
        for(String str : skipEndpoints){
            if(url.endsWith(str)){
                return true;
            }
        }
        return false;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (containsInSkipList(request.url().toString())) {
            // Restores whatever level was in place before this request once proceed returns.
            HttpLoggingInterceptor.Level previousLevel = loggingInterceptor.getLevel();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            Response response = chain.proceed(request);
            loggingInterceptor.setLevel(previousLevel);
            return response;
        } else {
            // This level is not restored afterwards, so a later skip-list request saves BODY as
            // its previous level.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            return chain.proceed(request);
        }
    }
}
