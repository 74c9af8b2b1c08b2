/*
 * Holds a counterparty record that can be parcelled, read by Jackson, or built by Gson from a
 * JSONObject, and decides whether two records describe the same counterparty. Matching first
 * requires the same counterAgentType. Persons then match on any shared document, and legal
 * entities and individual entrepreneurs match on equal inn. A missing type, key or list counts as
 * a mismatch.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import ru.qualalio.android.data.models.CounterAgentType

/**
 * Jackson ignores unknown keys and drops null fields when writing, and reads the JsonProperty
 * names. Gson accepts either its own name or the alternate, so both "counterAgentType" and
 * "counterpartType" fill counterAgentType.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class CounterPart @JvmOverloads constructor(
    var guid: String? = null,
    @field:JsonProperty("counterpartType")
    @field:SerializedName(value = "counterAgentType", alternate = ["counterpartType"])
    var counterAgentType: CounterAgentType? = null,
    @field:JsonProperty("counterpartStatus")
    @field:SerializedName(value = "counterPartStatus", alternate = ["counterpartStatus"])
    var counterPartStatus: CounterPartStatus? = null,
    var description: String? = null,
    var etalonGUID: String? = null,
    var isPreCounterPart: Boolean = false,
    var isActive: Boolean = false,

    // Связанные модели
    @field:JsonProperty("addresses")
    @field:SerializedName(value = "addressesList", alternate = ["addresses"])
    var addressesList: List<CounterPartAddresses>? = ArrayList(),
    @field:JsonProperty("contactInformation")
    @field:SerializedName(value = "contactInformationList", alternate = ["contactInformation"])
    var contactInformationList: MutableList<CounterPartContactInformation>? = ArrayList(),
    @field:JsonProperty("documents")
    @field:SerializedName(value = "documentList", alternate = ["documents"])
    var documentList: MutableList<CounterPartDocuments>? = ArrayList(),
    // TODO: Переименовать сразу на правильное имя
    var individualEnterpreneur: CounterPartIndividualEnterpreneur? = null,
    @field:JsonProperty("legal")
    var legal: CounterPartLegal? = null,
    @field:JsonProperty("person")
    var person: CounterPartPerson? = null

) : Parcelable {

    companion object {
        @JvmStatic
        fun fromJson(jsonObject: JSONObject): CounterPart {
            // Gson parses text, so the org.json object is turned into its JSON string first.
            return Gson().fromJson<CounterPart>(jsonObject.toString(), CounterPart::class.java)
        }
    }

    // A null or empty list yields false. Otherwise the first document that matches under the
    // private isEquals ends the scan with true.
    private fun hasDocument(
        pDocumentList: MutableList<CounterPartDocuments>?,
        pDocument: CounterPartDocuments
    ):
        Boolean {
        if (pDocumentList?.isEmpty() == false) {
            for (lDocument: CounterPartDocuments in pDocumentList) {
                if (isEquals(lDocument, pDocument)) {
                    return true
                }
            }
        }
        return false
    }

    // If both types are null, the type check passes, but the null branch then returns false. For
    // PERSON, one of this record's documents found in newRecipient's list is enough.
    fun isEquals(newRecipient: CounterPart?): Boolean {
        if (newRecipient == null) return false
        if (counterAgentType != newRecipient.counterAgentType) return false
        when (counterAgentType) {
            CounterAgentType.PERSON -> {
                this.documentList?.let {
                    if (it.isNotEmpty()) {
                        for (lDocument in it) {
                            if (hasDocument(newRecipient.documentList, lDocument)) {
                                return true
                            }
                        }
                    }
                }
            }

            CounterAgentType.LEGAL -> {
                // If this side's inn is null, the result is false even when the other inn is also
                // null.
                return this.legal?.inn?.let { it == newRecipient.legal?.inn } ?: false
            }

            CounterAgentType.INDIVIDUAL_ENTREPRENEUR -> {
                return this.individualEnterpreneur?.inn?.let { it == newRecipient.individualEnterpreneur?.inn } ?: false
            }

            null -> {
                return false
            }

            else -> { return false }
        }
        // Reached only for PERSON when this record's document list is null or empty, or none of
        // its documents has a match.
        return false
    }

    // Type guid, number and series must each be non-null on self and equal to pDocument's values.
    // For example, equal guid and number with series null on self gives false.
    private fun isEquals(self: CounterPartDocuments, pDocument: CounterPartDocuments): Boolean =
        self.documentType?.guid?.let {
            it == pDocument.documentType?.guid &&
                    self.number?.let { it == pDocument.number } ?: false &&
                    self.series?.let { it == pDocument.series } ?: false
        } ?: false
}
