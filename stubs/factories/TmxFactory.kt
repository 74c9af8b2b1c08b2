// Stand-in for the payment SDK's provider of its fraud-check module (the SDK is not rebuilt).
package factories

import dagger.internal.Factory
import ru.evtatia.sdk.kassa.payments.tmx.Tmx

class TmxFactory(module: Any, mode: Int) : Factory<Tmx> {
    override fun get() = Tmx()
}
