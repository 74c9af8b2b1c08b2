// Stand-in for the payment SDK's remote configuration (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.config

class ConfigRepository
