/*
 * Gives init and an OkHttpClient.Builder extension that callers may invoke; neither touches its
 * arguments.
 */
package ru.qualalio.android.helper

import android.content.Context
import okhttp3.OkHttpClient

object FlipperHelper {
    // Пустая реализация
    @JvmStatic
    fun init(context: Context) {
    }

    // Пустая реализация
    @JvmStatic
    fun OkHttpClient.Builder.addFlipperInterceptor() {
    }
}
