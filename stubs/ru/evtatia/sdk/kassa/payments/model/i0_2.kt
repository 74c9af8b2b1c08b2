// Stand-in for the payment SDK's error of a request that could not be sent (renamed i0_2; the SDK
// is not rebuilt).
package ru.evtatia.sdk.kassa.payments.model

import java.io.IOException
import okhttp3.Request

class i0_2(val request: Request, cause: IOException) : Exception(cause)
