// Stand-in for the payment SDK's provider of its user metrics (the SDK is not rebuilt).
package factories

import inject.ProviderFactory
import ru.evtatia.sdk.kassa.payments.metrics.UserMetrics

class UserMetricsFactory(module: Any, mode: Int) : ProviderFactory<UserMetrics> {
    override fun get() = UserMetrics()
}
