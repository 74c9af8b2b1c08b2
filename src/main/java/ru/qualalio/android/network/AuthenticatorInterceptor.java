/*
 * OkHttp interceptor that sets the Authorization header on each request from a
 * CredentialsProvider. The provider is asked on every request, so changed credentials apply from
 * the next call.
 */
package ru.qualalio.android.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ru.qualalio.android.network.service.CredentialsProvider;

/**
 * Sends the user's Basic credentials, or the guest ones, with every request.
 */
public class AuthenticatorInterceptor implements Interceptor {

    private final CredentialsProvider credentialsProvider;

    public AuthenticatorInterceptor(CredentialsProvider credentialsProvider) {
        this.credentialsProvider = credentialsProvider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any Authorization value already present. The provider's string goes in
        // unchanged after "Basic ".
        Request request = chain.request().newBuilder()
                .header("Authorization", "Basic " + credentialsProvider.getNetworkCredentials())
                .build();
        return chain.proceed(request);
    }
}
