// Stand-in for the QR sign-in SDK's HTTP logger (not rebuilt): writes to the Android log.
package bf

import android.util.Log
import io.ktor.client.features.logging.Logger

class SdkLogger : Logger {
    override fun log(message: String) {
        Log.d("SignInSdk", message)
    }
}
