package ru.qualalio.android

import android.content.Context

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

/**
 * Index of the custom dimension that holds the authorization status in every hit that carries it.
 */
private const val INDEX_AUTHORIZATION = 1

/**
 * Three send overloads: timing, event and screen view hits.
 */
class GoogleTracker(private val tracker: Tracker) {

    /**
     * сообщение о отправки гугл аналитики о тайминге действий пользоватея
     * @param category         - название ресурса
     * @param value            - значение
     * @param isLogin          - флаг авторизации
     * @param variable         - переменная тайминга
     */
    fun send(
        category: String,
        value: Long,
        isLogin: Boolean,
        variable: String
    ) {
        // This builder is created and then discarded; the hit is built on the next line.
        HitBuilders.TimingBuilder()
        // "&utc", "&utt" and "&utv" are the timing category, time and variable parameters; the
        // time is sent as a decimal string.
        tracker.send(HitBuilders.TimingBuilder().set("&utc", category).set("&utt", value.toString()).setCustomDimension(
            INDEX_AUTHORIZATION,
            if (isLogin) "Авторизован" else "Не авторизован"
        ).set(
            "&utv",
            variable
        ).build())
    }

    /**
     * сообщение о нажатии на кнопку push-увеодмления
     * @param pushCategoryDeliver - категория сообщения
     * @param action              - действие
     * @param label               - class и заголовок уведомления
     */
    fun send(
        pushCategoryDeliver: String,
        action: String,
        label: String
    ) {
        tracker.send(
            HitBuilders.EventBuilder()
                .set("&ec", pushCategoryDeliver)
                .set("&ea", action)
                .set("&el", label)
                .build()
        )
    }

    /**
     * Send a screen view to Google Analytics
     *
     * @param screenName - the screen name
     * @param isLogin    - the login status
     */
    fun send(screenName: String, isLogin: Boolean) {
        // The screen name is set on the tracker itself, so it persists and applies to later hits
        // too.
        tracker.set("&cd", screenName)
        tracker.send(
            HitBuilders.ScreenViewBuilder()
                .setCustomDimension(
                    INDEX_AUTHORIZATION,
                    if (isLogin) "Авторизован" else "Не авторизован"
                )
                .build()
        )
    }

    companion object {

        private lateinit var instance: GoogleTracker

        /**
         * Singleton Getter
         * @param context - context
         * @return - an instance of Google Tracker singleton
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): GoogleTracker {
            if (!this::instance.isInitialized) {
                // The application context is used so the singleton does not hold on to an
                // activity.
                val applicationContext = context.applicationContext
                val analytics = GoogleAnalytics.getInstance(applicationContext)
                // The tracker is configured from the global_tracker XML resource.
                val googleTrackerId = R.xml.global_tracker
                val tracker = analytics.newTracker(googleTrackerId)
                instance = GoogleTracker(tracker)
            }
            return instance
        }
    }
}
