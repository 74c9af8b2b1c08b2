/*
 * Holds the price-calculation details for one side of a shipment, sender or receiver, so they can
 * be passed between Android components as a Parcelable. The secondary constructor takes that
 * side's department, service amount and money from a PriceCalculatorData, and copies the intake
 * calendar and time slots only for the sender side. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in exactly the same order. A 0 or 1 int flag in the parcel says whether
 * the nullable calendar list and the period time follow.
 */
package ru.qualalio.android.data.models

import android.os.Parcel
import android.os.Parcelable

import org.joda.time.DateTime

import ru.qualalio.android.network.model2.response.Department
import ru.qualalio.android.network.model2.response.Money
import ru.qualalio.android.network.model2.response.PeriodTime
import ru.qualalio.android.network.model2.response.ServiceAmount
import kotlinx.parcelize.parcelableCreator

/**
 * @param isSenderType address type. sender or destination
 * @param department selected address
 * @param serviceAmount serviceAmount for service object
 * @param money summ
 *
 * @param intakeCalendarList calendar of available dates (for address data if isSenderType)
 * @param intakePeriodTime available time slots  (for address data if isSenderType)
 */
data class AddressCalcData(
    val isSenderType: Boolean,
    val department: Department? = null,
    val serviceAmount: ServiceAmount? = null,
    val money: Money? = null,
    val intakeCalendarList: ArrayList<DateTime>? = null,
    val intakePeriodTime: PeriodTime? = null
) : Parcelable {

    /**
     * Example: with isSenderType = false it takes receiverDepartment, deliveryServiceAmount and
     * deliveryAmount, and leaves both intake fields null even if priceCalculatorData has values
     * for them.
     */
    constructor(isSenderType: Boolean, priceCalculatorData: PriceCalculatorData) :
            this(
                isSenderType = isSenderType,
                department = if (isSenderType) priceCalculatorData.senderDepartment else priceCalculatorData.receiverDepartment,
                serviceAmount = if (isSenderType) priceCalculatorData.intakeServiceAmount else priceCalculatorData.deliveryServiceAmount,
                money = if (isSenderType) priceCalculatorData.intakeAmount else priceCalculatorData.deliveryAmount,

                intakeCalendarList = if (isSenderType) priceCalculatorData.intakeCalendar else null,
                intakePeriodTime = if (isSenderType) priceCalculatorData.intakePeriod else null
            )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean is stored as the int 1 or 0 because createFromParcel reads it back with
        // readInt() != 0.
        out.writeInt(if (isSenderType) 1 else 0)
        // Department goes through Java serialization, so it must be Serializable; a null
        // department round-trips as null.
        out.writeSerializable(department)
        out.writeParcelable(serviceAmount, flags)
        out.writeParcelable(money, flags)
        // The leading flag keeps a null list apart from an empty one: null writes only 0, while an
        // empty list writes 1 followed by size 0.
        if (intakeCalendarList == null) {
            out.writeInt(0)
        }else {
            out.writeInt(1)
            out.writeInt(intakeCalendarList.size)
            intakeCalendarList.forEach { out.writeSerializable(it) }
        }
        if (intakePeriodTime == null) {
            out.writeInt(0)
        }else {
            out.writeInt(1)
            // PeriodTime is written inline with no class name, so the reader has to call its
            // creator directly instead of using readParcelable.
            intakePeriodTime.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddressCalcData> {
            override fun createFromParcel(parcel: Parcel): AddressCalcData {
                val isSenderType = parcel.readInt() != 0
                val department = parcel.readSerializable() as Department?
                val serviceAmount = parcel.readParcelable<ServiceAmount?>(
                    AddressCalcData::class.java.classLoader)
                // The class's own class loader is passed so that the parcelable classes named in
                // the parcel can be resolved.
                val money = parcel.readParcelable<Money?>(AddressCalcData::class.java.classLoader)
                var intakeCalendarList: ArrayList<DateTime>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    // Capacity is set from the stored size, and each element is read back as a
                    // serialized DateTime.
                    intakeCalendarList = ArrayList(size)
                    repeat(size) {
                        intakeCalendarList.add(parcel.readSerializable() as DateTime)
                    }
                }
                // This mirrors the inline write: it reads the flag, then rebuilds PeriodTime
                // through its generated creator.
                val intakePeriodTime = if(parcel.readInt() != 0) parcelableCreator<PeriodTime>().createFromParcel(parcel) else null
                return AddressCalcData(isSenderType, department, serviceAmount, money, intakeCalendarList, intakePeriodTime)
            }

            override fun newArray(size: Int) = arrayOfNulls<AddressCalcData>(size)
        }
    }
}
