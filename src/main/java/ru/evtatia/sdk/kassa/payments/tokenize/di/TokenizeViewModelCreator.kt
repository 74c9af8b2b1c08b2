/*
 * Builds a TokenizeViewModel from the runtime's callbacks plus the metrics, gateway, parameters
 * and tokenize dependencies captured when this creator is constructed. The creator is a function
 * object, so the runtime can call it once its showState, showEffect and source callbacks exist.
 * Each call wires those three callbacks into a fresh TokenizeRuntime and hands that runtime to the
 * view model.
 */
package ru.evtatia.sdk.kassa.payments.tokenize.di

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.UiParameters
import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter
import ru.evtatia.sdk.kassa.payments.metrics.PaymentMetrics
import ru.evtatia.sdk.kassa.payments.metrics.SessionMetrics
import ru.evtatia.sdk.kassa.payments.metrics.TokenizeMetrics
import ru.evtatia.sdk.kassa.payments.secure.SecureGateway
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeAction
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeDependencies
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeEffect
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeRuntime
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeState
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeViewModel
import runtime.RuntimeDependencies

internal class TokenizeViewModelCreator(
    private val paymentParameters: PaymentParameters,
    private val uiParameters: UiParameters,
    private val paymentMetrics: PaymentMetrics,
    private val tokenizeMetrics: TokenizeMetrics,
    private val sessionMetrics: SessionMetrics,
    private val metricsReporter: MetricsReporter,
    private val secureGateway: SecureGateway,
    private val tokenizeDependencies: TokenizeDependencies
) : (RuntimeDependencies<TokenizeState, TokenizeAction, TokenizeEffect>) -> TokenizeViewModel {

    /**
     * Nothing is cached, so each invocation creates a new runtime and view model, and calling it
     * twice gives two independent instances.
     */
    override fun invoke(scope: RuntimeDependencies<TokenizeState, TokenizeAction, TokenizeEffect>): TokenizeViewModel {
        // Arguments are positional in the order the TokenizeViewModel constructor takes them,
        // which differs from this class's own constructor order; the runtime sits third, between
        // paymentMetrics and metricsReporter.
        return TokenizeViewModel(
            tokenizeMetrics,
            paymentMetrics,
            TokenizeRuntime(scope.showState, scope.showEffect, scope.source, tokenizeDependencies),
            metricsReporter,
            secureGateway,
            sessionMetrics,
            paymentParameters,
            uiParameters
        )
    }
}
