/*
 * Models a cargo record that Jackson reads from JSON and that Android hands between components as
 * a Parcel. writeToParcel writes every constructor field in a fixed order, and
 * Creator.createFromParcel reads them back in that same order before passing them to the
 * constructor, so the two must always change together. Nullable numbers, lists and some nested
 * objects are preceded by an int flag: 0 for null, 1 for present. Lists then write their size and
 * their elements. Nested objects go through writeParcelable, writeSerializable or their own
 * writeToParcel, and the reader mirrors each choice.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import ru.qualalio.android.network.model2.GeoPosition

/**
 * Jackson skips JSON keys that have no matching property when reading, and leaves null properties
 * out when writing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class Cargo(
    val guid: String? = null,
    var totalWeight: Double? = null,
    var totalVolume: Double? = null,
    var maxDimension: Double? = null,
    var countPlaces: Int = 0,
    var declaredAmount: Money? = null,
    var togiveDate: String? = null,
    val natureCargoList: List<NatureOfCargo>? = ArrayList(),
    val index: String? = null,
    val preIndex: String? = null,
    var name: String? = null,
    val packingCondition: String? = null,
    val acceptancePhotoList: List<CargoAcceptancePhoto>? = null,
    var counterparts: CargoCounterParts? = null,
    @field:JsonProperty("places")
    var cargoPlaceList: List<CargoPlaces>? = ArrayList(),
    @field:JsonProperty("statuses")
    var statusList: List<CargoStatuses>? = ArrayList(),
    @field:JsonProperty("currentStatus")
    var currentStatus: ClientCargoStatus? = null,
    val geoPosition: GeoPosition? = null,
    val debt: Money? = null,
    val countPlacesGiven: Int = 0,
    @field:JsonProperty("sourceDepartment")
    var sourceDepartment: Department? = null,
    @field:JsonProperty("targetDepartment")
    var targetDepartment: Department? = null,
    @field:JsonProperty("polls")
    val polls: List<CargoPollResponse>? = ArrayList(),
    @field:JsonProperty("availableOnlinePayment")
    val availableOnlinePayment: Boolean? = null,
    @field:JsonProperty("freeStorageToDate")
    val freeStorageToDate: String? = null,
    @field:JsonProperty("executedStatus")
    val executedStatus: ExecutedStatus? = null
) : Parcelable {
    // Read-only alias for index; it is not written to the parcel, since it is rebuilt from index.
    val cargoIndex: String?
        get() = index

    // Returns 0 because no file descriptors are reported as parcel contents.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(guid)
        // Flag-then-value encoding: a null weight writes only 0, while 12.5 writes 1 and then
        // 12.5, so the reader reads a double only after a nonzero flag.
        if (totalWeight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(totalWeight!!)
        }
        if (totalVolume == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(totalVolume!!)
        }
        if (maxDimension == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(maxDimension!!)
        }
        // countPlaces is a non-null Int, so it is written bare, without a presence flag.
        out.writeInt(countPlaces)
        // writeParcelable stores the class name ahead of the data and also handles null, so no
        // separate flag is needed here.
        out.writeParcelable(declaredAmount, flags)
        out.writeString(togiveDate)

        // A null list writes only 0, and an empty list writes 1 then 0, so null and empty stay
        // distinct after reading. A list of three items writes 1, 3 and then the three
        // parcelables.
        val itemCount1 = natureCargoList?.size
        if (itemCount1 == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(itemCount1)
            for (item in natureCargoList!!) {
                out.writeParcelable(item, flags)
            }
        }
        out.writeString(index)
        out.writeString(preIndex)
        out.writeString(name)
        out.writeString(packingCondition)

        val itemCount3 = acceptancePhotoList?.size
        if (itemCount3 == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(itemCount3)
            for (item in acceptancePhotoList!!) {
                out.writeParcelable(item, flags)
            }
        }
        out.writeParcelable(counterparts, flags)

        val itemCountPlaces = cargoPlaceList?.size
        if (itemCountPlaces == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(itemCountPlaces)
            for (item in cargoPlaceList!!) {
                out.writeParcelable(item, flags)
            }
        }

        val statusesCount = statusList?.size
        if (statusesCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(statusesCount)
            for (item in statusList!!) {
                out.writeParcelable(item, flags)
            }
        }

        // currentStatus is written inline through its own writeToParcel without a class name, so
        // the reader must call ClientCargoStatus.CREATOR directly at this exact position.
        if (currentStatus == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            currentStatus!!.writeToParcel(out, flags)
        }
        // geoPosition and both departments use Java serialization, and they are read back with
        // readSerializable plus a cast.
        out.writeSerializable(geoPosition)
        out.writeParcelable(debt, flags)
        out.writeInt(countPlacesGiven)

        out.writeSerializable(sourceDepartment)
        out.writeSerializable(targetDepartment)

        val pollsCount = polls?.size
        if (pollsCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(pollsCount)
            for (item in polls!!) {
                out.writeParcelable(item, flags)
            }
        }

        // A nullable Boolean becomes two ints: null gives 0, true gives 1 then 1, and false gives
        // 1 then 0.
        if (availableOnlinePayment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (availableOnlinePayment) 1 else 0)
        }

        out.writeString(freeStorageToDate)

        // Same inline scheme as currentStatus; the reader calls ExecutedStatus.CREATOR after a
        // nonzero flag.
        if (executedStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            executedStatus.writeToParcel(out, flags)
        }
    }

    // Reads fields strictly in the order writeToParcel wrote them; a skipped or reordered read
    // shifts every value after it.
    class Creator : Parcelable.Creator<Cargo> {
        override fun createFromParcel(parcel: Parcel): Cargo {
            val guid = parcel.readString()
            // The flag int is consumed first, and the double is read only when the flag is
            // nonzero.
            val totalWeight = if (parcel.readInt() == 0) null else parcel.readDouble()
            val totalVolume = if (parcel.readInt() == 0) null else parcel.readDouble()
            val maxDimension = if (parcel.readInt() == 0) null else parcel.readDouble()
            val countPlaces = parcel.readInt()
            // Cargo's class loader resolves the class names that writeParcelable stored.
            val declaredAmount =
                parcel.readParcelable<Money>(Cargo::class.java.classLoader)
            val togiveDate = parcel.readString()

            var natureCargoList: ArrayList<NatureOfCargo>? = null
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                natureCargoList = ArrayList(count)
                for (i in 0 until count) {
                    // Each element is asserted non-null, so a null element in the parcel throws
                    // NullPointerException here.
                    natureCargoList.add(parcel.readParcelable<NatureOfCargo>(Cargo::class.java.classLoader)!!)
                }
            }
            val index = parcel.readString()
            val preIndex = parcel.readString()
            val name = parcel.readString()
            val packingCondition = parcel.readString()

            var acceptancePhotoList: ArrayList<CargoAcceptancePhoto>? = null
            if (parcel.readInt() != 0) {
                val itemsCount = parcel.readInt()
                acceptancePhotoList = ArrayList(itemsCount)
                for (i in 0 until itemsCount) {
                    acceptancePhotoList.add(parcel.readParcelable(Cargo::class.java.classLoader)!!)
                }
            }
            // readParcelable returns null when a null was written, and the cast to a nullable type
            // keeps that null.
            val counterparts = parcel.readParcelable(Cargo::class.java.classLoader) as CargoCounterParts?
            var cargoPlaceList: ArrayList<CargoPlaces>? = null
            if (parcel.readInt() != 0) {
                val itemsCount = parcel.readInt()
                cargoPlaceList = ArrayList(itemsCount)
                for (i in 0 until itemsCount) {
                    cargoPlaceList.add(parcel.readParcelable(Cargo::class.java.classLoader)!!)
                }
            }

            var statusList: ArrayList<CargoStatuses>? = null
            if (parcel.readInt() != 0) {
                val itemsCount = parcel.readInt()
                statusList = ArrayList(itemsCount)
                for (i in 0 until itemsCount) {
                    statusList.add(parcel.readParcelable(Cargo::class.java.classLoader)!!)
                }
            }

            // Mirrors the inline write: nothing beyond the flag is read when the flag is 0.
            val currentStatus =
                if (parcel.readInt() == 0) null else ClientCargoStatus.CREATOR.createFromParcel(parcel)
            val geoPosition = parcel.readSerializable() as GeoPosition?
            val debt = parcel.readParcelable(Cargo::class.java.classLoader) as Money?

            val countPlacesGiven = parcel.readInt()

            val sourceDepartment = parcel.readSerializable() as Department?
            val targetDepartment = parcel.readSerializable() as Department?

            var polls: ArrayList<CargoPollResponse>? = null
            if (parcel.readInt() != 0) {
                val itemsCount = parcel.readInt()
                polls = ArrayList(itemsCount)
                for (i in 0 until itemsCount) {
                    polls.add(parcel.readParcelable(Cargo::class.java.classLoader)!!)
                }
            }
            // The outer int is the presence flag, and the inner int maps nonzero to true.
            val availableOnlinePayment =
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val freeStorageToDate = parcel.readString()
            val executedStatus =
                if (parcel.readInt() == 0) null else ExecutedStatus.CREATOR.createFromParcel(parcel)
            // Arguments are positional, so their order must match the constructor's parameter
            // order exactly.
            return Cargo(guid, totalWeight, totalVolume, maxDimension, countPlaces, declaredAmount,
                togiveDate, natureCargoList, index, preIndex, name, packingCondition, acceptancePhotoList, counterparts,
                cargoPlaceList, statusList, currentStatus, geoPosition, debt, countPlacesGiven, sourceDepartment,
                targetDepartment, polls, availableOnlinePayment, freeStorageToDate, executedStatus)
        }

        /**
         * Supplies the typed array that Parcel uses when it unpacks arrays of Cargo.
         */
        override fun newArray(i: Int): Array<Cargo?> {
            return arrayOfNulls(i)
        }
    }

    // @JvmField exposes CREATOR as a static field, which Android looks up by reflection when it
    // unparcels a Cargo.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cargo> = Creator()
    }
}
