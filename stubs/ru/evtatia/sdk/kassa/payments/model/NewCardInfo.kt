// Stand-in for the payment SDK's data of a new bank card (the SDK is not rebuilt): number, expiry
// (MM/YY) and security code.
package ru.evtatia.sdk.kassa.payments.model

data class NewCardInfo(val number: String, val expiry: String, val csc: String)
