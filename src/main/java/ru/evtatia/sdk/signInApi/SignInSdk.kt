/*
 * Creates a SignInApi over an HttpClient that HttpClientFactory builds from the context and
 * config, so each call gets a new client.
 */
package ru.evtatia.sdk.signInApi

import android.content.Context

object SignInSdk {
    fun createSignInApi(
        context: Context,
        config: SignInSdkConfig
    ): SignInApi {
        return SignInApiImpl(
            httpClient = HttpClientFactory.createHttpClient(
                context = context,
                config = config
            )
        )
    }
}
