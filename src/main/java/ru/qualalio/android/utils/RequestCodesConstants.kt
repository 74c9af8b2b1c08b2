/*
 * Holds the request code used for the phone-state permission request.
 */
package ru.qualalio.android.utils

object RequestCodesConstants {
    const val REQUEST_CODE_PHONE_STATE_PERMISSION = 1
}
