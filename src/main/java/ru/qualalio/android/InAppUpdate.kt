/*
 * Asks the Play Core update service about a newer build and reports the result through
 * OnSuccessComplete callbacks. isNeedUpdateApp sends the info task's success to handleUpdateInfo
 * through BranchesMapper and its failure to handleUpdateError through FailureListenerAdapter.
 * requestToUpdate starts the immediate update flow itself. All listeners run on the main-thread
 * executor.
 */
package ru.qualalio.android

import android.app.Activity
import android.content.Context

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.tasks.OnFailureListener
import com.google.android.play.core.tasks.OnSuccessListener
import com.google.android.play.core.tasks.TaskExecutors

import ru.qualalio.android.listeners.OnSuccessComplete

object InAppUpdate {

    /**
     * Creates a fresh update manager on each call. The callback gets a version code when one
     * should be offered, and 0 otherwise.
     */
    @JvmStatic
    fun isNeedUpdateApp(context: Context, onSuccessComplete: OnSuccessComplete<Int>) {
        val appUpdateManager = AppUpdateManagerFactory.create(context)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, BranchesMapper(onSuccessComplete))
        appUpdateInfoTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, FailureListenerAdapter(onSuccessComplete))
    }

    /**
     * When the update is allowed, onSuccessComplete is not called. The flow's outcome returns to
     * the activity as a result for requestCode.
     */
    @JvmStatic
    fun requestToUpdate(activity: Activity, requestCode: Int, onSuccessComplete: OnSuccessComplete<Boolean>) {
        val appUpdateManager = AppUpdateManagerFactory.create(activity)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // A failed info lookup reports false to onSuccessComplete.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
            // This is the same condition as handleUpdateInfo, without the check against the
            // version already shown.
            if (it.updateAvailability() == 2 && it.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)))
            appUpdateManager.startUpdateFlowForResult(it, AppUpdateType.IMMEDIATE, activity, requestCode)
            else {
                onSuccessComplete.onComplete(false)
            }
        }
        appUpdateInfoTask.addOnFailureListener(TaskExecutors.MAIN_THREAD) {
            onSuccessComplete.onComplete(false)
            CrashHelper.recordException(it)
        }
    }

    /**
     * Example: an availableVersionCode of 42 with 41 stored reports 42, and with 42 stored it
     * reports 0. Nothing here stores the version, so each check reports 42 until
     * setAppVersionShowedToUser(42) is called.
     */
    private fun handleUpdateInfo(onSuccessComplete: OnSuccessComplete<Int>, appUpdateInfo: AppUpdateInfo) {
        val defaultVersion: Int = 0
        val condition = appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
        if (condition) {
            val appVersion = appUpdateInfo.availableVersionCode()
            val appVersionFromPrefs = SharedPreferencesManager.appVersionShowedToUser
            if (appVersionFromPrefs != appVersion) {
                onSuccessComplete.onComplete(appVersion)
                return
            }
        }
        onSuccessComplete.onComplete(defaultVersion)
    }

    /**
     * A lookup failure yields 0, the same value as "no update", and the exception goes to
     * CrashHelper.
     */
    private fun handleUpdateError(onSuccessComplete: OnSuccessComplete<Int>, e: Exception) {
        onSuccessComplete.onComplete(0)
        CrashHelper.recordException(e)
    }

    /**
     * Adapts the Play Core success listener to the private handler.
     */
    private class BranchesMapper (
        val userCallback: OnSuccessComplete<Int>
    ): OnSuccessListener<AppUpdateInfo> {

        override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
            handleUpdateInfo(userCallback, appUpdateInfo)
        }
    }

    private class FailureListenerAdapter(private val callback: OnSuccessComplete<Int>):
        OnFailureListener {
        override fun onFailure(exception: Exception) {
            handleUpdateError(callback, exception)
        }
    }
}
