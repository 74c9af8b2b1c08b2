// Stand-in for the payment SDK's tokenization component (the SDK is not rebuilt): what the
// tokenization screen is made from.
package ru.evtatia.sdk.kassa.payments.tokenize.di

import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.contract.di.TokenizeRepositoryFactory

class TokenizeComponent(
    module: Any,
    val paymentMethod: Provider<*>,
    val repositoryFactory: TokenizeRepositoryFactory,
    val paymentAuth: Provider<*>,
    val paymentAuthFlow: Provider<*>
)
