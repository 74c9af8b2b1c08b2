package ru.qualalio.android.helper

import ru.qualalio.android.data.models.PriceCalculatorData
import ru.qualalio.android.helper.MoneyHelper.getRubleMoney

object InsuranceHelper {

    @JvmStatic
    fun isInsuranceExistsAntNotZero(priceCalculatorData: PriceCalculatorData): Boolean =
        priceCalculatorData.isInsuranceEnabled && priceCalculatorData.insuranceServiceAmount != null &&
        priceCalculatorData.insuranceServiceAmount.amounts.getRubleMoney().price > 0
}
