/*
 * Holds one structured address from history JSON: its parts from country down to office, a raw
 * address string, an address identifier and optional coordinates. Strings absent from the JSON
 * keep empty defaults, while coordinates stays null.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

import ru.qualalio.android.network.model2.GeoPosition

@JsonIgnoreProperties(ignoreUnknown = true)
data class HistoryAddress(
		@JsonProperty("CountryName") var countryName: String? = "",
		@JsonProperty("RegionName") var regionName: String? = "",
		@JsonProperty("Town") var town: String? = "",
		@JsonProperty("Street") var street: String? = "",
		@JsonProperty("House") var house: String? = "",
		@JsonProperty("Building") var building: String? = "",
		@JsonProperty("Office") var office: String? = "",
		@JsonProperty("Coordinates") var coordinates: GeoPosition? = null,
		@JsonProperty("RawAddress") var rawAddress: String? = "",
		@JsonProperty("AddressUID")  var addressId: String? = ""
) : Serializable
