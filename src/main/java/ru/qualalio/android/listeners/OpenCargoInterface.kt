/*
 * Callback asking the implementer to open cargo by its number.
 */
package ru.qualalio.android.listeners

interface OpenCargoInterface {

    fun openCargo(cargoNumber: String)
}
