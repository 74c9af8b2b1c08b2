/*
 * Builds a display model of a counterparty from a CounterPart response. The create factory fills
 * in the phone, then picks one fill method by counterAgentType, and that method writes the fields
 * on the new instance. When onlyName is true (the default), only name is set and every other field
 * stays null. getDisplayNameAndInn reads name and inn after create has filled them.
 */
package ru.qualalio.android.data.models

import ru.qualalio.android.App
import ru.qualalio.android.R
import ru.qualalio.android.extensions.isNotNullOrBlank
import ru.qualalio.android.helper.PhoneHelper
import ru.qualalio.android.network.model2.response.CounterPart

class CounterPartDataForView {
  var name: String? = null
  var inn: String? = null
  var contactName: String? = null
  var phone: String? = null
  var kpp: String? = null
  var recipient: CounterPart? = null
  var documentName: String? = null
  var documentNumber: String? = null

  companion object {
    @JvmStatic
    @JvmOverloads
    fun create(
      counterPart: CounterPart,
      onlyName: Boolean = true
    ) = CounterPartDataForView().apply {
      // The phone is set only when onlyName is false and the first contact's phone is not blank.
      phone = counterPart.contactInformationList?.firstOrNull()?.phone?.takeIf { it.isNotBlank() && !onlyName }?.let { PhoneHelper.formatPhone(it) }

      when (counterPart.counterAgentType) {
        CounterAgentType.LEGAL -> fillLegal(counterPart, onlyName)
        CounterAgentType.INDIVIDUAL_ENTREPRENEUR -> fillIndividualEnterpreneur(counterPart, onlyName)
        CounterAgentType.PERSON -> fillPerson(counterPart, onlyName)
        // A DEFAULT or null type falls back to whatever name data the counterpart holds.
        CounterAgentType.DEFAULT, null -> fillDefaultCounterPart(counterPart, onlyName)
        else -> Unit
      }
    }
  }

  private fun fillDefaultCounterPart(counterPart: CounterPart, isOnlyName: Boolean) {
    // The order of precedence is person fio, then legal nameWithOpf, then the entrepreneur's short
    // name; blank values are skipped, except for the final full name.
    name = counterPart.person?.fio?.takeIf { it.isNotBlank() }
      ?: counterPart.legal?.nameWithOpf?.takeIf { it.isNotBlank() }
      ?: counterPart.individualEnterpreneur?.shortName?.takeIf { it.isNotBlank() }
      ?: counterPart.individualEnterpreneur?.name

    if (isOnlyName) return

    // This branch stores the raw INN, without the R.string.inn_label wrapping that the typed
    // branches apply.
    inn = counterPart.legal?.inn
      ?: counterPart.individualEnterpreneur?.inn
  }

  private fun fillIndividualEnterpreneur(counterPart: CounterPart, isOnlyName: Boolean) {
    // With no entrepreneur data, name and the other fields stay null.
    val individualEnterpreneur = counterPart.individualEnterpreneur ?: return
    name = individualEnterpreneur.shortName?.takeIf { it.isNotBlank() } ?: individualEnterpreneur.name

    if (isOnlyName) return

    inn = individualEnterpreneur.inn?.takeIf { it.isNotBlank() }?.let {
      App.getContext().getString(R.string.inn_label, it)
    }
    contactName = individualEnterpreneur.founder?.fio
  }

  private fun fillLegal(counterPart: CounterPart, isOnlyName: Boolean) {
    val legal = counterPart.legal ?: return
    name = legal.nameWithOpf

    if (isOnlyName) return

    // A blank INN or KPP stays null rather than turning into a label with an empty value.
    inn = legal.inn?.takeIf { it.isNotBlank() }?.let { App.getContext().getString(R.string.inn_label, it) }
    kpp = legal.kpp?.takeIf { it.isNotBlank() }?.let { App.getContext().getString(R.string.kpp_label, it) }
    contactName = legal.counterPartLegalPersonsList?.firstOrNull()?.counterPartPerson?.fio
  }

  private fun fillPerson(counterPart: CounterPart, isOnlyName: Boolean) {
    name = counterPart.person?.fio

    if (isOnlyName) return

    // Only the first document is used, so documentName and documentNumber come from the same
    // entry.
    val document = counterPart.documentList?.firstOrNull()
    documentName = document?.documentType?.name
    documentNumber = document?.seriesNumberString
  }

  /**
   * Name and inn are joined by one space. For example, name "A" with inn null gives "A"; a blank
   * name with inn "X" gives " X".
   */
  fun getDisplayNameAndInn(): String {
    return StringBuilder("")
      .apply { if (name.isNotNullOrBlank()) append(name) }
      .apply { if (inn.isNotNullOrBlank()) append(" ").append(inn) }
      .toString()
  }
}
