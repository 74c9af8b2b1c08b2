/*
 * A country entry read from JSON, with helpers for phone codes and masks. The helpers split the
 * ';'-separated mask string on every access, and none of them cache a result. The same six fields
 * go out to a Parcel and come back in one order.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Country(
  @field:JsonProperty("UID")
  var uid: String? = null,
  @field:JsonProperty("Country")
  var country: String? = null,
  @field:JsonProperty("ShortName")
  var shortName: String? = null,
  @field:JsonProperty("IsActive")
  var isActive: Boolean = false,
  @field:JsonProperty("PhoneCode")
  var phoneCode: String? = null,
  @field:JsonProperty("PhoneMasks")
  private var phoneMask: String? = null
) : Parcelable {
  /**
   * Picks the longest mask, with ties going to the first. For "+7 ###;+7 (###) ###" it gives the
   * second mask, and a null phoneMask gives "".
   */
  val maxPhoneMask: String
    get() = (phoneMask?.split(";")?.maxByOrNull { it.length } ?: "")
  val minPhoneMask: String
    get() = (phoneMask?.split(";")?.minByOrNull { it.length } ?: "")

  val shortNameLowerCase: String
    get() = shortName?.lowercase() ?: ""

  /**
   * A null phoneCode still yields "+".
   */
  val phoneCodeWithPlus: String
    get() = "+" + (phoneCode ?: "")

  // Masks are ';'-separated; the "+code" prefix is stripped from each one
  val phoneMaskWithoutPrefixList: List<String>?
    get() {
      // With phoneCode "7", the mask "+7 (###)" becomes " (###)", and the leading space is kept.
      // With a null code, only the "+" characters are stripped.
      return phoneMask?.split(";")?.map { it.replace(phoneCodeWithPlus, "") }
    }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(uid)
    parcel.writeString(country)
    parcel.writeString(shortName)
    // isActive is not nullable, so a single int is written with no presence flag.
    parcel.writeInt(if (isActive) 1 else 0)
    parcel.writeString(phoneCode)
    parcel.writeString(phoneMask)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Country> {
    override fun createFromParcel(parcel: Parcel): Country {
      // The arguments read back in the order writeToParcel wrote them, so phoneMask, though
      // private, survives the round trip.
      return Country(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<Country?> {
      return arrayOfNulls(size)
    }
  }
}
