/*
 * Holds delivery details for a cargo: address, date, time window, services, notification channels
 * and contact strings. The class supports both Java serialization and Parcel. writeToParcel writes
 * the fields in a fixed order, and Creator reads them back in that order into the constructor.
 * deliveryPeriod and both lists are prefixed by a 0/1 presence flag, and each list then writes its
 * size and its elements. @JvmOverloads lets Java callers leave out trailing arguments.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable
import ru.qualalio.android.enumType.NotifyChannelType
import kotlinx.parcelize.parcelableCreator

/**
 * Jackson skips JSON keys that have no matching property.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CargoDelivery @JvmOverloads constructor(
    var address: Address? = null,
    val deliveryDate: String? = null,
    val deliveryPeriod: PeriodTime? = null,
    val services: List<ServiceAmount>? = ArrayList(),
    var notifyChannels: List<NotifyChannelType>? = ArrayList(),
    var notifySMS: String? = null,
    var notifyEmail: String? = null,
    var notifyPhone: String? = null
) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        // address uses Java serialization, and the reader restores it with readSerializable and a
        // cast.
        out.writeSerializable(address)
        out.writeString(deliveryDate)

        // The period is written inline without a class name, so the reader gets PeriodTime's
        // creator through parcelize's parcelableCreator.
        if (deliveryPeriod == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            deliveryPeriod.writeToParcel(out, flags)
        }

        val itemCount = services?.size
        if (itemCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(itemCount)
            for (item in services!!) {
                out.writeParcelable(item, flags)
            }
        }

        // Channels are written by enum constant name. For example, two channels write 1, 2 and
        // then two name strings.
        val channelsCount = notifyChannels?.size
        if (channelsCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(channelsCount)
            for (item in notifyChannels!!) {
                out.writeString(item.name)
            }
        }
        out.writeString(notifySMS)
        out.writeString(notifyEmail)
        out.writeString(notifyPhone)
    }

    class Creator : Parcelable.Creator<CargoDelivery> {
        override fun createFromParcel(parcel: Parcel): CargoDelivery {
            val address = parcel.readSerializable() as Address?
            val deliveryDate = parcel.readString()

            val deliveryPeriod = if (parcel.readInt() == 0) null else parcelableCreator<PeriodTime>().createFromParcel(parcel)

            var services : ArrayList<ServiceAmount>? = null
            if (parcel.readInt() != 0) {
                val itemCount = parcel.readInt()
                services = ArrayList(itemCount)
                for (i in 0 until itemCount) {
                    // Each service is asserted non-null, so a null element written by
                    // writeParcelable throws here.
                    services.add(parcel.readParcelable(CargoDelivery::class.java.classLoader)!!)
                }
            }

            var notifyChannels : ArrayList<NotifyChannelType>? = null
            if (parcel.readInt() != 0) {
                val itemCount = parcel.readInt()
                notifyChannels = ArrayList(itemCount)
                for (i in 0 until itemCount) {
                    // valueOf throws IllegalArgumentException when a stored name matches no
                    // NotifyChannelType constant, and a null string fails at the non-null
                    // assertion.
                    notifyChannels.add(NotifyChannelType.valueOf(parcel.readString()!!))
                }
            }

            val notifySMS = parcel.readString()
            val notifyEmail = parcel.readString()
            val notifyPhone = parcel.readString()
            // Positional arguments must follow the constructor's parameter order.
            return CargoDelivery(address, deliveryDate, deliveryPeriod, services, notifyChannels, notifySMS, notifyEmail, notifyPhone)
        }

        override fun newArray(i: Int): Array<CargoDelivery?> {
            return arrayOfNulls(i)
        }

    }

    /**
     * A static CREATOR field lets Android find the creator by reflection when it unparcels a
     * CargoDelivery.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CargoDelivery> = Creator()
    }
}
