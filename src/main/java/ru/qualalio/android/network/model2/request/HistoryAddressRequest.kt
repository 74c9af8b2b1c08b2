/*
 * Pairs a type string with one history address point under the JSON key "HistoryAddressPoint", and
 * is Serializable along with that point.
 */
package ru.qualalio.android.network.model2.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class HistoryAddressRequest (
    @JsonProperty("type") var type: String? = null,
    @JsonProperty("HistoryAddressPoint") var historyAddressPoint: HistoryAddressPointRequest? = null): Serializable
