// Stand-in for the sign-in SDK's failure type, the error side of its Result (the SDK is not rebuilt).
package ru.evtatia.sdk.auth.api.model

open class Failure : Exception()
