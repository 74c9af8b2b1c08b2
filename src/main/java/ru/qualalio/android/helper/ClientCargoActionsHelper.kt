/*
 * Decides whether a cargo's OCR offers any way to change where the cargo is received.
 */
package ru.qualalio.android.helper

import ru.qualalio.android.enumType.ClientCargoActionType
import ru.qualalio.android.network.model2.response.OCR

object ClientCargoActionsHelper {
    @JvmStatic
    fun OCR.hasAnyChangePlaceOfGettingCargoAction(): Boolean {
        val changePlaceOfGettingCargoAction = hasClientAction(ClientCargoActionType.CHANGE_DEPARTMENT_WITH_BRANCH) && (hasClientAction(ClientCargoActionType.REQUEST_DELIVERY_WITH_BRANCH_CHANGE) || hasClientAction(ClientCargoActionType.CHANGE_DELIVERY_ADDRESS_BETWEEN_BRANCH))

        // True for any of the three inside-branch actions. Also true for a department change with
        // branch, when combined with either a branch-changing delivery request or a between-branch
        // address change.
        return hasClientAction(ClientCargoActionType.CHANGE_DEPARTMENT_INSIDE_BRANCH) || hasClientAction(ClientCargoActionType.REQUEST_DELIVERY_INSIDE_BRANCH) || hasClientAction(ClientCargoActionType.CHANGE_DELIVERY_ADDRESS_INSIDE_BRANCH) || changePlaceOfGettingCargoAction
    }
}
