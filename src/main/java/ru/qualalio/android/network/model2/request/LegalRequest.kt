/*
 * Bundles a legal entity's name, legal form, contact person, inn and kpp into one Jackson-mapped
 * Parcelable body; every field is nullable and mutable, so callers can fill it in step by step.
 */
package ru.qualalio.android.network.model2.request

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import kotlinx.parcelize.Parcelize

/**
 * The nested legal form uses the capitalised JSON key LegalFormType, unlike the other keys.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class LegalRequest(
        @field:JsonProperty("name") var name: String? = null,
        @field:JsonProperty("LegalFormType") var legalFormType: LegalFormType? = null,
        @field:JsonProperty("contactPerson") var contactPerson: ContactPersonLegal? = null,
        @field:JsonProperty("inn") var inn: String? = null,
        @field:JsonProperty("kpp") var kpp: String? = null
) : Parcelable
