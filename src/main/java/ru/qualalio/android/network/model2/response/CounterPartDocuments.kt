/*
 * Models one counterpart document, such as a type, series and number, issue and expiry dates, an
 * active flag and attached files. Jackson fills it from JSON and drops null fields when writing it
 * out. isExpired and seriesNumberString derive values from the stored strings. writeToParcel and
 * Creator.createFromParcel must agree on order: documentType through writeParcelable, five
 * strings, the nullable isActive as flag plus value, and documentsFiles as flag, count and
 * elements.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.ArrayList
import java.util.Date

import ru.qualalio.android.helper.DateHelper

/**
 * Документ контрагента
 */

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CounterPartDocuments(
    @field:JsonProperty("documentType")
    var documentType : DocumentTypes? = null,

    @field:JsonProperty("series")
    var series : String? = null,

    @field:JsonProperty("number")
    var number : String? = null,

    /**
     * Кем выдан
     */
    @field:JsonProperty("issuedBy")
    var issuedBy : String? = null,

    /**
     * Дата выдачи
     */
    @field:JsonProperty("issuedDate")
    var issuedDate : String? = null,

    /**
     * Дата окончания срока действия
     */
    @field:JsonProperty("expiredDate")
    var expiredDate : String? = null,

    @field:JsonProperty("isActive")
    var isActive : Boolean? = false,

    @field:JsonProperty("files")
    var documentsFiles : List<CounterPartDocumentsFiles>? = ArrayList()

) : Parcelable {

    /**
     * Returns true when currentDate is after the parsed expiredDate; a null or unparsable
     * expiredDate gives false.
     */
    fun isExpired(currentDate: Date): Boolean {
        val expireDate: Date? = DateHelper.parseDateTime(expiredDate)
        // Date.after is strict, so a currentDate equal to the expiry instant is not yet expired.
        return expireDate != null && currentDate.after(expireDate)
    }

    val seriesNumberString: String? get() {
        // Series "45 01" with number "123456" gives "45 01 123456", and a lone number "123456"
        // gives "123456". Both null gives "", and both empty gives " ", and each of these is
        // blank, so the getter returns null.
        val concat = arrayOf(series, number).filterNotNull().joinToString(separator = " ")
        return if (concat.isBlank().not()) concat else null
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable also records the class name, so a null documentType can be written and
        // is read back with readParcelable and a class loader.
        out.writeParcelable(documentType, flags)
        out.writeString(series)
        out.writeString(number)
        out.writeString(issuedBy)
        out.writeString(issuedDate)
        out.writeString(expiredDate)
        val isActive = this.isActive
        // This encodes three states: null is written as 0, false as 1 then 0, and true as 1 then
        // 1.
        if (isActive == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (isActive) 1 else 0)
        }
        val documentsFiles = this.documentsFiles
        if (documentsFiles == null) out.writeInt(0) else {
            // presence flag, element count, then each element
            out.writeInt(1)
            // The count lets the reader size its list and know how many elements follow. A null
            // list writes only the 0 flag.
            out.writeInt(documentsFiles.size)
            for (documentsFile in documentsFiles) {
                out.writeParcelable(documentsFile, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CounterPartDocuments> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CounterPartDocuments {
            val documentType =
                parcel.readParcelable<DocumentTypes>(CounterPartDocuments::class.java.getClassLoader())
            val series = parcel.readString()
            val number = parcel.readString()
            val issuedBy = parcel.readString()
            val issuedDate = parcel.readString()
            val expiredDate = parcel.readString()
            // The second int is read only when the presence flag is nonzero, which matches the
            // write side.
            val isActive = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val documentsFiles: ArrayList<CounterPartDocumentsFiles?>?
            if (parcel.readInt() == 0) {
                documentsFiles = null
            } else {
                val size = parcel.readInt()
                // The capacity comes from the written count, so the list does not grow while it is
                // filled.
                documentsFiles = ArrayList(size)
                for (index in 0 until size) {
                    documentsFiles.add(
                        parcel.readParcelable<CounterPartDocumentsFiles>(CounterPartDocuments::class.java.getClassLoader())
                    )
                }
            }
            return CounterPartDocuments(
                documentType, series, number, issuedBy, issuedDate, expiredDate, isActive,
                documentsFiles as List<CounterPartDocumentsFiles>?
            )
        }

        override fun newArray(size: Int): Array<CounterPartDocuments?> {
            return arrayOfNulls<CounterPartDocuments>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CounterPartDocuments> = Creator()
    }
}
