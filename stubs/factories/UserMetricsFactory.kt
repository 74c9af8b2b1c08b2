// Stand-in for the payment SDK's provider of its user metrics (the SDK is not rebuilt).
package factories

import dagger.internal.Factory
import ru.evtatia.sdk.kassa.payments.metrics.UserMetrics

class UserMetricsFactory(module: Any, mode: Int) : Factory<UserMetrics> {
    override fun get() = UserMetrics()
}
