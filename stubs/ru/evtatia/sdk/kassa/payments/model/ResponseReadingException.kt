// Stand-in for the payment SDK's error of a response that could not be read (the SDK is not
// rebuilt).
package ru.evtatia.sdk.kassa.payments.model

import java.io.IOException
import okhttp3.Response

class ResponseReadingException(val response: Response, cause: IOException) : Exception(cause)
