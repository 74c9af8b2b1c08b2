/*
 * Describes the delivery options returned by the server: the chosen service, all offered services,
 * the departments involved, services that are unavailable and any errors. Most fields are handed
 * to IntakeDeliveryResponse, while nearestDeliveryDate lives only here. Two lookups search the
 * service lists by guid. writeToParcel and Creator.createFromParcel must handle the fields in the
 * same order and with the same null markers, because the parcel carries no field names.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import ru.qualalio.android.data.ServiceType
import ru.qualalio.android.network.jsonrpc.JsonRPCError

@JsonIgnoreProperties(ignoreUnknown = true)
class DeliveryResponse(
    @JsonProperty("delivery") override val serviceAmount: ServiceAmount? = null,
    @JsonProperty("deliveryServices") override val serviceAmountList: List<ServiceAmount> = mutableListOf(),
    @JsonProperty("department") override val department: Department? = null,
    @JsonProperty("existDepartment") override val existDepartment: Department? = null,
    @JsonProperty("nearestDepartment") override val nearestDepartment: Department? = null,
    @JsonProperty("nearestDeliveryDate") val nearestDeliveryDate: String? = null,
    @JsonProperty("unavailableServices") override val unavailableServiceList: List<ServiceAmount>? = null,
    @JsonProperty("mileageArea") override val mileageArea: Boolean = false,
    @JsonProperty("errors") override val jsonRPCErrorList: List<JsonRPCError>? = null
) : IntakeDeliveryResponse (
        serviceAmount = serviceAmount,
        serviceAmountList= serviceAmountList,
        department = department,
        existDepartment = existDepartment,
        nearestDepartment = nearestDepartment,
        mileageArea = mileageArea,
        unavailableServiceList = unavailableServiceList,
        jsonRPCErrorList = jsonRPCErrorList
), Parcelable {

    fun isPrrUnavailable(): Boolean {
        // True only when the unavailable list exists and one of its entries has the PRR guid; a
        // null list gives false because the result is compared with true.
        return unavailableServiceList?.any { ServiceType.PRR.guid == it.service.guid } == true
    }

    /**
     * Поиск услуги в списке услуг по гуиду
     */
    fun findServiceAmount(guid: String): ServiceAmount? {
        // Returns the first offered service with a matching guid, or null when none matches or the
        // list is empty.
        return serviceAmountList.firstOrNull { it.service.guid == guid }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(serviceAmount, flags)
        // The offered list is never null here, so it is written as a bare count followed by each
        // item, with no presence flag.
        dest.writeInt(serviceAmountList.size)
        serviceAmountList.forEach { dest.writeParcelable(it, flags) }
        // Departments travel as Java Serializable objects rather than as parcelables; a null
        // department is read back as null.
        dest.writeSerializable(department)
        dest.writeSerializable(existDepartment)
        dest.writeSerializable(nearestDepartment)
        dest.writeString(nearestDeliveryDate)
        // nullable lists: presence flag, then size and items
        val unavailable = unavailableServiceList
        if (unavailable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(unavailable.size)
            unavailable.forEach { dest.writeParcelable(it, flags) }
        }
        dest.writeInt(if (mileageArea) 1 else 0)
        val errors = jsonRPCErrorList
        if (errors == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(errors.size)
            // Each error writes itself in place with no per-item marker, so the reader must call
            // JsonRPCError.CREATOR exactly the written number of times.
            errors.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class Creator : Parcelable.Creator<DeliveryResponse> {
        override fun createFromParcel(source: Parcel): DeliveryResponse {
            val _serviceAmount = source.readParcelable<ServiceAmount>(DeliveryResponse::class.java.classLoader)
            val size = source.readInt()
            // The count read first sizes the list, and the !! expects every item to be non-null,
            // which holds because writeToParcel writes only the list's own items.
            val _serviceAmountList = List(size) { source.readParcelable<ServiceAmount>(DeliveryResponse::class.java.classLoader)!! }
            val _department = source.readSerializable() as Department?
            val _existDepartment = source.readSerializable() as Department?
            val _nearestDepartment = source.readSerializable() as Department?
            val _nearestDeliveryDate = source.readString()
            // The first int is the presence flag and, when it is non-zero, the second is the size;
            // for a list of two items the ints read are 1 then 2, followed by the two parcelables.
            val _unavailableServiceList: MutableList<ServiceAmount>? = if (source.readInt() == 0) null else MutableList(source.readInt()) { source.readParcelable<ServiceAmount>(DeliveryResponse::class.java.classLoader)!! }
            val _mileageArea = source.readInt() != 0
            val _jsonRPCErrorList: List<JsonRPCError>? = if (source.readInt() == 0) null else MutableList(source.readInt()) { JsonRPCError.CREATOR.createFromParcel(source) }

            return DeliveryResponse(
                serviceAmount = _serviceAmount,
                serviceAmountList = _serviceAmountList,
                department = _department,
                existDepartment = _existDepartment,
                nearestDepartment = _nearestDepartment,
                nearestDeliveryDate = _nearestDeliveryDate,
                unavailableServiceList = _unavailableServiceList,
                mileageArea = _mileageArea,
                jsonRPCErrorList = _jsonRPCErrorList
            )
        }

        override fun newArray(size: Int): Array<DeliveryResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryResponse> = Creator()
    }
}
