package ru.qualalio.android.helper

import ru.qualalio.android.SharedPreferencesManager

object FragmentEnterCodeHelper {

    /**
     * Read once, on first use, and cached for the life of the object. A phone number saved later
     * is not picked up.
     */
    private val sharedPrefsPhoneNumber by lazy { SharedPreferencesManager.getUserPhoneNumberFromSharedPrefs() }

    @JvmStatic
    fun getBeautifyPartHiddenPhoneNumber(): String {
        if(sharedPrefsPhoneNumber.isNullOrEmpty()) {
            return ""
        } else {
            // Shows the first three and last two characters. For example, "9161234567" gives "+7
            // (916) ***-**-67".
            val formatString = "+7 (%s) ***-**-%s"
            return String.format(
                formatString,
                sharedPrefsPhoneNumber?.take(3),
                (sharedPrefsPhoneNumber?.takeLast(2))
            )
        }
    }




}
