/*
 * Parcelable input for a new order: counterpart, recipient name parts, phone, period bounds and a
 * mutable orderUid. The two getters rebuild the recipient's short and full names on each access.
 */
package ru.qualalio.android.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.qualalio.android.network.model2.response.CounterPart

@Parcelize
data class NewOrderModel(
  val counterPart: CounterPart? = null,
  val lastName: String,
  val firstName: String,
  val middleName: String,
  val phone: String,
  val periodStartDate: Long,
  val periodEndDate: Long,
  val fullNameOwnerExpansionLk: String?,
  var orderUid: String? = null
) : Parcelable {

  val recipientShortName: String get() {
    // Gives the uppercased initial followed by a dot, or "" when the name is empty.
    val shortFirstName = "${firstName.firstOrNull()?.uppercaseChar()?.let { "$it." } ?: ""}"
    val shortMiddleName = "${middleName.firstOrNull()?.uppercaseChar()?.let { "$it." } ?: ""}"
    // trim only removes the outer spaces. For example, "Petrov", "", "s" gives "Petrov  S.", with
    // two spaces inside.
    return "$lastName $shortFirstName $shortMiddleName".trim()
  }

  val recipientFullName: String get() {
    return "$lastName $firstName $middleName".trim()
  }

  companion object {
    const val ARG_NEW_ORDER_MODEL = "ArgNewOrderModel"
  }
}
