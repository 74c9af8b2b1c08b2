/*
 * Request parameters holding a single integer type, which is 0 unless the caller sets it.
 */
package ru.qualalio.android.network.model2.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AddressHistoryListParams(
	@JsonProperty("type")
	var type: Int? = 0
)
