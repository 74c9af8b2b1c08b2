/*
 * Holds a payer, paid amount, service and parent service amounts, a payer branch UID and a payer
 * type. Jackson maps it from JSON, and it passes between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel are a matched pair: fields go into the parcel in one
 * fixed order and must be read back in that same order. Adding, removing or moving a field means
 * changing both methods together.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize

import ru.qualalio.android.enumType.CounterpartyType
import ru.qualalio.android.network.serializers.CounterpartyTypeDeserializer
import ru.qualalio.android.network.serializers.CounterpartyTypeSerializer
import kotlinx.parcelize.parcelableCreator

/**
 * Unknown JSON keys are skipped on reading, and null properties are left out on writing; keys
 * differ from property names, so "service" fills serviceAmount.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class OCRService(

    @field:JsonProperty("payer")
    var counterPartPayer: CounterPart? = null,

    @field:JsonProperty("paidAmount")
    var paidAmount: Money? = null,

    @field:JsonProperty("service")
    var serviceAmount: ServiceAmount? = null,

    @field:JsonProperty("parentService")
    var parentServiceAmount: ServiceAmount? = null,

    @field:JsonProperty("payerBranchUID")
    var payerBranchUID: String? = null,

    @field:JsonProperty("payerType")
    @field:JsonSerialize(using = CounterpartyTypeSerializer::class)
    @field:JsonDeserialize(using = CounterpartyTypeDeserializer::class)
    var payerType: CounterpartyType? = null

) : Parcelable {

    /**
     * The three-argument form leaves parentServiceAmount, payerBranchUID and payerType null.
     */
    constructor(counterPartPayer: CounterPart?, paidAmount: Money?, serviceAmount: ServiceAmount?) : this(
        counterPartPayer, paidAmount, serviceAmount, null, null, null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // Nullable non-parcelable values are preceded by a presence flag: 1 present, 0 null
            if (counterPartPayer != null) {
                writeInt(1)
                // The !! is needed because a var property is not smart-cast after its null check.
                counterPartPayer!!.writeToParcel(this, flags)
            } else writeInt(0)
            // writeParcelable records a null marker itself, so these three values need no presence
            // flag.
            writeParcelable(paidAmount, flags)
            writeParcelable(serviceAmount, flags)
            writeParcelable(parentServiceAmount, flags)
            writeString(payerBranchUID)
            if (payerType != null) {
                writeInt(1)
                // The enum is stored by name and restored with valueOf, so renaming a constant
                // makes older parcels fail to read.
                writeString(payerType!!.name)
            } else writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OCRService> {
            // For example, a null payer with a set payerType reads 0 and skips CounterPart. It
            // then reads three parcelables and the branch string, and finally reads 1 followed by
            // the enum name.
            override fun createFromParcel(parcel: Parcel): OCRService = OCRService(
                if (parcel.readInt() != 0) parcelableCreator<CounterPart>().createFromParcel(parcel) else null,
                parcel.readParcelable(OCRService::class.java.classLoader),
                parcel.readParcelable(OCRService::class.java.classLoader),
                parcel.readParcelable(OCRService::class.java.classLoader),
                parcel.readString(),
                if (parcel.readInt() != 0) CounterpartyType.valueOf(parcel.readString()!!) else null
            )
            override fun newArray(size: Int): Array<OCRService?> = arrayOfNulls(size)
        }
    }
}
