/*
 * Sets the checked flag in place on every service whose guid matches. It then returns a new
 * ArrayList holding the same, now updated, service objects.
 */
package ru.qualalio.android.helper

import ru.qualalio.android.network.model2.response.ServiceAmount

object CargoServicesHelper {
    @JvmStatic
    fun setCheckedOnSpecifiedService(
        servicesList: List<ServiceAmount>,
        serviceGuid: String,
        isChecked: Boolean
    ): ArrayList<ServiceAmount> {
        for (service in servicesList) {
            if (service.service.guid == serviceGuid) {
                service.isChecked = isChecked
            }
        }
        return ArrayList(servicesList)
    }

}
