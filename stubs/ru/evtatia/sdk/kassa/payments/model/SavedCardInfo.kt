// Stand-in for the payment SDK's security code of a saved card (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.model

data class SavedCardInfo(val csc: String)
