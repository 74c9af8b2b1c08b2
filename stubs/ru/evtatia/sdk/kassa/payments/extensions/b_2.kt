// Stand-in for the payment SDK's phone number check (renamed b_2; the SDK is not rebuilt).
package ru.evtatia.sdk.kassa.payments.extensions

import android.util.Patterns

object b_2 {
    @JvmStatic
    fun a(text: CharSequence): Boolean = Patterns.PHONE.matcher(text).matches()
}
