package ru.qualalio.android.network.service;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one place the server address is read: with the system property {@value #SERVER_PROPERTY}
 * set to a server's URL, every request goes to that server's scheme, host and port, with its own
 * path and query; without it every request goes where the code sends it.
 */
public class ServerAddressInterceptor implements Interceptor {

    public static final String SERVER_PROPERTY = "qualalio.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read on every request, so setting or clearing the property applies without rebuilding
        // any client.
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return chain.proceed(request);
        }
        // HttpUrl.get throws IllegalArgumentException for a value that is not an http or https
        // URL. That exception surfaces from the call.
        HttpUrl base = HttpUrl.get(server);
        // Only scheme, host and port are taken. With a server URL on port 8080 with path /v2, a
        // request to /api/x?y=1 keeps /api/x?y=1, and /v2 is dropped. Without a port, the scheme's
        // default (80 or 443) is used.
        HttpUrl url = request.url().newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
