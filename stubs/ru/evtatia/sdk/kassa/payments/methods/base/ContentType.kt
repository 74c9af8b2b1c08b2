// Stand-in for the payment SDK's content types of API methods (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.methods.base

enum class ContentType(val mimeType: String) {
    JSON("application/json")
}
