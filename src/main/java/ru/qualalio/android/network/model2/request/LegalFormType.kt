/*
 * Holds one legal form entry (guid, names and active flag), mapped to and from JSON by Jackson and
 * passed between Android components as a Parcelable.
 */
package ru.qualalio.android.network.model2.request

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import kotlinx.parcelize.Parcelize

/**
 * Unknown JSON keys are skipped, and isActive defaults to 1 when it is not supplied.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class LegalFormType(
        @field:JsonProperty("guid") var guid: String? = null,
        @field:JsonProperty("name") var name: String? = null,
        @field:JsonProperty("shortName") var shortName: String? = null,
        @field:JsonProperty("isActive") var isActive: Int? = 1
) : Parcelable
