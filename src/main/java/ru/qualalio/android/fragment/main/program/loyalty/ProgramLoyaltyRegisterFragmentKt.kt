/*
 * Holds the screen name, the argument key and the Russian phone mask, prefix and unmask pattern
 * used for loyalty registration.
 */
package ru.qualalio.android.fragment.main.program.loyalty

private const val FIREBASE_SCREEN_NAME = "program_loyalty_registration"
private const val PHONE = "PHONE"
private const val RU_PHONE_MASK = "+7 (###) ###-##-##"
private const val RU_PHONE_PREFIX = "7"
private const val RU_UNMASK_PHONE_CODE = "^[78]"
