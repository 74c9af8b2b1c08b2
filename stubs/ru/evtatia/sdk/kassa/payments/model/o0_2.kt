// Stand-in for the payment SDK's phone number for a payment by phone (renamed o0_2; the SDK is not
// rebuilt).
package ru.evtatia.sdk.kassa.payments.model

data class o0_2(val phone: String)
