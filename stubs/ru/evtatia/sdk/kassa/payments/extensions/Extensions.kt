// Stand-in for the payment SDK's extensions holder and its dependency module (the SDK is not
// rebuilt).
package ru.evtatia.sdk.kassa.payments.extensions

class Extensions

class ExtensionsDeps
