/*
 * Helpers for lists of ServiceAmount: they rename the cargo-lift service with a localized
 * first-floor description, check whether a service guid appears in a list, and build empty
 * ServiceAmount objects tagged with the delivery or intake service guid.
 */
package ru.qualalio.android.helper

import android.content.Context
import ru.qualalio.android.R
import ru.qualalio.android.data.ServiceType
import ru.qualalio.android.network.model2.response.ServiceAmount

object ServiceAmountHelper {

    /**
     * Метод устанавливает описание грузоподъемника для первого этажа
     */
    @JvmStatic
    fun changeFloorServiceName(servicesAmountList: List<ServiceAmount>?, context: Context?): List<ServiceAmount>? {
        // A null list is returned as is. Otherwise the service objects are changed in place and
        // the same list instance is returned, so every holder of it sees the new name.
        if (servicesAmountList == null) return servicesAmountList
        servicesAmountList.forEach {
            if(it.service?.guid == ServiceType.CARGO_LIFT.guid) {
                it.service?.name = context?.resources?.getString(R.string.lift_first_floor_description)
            }
        }
        return servicesAmountList
    }

    @JvmStatic
    fun isThisServiceExistsInList(servicesAmountList: List<ServiceAmount>?, guidString: String): Boolean {
        var isServiceExistsInList = false
        if (servicesAmountList?.isNotEmpty() == true) {
            servicesAmountList.forEach {
                if(it.service.guid == guidString) {
                    isServiceExistsInList = true
                    return@forEach
                }
            }
        }
        return isServiceExistsInList
    }

    fun createDeliveryServiceAmount() = ServiceAmount().apply { guid = ServiceType.DELIVERY.guid }

    @Suppress("unused")
    fun createIntakeServiceAmount() = ServiceAmount().apply { guid = ServiceType.TAKE_SERVICE.guid }
}
