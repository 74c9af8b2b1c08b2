/*
 * A person record filled from JSON by Jackson, ignoring unknown members, that can also travel
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order: first name, last name, middle name, middleNameAbsent, sex,
 * birth date, country. Each nullable non-string field is preceded by an int presence flag, 0 for
 * null and 1 for present. The nested Country is written and read through Country's own Parcelable
 * code.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CounterPartPerson(
  @field:JsonProperty("firstName")
  var firstName: String? = null,
  @field:JsonProperty("lastName")
  var lastName: String? = null,
  @field:JsonProperty("middleName")
  var middleName: String? = null,
  @field:JsonProperty("middleNameAbsent")
  var middleNameAbsent: Boolean? = false,
  @field:JsonProperty("sex")
  var sex: Sex? = null,
  @field:JsonProperty("birthDate")
  var birthDate: String? = null,
  @field:JsonProperty("citizenshipCountry")
  var country: Country? = null
) : Parcelable {
  /**
   * Joins the non-null name parts in last-first-middle order, separated by single spaces: lastName
   * "A", firstName "B" and a null middleName give "A B". Empty strings are kept, so they leave
   * extra spaces.
   */
  @get:JvmName("getFIO") val fio: String
    get() = listOfNotNull(lastName, firstName, middleName).joinToString(" ")

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(firstName)
    parcel.writeString(lastName)
    parcel.writeString(middleName)
    if (middleNameAbsent == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The presence flag written just above lets createFromParcel give back null instead of
      // false.
      parcel.writeInt(if (middleNameAbsent!!) 1 else 0)
    }
    if (sex == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // Sex is stored by its enum constant name and read back with valueOf, which throws if no
      // constant has that name.
      parcel.writeString(sex!!.name)
    }
    parcel.writeString(birthDate)
    if (country == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The nested country is written inline, so the reader must hand the same parcel to
      // Country.CREATOR at this point.
      country!!.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<CounterPartPerson> {
    override fun createFromParcel(parcel: Parcel): CounterPartPerson {
      // The reads follow writeToParcel's order exactly, and each takeIf consumes its presence flag
      // before the value.
      return CounterPartPerson(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.run { Sex.valueOf(parcel.readString()!!) },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.run { Country.CREATOR.createFromParcel(parcel) }
      )
    }

    override fun newArray(size: Int): Array<CounterPartPerson?> {
      return arrayOfNulls(size)
    }
  }
}
