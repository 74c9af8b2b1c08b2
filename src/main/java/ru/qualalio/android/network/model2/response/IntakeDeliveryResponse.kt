/*
 * Abstract base holding the response fields that intake and delivery share: service amounts,
 * departments, unavailable services, the mileage-area flag and JSON-RPC errors. Subclasses such as
 * IntakeResponse supply these through overriding properties.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ru.qualalio.android.network.jsonrpc.JsonRPCError

@JsonIgnoreProperties(ignoreUnknown = true)
abstract class IntakeDeliveryResponse(
    open val serviceAmount: ServiceAmount?,
    open val serviceAmountList: List<ServiceAmount>,
    open val department: Department?,
    open val existDepartment: Department?,
    open val nearestDepartment: Department?,
    open val unavailableServiceList: List<ServiceAmount>?,
    open val mileageArea: Boolean,
    open val jsonRPCErrorList: List<JsonRPCError>?,
)
