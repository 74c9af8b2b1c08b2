// Stand-in for the payment SDK's navigation (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.navigation

class Navigation
