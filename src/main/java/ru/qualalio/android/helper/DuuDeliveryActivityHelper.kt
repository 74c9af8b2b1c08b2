/*
 * Builds the data that delivery request screens show. It merges transportation terms into a
 * departure and arrival pair, and assembles the title, final text and detail rows for the screen
 * shown after a successful request, using an OCR and its RCSType. It also maps each RCSType to an
 * API event alias. getSuccessScreenInfo picks string resources and passes row building to
 * createRequestSuccessTitleTextList, which calls getRequestSuccessTitleTextByRcsType for the
 * request's own type and, when it applies, again for REQUEST_CHANGE_OF_RECEIVER. Nothing is stored
 * between calls.
 */
package ru.qualalio.android.helper

import android.widget.TextView
import androidx.core.view.isVisible
import ru.qualalio.android.R
import ru.qualalio.android.activity.delivery.duu.RequestSuccessInfo
import ru.qualalio.android.activity.delivery.duu.RequestSuccessTitleText
import ru.qualalio.android.activity.delivery.duu.RequestSuccessTitleTextType
import ru.qualalio.android.data.models.APIEvents
import ru.qualalio.android.data.models.CounterPartDataForView
import ru.qualalio.android.data.models.RCSType
import ru.qualalio.android.data.models.RCSType.*
import ru.qualalio.android.enumType.ClientCargoActionType
import ru.qualalio.android.enumType.TransportationEvent
import ru.qualalio.android.network.model2.response.OCR
import ru.qualalio.android.network.model2.response.TransportationTerm

object DuuDeliveryActivityHelper {

    /**
     * Возвращает спсиок из двух событий (отсутствующие пропускаются):
     * 0 == дата сдачи на отправку & дата отправления
     * 1 == дата прибытия
     */
    @JvmStatic
    fun getDepartureAndArrivalTransportationTerms(
        terms: List<TransportationTerm>
    ): List<TransportationTerm> {
        // listOfNotNull drops the missing entries, so the result has zero, one or two items, and
        // departure comes before arrival when both exist. find takes only the first ARRIVAL term.
        return listOfNotNull(
            createDepartureTermByDropOffAndDepartureEvents(terms),
            terms.find {
                it.action?.alias == TransportationEvent.ARRIVAL.alias
            }
        )
    }

    /**
     * Создаёт одно событие из двух других событий (сдача на отправку и отправка):
     * дата берётся из сдачи на отправку, действие — из отправки.
     */
    private fun createDepartureTermByDropOffAndDepartureEvents(
        terms: List<TransportationTerm>
    ): TransportationTerm? {
        // Every term is scanned, so if DROPOFF or DEPARTURE appears more than once, the last one
        // wins. takeIf returns null unless both parts were found; for example, a list with only a
        // DEPARTURE term gives null.
        return TransportationTerm().apply {
            terms.forEach { term ->
                when (TransportationEvent.getFromAlias(term.action?.alias)) {
                    TransportationEvent.DROPOFF -> date = term.date
                    TransportationEvent.DEPARTURE -> action = term.action
                    else -> Unit
                }
            }
        }.takeIf { it.action != null && it.date != null }
    }

    /**
     * Создание списка для экрана успешной заявки
     * Обрабатывается 3 запроса:
     *     1. Номер заказа, где висит стандартные номер груза
     *     2. Информация по заявке на доставку
     *     3. Информация по заявке на смену получателя
     */
    @JvmStatic
    fun getSuccessScreenInfo(
        ocr: OCR,
        rcsType: RCSType
    ): RequestSuccessInfo {
        // Any type whose isDelivery is false, DEFAULT included, gets the disposal title and the
        // redirect final text.
        val (titleTextRes, finalTextRes) = when {
            rcsType.isDelivery -> {
                Pair(
                    R.string.delivery_request_success,
                    R.string.on_the_way_final_text
                )
            }
            else -> {
                Pair(
                    R.string.disposal_accepted,
                    R.string.on_the_way_final_text_redirect
                )
            }
        }
        // Building the row list throws NullPointerException when ocr.cargo.index is null, because
        // the first row uses !!.
        return RequestSuccessInfo(
            titleTextRes,
            finalTextRes,
            createRequestSuccessTitleTextList(ocr, rcsType)
        )
    }

    /**
     * Возвращает список заголовков для отображения 3 запросов:
     *     1. Номер заказа, где висит стандартные номер груза
     *     2. Информация по заявке на доставку
     *     3. Информация по заявке на смену получателя
     */
    private fun createRequestSuccessTitleTextList(
        ocr: OCR,
        rcsType: RCSType
    ) = listOfNotNull(
        RequestSuccessTitleText(
            RequestSuccessTitleTextType.INDEX,
            R.string.cargo_code_redirect,
            ocr.cargo.index!!
        ),
        getRequestSuccessTitleTextByRcsType(ocr, rcsType),
        this.takeIf {
            // The recipient row is added a second time only when the request is not itself a
            // change of receiver, so the same row never appears twice. takeIf on the helper object
            // makes the call conditional, and the null it gives otherwise is dropped by
            // listOfNotNull.
            rcsType != REQUEST_CHANGE_OF_RECEIVER &&
                ocr.hasClientAction(ClientCargoActionType.CHANGE_RECIPIENT)
        }?.getRequestSuccessTitleTextByRcsType(
            ocr, REQUEST_CHANGE_OF_RECEIVER
        )
    )

    /**
     * Возвращает заголовок заявки определённой RCS заявки в зависимости от типа.
     */
    private fun getRequestSuccessTitleTextByRcsType(
        ocr: OCR,
        rcsType: RCSType
    ) = when (rcsType) {
        // A null row is dropped by the caller's listOfNotNull. A DEFAULT request therefore shows
        // the index row, plus the recipient row if the OCR has a CHANGE_RECIPIENT action.
        DEFAULT -> null
        REQUEST_CHANGE_OF_RECEIVER -> {
            // Gives no row when counterparts, receiver or the built name is null.
            ocr.cargo.counterparts?.receiver?.let { CounterPartDataForView.create(it, false).name }
                ?.let {
                    RequestSuccessTitleText(
                        RequestSuccessTitleTextType.RECIPIENT,
                        R.string.receiver,
                        it
                    )
                }
        }
        REQUEST_REDIRECTION_TO_OFFICE_INSIDE_BRANCH,
        REQUEST_REDIRECTION_TO_OFFICE_OUTSIDE_BRANCH -> {
            val department = ocr.cargo.targetDepartment
            // Only the last address in the department's list is used. A missing department or
            // address becomes an empty string instead of null.
            val departmentAddress =
                department?.addressesList?.lastOrNull()?.address?.rawAddress.orEmpty()
            val departmentName = department?.departmentName.orEmpty()
            // trimIndent removes the shared indentation and the blank first and last lines, which
            // leaves the name on one line and the address on the next.
            val text = """
                        $departmentName 
                        $departmentAddress
                    """.trimIndent()
            RequestSuccessTitleText(
                RequestSuccessTitleTextType.ADDRESS,
                R.string.delivery_address_redirect,
                text
            )
        }
        REQUEST_REDIRECTION_TO_OFFICE_INSIDE_BRANCH_WITH_DELIVERY,
        REQUEST_REDIRECTION_TO_OFFICE_OUTSIDE_BRANCH_WITH_DELIVERY -> {
            // Both with-delivery redirections show ocr.deliveryAddressText, under a different
            // title resource from plain delivery.
            RequestSuccessTitleText(
                RequestSuccessTitleTextType.ADDRESS,
                R.string.redirect_with_delivery_title_address,
                ocr.deliveryAddressText
            )
        }
        REQUEST_DELIVERY_OUTSIDE_BRANCH,
        REQUEST_DELIVERY -> {
            RequestSuccessTitleText(
                RequestSuccessTitleTextType.ADDRESS,
                R.string.delivery_address,
                ocr.deliveryAddressText
            )
        }
    }

    /**
     * Returns a new list without any term whose action alias equals eventAlias. Terms with a null
     * action are kept.
     */
    @JvmStatic
    fun removeTerm(terms: List<TransportationTerm>, eventAlias: String) = terms
        .filterNot { it.action?.alias == eventAlias }

    @JvmStatic
    fun TextView.setTextOrHide(text: String?) {
        // Null, empty or whitespace-only text hides the view and leaves its old text in place.
        if (!text.isNullOrBlank()) {
            this.text = text
            this.isVisible = true
        } else {
            this.isVisible = false
        }
    }

    /**
     * A null receiver or an empty list gives null. Terms are ranked by DateHelper.parseDateTime,
     * and maxByOrNull keeps the first of equal maxima.
     */
    fun List<TransportationTerm>?.findTermThisMaxDate(): TransportationTerm? {

        if (this == null) { return null }
        return maxByOrNull { DateHelper.parseDateTime(it.date) }
    }

    @JvmStatic
    fun getApiEventAliasByRcsType(rcsType: RCSType?) = when (rcsType) {
        REQUEST_DELIVERY_OUTSIDE_BRANCH ->  "OCRCargoDeliveryBetweenBranch"
        REQUEST_REDIRECTION_TO_OFFICE_INSIDE_BRANCH_WITH_DELIVERY ->  "OCRCargoChangeDeliveryAddressInsideBranch"
        REQUEST_REDIRECTION_TO_OFFICE_INSIDE_BRANCH -> "OCRCargoRedirectionInsideBranch"
        REQUEST_DELIVERY -> "OCRCargoDeliveryInsideBranch"
        REQUEST_REDIRECTION_TO_OFFICE_OUTSIDE_BRANCH_WITH_DELIVERY -> "OCRCargoChangeDeliveryAddressBetweenBranch"
        REQUEST_REDIRECTION_TO_OFFICE_OUTSIDE_BRANCH -> "OCRCargoRedirectionBetweenBranch"
        REQUEST_CHANGE_OF_RECEIVER -> "OCRCargoChangeRecipient"
        else -> null
    }

    /**
     * An APIEvents is built even when the alias is null.
     */
    @JvmStatic
    fun getApiEventByRcsType(rcsType: RCSType?) = APIEvents(getApiEventAliasByRcsType(rcsType))

}
