package ru.qualalio.android.extensions

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Keeps digits and '+', so "+7 (912) 345-67-89" becomes "+79123456789".
 */
fun String.formatPhoneForServer() = filter { it.isDigit() || it == '+' }

fun String.formatPhoneForServerOnlyDigits() = filter { it.isDigit() }

// function for string format to "(___) __-___-__" mask
// if count of input string characters less the count of "#" mask-character, the remaining "#" stay unchanged
fun String.toMaskedString(phoneMask: String): String {
    // Each '#' takes the next input character. For example, "12" with mask "(###)" gives "(12#)",
    // and input beyond the mask's '#' count is dropped.
    var index = 0
    return phoneMask.map { char: Char ->
        if (char == '#') (getOrNull(index++) ?: char) else char
    }.joinToString(separator = "")
}

fun String.toUrlEncode(): String = URLEncoder.encode(this, StandardCharsets.UTF_8.displayName())
