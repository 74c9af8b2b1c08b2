// Stand-in for the payment SDK's error texts (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.errorFormatter

class ErrorFormatter
