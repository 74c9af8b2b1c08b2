/*
 * Holds a status UID and display name read from JSON and checks the UID against known status
 * constants. It travels as a Parcelable by writing and reading its two strings in the same order.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class POAStatus(
    @field:JsonProperty("uid")
    val uid: String? = null,
    @field:JsonProperty("statusName")
    val statusName: String? = null
) : Parcelable {
    /**
     * The comparison ignores case, and a null uid gives false rather than throwing.
     */
    fun isCancel() = uid.equals(UID_STATUS_CANCEL, ignoreCase = true)

    fun isSigned() = uid.equals(UID_STATUS_SIGNED, ignoreCase = true)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(statusName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * These values are matched against uid by isCancel and isSigned, ignoring case.
         */
        const val UID_STATUS_DRAFT = "f11f4e39-3c9a-434c-a97f-d8844e6d1610"
        const val UID_STATUS_SIGNED = "45bdf6e0-e30e-42d7-8442-b0f632031da7"
        const val UID_STATUS_CANCEL = "2d2cf1ea-843a-4cb4-bb99-41b829300ed9"

        @JvmField
        val CREATOR = object : Parcelable.Creator<POAStatus> {
            // Reads uid first, then statusName, mirroring writeToParcel.
            override fun createFromParcel(parcel: Parcel): POAStatus {
                return POAStatus(
                    parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<POAStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
