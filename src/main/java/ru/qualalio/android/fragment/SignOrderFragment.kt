package ru.qualalio.android.fragment

/**
 * Argument keys and screen name used by the sign-order page.
 */
private const val FIREBASE_SCREEN_NAME = "sign_order_in_pager"
private const val OCR = "OCR"
private const val CARGO_INDEX = "CARGO_INDEX"
