/*
 * Picks the delivery address out of an OCR: the first service whose guid is the cargo or
 * international delivery guid supplies its first parameter's values, which yield an address only
 * when they are a CargoDelivery.
 */
@file:JvmName("AddressKt")
package ru.qualalio.android.extensions

import ru.qualalio.android.data.ServiceType
import ru.qualalio.android.network.model2.response.Address
import ru.qualalio.android.network.model2.response.CargoDelivery
import ru.qualalio.android.network.model2.response.OCR

//todo refactor with ServiceType
fun OCR.getDeliveryAddress(): Address? {
    // Any missing link in the chain, or values of another type, gives null.
    return listOf(ServiceType.CARGO_DELIVERY.guid, ServiceType.INTERNATIONAL_DELIVERY.guid).let { deliveryServiceGuids ->
        servicesList.firstOrNull { service -> deliveryServiceGuids.contains(service.guid) }?.parameters?.firstOrNull()?.values?.let { values ->
            when (values) {
                is CargoDelivery -> values.address
                else -> null
            }
        }
    }
}
