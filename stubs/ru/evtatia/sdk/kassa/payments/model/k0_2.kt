// Stand-in for the payment SDK's error of a response that could not be read (renamed k0_2; the SDK
// is not rebuilt).
package ru.evtatia.sdk.kassa.payments.model

import java.io.IOException
import okhttp3.Response

class k0_2(val response: Response, cause: IOException) : Exception(cause)
