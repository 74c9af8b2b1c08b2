/*
 * Pairs a Country with list display flags and an icon id; by default only withDivider is true.
 */
package ru.qualalio.android.adapter

import ru.qualalio.android.network.model2.response.Country

data class CountryItem(
        val country: Country,
        val withHeader: Boolean = false,
        val withDivider: Boolean = true,
        val isNewBlock: Boolean = false,
        val iconResId: Int = 0
)
