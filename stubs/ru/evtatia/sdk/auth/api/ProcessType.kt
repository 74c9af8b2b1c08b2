// Stand-in for the sign-in SDK's kinds of sign-in process (the SDK is not rebuilt).
package ru.evtatia.sdk.auth.api

enum class ProcessType {
    LOGIN,
    ENROLLMENT,
    MIGRATION,
    PASSWORD_RECOVERY
}
