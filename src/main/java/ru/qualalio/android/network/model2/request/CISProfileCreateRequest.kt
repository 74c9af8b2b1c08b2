/*
 * Wraps a CISProfile under the JSON key profile.
 */
package ru.qualalio.android.network.model2.request

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import ru.qualalio.android.network.model.response.CISGet.CISProfile

/**
 * NON_NULL drops the profile key altogether when profile is null, instead of sending profile:
 * null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CISProfileCreateRequest(
    @field:JsonProperty("profile") var profile: CISProfile? = null
)
