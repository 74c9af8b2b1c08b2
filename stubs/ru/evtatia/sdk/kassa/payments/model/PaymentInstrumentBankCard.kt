// Stand-in for the payment SDK's saved bank card (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.model

data class PaymentInstrumentBankCard(val id: String)
