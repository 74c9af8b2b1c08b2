/*
 * Returns the Extensions instance given at construction on every call.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth.di

import ru.evtatia.sdk.kassa.payments.extensions.Extensions

class ExtensionsProviderLambda(private val extensions: Extensions) : Function0<Extensions> {
    override fun invoke() = extensions
}
