// Stand-in for the payment SDK's provider of its store of the chosen option (the SDK is not rebuilt).
package factories

import inject.ProviderFactory
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListRepository

class PaymentOptionListRepositoryFactory(module: Any, mode: Int) : ProviderFactory<PaymentOptionListRepository> {
    override fun get() = PaymentOptionListRepository()
}
