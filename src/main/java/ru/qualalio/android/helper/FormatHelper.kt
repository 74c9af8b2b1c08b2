/*
 * Puts a space after every four digits: "12345" becomes "1234 5".
 */
package ru.qualalio.android.helper

import android.text.TextUtils

object FormatHelper {
    @JvmStatic
    fun formatTvelwedigitString(string: String): String = if (TextUtils.isDigitsOnly(string))
        string.replace("....".toRegex(), "$0 ")
    else string
}
