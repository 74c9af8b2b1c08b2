/*
 * Declares a single callback for reporting successful loyalty registration.
 */
package ru.qualalio.android.listeners

interface LoyaltyFragmentInterface {

    fun onLoyaltyRegisterSuccess()
}
