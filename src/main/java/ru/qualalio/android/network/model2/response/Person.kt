/*
 * Holds a person's phone, name parts, email and nested document, which Jackson maps from
 * capitalized JSON keys and which can be passed as a Parcelable. Unknown keys are ignored, and an
 * absent key leaves its field null.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import kotlinx.parcelize.Parcelize

@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
data class Person(
    @JsonProperty("PhoneNumber") var phoneNumber: String? = null,
    @JsonProperty("FirstName") var firstName: String? = null,
    @JsonProperty("LastName") var lastName: String? = null,
    @JsonProperty("MiddleName") var middleName: String? = null,
    @JsonProperty("Email") var email: String? = null,
    @JsonProperty("Document") var documentResponse: DocumentResponse? = null
) : Parcelable
