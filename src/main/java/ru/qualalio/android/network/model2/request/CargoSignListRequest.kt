/*
 * Sends a list of cargo UIDs, optionally with a code.
 */
package ru.qualalio.android.network.model2.request

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * NON_NULL leaves out the code key when code is null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
class CargoSignListRequest (
    @field:JsonProperty("cargoUIDList") var cargoUIDList: List<String>,
    @field:JsonProperty("code") var code: String? = null
)
