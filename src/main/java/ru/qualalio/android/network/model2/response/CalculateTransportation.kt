/*
 * Holds a transportation calculation response and picks rates out of it.
 * calculateTransportationRate keeps only the transportationDepartmentsList entries that target the
 * result department, prefers the one starting at the source department, and otherwise falls back
 * to the first kept entry. When source and result share a branch, the chosen rate's dueAmounts are
 * overwritten in place. mapModelFromDepartments wraps the chosen rate into a
 * TransportationDepartmentModel, while findDeliveryTransportationRate scans the separate
 * transportationRate list.
 */
package ru.qualalio.android.network.model2.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import ru.qualalio.android.activity.delivery.duu.models.TransportationDepartmentModel
import ru.qualalio.android.enumType.TransportationKindType

@JsonIgnoreProperties(ignoreUnknown = true)
class CalculateTransportation(
    val calendar: List<String> = ArrayList(),
    val transportationRate: ArrayList<CalculateTransportationRate>? = null,
    val packingServices: ArrayList<ServiceAmount>? = null,
    @field:JsonProperty("transportationDepartments")
    val transportationDepartmentsList: ArrayList<TransportationDepartments>? = null
){
    private fun calcInsideBranchDueAmounts(
        rate: CalculateTransportationRate,
        sourceDepartment: Department,
        resultDepartment: Department
    ): CalculateTransportationRate {
        // Two null branches compare equal here, so such departments also take the same-branch
        // path.
        if(sourceDepartment.branch?.UID != resultDepartment.branch?.UID) return rate
        // This searches the whole list, not the filtered one, for an entry whose target is the
        // source department. The rate passed in is mutated, so the returned value is that same
        // instance.
        transportationDepartmentsList?.firstOrNull { it.targetDepartment?.uid == sourceDepartment.uid }
            ?.findInsideBranchTransportationRate()?.let { rate.dueAmounts = it.dueAmounts }
        return rate
    }

    private fun getInsideBranchTransportationRate(list: List<TransportationDepartments>, sourceDepartment: Department, resultDepartment: Department): CalculateTransportationRate? =
        list.firstOrNull { transportationDepartments -> transportationDepartments.sourceDepartment?.uid == sourceDepartment.uid }
            ?.findInsideBranchTransportationRate()?.let { calcInsideBranchDueAmounts(it, sourceDepartment, resultDepartment) }

    fun calculateTransportationRate(sourceDepartment: Department, resultDepartment: Department): CalculateTransportationRate? {
        var transportationRate: CalculateTransportationRate? = null
        transportationDepartmentsList?.let {
            val list = arrayListOf<TransportationDepartments>().apply {
                for(item in it) {
                    if(item.targetDepartment?.uid == resultDepartment.uid) {
                        add(item)
                    }
                }
            }
            transportationRate = getInsideBranchTransportationRate(list, sourceDepartment, resultDepartment)
            // Reached when no kept entry starts at the source department or its lookup yields
            // null; an empty filtered list leaves the result null.
            if(transportationRate == null) {
                transportationRate = list.firstOrNull()?.findInsideBranchTransportationRate()
            }
        }
        return transportationRate
    }

    fun findDeliveryTransportationRate(): CalculateTransportationRate? {
        // Returns the first rate, in list order, whose transport kind is WITHOUT_TS or AUTO, and
        // null if there is none or the list is absent.
        val allowedTransportation = listOf(TransportationKindType.WITHOUT_TS, TransportationKindType.AUTO)
        var deliveryTransportation: CalculateTransportationRate? = null
        transportationRate?.let {
            for(item in it) {
                if(allowedTransportation.contains(item.kindOfTransportation?.transportationKindType)) {
                    deliveryTransportation = item
                    break
                }
            }
        }
        return deliveryTransportation
    }

    fun mapModelFromDepartments(sourceDepartment: Department, resultDepartment: Department): TransportationDepartmentModel? {
        val transportationRate = calculateTransportationRate(sourceDepartment, resultDepartment)
        return if(transportationRate != null){
            TransportationDepartmentModel(sourceDepartment, resultDepartment, transportationRate)
        }else{
            null
        }
    }

}
