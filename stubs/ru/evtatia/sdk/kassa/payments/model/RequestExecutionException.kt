// Stand-in for the payment SDK's error of a request that could not be sent (the SDK is not
// rebuilt).
package ru.evtatia.sdk.kassa.payments.model

import java.io.IOException
import okhttp3.Request

class RequestExecutionException(val request: Request, cause: IOException) : Exception(cause)
