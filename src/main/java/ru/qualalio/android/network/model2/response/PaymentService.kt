/*
 * Describes one payable service from a JSON response: its name, UID, amount, payability and
 * delivery flags, a reason, payer initials and the payer type UID. isOrganizationPayer maps the
 * payer type UID through CounterAgentType to pick out organisation payers. The Parcelable methods
 * copy every constructor field in one fixed order.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import ru.qualalio.android.data.models.CounterAgentType

/**
 * The UID arrives under the upper-case "UID" key, and missing boolean keys keep their false
 * defaults.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PaymentService(
    @field:JsonProperty("name")
    val serviceName: String? = null,

    @field:JsonProperty("UID")
    val uid: String? = null,

    @field:JsonProperty("amount")
    val amount: Money? = null,

    @field:JsonProperty("availableToPay")
    val availableToPay: Boolean = false,

    @field:JsonProperty("needForDelivery")
    val needForDelivery: Boolean = false,

    @field:JsonProperty("partiallyPayed")
    val partiallyPayed: Boolean = false,

    @field:JsonProperty("reason")
    val reason: String? = null,

    @field:JsonProperty("payerInitials")
    val payerInitials: String? = null,

    @field:JsonProperty("payerTypeUID")
    val payerTypeUID: String? = null

) : Parcelable {

    /**
     * This value is recomputed from payerTypeUID on every access rather than stored, so it is
     * never written to the parcel.
     */
    private val counterAgentType get() = CounterAgentType.valueByGuid(payerTypeUID)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(serviceName)
            writeString(uid)
            writeParcelable(amount, flags)
            // Booleans are written as ints, 1 for true and 0 for false; any non-zero int reads
            // back as true.
            writeInt(if (availableToPay) 1 else 0)
            writeInt(if (needForDelivery) 1 else 0)
            writeInt(if (partiallyPayed) 1 else 0)
            writeString(reason)
            writeString(payerInitials)
            writeString(payerTypeUID)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns true only when the looked-up type is LEGAL or INDIVIDUAL_ENTREPRENEUR; any other
     * result gives false.
     */
    fun isOrganizationPayer() = listOf(CounterAgentType.LEGAL, CounterAgentType.INDIVIDUAL_ENTREPRENEUR)
        .contains(counterAgentType)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentService> {
            // Reads the nine fields in the exact order writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel): PaymentService = PaymentService(
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(PaymentService::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int): Array<PaymentService?> = arrayOfNulls(size)
        }
    }

}
