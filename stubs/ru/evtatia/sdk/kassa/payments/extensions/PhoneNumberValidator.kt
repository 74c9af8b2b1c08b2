// Stand-in for the payment SDK's phone number check (the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.extensions

import android.util.Patterns

object PhoneNumberValidator {
    @JvmStatic
    fun isValid(text: CharSequence): Boolean = Patterns.PHONE.matcher(text).matches()
}
