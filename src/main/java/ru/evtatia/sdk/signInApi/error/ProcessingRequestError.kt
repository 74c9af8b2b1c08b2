/*
 * Serializable error body carrying a single retryAfter value as a Long.
 */
package ru.evtatia.sdk.signInApi.error

import kotlinx.serialization.Serializable

@Serializable
data class ProcessingRequestError(
    val retryAfter: Long
)
