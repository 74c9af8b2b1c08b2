/*
 * Forwards Firebase messaging callbacks to the MessaginigHandler instance for the application
 * context. Messages arrive as their data map plus the notification body, which is null without a
 * notification part. New tokens go to saveNewToken.
 */
package ru.qualalio.android

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import ru.qualalio.android.firebase.MessaginigHandler

class MessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        MessaginigHandler.getInstance(applicationContext).apply {
            handleMessage(remoteMessage.data, remoteMessage.notification?.body)
        }
    }

    override fun onNewToken(token: String) {
        MessaginigHandler.getInstance(applicationContext).apply {
            saveNewToken(token)
        }
    }

}
