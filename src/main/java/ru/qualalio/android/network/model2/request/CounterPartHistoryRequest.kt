/*
 * Describes a counterpart for a history request: a role id string plus optional type, individual
 * entrepreneur, legal and person sub-objects, each under its own JSON key. In the Parcel, the role
 * string comes first. Each of the four sub-objects then follows in turn as an int marker (0 for
 * null, 1 for present), plus that object's fields when present. Reading consumes the same
 * sequence, so each marker and its nested read must stay paired, in the order type, entrepreneur,
 * legal, person.
 */
package ru.qualalio.android.network.model2.request

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
data class CounterPartHistoryRequest(
    @JsonProperty(COUNTERPART_TYPE_ROLE_UID_PARAM)
    var counterpartTypeRoleId: String? = null,

    /**
     * Данные о контрагенте
     */
    @JsonProperty(COUNTERPART_TYPE_PARAM)
    var counterpartType: CounterPartTypeRequest? = null,

    @JsonProperty(IE_PARAM)
    var individualEnterpreneur: IndividualEnterpreneurRequest? = null,

    @JsonProperty(LEGAL_PARAM)
    var legal: LegalRequest? = null,

    @JsonProperty(PERSON_PARAM)
    var person: PersonRequest? = null
) : Parcelable {
    companion object {
        const val COUNTERPART_TYPE_ROLE_UID_PARAM = "counterpartTypeRoleUID"
        const val COUNTERPART_TYPE_PARAM = "CounterpartType"
        const val IE_PARAM = "individualEnterpreneur"
        const val LEGAL_PARAM = "legal"
        const val PERSON_PARAM = "person"

        @JvmField
        val CREATOR: Parcelable.Creator<CounterPartHistoryRequest> = object :
            Parcelable.Creator<CounterPartHistoryRequest> {
            // Arguments are evaluated left to right, so each readInt and the creator it gates
            // consume the parcel in step. For example, if only legal is present, the reads are the
            // role string, markers 0 and 0, marker 1 with the legal fields, then marker 0.
            override fun createFromParcel(source: Parcel) =
                CounterPartHistoryRequest(
                    source.readString(),
                    if (source.readInt() == 0) null else CounterPartTypeRequest.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else IndividualEnterpreneurRequest.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else parcelableCreator<LegalRequest>().createFromParcel(source),
                    if (source.readInt() == 0) null else PersonRequest.CREATOR.createFromParcel(source)
                )

            override fun newArray(size: Int) = arrayOfNulls<CounterPartHistoryRequest?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(counterpartTypeRoleId)
        // let yields Unit, never null, so writeInt(0) runs only when the property is null; the
        // same pattern repeats for the other three sub-objects.
        counterpartType?.let {
            writeInt(1)
            it.writeToParcel(out, flags)
        } ?: writeInt(0)
        individualEnterpreneur?.let {
            writeInt(1)
            it.writeToParcel(out, flags)
        } ?: writeInt(0)
        legal?.let {
            writeInt(1)
            it.writeToParcel(out, flags)
        } ?: writeInt(0)
        person?.let {
            writeInt(1)
            it.writeToParcel(out, flags)
        } ?: writeInt(0)
    }
}
