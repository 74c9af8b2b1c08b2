package ru.qualalio.android

import android.content.Context

import com.google.firebase.messaging.FirebaseMessaging

import ru.qualalio.android.firebase.MessaginigHandler

/**
 * All calls go through the FirebaseMessaging singleton, so Firebase must be initialized first, see
 * FireBaseApp.init.
 */
object AppMessaging {

    /**
     * Запрашиваем токен Firebase Cloud Messaging
     * и сохраняем его.
     */
    @JvmStatic
    fun requestNewToken(context: Context) {
        // Only success is handled: if the token request fails, nothing is saved and the caller is
        // not told.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            MessaginigHandler.getInstance(context).saveNewToken(token)
        }
    }

    /**
     * Подписываем текущее устройство на получение push-уведомлений
     * из канала [topicName].
     */
    @JvmStatic
    fun subscribeTopic(context: Context, topicName: String) {
        // The context parameter is unused here and in unsubscribeTopic; the subscription result is
        // not awaited.
        FirebaseMessaging.getInstance().subscribeToTopic(topicName)
    }

    /**
     * Отписываем текущее устройство от получения push-уведомлений
     * из канала [topicName].
     */
    @JvmStatic
    fun unsubscribeTopic(context: Context, topicName: String) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topicName)
    }
}
