/*
 * Updates service-amount checkboxes when delivery options are refreshed.
 * getServiceAmountListForUpdate changes the items of the incoming list in place and returns that
 * same list. Items of five fixed service types are checked and get the matching Service passed in
 * by the caller. Other items of known types take their checked state from the old list.
 * unCheckIntakeDeliveryServices clears the check on every amount whose service type belongs to the
 * PRR assignment.
 */
package ru.qualalio.android.helper

import ru.qualalio.android.data.ServiceAssignment
import ru.qualalio.android.data.ServiceType
import ru.qualalio.android.network.model2.response.Service
import ru.qualalio.android.network.model2.response.ServiceAmount

object OptionActivityHelper {

    @JvmStatic
    fun getServiceAmountListForUpdate(
            serviceAmountListForUpdate: List<ServiceAmount>,
            oldServiceAmountList: List<ServiceAmount>,
            prrService: Service,
            liftService: Service?,
            liftUpService: Service?,
            vehiclePickupService: Service?,
            moveService: Service?
    ): List<ServiceAmount> {

        // Items are changed in place, so callers holding the same objects see the new isChecked
        // and service values.
        serviceAmountListForUpdate.forEach { newServiceAmount ->

            when (val serviceType = ServiceType.getByGuid(newServiceAmount.service.getGuid())) {

                // PRR is always checked and replaced, because prrService is the only non-null
                // replacement parameter.
                ServiceType.PRR -> {
                    newServiceAmount.apply {
                        isChecked = true
                        service = prrService
                    }
                }

                ServiceType.CARGO_LIFT -> {
                    // When the matching replacement is null, the item is left exactly as it came
                    // in, checked state included.
                    liftService?.let { newServiceAmount.apply { isChecked = true; service = it } }
                }

                ServiceType.CARGO_LIFT_AVAILABILITY -> {
                    liftUpService?.let { newServiceAmount.apply { isChecked = true; service = it } }
                }

                ServiceType.LOAD_UNDLOAD_SPECIAL -> {
                    vehiclePickupService?.let { newServiceAmount.apply { isChecked = true; service = it } }
                }

                ServiceType.CARGO_TRANSFER -> {
                    moveService?.let { newServiceAmount.apply { isChecked = true; service = it } }
                }

                else -> {
                    // A guid that maps to no service type leaves the item untouched; a known type
                    // with no entry of the same guid in the old list is also untouched.
                    serviceType?.let {
                        val oldServiceAmount = with(ServiceUtils) { oldServiceAmountList.getServiceAmountByGuid(it.guid) }
                        oldServiceAmount?.let { newServiceAmount.isChecked = oldServiceAmount.isChecked }
                    }
                }
            }
        }

        return serviceAmountListForUpdate
    }



    @JvmStatic
    fun unCheckIntakeDeliveryServices(mDeliveryServiceAmounts: List<ServiceAmount>) {
        val intakeServiceTypeGuidList = ServiceType.getServiceTypeGuidListByAssignment(ServiceAssignment.PRR_ASSIGNMENT)
        // Only isChecked changes; the services and the list order stay as they are.
        mDeliveryServiceAmounts.asSequence().filter { intakeServiceTypeGuidList.contains(it.service.getGuid()) }.forEach { it.isChecked = false }
    }
}
