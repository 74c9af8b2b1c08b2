/*
 * Lists why a confirmation code is requested; it travels between screens as an intent extra.
 */
package ru.qualalio.android.activity.auth

enum class EnterCodeReason {
    REGISTER,
    RECOVER_PASS,
    RECOVER_LOGIN,
    LOGIN,
    SIGN,
    REMOTELY_CONTROLLED_SERVICES
}
