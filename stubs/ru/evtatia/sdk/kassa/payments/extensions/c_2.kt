// Stand-in for the payment SDK's API client (renamed c_2; the SDK is not rebuilt): the HTTP client
// and where failed calls are reported.
package ru.evtatia.sdk.kassa.payments.extensions

import okhttp3.OkHttpClient
import ru.evtatia.sdk.kassa.payments.metrics.ErrorReporter

class c_2(val a: OkHttpClient, val b: ErrorReporter)
