/*
 * Holds a parcelable family, first and middle name. fromString splits on single spaces and keeps
 * the first three parts.
 */
package ru.qualalio.android.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FullName(
  val familyName: String,
  val firstName: String? = null,
  val middleName: String? = null
) : Parcelable {

  companion object {
    @JvmStatic
    fun fromString(fullName: String): FullName {
      // For example, "Ivanov Ivan" gives middleName null; any parts after the third are dropped.
      val parsedFullName = fullName.split(" ")
      return FullName(
        familyName = parsedFullName[0],
        firstName = parsedFullName.getOrNull(1),
        middleName = parsedFullName.getOrNull(2)
      )
    }
  }
}
