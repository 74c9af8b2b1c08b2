/*
 * Holds a department identifier, name and address for one history address point, mapped to JSON
 * keys by Jackson; both strings default to empty rather than null.
 */
package ru.qualalio.android.network.model2.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class HistoryAddressPointRequest(
    @JsonProperty("DepartmentUID") var departamentId: String? = "",
    @JsonProperty("DepartmentName") var departmentName: String? = "",
    @JsonProperty("address") var address: AddressRequest? = null): Serializable
