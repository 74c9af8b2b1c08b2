/*
 * Returns true only when insurance is enabled, an insurance amount exists, and its RUB price from
 * getRubleMoney is above zero.
 */
package ru.qualalio.android.helper

import ru.qualalio.android.data.models.PriceCalculatorData
import ru.qualalio.android.helper.MoneyHelper.getRubleMoney

object InsuranceHelper {

    @JvmStatic
    fun isInsuranceExistsAntNotZero(priceCalculatorData: PriceCalculatorData): Boolean =
        priceCalculatorData.isInsuranceEnabled && priceCalculatorData.insuranceServiceAmount != null &&
        getRubleMoney(priceCalculatorData.insuranceServiceAmount.amounts).price > 0
}
