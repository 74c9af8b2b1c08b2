/*
 * Request wrapper that serializes one HistoryAddressRequest under the JSON key "data" and ignores
 * unknown keys when read.
 */
package ru.qualalio.android.network.model2.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AddressHistoryCreateParams(
	@JsonProperty("data")
	var historyAddressRequest: HistoryAddressRequest? = null
)
