// Stand-in for the payment SDK's metrics (the SDK is not rebuilt): the types its object graph hands
// around. Nothing is reported; errors go to the Android log.
package ru.evtatia.sdk.kassa.payments.metrics

import android.util.Log

interface Metrics

class Reporter : Metrics

class Logger

class ConfigSource

class TokenizeReporter

class UserMetrics

class TokenizeMetrics

class MetricsReporter

class PaymentMetrics

class SessionMetrics

class ErrorReporter {
    fun report(error: Throwable) {
        Log.e("Kassa.SDK", error.message, error)
    }
}
