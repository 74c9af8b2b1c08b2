/*
 * Builds the CISCodeSendRequest body tagged with the event name "POAForDriver". The body holds a
 * CargoDeliveryBySmsPoa whose POA period dates are formatted without time, together with the
 * counterpart, the trusted person and the phone. createParamsPhoneOnlyDigits fills the same
 * request from a NewOrderModel.
 */
package ru.qualalio.android.network.model2.request

import ru.qualalio.android.data.models.APIEvents
import ru.qualalio.android.data.models.NewOrderModel
import ru.qualalio.android.extensions.formatPhoneForServer
import ru.qualalio.android.extensions.formatPhoneForServerOnlyDigits
import ru.qualalio.android.helper.DateHelper
import ru.qualalio.android.network.model2.response.CargoDeliveryBySmsPoa
import ru.qualalio.android.network.model2.response.CounterPartDocuments

object RequestCisCodeSendParamCreator {

    fun createParams(
        counterpartUID: String?,
        issuedDate: Long,
        expiredDate: Long,
        trustedFio: String,
        phone: String
    ): CISCodeSendRequest {
        val events = APIEvents("POAForDriver")

        // issuedDate and expiredDate arrive as Long values, and DateHelper turns each into a
        // date-only string.
        val counterpartDocuments = CounterPartDocuments(
            issuedDate = DateHelper.getFormatedDateWithoutTime(issuedDate),
            expiredDate = DateHelper.getFormatedDateWithoutTime(expiredDate)
        )

        val cargoDeliveryBySmsPoa = CargoDeliveryBySmsPoa(
            poa = counterpartDocuments,
            phone = phone.formatPhoneForServer(),
            counterpartUid = counterpartUID,
            trustedFio = trustedFio
        )

        return CISCodeSendRequest(events, cargoDeliveryBySmsPoa)
    }

    /**
     * The order's phone first passes through formatPhoneForServerOnlyDigits here and then through
     * formatPhoneForServer inside createParams. counterpartUID is null when the order has no
     * counterPart.
     */
    fun createParamsPhoneOnlyDigits(
        newOrderModel: NewOrderModel,
    ): CISCodeSendRequest {
        return createParams(
            counterpartUID = newOrderModel.counterPart?.guid,
            issuedDate = newOrderModel.periodStartDate,
            expiredDate = newOrderModel.periodEndDate,
            trustedFio = newOrderModel.recipientFullName,
            phone = newOrderModel.phone.formatPhoneForServerOnlyDigits()
        )
    }
}
