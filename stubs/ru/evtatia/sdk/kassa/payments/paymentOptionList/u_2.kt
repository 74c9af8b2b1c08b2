// Stand-in for the payment SDK's option list item (renamed u_2; the SDK is not rebuilt): option
// number and title.
package ru.evtatia.sdk.kassa.payments.paymentOptionList

class u_2(@JvmField val a: Int, @JvmField val b: String)
