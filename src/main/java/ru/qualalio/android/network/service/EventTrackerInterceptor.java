/*
 * OkHttp interceptor that forwards each request unchanged. When the response status is anything
 * other than 200, it reports a screen error event for the screen name it was constructed with.
 */
package ru.qualalio.android.network.service;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ru.qualalio.android.helper.ScreenEventTracker;

public class EventTrackerInterceptor implements Interceptor {

    private ScreenEventTracker screenEventTracker;
    private String screenName;
    private Context context;

    public EventTrackerInterceptor(Context context, String screenName) {

        // A blank name leaves every field null, which turns reporting off. A null name throws
        // NullPointerException.
        if (!screenName.trim().isEmpty()) {
            this.context = context;
            this.screenName = screenName;
            this.screenEventTracker = new ScreenEventTracker();
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        if (screenEventTracker != null && context != null && screenName != null) {
            // Only an exact 200 counts as success, so statuses like 201 or 204 are also reported
            // as errors.
            if (response.code() != 200) {
                screenEventTracker.sendScreenErrorEvent(context, screenName);
            }
        }
        return response;
    }
}
