// Stand-in for the payment SDK's provider of its Google Pay part (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.di

import com.google.gson.Gson
import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.payment.googlePay.GooglePayRepository

class GooglePayRepositoryFactory(
    gson: Provider<Gson>,
    context: Provider<*>,
    paymentParameters: Provider<*>,
    testParameters: Provider<*>,
    paymentMethod: Provider<*>,
    logger: Provider<*>,
    configRepository: Provider<*>
) : Factory<GooglePayRepository> {
    override fun get() = GooglePayRepository()
}
