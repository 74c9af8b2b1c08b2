/*
 * Keeps the Express tariff rules: the shared list of service guids that Express covers, the size
 * and weight limits, and the price sums. Both service filters read that one list, so editing it
 * moves services between those listed separately and those counted as included.
 */
package ru.qualalio.android.helper

import ru.qualalio.android.data.ServiceType
import ru.qualalio.android.data.models.CargoDataModel
import ru.qualalio.android.data.models.PriceCalculatorData
import ru.qualalio.android.network.model2.response.OCRService

object ExpressHelper {

    // Список услуг, включённых в Экспресс.
    val includedServicesGuids = listOf(
        ServiceType.SHIPPING,
        ServiceType.INSURANCE,
        ServiceType.SEALING,
        ServiceType.CARGO_DELIVERY,
        ServiceType.GARDEN_RING,
        ServiceType.TAKE_SERVICE,
        ServiceType.DELIVERY,
        ServiceType.PACKING,
        ServiceType.CARGO_GETTING,
        ServiceType.TRANSPORTATION_AT_NIGHT,
        ServiceType.TAKE_DAY_TO_DAY
    ).map { serviceType -> serviceType.guid }

    /**
     * Keeps the services whose guid is absent from the included list. A service with a null guid
     * is also kept, because contains(null) is false.
     */
    @JvmStatic
    fun filterServicesIncluded(ocrServicesList: List<OCRService>): List<OCRService> =
        ocrServicesList.filter { !includedServicesGuids.contains(it.serviceAmount?.service?.guid) }


    @JvmStatic
    fun isVGHOverExpress(cargoDataModelsList: List<CargoDataModel>): Boolean {

        // Габариты или вес хотя бы одного места превышают ограничения Экспресса.

        if (cargoDataModelsList.any { (it.length ?: 0.0) > 3.0 }) return true
        if (cargoDataModelsList.any { (it.width ?: 0.0) > 2.42 }) return true
        if (cargoDataModelsList.any { (it.height ?: 0.0) > 2.45 }) return true
        if (cargoDataModelsList.any { (it.weight ?: 0.0) > 30.0 }) return true
        // Totals are checked after the per-place limits. For example, 11 places of 28 kg each pass
        // the 30 kg limit per place, but their 308 kg total exceeds 300. Null sizes and weights
        // count as 0, and an empty list returns false.
        if (cargoDataModelsList.sumOf { it.volume } > 1.5) return true
        if (cargoDataModelsList.sumOf { it.weight ?: 0.0 } > 300) return true

        return false // Ни одно ограничение не превышено
    }

    @JvmStatic
    fun sumAllNotExpressServices(ocrServicesList: List<OCRService>): Double {
        // Оставляем услуги без guid или входящие в список включённых услуг
        val filteredServices = ocrServicesList.filter { ocrService ->
            val serviceGuid = ocrService.serviceAmount?.service?.guid
            serviceGuid.isNullOrEmpty() || includedServicesGuids.contains(serviceGuid)
        }
        // Each kept service adds the sum of its amounts' prices, and null amounts add 0. A
        // null-guid service is counted here and is also kept by filterServicesIncluded.
        return filteredServices.sumOf { it.serviceAmount?.amounts?.sumOf { amount -> amount.price } ?: 0.0 }
    }

    @JvmStatic
    fun getExpressSumWithInsurance(priceCalculatorData: PriceCalculatorData): Double {
        // Adds the price that MoneyHelper.getRubleMoney picks from the insurance amounts to the
        // Express price.
        return priceCalculatorData.expressPrice.price + MoneyHelper.getRubleMoney(priceCalculatorData.insuranceServiceAmount.amounts).price
    }
}
