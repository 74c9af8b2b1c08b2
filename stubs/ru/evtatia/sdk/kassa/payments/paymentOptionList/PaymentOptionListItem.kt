// Stand-in for the payment SDK's option list item (the SDK is not rebuilt): option number and
// title.
package ru.evtatia.sdk.kassa.payments.paymentOptionList

class PaymentOptionListItem(@JvmField val optionId: Int, @JvmField val title: String)
