// Stand-in for the payment SDK's wallet (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.model

data class Wallet(val walletId: String)
