// Stand-in for the QR sign-in SDK's platform part (not rebuilt): the HTTP engine, OkHttp with the
// given timeouts (the client itself logs in debug mode).
package ru.evtatia.sdk.signInApi

import android.content.Context
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import java.util.concurrent.TimeUnit

internal object Platform {
    fun createHttpEngine(context: Context, timeoutSec: Long, debugMode: Boolean): HttpClientEngine =
        OkHttp.create {
            config {
                connectTimeout(timeoutSec, TimeUnit.SECONDS)
                readTimeout(timeoutSec, TimeUnit.SECONDS)
                writeTimeout(timeoutSec, TimeUnit.SECONDS)
            }
        }
}
