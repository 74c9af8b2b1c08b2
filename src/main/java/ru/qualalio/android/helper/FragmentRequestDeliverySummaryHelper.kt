/*
 * Checks a cargo list against two sets of weight, volume and dimension limits for lifts. Each
 * check returns true only if no item breaks its limits.
 */
package ru.qualalio.android.helper

import ru.qualalio.android.data.models.CargoDataModel

object FragmentRequestDeliverySummaryHelper {

    @JvmStatic
    fun isCargoNonStandartForLifts(cargoDataModels: List<CargoDataModel>): Boolean {
        for (model in cargoDataModels) {
            // A missing weight or dimension counts as zero. The whole list's total weight is
            // rechecked on every pass, and an empty list returns true.
            if ((model.weight ?: .0) > 80.0 ||
                model.volume > 1.5 ||
                (model.width ?: .0) > 3 ||
                (model.height ?: .0) > 3 ||
                (model.length ?: .0) > 3 ||
                cargoDataModels.sumOf { it.weight ?: 0.0 } > 3000.0
            ) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun isCargoStandartForLifts(cargoDataModels: List<CargoDataModel>): Boolean {
        for (model in cargoDataModels) {
            // Tighter limits: 35 per item and 300 in total for weight, 0.3 for volume, and 2 for
            // each dimension.
            if ((model.weight ?: .0) > 35.0 ||
                model.volume > 0.3 ||
                (model.width ?: .0) > 2 ||
                (model.height ?: .0) > 2 ||
                (model.length ?: .0) > 2 ||
                cargoDataModels.sumOf { it.weight ?: 0.0 } > 300.0
            ) {
                return false
            }
        }
        return true
    }

}
