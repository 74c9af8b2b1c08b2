// Stand-in for the payment SDK's test settings (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.checkoutParameters

class TestParameters
