// Stand-in for the payment SDK's security code of a saved card (renamed v_2; the SDK is not
// rebuilt).
package ru.evtatia.sdk.kassa.payments.model

data class v_2(val csc: String)
