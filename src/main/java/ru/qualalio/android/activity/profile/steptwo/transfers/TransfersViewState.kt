/*
 * Holds the transfer section's checkable lists and free-text note. At construction it derives
 * everything the views need from them: spinner titles, selected spinner positions, display strings
 * of checked items and the person-only flag. All values are vals, so changing anything needs a new
 * instance.
 */
package ru.qualalio.android.activity.profile.steptwo.transfers

import ru.qualalio.android.activity.profile.createStringFromChecked
import ru.qualalio.android.activity.profile.stepone.CommonViewState
import ru.qualalio.android.data.models.CounterAgentType

data class TransfersViewState(
    val counterpartTypes: List<CheckableItem> = emptyList(),
    val shippingFrequencies: List<CheckableItem> = emptyList(),
    val frequentCargoNames: List<CheckableItem> = emptyList(),
    val aboutCargos: String = "",
    val counterpartMainActivities: List<CheckableItem> = emptyList(),
    val warehousesInUse: List<CheckableItem> = emptyList(),
    val transportsInUse: List<CheckableItem> = emptyList(),
) : CommonViewState {

    val shippingFrequenciesForSpinner = this.shippingFrequencies.map { it.title }
    val frequentCargoNamesForSpinner = this.frequentCargoNames.map { it.title }

    /**
     * indexOfLast returns the last checked item, or -1 when nothing is checked, and that -1 is
     * raised to 0. Checked items at 1 and 3 give 3; no checked items give 0.
     */
    val shippingFrequenciesSelectedPosition =
        this.shippingFrequencies.indexOfLast { it.isChecked }.coerceAtLeast(0)

    val frequentCargoNamesSelectedPosition =
        this.frequentCargoNames.indexOfLast { it.isChecked }.coerceAtLeast(0)

    val counterpartTypesString = counterpartTypes.createStringFromChecked()
    val shippingFrequenciesString = shippingFrequencies.createStringFromChecked()
    val frequentCargoNamesString = frequentCargoNames.createStringFromChecked()
    val counterpartMainActivitiesString = counterpartMainActivities.createStringFromChecked()
    val warehousesInUseString = warehousesInUse.createStringFromChecked()
    val transportsInUseString = transportsInUse.createStringFromChecked()

    private val selectedCounterpartTypes = counterpartTypes.filter { it.isChecked }

    /**
     * True only when exactly one type is checked and its uid is the person guid. A person plus
     * another type, or nothing checked, gives false.
     */
    val isOnlyPersonCounterpartAgentSelected = selectedCounterpartTypes.size == 1 &&
            selectedCounterpartTypes.any { it.uid == CounterAgentType.PERSON.guid }
}
