/*
 * Builds the text describing who submitted an application and writes it into a given TextView. The
 * submitter can be a person with an identity document and phone, a legal entity with INN and
 * optional KPP, or an individual entrepreneur. getCounterpartDocumentInfo prefers a Russian
 * passport over the first listed document. All templates share the active-phone lookup, and the
 * document text uses the issued-date helper.
 */
package ru.qualalio.android.helper

import android.content.Context
import android.widget.TextView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import ru.qualalio.android.R
import ru.qualalio.android.network.model2.response.CounterPart
import ru.qualalio.android.network.model2.response.CounterPartContactInformation
import ru.qualalio.android.network.model2.response.CounterPartDocuments

object SuspensionHelper {

    private fun getDocumentIssuedDate(context: Context, document: CounterPartDocuments): String {

        // The parser expects date and time without a zone. The output shows the day, the full
        // month name and the time, without a year. parse throws ParseException when the string
        // does not fit the pattern.
        val inputFormat: DateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

        val outputFormat: DateFormat = SimpleDateFormat("dd MMMM HH:mm", Locale.getDefault())

        // A null issuedDate gives an empty string. Otherwise the label and date start with a
        // space, so the result can be appended straight after the series number.
        return document.issuedDate?.let { issuedDate ->
            " " + context.getString(R.string.issued) + "  " +
                    outputFormat.format(inputFormat.parse(issuedDate))
        } ?: ""
    }

    /**
     * получить документ личности контрагента
     */
    fun getCounterpartDocumentInfo(
        context: Context,
        documentList: List<CounterPartDocuments>?,
    ): String {
        var docInfo: String?

        documentList
            ?.find {
                // The guid comparison is case-sensitive. A matching passport returns at once, so
                // the fallback below runs only when no passport is found.
                it.documentType?.guid.equals(DocumentValidationHelper.DocumentTypes.PASSPORT_RF.guid, ignoreCase = false)
            }
            ?.let { document ->

                docInfo = document.documentType?.name + "\n" + document.seriesNumberString +
                        getDocumentIssuedDate(context, document)

                return docInfo ?: ""
            }

        // Fallback: without a passport, the first document of any type is described the same way.
        // A null or empty list gives an empty string.
        documentList
            ?.firstOrNull()
            ?.let { document ->
                docInfo = document.documentType?.name + "\n" + document.seriesNumberString +
                        getDocumentIssuedDate(context, document)

                return docInfo ?: ""
            }

        return ""
    }

    fun setApplierInfo(
        context: Context,
        applier: CounterPart?,
        applierInfoStringTextView: TextView,
        applierContactInfo: CounterPart?,
    ) {
        var applierInfo = ""

        // Branch order picks the template. A person comes first. A legal entity with a KPP uses
        // the legal template. A legal entity without a KPP uses the entrepreneur template with
        // three arguments. The last branch reads individualEnterpreneur fields and also runs when
        // applier is null.
        if (applier?.person != null) {
            applierInfo = String.format(
                context.getString(R.string.application_from_an_person),
                applier.person?.fio,
                getCounterpartDocumentInfo(context, applier.documentList),
                PhoneHelper.formatPhone(getCounterpartPhone(applierContactInfo?.contactInformationList))
            )
        } else {
            if (applier?.legal != null) {
                if (applier.legal?.kpp != null) {
                    applierInfo = String.format(
                        context.getString(R.string.application_from_an_legal),
                        applier.legal?.nameWithOpf,
                        applier.legal?.inn,
                        applier.legal?.kpp,
                        PhoneHelper.formatPhone(getCounterpartPhone(applierContactInfo?.contactInformationList))
                    )
                } else {
                    applierInfo = String.format(
                        context.getString(R.string.application_from_an_ip),
                        applier.legal?.nameWithOpf,
                        applier.legal?.inn,
                        PhoneHelper.formatPhone(getCounterpartPhone(applierContactInfo?.contactInformationList))
                    )
                }
            } else {
                applierInfo = String.format(
                    context.getString(R.string.application_from_an_ip),
                    applier?.individualEnterpreneur?.name,
                    applier?.individualEnterpreneur?.inn,
                    PhoneHelper.formatPhone(getCounterpartPhone(applierContactInfo?.contactInformationList))
                )
            }
        }

        applierInfoStringTextView.text = applierInfo
    }

    private fun getCounterpartPhone(contactInformationList: List<CounterPartContactInformation>?): String {
        // The first active contact supplies the phone. A null phone, no active entry or a null
        // list all give an empty string, and that is what PhoneHelper.formatPhone then receives.
        contactInformationList?.find { it.isActive }?.let { contactInformation ->
            return contactInformation.phone ?: ""
        }

        return ""
    }
}
