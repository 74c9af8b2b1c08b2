/*
 * Process-wide singleton that supplies the credential string for network calls. It returns the
 * stored OAuth access token, or a basic-auth token built from fixed client values when no access
 * token is stored. The result is cached. resetState clears both the cache and the stored OAuth
 * data.
 */
package ru.qualalio.android.network.service;

import android.content.Context;

import ru.qualalio.android.data.OAuthData;

public class CredentialsProvider {

    private static final Object lock = new Object();
    private static volatile CredentialsProvider instance;

    private String cachedCredentials = "";

    private final Context context;


    private CredentialsProvider(Context context) {
        this.context = context;
    }


    /**
     * Double-checked locking on the volatile instance creates the provider once. It keeps the
     * application context, and the context passed on later calls is ignored.
     */
    public static CredentialsProvider with(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null)
                    instance = new CredentialsProvider(context.getApplicationContext());
            }
        }
        return instance;
    }


    /**
     * An empty string means not yet loaded. Once filled, the value is reused until resetState
     * runs.
     */
    public String getNetworkCredentials() {
        if (cachedCredentials.isEmpty())
            cachedCredentials = OAuthData.create(context).getAccessToken();
        if (cachedCredentials.isEmpty())
            cachedCredentials = OAuthData.createBasicAuthToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
        return cachedCredentials;
    }


    public void resetState() {
        cachedCredentials = "";
        OAuthData.create(context).clear();
    }
}
