/*
 * Request body with optional phone and email, both null by default. With no JsonProperty
 * annotations, the JSON keys come from the property names.
 */
package ru.qualalio.android.network.model2.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class CISClientCheckRequest(
	val phone: String? = null,
	val email: String? = null
)
