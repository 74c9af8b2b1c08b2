// Stand-in for the payment SDK's phone number for a payment by phone (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.model

data class PhoneInfo(val phone: String)
