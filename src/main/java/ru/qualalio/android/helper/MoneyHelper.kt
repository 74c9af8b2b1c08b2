/*
 * Selects a Money from a list by currency, falling back to Money.rubZero().
 */
package ru.qualalio.android.helper

import ru.qualalio.android.network.model2.response.Money

object MoneyHelper {

    @JvmStatic
    fun getRubleMoney(amounts: List<Money>?): Money = amounts?.firstOrNull {
        it.amountCurrency == CurrencyHelper.Currency.RUB.guid
    } ?: Money.rubZero()

    /**
     * A null or blank currency id also yields rubZero, even for a non-empty list.
     */
    @JvmStatic
    fun List<Money>?.getAmount(currencyUID: String?): Money = this?.let {
        if(currencyUID.isNullOrBlank()) null else it
    }?.firstOrNull { it.amountCurrency == currencyUID } ?: Money.rubZero()
}
