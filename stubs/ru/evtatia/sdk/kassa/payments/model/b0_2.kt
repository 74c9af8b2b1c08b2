// Stand-in for the payment SDK's saved bank card (renamed b0_2; the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.model

data class b0_2(val id: String)
