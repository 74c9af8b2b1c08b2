package ru.qualalio.android.kotlin_api

import ru.qualalio.android.App
import ru.qualalio.android.CrashHelper
import ru.qualalio.android.network.service.NetworkService

class CallServerUtil {

    /**
     * Tells the server the app is in use again (started, or back from the background): the device
     * is registered for pushes anew with the current credentials.
     */
    fun notifyServStartOrTray() {
        // Errors are only recorded and never reach the caller. The subscription is not kept, so it
        // cannot be cancelled.
        NetworkService.with(App.getContext())
            .registerDevicePush()
            .subscribe({ }, { CrashHelper.recordException(it) })
    }
}
