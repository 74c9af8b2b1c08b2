/*
 * Callback through which a host receives the chosen phone-code country.
 */
package ru.qualalio.android.dialog

import ru.qualalio.android.network.model2.response.Country

interface ChoosePhoneCodeInterface {
    fun onPhoneCodeSelected(country: Country)
}
