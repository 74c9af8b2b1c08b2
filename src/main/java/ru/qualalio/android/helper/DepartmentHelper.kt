/*
 * Tells whether price calculator data has a sender department of PVZ type.
 */
package ru.qualalio.android.helper

import ru.qualalio.android.data.models.PriceCalculatorData

object DepartmentHelper {
    @JvmStatic
    fun isSenderDepartmentPVZ(priceCalculatorData: PriceCalculatorData?): Boolean {
        // A null anywhere in the chain yields false.
        return priceCalculatorData?.senderDepartment?.departmentType?.id == DepartmentTypes.PVZ.type
    }
}
