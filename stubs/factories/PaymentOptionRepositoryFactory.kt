// Stand-in for the payment SDK's provider of its payment option repository (the SDK is not rebuilt).
package factories

import inject.ProviderFactory
import ru.evtatia.sdk.kassa.payments.payment.PaymentOptionRepository

class PaymentOptionRepositoryFactory(module: Any, mode: Int) : ProviderFactory<PaymentOptionRepository> {
    override fun get() = PaymentOptionRepository()
}
