/*
 * Serializable address request with country, region, street-level parts, optional coordinates and
 * a raw address line, each mapped to the JSON key in its annotation.
 */
package ru.qualalio.android.network.model2.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import ru.qualalio.android.network.model2.GeoPosition
import java.io.Serializable

/**
 * Text fields default to "" rather than null, so a default instance sends empty strings but null
 * Coordinates. Only the first two keys start lowercase.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AddressRequest(
	@JsonProperty("countryName")
	var countryName: String? = "",
	@JsonProperty("regionName")
	var regionName: String? = "",
	@JsonProperty("Town")
	var town: String? = "",
	@JsonProperty("Street")
	var street: String? = "",
	@JsonProperty("House")
	var house: String? = "",
	@JsonProperty("Building")
	var building: String? = "",
	@JsonProperty("Office")
	var office: String? = "",
	@JsonProperty("Coordinates")
	var coordinates: GeoPosition? = null,
	@JsonProperty("RawAddress")
	var rawAddress: String? = ""
): Serializable
