/*
 * Watches the app's lifecycle so that each move to the foreground makes sure a usable bearer token
 * is in place before calling notifyServStartOrTray. On ON_START it reads the stored OAuth data and
 * does nothing unless it is signed. An unexpired token triggers the notification at once. An
 * expired one is refreshed by requesting profile data on the io scheduler, and the result goes to
 * handleProfileData. That subscription is kept in disposable so that ON_STOP can dispose of it,
 * dropping a refresh still in flight when the app leaves the foreground.
 */
package ru.qualalio.android.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import ru.qualalio.android.App
import ru.qualalio.android.CrashHelper
import ru.qualalio.android.data.OAuthData
import ru.qualalio.android.helper.BearerTokenHelper
import ru.qualalio.android.kotlin_api.CallServerUtil
import ru.qualalio.android.network.model.response.ProfileDataResponse
import ru.qualalio.android.network.service.NetworkService
import app.db.CargoListFlattener
import io.reactivex.disposables.Disposable

class AppLifecycleTracker : LifecycleObserver {

    private var disposable: Disposable? = null

    companion object {

        @JvmStatic
        fun handleProfileData(data: OAuthData, response: ProfileDataResponse) {
            var hasAccessToken = false
            val accessToken = response.accessToken
            if (accessToken != null && accessToken.isNotEmpty()) {
                data.accessTokenV21 = accessToken
                CallServerUtil().notifyServStartOrTray()
                hasAccessToken = true
            }
            // A null or empty token leaves the old token in data unchanged and skips the
            // notification; the whole response is serialized to JSON so the recorded exception
            // shows what the server returned.
            if (!hasAccessToken) {
                val gson: Gson = Gson()
                CrashHelper.recordException(IllegalArgumentException("в ответ на запрос auth/profiledata не пришел Bearer token: " + gson.toJson(response)))
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        val oAuthData = OAuthData.create(App.getContext())
        if (!oAuthData.isSigned()) {
            return
        }
        val bearerToken = oAuthData.accessTokenV21
        // A token that has not expired needs no network round trip.
        if (!BearerTokenHelper.isTokenExpire(bearerToken)) {
            CallServerUtil().notifyServStartOrTray()
        } else {
            disposable = NetworkService
                .with(App.getContext())
                .api()
                .profileData
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ handleProfileData(
                    oAuthData, it) }, CargoListFlattener.RECORD_ERROR)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        disposable?.dispose()
    }
}
