// Stand-in for the payment SDK's provider of its store of the chosen option (the SDK is not rebuilt).
package factories

import dagger.internal.Factory
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListRepository

class PaymentOptionListRepositoryFactory(module: Any, mode: Int) : Factory<PaymentOptionListRepository> {
    override fun get() = PaymentOptionListRepository()
}
