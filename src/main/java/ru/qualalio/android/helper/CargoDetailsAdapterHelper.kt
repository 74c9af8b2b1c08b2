/*
 * Derives display decisions for cargo details from client cargo statuses: whether the payment
 * plate no longer applies, and which arrival date, if any, to show as a delay notice.
 */
package ru.qualalio.android.helper

import ru.qualalio.android.enumType.ClientCargoStatusType
import ru.qualalio.android.network.model2.response.Cargo
import ru.qualalio.android.network.model2.response.ClientCargoStatus

object CargoDetailsAdapterHelper {

    @JvmStatic
    fun isCargoPaymentPlateNotActualByStatus(clientCargoStatus: ClientCargoStatus): Boolean {
        val clientCargoStatusIdByIndex = arrayListOf(
            ClientCargoStatusType.ISSUED_IN_THE_WAREHOUSE.id,
            ClientCargoStatusType.DELIVERED.id,
            ClientCargoStatusType.ISSUED_FOR_DELIVERY.id,
            ClientCargoStatusType.SENT_FOR_REFUND.id,
            ClientCargoStatusType.RETURNING.id
        )

        // True when the given status id equals any of the five listed ids. For example, a
        // DELIVERED status gives true, while any unlisted status gives false.
        return clientCargoStatusIdByIndex.any { clientCargoStatusTypeId ->
            clientCargoStatusTypeId == clientCargoStatus.id
        }
    }

    @JvmStatic
    fun isNeedShowDelayNotification(cargo: Cargo): String? {
        val clientCargoStatusList = cargo.statusList ?: return null

        // Returns the first ARRIVED entry that has a specified date, but only if the current
        // status id is 4. Otherwise the result is null, the same as when the status list is
        // missing.
        for (clientCargoStatusItem in clientCargoStatusList) {

            if (clientCargoStatusItem.clientStatus.id == ClientCargoStatusType.ARRIVED.id
                && clientCargoStatusItem.clientStatusSpecifiedDate != null
            ) {
                // Дата прибытия возвращается, только если текущий статус груза имеет id 4
                if (cargo.currentStatus?.id == 4) {
                    return clientCargoStatusItem.clientStatusSpecifiedDate
                }
            }
        }
        return null
    }
}
