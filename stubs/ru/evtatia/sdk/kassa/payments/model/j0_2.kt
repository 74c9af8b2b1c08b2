// Stand-in for the payment SDK's error of a response body that is not the expected JSON (renamed
// j0_2; the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.model

import org.json.JSONException

class j0_2(val body: String, cause: JSONException) : Exception(cause)
