/*
 * Utilities that link order data (an OCR and its OCRService list) with ServiceAmount records:
 * parsing available date strings, pulling cargo-intake parameters, naming who pays for all
 * services, and copying matching amounts and the shipping payer branch into OCR services. Matching
 * rests on hasServiceAmount. It requires equal service guids. When the amount's parent is a
 * delivery or intake service, the OCR side must also have a parent of the same kind. Two private
 * predicates sort guids into those two kinds.
 */
package ru.qualalio.android.helper

import android.content.Context
import org.joda.time.DateTime
import ru.qualalio.android.R
import ru.qualalio.android.data.ServiceType
import ru.qualalio.android.data.models.PriceCalculatorData
import ru.qualalio.android.network.model2.response.CargoIntake
import ru.qualalio.android.network.model2.response.OCR
import ru.qualalio.android.network.model2.response.OCRService
import ru.qualalio.android.network.model2.response.ParamValueType
import ru.qualalio.android.network.model2.response.ServiceAmount
import java.util.ArrayList

object ServiceUtils {

    /**
     * Конвертация списка доступных дат для выбора даты получения заказа из списка строк в список DateTime
     */
    @JvmStatic
    fun convertStringCalendarToDateTimeCalendar(calendarList: List<String>): ArrayList<DateTime> {
        // Each string goes through DateTime.parse, so one malformed entry throws and no list is
        // returned. An empty input gives an empty list.
        val dateTimes = ArrayList<DateTime>()

        for (str in calendarList) {
            dateTimes.add(DateTime.parse(str))
        }

        return dateTimes
    }

    /**
     * Извлечь данные забор груза из ДС
     */
    @JvmStatic
    fun extractCargoIntake(serviceAmount: ServiceAmount): CargoIntake? {
        // A parameter is taken only if its type is CargoIntake and its values object really is a
        // CargoIntake, so the cast below cannot fail. The result is null when nothing matches or
        // when the service or its parameters are null.
        val parameter = serviceAmount.service?.parameters?.find { param ->
            param.type == ParamValueType.CargoIntake && param.values is CargoIntake
        }

        return parameter?.values as CargoIntake?
    }

    @JvmStatic
    fun getAllPayerPerson(ocr: OCR, context: Context): String? {
        val sender = ocr.cargo.counterparts?.sender
        val receiver = ocr.cargo.counterparts?.receiver
        return when {
            // all() is true for an empty service list, so an OCR without services reports the
            // sender as payer for everything. A service with a null payer never satisfies either
            // check.
            ocr.ocrServiceList.all { it.counterPartPayer?.isEquals(sender) == true } ->
                context.getString(R.string.for_all_pays_sender)

            ocr.ocrServiceList.all { it.counterPartPayer?.isEquals(receiver) == true } ->
                context.getString(R.string.for_all_pays_receiver)

            else -> null
        }
    }

    /**
     * Заменяет Доп услуги, если совпадает guid услуги в ДС.
     */
    @JvmStatic
    fun List<OCRService>.replaceServiceAmounts(serviceAmountList: List<ServiceAmount>): List<OCRService> =
        apply {

            // Each OCR service takes the first amount for which hasServiceAmount holds. Without a
            // match it keeps its current serviceAmount. The items of the receiver list are
            // changed, and that same list is returned.
            forEach { ocrService ->

                val serviceAmount = serviceAmountList.find { ocrService.hasServiceAmount(it) }

                serviceAmount?.let { ocrService.serviceAmount = it }
            }
        }

    @JvmStatic
    fun List<ServiceAmount>.getServiceAmountByGuid(guid: String?): ServiceAmount? = find {
        // When several amounts share the guid, the first one in list order is returned.
        it.service.guid == guid
    }

    /**
     * Устанавливает плательщиком доставки, плательщика из данных калькученного заказа
     */
    @JvmStatic
    fun List<OCRService>.updateShippingServicePayerBranch(
        priceCalculatorData: PriceCalculatorData,
    ) {
        // Nothing changes when the calculator data has no source branch uid. Otherwise every OCR
        // service whose amount is the shipping service gets that uid as its payer branch.
        priceCalculatorData.fromBranch?.uid?.let { payerBranchUID ->
            asSequence()
                .filter {
                    it.serviceAmount?.service?.guid == ServiceType.SHIPPING.guid
                }
                .forEach { ocrService ->
                    ocrService.payerBranchUID = payerBranchUID
                }
        }
    }

    /**
     * Проверяет совпадение серванта одной из допслуг, в ДС и ОКР
     */
    fun OCRService.hasServiceAmount(serviceAmount: ServiceAmount): Boolean {

        /**
         * Если основная услуга размещения "Доставка", то сравнить доп услуги из этой «Доставки»
         */
        val hasDesiredDeliveryService =
            if (serviceAmount.parentGUID.let(::isDeliveryService)) this.parentServiceAmount
                ?.let { parentServiceAmount -> parentServiceAmount.guid.let(::isDeliveryService) }
                ?: false
            else false

        /**
         * Если основная услуга размещения "Подача", то сравнить доп услуги из этой «Подачи»
         */
        val hasDesiredIntakeService =
            if (serviceAmount.parentGUID.let(::isIntakeService)) this.parentServiceAmount
                ?.let { parentServiceAmount -> parentServiceAmount.guid.let(::isIntakeService) }
                ?: false
            else false

        // Amounts whose parent belongs to neither group need only equal service guids.
        val hasDesiredUnclassifiedService =
            !serviceAmount.parentGUID.let(::isDeliveryService)
                && !serviceAmount.parentGUID.let(::isIntakeService)

        val isSameServiceGuids =
            serviceAmount.service.guid == this.serviceAmount?.service?.guid

        // Example: an amount with parent DELIVERY and service X matches an OCR service with
        // service X only if that service's parentServiceAmount guid is CARGO_DELIVERY or DELIVERY.
        // With parent TAKE_SERVICE, it needs a CARGO_GETTING or TAKE_SERVICE parent instead.
        return isSameServiceGuids
            && (hasDesiredDeliveryService
            || hasDesiredIntakeService
            || hasDesiredUnclassifiedService)
    }

    /**
     * The delivery group is CARGO_DELIVERY plus DELIVERY. The intake group below is CARGO_GETTING
     * plus TAKE_SERVICE.
     */
    private fun isDeliveryService(serviceTypeGuid: String?): Boolean =
        listOf(ServiceType.CARGO_DELIVERY.guid, ServiceType.DELIVERY.guid)
            .contains(serviceTypeGuid)

    private fun isIntakeService(serviceTypeGuid: String?): Boolean =
        listOf(ServiceType.CARGO_GETTING.guid, ServiceType.TAKE_SERVICE.guid)
            .contains(serviceTypeGuid)

}
