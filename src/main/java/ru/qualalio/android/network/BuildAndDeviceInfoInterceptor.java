/*
 * OkHttp interceptor that copies each request with the BuildAndDeviceInfoHeader key and value set,
 * replacing any earlier value of that name, and passes the copy on.
 */
package ru.qualalio.android.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the build and device header to every request.
 */
public class BuildAndDeviceInfoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header(BuildAndDeviceInfoHeader.getKey(), BuildAndDeviceInfoHeader.getValue())
                .build());
    }
}
