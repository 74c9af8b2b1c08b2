/*
 * Rule violations that serialize as the SerialName strings, not the Kotlin constant names.
 */
package ru.evtatia.sdk.signInApi.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ViolatedRule {
    @SerialName("ProcessExpired")
    PROCESS_EXPIRED,
    @SerialName("InvalidStep")
    INVALID_STEP
}
