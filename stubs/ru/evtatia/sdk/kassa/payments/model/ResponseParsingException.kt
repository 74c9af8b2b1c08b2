// Stand-in for the payment SDK's error of a response body that is not the expected JSON (the SDK
// is not rebuilt).
package ru.evtatia.sdk.kassa.payments.model

import org.json.JSONException

class ResponseParsingException(val body: String, cause: JSONException) : Exception(cause)
