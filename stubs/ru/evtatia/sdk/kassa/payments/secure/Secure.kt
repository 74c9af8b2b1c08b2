// Stand-in for the payment SDK's secure storage parts (the SDK is not rebuilt): the types its object
// graph builds and hands around. The stand-in keeps no signed-in wallet, so ending the session has
// nothing to clear.
package ru.evtatia.sdk.kassa.payments.secure

class SecureBlocker

class SecureData

class SecureRepository

class SecureWrapper

class SecureGateway

class SecureSession {
    suspend fun logout() = Unit
}
