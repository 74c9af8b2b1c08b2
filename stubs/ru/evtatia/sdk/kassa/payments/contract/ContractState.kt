// Stand-in for the payment SDK's payment contract state (the SDK is not rebuilt): Content shows the
// payment; walletUserName is the signed-in wallet user, none here.
package ru.evtatia.sdk.kassa.payments.contract

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters

sealed class ContractState {
    class Content(@JvmField val walletUserName: String?, val parameters: PaymentParameters) : ContractState()
}
