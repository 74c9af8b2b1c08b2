// Stand-in for the payment SDK's provider of its Google Pay part (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.di

import com.google.gson.Gson
import inject.ProviderFactory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.payment.googlePay.GooglePayRepository

class GooglePayRepositoryFactory(
    gson: Provider<Gson>,
    context: ProviderFactory<*>,
    paymentParameters: ProviderFactory<*>,
    testParameters: ProviderFactory<*>,
    paymentMethod: ProviderFactory<*>,
    logger: ProviderFactory<*>,
    configRepository: ProviderFactory<*>
) : ProviderFactory<GooglePayRepository> {
    override fun get() = GooglePayRepository()
}
