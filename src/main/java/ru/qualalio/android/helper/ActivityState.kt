package ru.qualalio.android.helper

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ru.qualalio.android.activity.FeedbackTopicMessagesActivity
import ru.qualalio.android.activity.FeedbackTopicsActivity

/**
 * Process-wide lifecycle listener. It keeps one flag shared by both feedback screens, and counts
 * how many of them are started.
 */
object ActivityState : Application.ActivityLifecycleCallbacks {
    /** Видна экрана, которые нас заинтересовали, только для них отслеживаем состояние */
    private var isInterestingActivityVisible: Boolean = false

    /** Сколько отслеживаемых активити сейчас в статусе started */
    private var startedInterestingCount: Int = 0

    /** активити имеет статус started */
    override fun onActivityStarted(activity: Activity) {
        // Only the two feedback screens change the flag. Starts of any other activity leave it as
        // it was.
        if (activity is FeedbackTopicsActivity || activity is FeedbackTopicMessagesActivity) {
            startedInterestingCount++
            isInterestingActivityVisible = true
        }
    }

    /** активити имеет статус stopped */
    override fun onActivityStopped(activity: Activity) {
        // Stopping a feedback screen clears the flag only when no other feedback screen is started.
        if (activity is FeedbackTopicsActivity || activity is FeedbackTopicMessagesActivity) {
            startedInterestingCount--
            isInterestingActivityVisible = startedInterestingCount > 0
        }
    }

    /**
     * Видна ли сейчас активити, которых мы отслеживаем
     */
    @JvmStatic
    fun isFeedbackActivityVisible(): Boolean = isInterestingActivityVisible


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
