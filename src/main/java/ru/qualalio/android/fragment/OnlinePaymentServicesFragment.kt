package ru.qualalio.android.fragment

/**
 * Pause in milliseconds after the last input before acting on it.
 */
private const val DELAY_AFTER_INPUT = 1000L // 1 sec

/**
 * Fixed six-digit SMS code value.
 */
private const val DEFAULT_SMS_CODE = "999999"
