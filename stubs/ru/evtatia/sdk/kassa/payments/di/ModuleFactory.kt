// Stand-in for a provider of the payment SDK's object graph (the SDK is not rebuilt). By mode: 0
// the session store (the SDK's own preferences file), 1 the payment confirmation flow, 2 the
// contract data it is given.
package ru.evtatia.sdk.kassa.payments.di

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthFlow

class ModuleFactory<T>(
    module: Any,
    private val dependency: Provider<*>,
    private val data: Any,
    private val mode: Int
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (mode) {
        0 -> (dependency.get() as Context).getSharedPreferences("ru.evtatia.sdk.kassa.session", Context.MODE_PRIVATE)
        1 -> PaymentAuthFlow()
        else -> data
    } as T
}
