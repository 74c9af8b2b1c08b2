// Stand-in for the payment SDK's content types of API methods (renamed c_2; the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.methods.base

enum class c_2(val a: String) {
    JSON("application/json")
}
