/*
 * Builds a JSON readiness request with API version 2.0 and one CARD method. That method is limited
 * to the MASTERCARD network and to PAN_ONLY or CRYPTOGRAM_3DS authentication.
 */
package ru.qualalio.android

import org.json.JSONArray
import org.json.JSONObject

object PaymentsUtil {

    private val baseRequest = JSONObject().apply {
        put("apiVersion", 2)
        put("apiVersionMinor", 0)
    }

    private val allowedCardNetworks = JSONArray(
        listOf("MASTERCARD")
    )

    private val allowedCardAuthMethods = JSONArray(
        listOf(
            "PAN_ONLY",
            "CRYPTOGRAM_3DS"
        )
    )

    private val baseCardPaymentMethod = JSONObject(
        mapOf(
            "type" to "CARD",

            "parameters" to JSONObject(
                mapOf(
                    "allowedAuthMethods" to allowedCardAuthMethods,
                    "allowedCardNetworks" to allowedCardNetworks
                )
            )
        )
    )

    @JvmStatic
    fun  isReadyToPayRequest() : JSONObject {
        // Changes and returns the single shared baseRequest object. Each call overwrites the same
        // allowedPaymentMethods key, and every caller receives that same instance.
        baseRequest.put("allowedPaymentMethods", JSONArray().put(baseCardPaymentMethod))
        return baseRequest
    }

}
