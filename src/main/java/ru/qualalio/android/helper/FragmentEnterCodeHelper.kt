/*
 * Builds a masked display form of the phone number stored in shared preferences, or an empty
 * string when none is stored.
 */
package ru.qualalio.android.helper

import ru.qualalio.android.SharedPreferencesManager

object FragmentEnterCodeHelper {

    /**
     * Read on each use, so a phone number saved later
     * is picked up.
     */
    private val sharedPrefsPhoneNumber get() = SharedPreferencesManager.getUserPhoneNumberFromSharedPrefs()

    @JvmStatic
    fun getBeautifyPartHiddenPhoneNumber(): String {
        if(sharedPrefsPhoneNumber.isNullOrEmpty()) {
            return ""
        } else {
            // Uses the first three and last two characters, so a stored 9991234567 becomes +7
            // (999) ***-**-67.
            val formatString = "+7 (%s) ***-**-%s"
            return String.format(
                formatString,
                sharedPrefsPhoneNumber?.take(3),
                (sharedPrefsPhoneNumber?.takeLast(2))
            )
        }
    }




}
