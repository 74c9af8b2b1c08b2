// Stand-in for the payment SDK's amount of a payment (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.checkoutParameters

import android.os.Parcelable
import java.math.BigDecimal
import java.util.Currency
import kotlinx.parcelize.Parcelize

@Parcelize
data class Amount(val value: BigDecimal, val currency: Currency) : Parcelable
