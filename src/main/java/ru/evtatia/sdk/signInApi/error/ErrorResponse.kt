/*
 * Serializable wrapper that puts an error payload of generic type under an error field.
 */
package ru.evtatia.sdk.signInApi.error

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse<T>(
    val error: T
)
