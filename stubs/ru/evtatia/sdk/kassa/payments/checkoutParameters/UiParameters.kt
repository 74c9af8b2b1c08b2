// Stand-in for the payment SDK's look settings (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.checkoutParameters

class UiParameters
