/*
 * Carries the intake part of a response, which Jackson fills from keys such as intake,
 * intakeServices, calendar and errors, while any absent key keeps its default. The shared fields
 * pass up to IntakeDeliveryResponse. Parcelable is done by hand: writeToParcel emits each field in
 * a fixed sequence, and CREATOR.createFromParcel reads them back in exactly that sequence as
 * constructor arguments. Adding, removing or reordering a field therefore means changing both
 * methods together. Lists are written as a count followed by their elements, and each nullable
 * list is first preceded by a 0/1 presence int.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import ru.qualalio.android.network.jsonrpc.JsonRPCError

@JsonIgnoreProperties(ignoreUnknown = true)
class IntakeResponse(
    @JsonProperty("intake")
    override val serviceAmount: ServiceAmount? = null,

    @JsonProperty("intakeServices")
    override val serviceAmountList: List<ServiceAmount> = ArrayList(),

    @JsonProperty("department")
    override val department: Department? = null,

    @JsonProperty("existDepartment")
    override val existDepartment: Department? = null,

    @JsonProperty("nearestDepartment")
    override val nearestDepartment: Department? = null,

    @JsonProperty("calendar")
    val dateTimeList: List<String> = ArrayList(),

    @JsonProperty("calendarIntake")
    val dateIntakeList: ArrayList<DateIntake> = ArrayList(),

    @JsonProperty("mileageArea")
    override val mileageArea: Boolean = false,

    @JsonProperty("localDateTime")
    val localDateTime: String? = null,

    @JsonProperty("unavailableServices")
    override val unavailableServiceList: List<ServiceAmount>? = null,

    @JsonProperty("errors")
    override val jsonRPCErrorList: List<JsonRPCError>? = null,

    @JsonProperty("polygonName")
    val polygonName: String? = null
    ) : IntakeDeliveryResponse(
    serviceAmount = serviceAmount,
    serviceAmountList = serviceAmountList,
    department = department,
    existDepartment = existDepartment,
    nearestDepartment = nearestDepartment,
    unavailableServiceList = unavailableServiceList,
    jsonRPCErrorList = jsonRPCErrorList,
    mileageArea = mileageArea
), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable stores the class name along with the value, which is why the reader
        // passes a class loader to readParcelable.
        parcel.writeParcelable(serviceAmount, flags)
        parcel.writeInt(serviceAmountList.size)
        serviceAmountList.forEach { parcel.writeParcelable(it, flags) }
        // Departments go through Java serialization, so Department must stay Serializable, and the
        // three are read back with readSerializable in this same order.
        parcel.writeSerializable(department)
        parcel.writeSerializable(existDepartment)
        parcel.writeSerializable(nearestDepartment)
        // writeStringList stores its own length, so no separate count int precedes it, unlike the
        // lists around it.
        parcel.writeStringList(dateTimeList)
        parcel.writeInt(dateIntakeList.size)
        // DateIntake is written without a class name, which matches
        // DateIntake.CREATOR.createFromParcel on the read side.
        dateIntakeList.forEach { it.writeToParcel(parcel, flags) }
        // The Boolean is stored as an int, and the reader treats any non-zero value as true.
        parcel.writeInt(if (mileageArea) 1 else 0)
        parcel.writeString(localDateTime)
        if (unavailableServiceList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For a two-item list this writes 1, then 2, then the two parcelables.
            parcel.writeInt(unavailableServiceList.size)
            unavailableServiceList.forEach { parcel.writeParcelable(it, flags) }
        }
        if(jsonRPCErrorList == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeInt(jsonRPCErrorList.size)
            // JsonRPCError is also written without a class name and is read back through
            // JsonRPCError.CREATOR.
            jsonRPCErrorList.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(polygonName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntakeResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): IntakeResponse {
            // Each read advances the parcel, so position alone ties a value to its constructor
            // argument, and the arguments follow the write order field for field.
            return IntakeResponse(
                parcel.readParcelable<ServiceAmount>(IntakeResponse::class.java.classLoader),
                parcel.readInt().let { size ->
                    ArrayList<ServiceAmount?>(size).also { list ->
                        repeat(size) {
                            // repeat reads exactly size entries, so a count of 0 yields an empty
                            // list.
                            list.add(parcel.readParcelable<ServiceAmount>(IntakeResponse::class.java.classLoader))
                        }
                    }
                } as List<ServiceAmount>,
                parcel.readSerializable() as Department?,
                parcel.readSerializable() as Department?,
                parcel.readSerializable() as Department?,
                parcel.createStringArrayList()!!,
                parcel.readInt().let { size ->
                    ArrayList<DateIntake>(size).also { list ->
                        repeat(size) { list.add(DateIntake.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readInt() != 0,
                parcel.readString(),
                // Presence flag precedes each optional list
                if (parcel.readInt() != 0) {
                    parcel.readInt().let { size ->
                        ArrayList<ServiceAmount?>(size).also { list ->
                            repeat(size) {
                                list.add(parcel.readParcelable<ServiceAmount>(IntakeResponse::class.java.classLoader))
                            }
                        }
                    } as List<ServiceAmount>
                } else null,
                if (parcel.readInt() != 0) {
                    parcel.readInt().let { size ->
                        ArrayList<JsonRPCError>(size).also { list ->
                            repeat(size) { list.add(JsonRPCError.CREATOR.createFromParcel(parcel)) }
                        }
                    }
                } else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IntakeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
