/*
 * Chooses the Express label from service amounts. The first entry matching door-to-door or
 * door-to-terminal Express decides it. A null or unmatched list falls back to the general Express
 * label, and a null context gives null.
 */
package ru.qualalio.android.helper

import android.content.Context
import ru.qualalio.android.R
import ru.qualalio.android.data.ServiceType
import ru.qualalio.android.network.model2.response.ServiceAmount

object FragmentCargoCheckHelper {
    @JvmStatic
    fun fullExpressName(serviceAmountList: List<ServiceAmount>?, context: Context?): String? {

        return serviceAmountList?.let { list ->
            list.forEach {
                if (it.service.guid == ServiceType.EXPRESS_MOVING_FROM_DOOR_TO_DOOR.guid) {
                    // This return leaves the whole function from inside forEach, so later entries
                    // are not checked.
                    return context?.resources?.getString(R.string.express_door_door)
                } else if (it.service.guid == ServiceType.EXPRESS_MOVING_FROM_DOOR_TO_TERMINAL.guid) {
                    return context?.resources?.getString(R.string.express_door_terminal)
                }
            }
            context?.resources?.getString(R.string.transport_type_express)
        } ?: context?.resources?.getString(R.string.transport_type_express)
    }
}
