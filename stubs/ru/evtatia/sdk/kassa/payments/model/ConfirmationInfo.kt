// Stand-in for the payment SDK's payment confirmation details (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.model

sealed class ConfirmationInfo {
    data class ConfirmationSessionInfo(val codeLength: Int) : ConfirmationInfo()
}
