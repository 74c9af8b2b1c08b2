// Stand-in for the payment SDK's provider of its payment option repository (the SDK is not rebuilt).
package factories

import dagger.internal.Factory
import ru.evtatia.sdk.kassa.payments.payment.PaymentOptionRepository

class PaymentOptionRepositoryFactory(module: Any, mode: Int) : Factory<PaymentOptionRepository> {
    override fun get() = PaymentOptionRepository()
}
