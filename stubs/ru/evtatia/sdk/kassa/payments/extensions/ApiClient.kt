// Stand-in for the payment SDK's API client (the SDK is not rebuilt): the HTTP client and where
// failed calls are reported.
package ru.evtatia.sdk.kassa.payments.extensions

import okhttp3.OkHttpClient
import ru.evtatia.sdk.kassa.payments.metrics.ErrorReporter

class ApiClient(val httpClient: OkHttpClient, val errorReporter: ErrorReporter)
