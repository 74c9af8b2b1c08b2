// Stand-in for the payment SDK's Google Pay part (the SDK is not rebuilt); the app offers no
// Google Pay.
package ru.evtatia.sdk.kassa.payments.payment.googlePay

class GooglePayRepository
