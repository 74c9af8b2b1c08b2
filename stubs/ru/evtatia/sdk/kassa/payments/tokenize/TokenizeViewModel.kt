// Stand-in for the payment SDK's tokenization view model (the SDK is not rebuilt): holds what the
// tokenization screen runs on.
package ru.evtatia.sdk.kassa.payments.tokenize

import androidx.lifecycle.ViewModel
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.UiParameters
import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter
import ru.evtatia.sdk.kassa.payments.metrics.PaymentMetrics
import ru.evtatia.sdk.kassa.payments.metrics.SessionMetrics
import ru.evtatia.sdk.kassa.payments.metrics.TokenizeMetrics
import ru.evtatia.sdk.kassa.payments.secure.SecureGateway

class TokenizeViewModel(
    val tokenizeMetrics: TokenizeMetrics,
    val paymentMetrics: PaymentMetrics,
    val runtime: TokenizeRuntime,
    val metricsReporter: MetricsReporter,
    val secureGateway: SecureGateway,
    val sessionMetrics: SessionMetrics,
    val paymentParameters: PaymentParameters,
    val uiParameters: UiParameters
) : ViewModel()
