package ru.qualalio.android.network.jsonrpc

/**
 * Marks a call as a JSON-RPC 2.0 request: [value] is the method name, and the call's body becomes
 * its params, as an object of named fields or, with [namedParameters] = false, as an array of the
 * field values in field order.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonRPC2(val value: String, val namedParameters: Boolean = true)
