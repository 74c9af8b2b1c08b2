/*
 * Declares three loyalty states, in the order unknown, non-loyalty, success.
 */
package ru.qualalio.android.fragment

enum class State {

    LOYALTY_UNKNOWN,
    NON_LOYALTY,
    LOYALTY_SUCCESS
}
