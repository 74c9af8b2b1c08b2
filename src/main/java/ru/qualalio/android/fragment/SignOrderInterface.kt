package ru.qualalio.android.fragment

/**
 * Callbacks from a sign-order page to its pager host.
 */
interface SignOrderInterface {

    fun onItemRemoveClicked()
    fun onSignAllClicked()
    fun onNextCargoClicked()

    /**
     * Gives the cargo index after the given one, or null after the last cargo.
     */
    fun getNextCargoIndex(cargoIndex: String): String?
    fun isLastPosition(cargoIndex: String): Boolean

    fun getFullNameOwnerExpansionLK(): String
    fun getCargoCount(): Int
}
