// Stand-in for the payment SDK's mapping of API failures (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.api.failures

class FailuresMapper
