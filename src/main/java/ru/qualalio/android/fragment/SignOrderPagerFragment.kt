package ru.qualalio.android.fragment

/**
 * Argument keys for the sign-order pager; the phone key is lower camel case, unlike the others.
 */
private const val FIREBASE_SCREEN_NAME = "sign_order_pager"
private const val CARGO_LIST = "CARGO_LIST"
private const val OCR = "OCR"
private const val FULL_NAME_OWNER_EXPANSION_LK = "FULL_NAME_OWNER_EXPANSION_LK"
private const val PHONE_OWNER_EXPANSION_LK = "phoneOwnerExpansionLK"
