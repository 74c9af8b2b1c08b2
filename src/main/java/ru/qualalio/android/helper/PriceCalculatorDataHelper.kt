/*
 * Holds stateless helpers for PriceCalculatorData and its service lists. They detect whether the
 * calculator still holds its initial values, filter or rebuild service lists, find the largest
 * cargo weight or volume, and manage the sealing service. updateServiceSealChecked relies on
 * setSealServiceValueByCargoPlaceCount to cap the sealing parameter after it selects sealing. The
 * extension functions change the receiver data in place. The list helpers return new lists and
 * leave their input unchanged.
 */
package ru.qualalio.android.helper

import ru.qualalio.android.data.ServiceAssignment
import ru.qualalio.android.data.ServiceType
import ru.qualalio.android.data.models.CargoDataModel
import ru.qualalio.android.data.models.PriceCalculatorData
import ru.qualalio.android.enumType.CounterpartyType
import ru.qualalio.android.network.model2.response.CargoPlaces
import ru.qualalio.android.network.model2.response.KindOfTransportation
import ru.qualalio.android.network.model2.response.Service
import ru.qualalio.android.network.model2.response.ServiceAmount
import ru.qualalio.android.network.model2.response.TransportationType

object PriceCalculatorDataHelper {

    @JvmStatic
    fun isPriceCalculatorDataDefault(priceCalculatorData: PriceCalculatorData): Boolean {
       // True only with no branch names and a single cargo entry of count 1, volume 0.01, weight
       // 1.0 or null, and each side 0.1 or null. Any other value returns false at the first
       // failing check.
       return when {
            priceCalculatorData.fromBranch?.BranchName != null -> false
            priceCalculatorData.toBranch?.BranchName != null -> false
            // This size check comes first, so first() is only reached on a one-item list.
            priceCalculatorData.cargoDataModels.size != 1 -> false
            priceCalculatorData.cargoDataModels.first().count != 1 -> false
            priceCalculatorData.cargoDataModels.first().height != 0.1 && priceCalculatorData.cargoDataModels.first().height != null -> false
            priceCalculatorData.cargoDataModels.first().volume != 0.01 -> false
            priceCalculatorData.cargoDataModels.first().width != 0.1 && priceCalculatorData.cargoDataModels.first().width != null -> false
            priceCalculatorData.cargoDataModels.first().length != 0.1 && priceCalculatorData.cargoDataModels.first().length != null -> false
            priceCalculatorData.cargoDataModels.first().weight != 1.0 && priceCalculatorData.cargoDataModels.first().weight != null -> false
            else -> true
        }
    }

    @JvmStatic
    fun deleteServiceFromList(pcdServicesList: List<Service>, serviceGuid: String): List<Service> {
        // Drops every entry with the given guid, duplicates included; the input list is unchanged.
        val list = ArrayList<Service>()

        for (service in pcdServicesList) {
                if(service.guid != serviceGuid) {
                        list.add(service)
                }
        }
        return list
    }

    @JvmStatic
    fun List<ServiceAmount>.getIntakeServicesForExpress(): List<ServiceAmount> {
        // Keeps the amounts whose service type is not in the NOT_EXPRESS assignment and returns
        // them in a new list.
        val intakeServicesGuid = ServiceType.getServiceTypeGuidListByAssignment(ServiceAssignment.NOT_EXPRESS_ASSIGNMENT)
        val list2 = ArrayList<ServiceAmount>()
        for (serviceAmount in this) {
            if (!intakeServicesGuid.contains(serviceAmount.service.getGuid()))
                list2.add(serviceAmount)
        }
        return list2
    }

    @JvmStatic
    fun getLargestCargoPlacesVolume(cargoPlacesList: List<CargoPlaces>): Double {
        var largeObject: CargoPlaces? = null
        for(objectForCompate in cargoPlacesList) {
            if(largeObject == null) { largeObject = objectForCompate }
            else if(largeObject.volume.compareTo(objectForCompate.volume) < 0) {
                largeObject = objectForCompate
            }
        }
        return largeObject?.volume ?: 0.0
    }

    @JvmStatic
    fun List<CargoDataModel>?.getLargestWeightCargoDataModel(): Double {
        var largeObject: CargoDataModel? = null
        // A null or empty receiver returns 0.0.
        if(this != null){ for(objectForCompate in this) {
            if(largeObject == null) { largeObject = objectForCompate }
            else if(largeObject.weight.compareTo(objectForCompate.weight) < 0) {
                largeObject = objectForCompate
            }
        }}
        return largeObject?.weight ?: 0.0
    }

    @JvmStatic
    fun List<CargoDataModel>?.getLargestVolumeCargoDataModel(): Double {
        var largeObject: CargoDataModel? = null
        if(this != null){ for(objectForCompate in this) {
            if(largeObject == null) { largeObject = objectForCompate }
            else if(largeObject.volume.compareTo(objectForCompate.volume) < 0) {
                    largeObject = objectForCompate
            }
        }}
        return largeObject?.volume ?: 0.0
    }

    @JvmStatic
    fun PriceCalculatorData.updateServiceSealChecked(maxPackVolume: Double, volume: Double) {

        when {
            // Example: volume 2.5 selects sealing and caps its value. Volume 5 with maxPackVolume
            // 2 clears sealing unless the user chose it. Volume 5 with maxPackVolume 4 changes
            // nothing.
            volume <= 3.0 -> {
                setSealSelected(true)
                setSealServiceValueByCargoPlaceCount(this)
            }
            !isSealSelectedByUser && maxPackVolume <= 3.0 -> {
                setSealSelected(false)
            }
        }
    }

    private fun setSealServiceValueByCargoPlaceCount(data: PriceCalculatorData) {
        data.packingServices?.let { packingServices ->
            val sealServiceAmount = packingServices.find { it?.service?.getGuid() == ServiceType.SEALING.guid }
            sealServiceAmount?.service?.parameters?.firstOrNull()?.let { parameter ->
                if (data.countCargoPlaces < parameter.values as Int) {
                    parameter.values = data.countCargoPlaces
                }
            }
        }
    }

    @JvmStatic
    fun PriceCalculatorData.resetTransportationTypeAndKind() {
        // Marks the type as automatic and replaces both fields with new empty objects.
        isTransportationTypeAuto = true
        transportationType = TransportationType()
        kindOfTransportation = KindOfTransportation()
    }

    @JvmStatic
    fun PriceCalculatorData.setSenderPayerForNewServices() {

        // Only applies when door-to-door OCR services exist; null or empty lists are left as they
        // are.
        val isDoorToDoor = ocrServiceList?.isNotEmpty() ?: false
        if (isDoorToDoor) {
            // The list is rebuilt from the sender-payer templates. Each existing entry with the
            // same service amount is kept in place of its template, and existing entries that
            // match no template are dropped.
            val senderOCRServices = createSinglePayerOCRServiceList(CounterpartyType.SENDER).map { senderOCRService ->
                ocrServiceList
                        .find { ocrService -> with(ServiceUtils) { ocrService.hasServiceAmount(senderOCRService.serviceAmount!!) } }
                        ?: senderOCRService
            }
            ocrServiceList = senderOCRServices
        }
    }
}
