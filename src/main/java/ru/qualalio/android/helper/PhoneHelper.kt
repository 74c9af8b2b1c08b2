/*
 * Formats phone strings for display and dialing. Each public method strips the input to its last
 * ten digits with getLastTenNumbers. formatPhone and getPartHiddenPhone first cut the input at the
 * first comma, then fill one of the templates below, which always put +7 in front. When there are
 * fewer than ten digits, or the input is null, the String results fall back to "".
 */
package ru.qualalio.android.helper

/**
 * These patterns are anchored only at the end and run on exactly ten digits, so the groups split
 * them as 3-3-2-2 (UI) or as first three and last two (hidden).
 */
private const val PHONE_REGEX_FOR_UI_FORMAT = "(\\d{3})(\\d{3})(\\d{2})(\\d{2})$"
private const val PHONE_REGEX_FOR_PART_HIDDEN_FORMAT = "^(\\d{3}).+(\\d{2})$"

private const val UI_PHONE_PART_HIDDEN_FORMAT = "+7 ($1) ***-**-$2"
private const val UI_PHONE_FORMAT = "+7 ($1) $2-$3-$4"

object PhoneHelper {

    @JvmStatic
    fun formatPhone(phoneNumber: String?): String {
        return if (phoneNumber != null) {
            // Example: "8 (912) 345-67-89, 111" is cut to "8 (912) 345-67-89", reduced to
            // 9123456789, and becomes "+7 (912) 345-67-89".
            val lastTenNumbers = getFirstPhone(phoneNumber).getLastTenNumbers()
            if (lastTenNumbers != null) {
                PHONE_REGEX_FOR_UI_FORMAT.toRegex().replaceFirst(lastTenNumbers, UI_PHONE_FORMAT)
            } else { "" }
        } else { "" }
    }

    /**
     * Returns the text before the first comma, the whole string if there is no comma, and "" if
     * the string starts with a comma.
     */
    private fun getFirstPhone(phone: String): String {
        phone.forEachIndexed { index, char ->
            if (char == ',') { return phone.substring(0, index) }
        }
        return phone
    }

    /** return the last ten digits (XXXXXXXXXX), or null if there are fewer */
    @JvmStatic
    fun String.getLastTenNumbers(): String? {
        var cleanPhone = replace("\\D".toRegex(), "")
        // More than ten digits drops the leading ones, so a country prefix such as 7 or 8 is
        // discarded.
        cleanPhone = (cleanPhone.takeLast(10))
        return if (cleanPhone.length == 10) cleanPhone else null
    }

    /** return +7XXXXXXXXXX */
    @JvmStatic
    fun phoneForDialer(phone: String?): String {
        // Unlike formatPhone, this does not cut at a comma, so the ten digits are taken from the
        // end of the whole string.
        val lastTenNumbers = phone?.getLastTenNumbers()
        if (lastTenNumbers != null) {
            "+7$lastTenNumbers"?.let { return it }
        }
        return ""
    }

    /** return the number with '-' and '(' replaced by spaces and ')' removed */
    @JvmStatic
    fun phoneForDialerNew(phone: String?): String? {
        return phone
            ?.replace("-", " ")
            ?.replace("(", " ")
            ?.replace(")", "")
    }

    /** return +7 (XXX) ***-**-XX */
    fun getPartHiddenPhone(phone: String?): String {
        return if (phone != null) {
            val lastTenNumbers = getFirstPhone(phone).getLastTenNumbers()
            if (lastTenNumbers != null) {
                // Example: 9123456789 becomes "+7 (912) ***-**-89".
                PHONE_REGEX_FOR_PART_HIDDEN_FORMAT.toRegex().replaceFirst(lastTenNumbers, UI_PHONE_PART_HIDDEN_FORMAT)
            } else { "" }
        } else { "" }
    }
}
