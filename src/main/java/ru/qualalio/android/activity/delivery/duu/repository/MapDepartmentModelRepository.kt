/*
 * Wraps the transportation-calculation and department requests of NetworkServiceV2_1 as Single
 * streams and turns the results into MapDepartmentModel. getTransportationInfo builds calculation
 * params from the OCR cargo and the two departments' branch UIDs, requests the calculation, then
 * maps it with getMapDepartmentModel. getHightPriorityTargetDepartment instead picks a target uid
 * out of a finished calculation and fetches that department. The companion builders need no
 * network and can be called directly.
 */
package ru.qualalio.android.activity.delivery.duu.repository

import io.reactivex.Single

import ru.qualalio.android.activity.delivery.duu.models.MapDepartmentModel
import ru.qualalio.android.activity.delivery.duu.models.TransportationDepartmentModel
import ru.qualalio.android.network.model2.request.GetDepartmentParams
import ru.qualalio.android.network.model2.request.TransportationCalculateParams
import ru.qualalio.android.network.model2.response.CalculateTransportation
import ru.qualalio.android.network.model2.response.Department
import ru.qualalio.android.network.model2.response.OCR
import ru.qualalio.android.network.service.NetworkServiceV2_1

class MapDepartmentModelRepository(private val networkService: NetworkServiceV2_1) {
    companion object {
        @JvmStatic
        fun getMapDepartmentModel(
            sourceDepartment: Department,
            targetDepartment: Department,
            calculateTransportation: CalculateTransportation
        ): MapDepartmentModel {
            // Nullable, because the calculation may yield no model for this source and target
            // pair. The delivery rate and packing services are passed through either way.
            val model: TransportationDepartmentModel? =
                calculateTransportation.mapModelFromDepartments(sourceDepartment, targetDepartment)
            return MapDepartmentModel(
                model,
                calculateTransportation.findDeliveryTransportationRate(),
                calculateTransportation.packingServices
            )
        }


        fun createTransportationCalculateParams(
            ocr: OCR,
            sourceBranchModelUid: String?,
            toBranchModelUid: String?
        ) = TransportationCalculateParams(
            sourceBranchModelUid,
            toBranchModelUid,
            ocr.cargo.totalWeight,
            ocr.cargo.totalVolume,
            ocr.cargo.maxDimension,
            ocr.cargo.cargoPlaceList,
            ocr.cargo.countPlaces,
        )
    }

    // uid of the available target department with the highest priority
    private fun getHightPriorityDepartmentUid(calculateTransportation: CalculateTransportation): String? {
        // A null list or no available entries gives null. On equal priorities maxByOrNull keeps
        // the first, so for available priorities 2, 5, 5 the first 5 wins.
        return calculateTransportation
            .transportationDepartmentsList
            ?.filter { it.isAvailable }
            ?.maxByOrNull { it.targetDepartmentPriority }
            ?.targetDepartment
            ?.uid
    }

    fun getCalculateTransportationSingle(
        ocr: OCR,
        sourceBranchUid: String?,
        targetBranchUid: String?
    ): Single<CalculateTransportation> {
        return networkService
            .api()
            .getTransportationCalculate(
                createTransportationCalculateParams(
                    ocr, sourceBranchUid, targetBranchUid
                )
            )
    }

    fun getHightPriorityTargetDepartment(calculateTransportation: CalculateTransportation): Single<Department> =
        networkService
            .api()
            .getDepartment(
                GetDepartmentParams(getHightPriorityDepartmentUid(calculateTransportation))
            )


    fun getTransportationInfo(
        sourceDepartment: Department,
        targetDepartment: Department,
        ocr: OCR
    ): Single<MapDepartmentModel> {
        // Both departments need a branch. A null branch throws here, when the method is called,
        // not as an error inside the Single.
        return getCalculateTransportationSingle(ocr, sourceDepartment.branch!!.UID, targetDepartment.branch!!.UID)
            .map { transportation ->
                getMapDepartmentModel(
                    sourceDepartment = sourceDepartment,
                    targetDepartment = targetDepartment,
                    calculateTransportation = transportation
                )
            }
    }
}
