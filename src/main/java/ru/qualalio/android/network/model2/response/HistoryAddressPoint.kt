/*
 * Pairs a department identifier and name with its HistoryAddress; unknown JSON fields are ignored,
 * absent strings default to empty and the address to null.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class HistoryAddressPoint(
		@JsonProperty("DepartmentUID") var departamentId: String? = "",
		@JsonProperty("DepartmentName") var departmentName: String? = "",
		@JsonProperty("Address") var address: HistoryAddress? = null
) : Serializable
