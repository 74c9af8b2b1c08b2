/*
 * Holds one intake date from a JSON response: a date, a Money amount and a preferential flag. All
 * three are nullable in storage but are read through getters that throw when a value is missing.
 * Jackson fills the private fields, using the date serializer pair for the date. The Parcelable
 * pair writes and reads the same three values in one fixed order, so an instance can travel
 * between Android components.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize

import org.joda.time.DateTime

import ru.qualalio.android.network.serializers.DateTimeDeserializer
import ru.qualalio.android.network.serializers.DateTimeSerializer

/**
 * Информация о заборе на дату
 */

@JsonIgnoreProperties(ignoreUnknown = true)
data class DateIntake (

    @JsonProperty("date")
    @JsonSerialize(using = DateTimeSerializer::class)
    @JsonDeserialize(using = DateTimeDeserializer::class)
    private val _date: DateTime? = null,

    @JsonProperty("amount")
    private val _money: Money? = null,

    @JsonProperty("isPreferential")
    private val _isPreferential: Boolean? = null

) : Parcelable {

    /**
     * Reading this when the response carried no date throws IllegalArgumentException; money and
     * isPreferential below follow the same rule.
     */
    val date: DateTime
        get() = _date ?: throw IllegalArgumentException("field date cannot be null")

    val money: Money
        get() = _money ?: throw IllegalArgumentException("field money cannot be null")

    val isPreferential: Boolean
        get() = _isPreferential ?: throw IllegalArgumentException("field isPreferential cannot be null")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeSerializable(_date)
        out.writeParcelable(_money, i)
        // A nullable Boolean takes two ints: true is written as 1,1, false as 1,0 and null as a
        // single 0, which createFromParcel reads back in that order.
        _isPreferential?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)
    }

    class Creator : Parcelable.Creator<DateIntake> {

        override fun createFromParcel(parcel: Parcel): DateIntake {
            return DateIntake (
                _date = parcel.readSerializable() as DateTime?,
                _money = parcel.readParcelable(DateIntake::class.java.classLoader),
                _isPreferential = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(i: Int): Array<DateIntake?> {
            return arrayOfNulls(i)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DateIntake> = Creator()

    }
}
