/*
 * Jackson response model holding a town, a branch and two flags; every field defaults to null,
 * unknown keys are skipped on reading and nulls are omitted on writing.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
class BranchByCoordinate(
        @JsonProperty("town") val town: Town? = null,
        @JsonProperty("branch") val branch: Branch? = null,
        @JsonProperty("mileage") val mileage: Boolean? = null,
        @JsonProperty("insideMoscowTTK") val insideMoscowTTK: Boolean? = null
)
