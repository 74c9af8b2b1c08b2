// Stand-in for the payment SDK's Google Pay settings service (the SDK is not rebuilt): where its
// errors are reported.
package ru.evtatia.sdk.kassa.payments.payment.googlePay

import ru.evtatia.sdk.kassa.payments.metrics.ErrorReporter

class GooglePayConfigService(@JvmField val errorReporter: ErrorReporter)
