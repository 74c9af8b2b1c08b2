package ru.qualalio.android.activity

private const val CARGO_LIST = "cargoList"

private const val FULL_NAME_OWNER_EXPANSION_LK = "fullNameOwnerExpansionLK"

private const val PHONE_OWNER_EXPANSION_LK = "phoneOwnerExpansionLk"

/**
 * Intent extra key; SuspensionEnterCodeActivity reads its OCR under the same literal "OCR".
 */
private const val OCR = "OCR"
