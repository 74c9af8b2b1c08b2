/*
 * An identifier with a nullable active flag, read from JSON and passed between components as a
 * Parcelable. Its parcel layout is the id string followed by a flag-encoded Boolean.
 */
package ru.qualalio.android.network.model2.response

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CounterPartTypeResponse(
  @field:JsonProperty("guid")
  var id: String? = null,
  @field:JsonProperty("isActive")
  var isActive: Boolean? = false
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    // The let block writes the presence flag 1, and the outer writeInt then writes the value. So
    // true becomes 1,1, false becomes 1,0 and null becomes a single 0, which matches the reader.
    parcel.writeInt(isActive?.let {
      parcel.writeInt(1)
      if (it) 1 else 0
    } ?: 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<CounterPartTypeResponse> {
    override fun createFromParcel(parcel: Parcel): CounterPartTypeResponse {
      return CounterPartTypeResponse(
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 }
      )
    }

    override fun newArray(size: Int): Array<CounterPartTypeResponse?> {
      return arrayOfNulls(size)
    }
  }
}
