/*
 * Both entry points are empty, so calling them leaves the context and the OkHttp builder
 * untouched.
 */
package ru.qualalio.android.helper

import android.content.Context
import okhttp3.OkHttpClient

@Suppress("FunctionName")
object StethoHelper {

    @JvmStatic
    fun initStetho(context: Context) {

        /** Do nothing */
    }

    @JvmStatic
    fun addStethoInterceptor(okHttpClientBuilder: OkHttpClient.Builder) {

        /** Do nothing */
    }
}
