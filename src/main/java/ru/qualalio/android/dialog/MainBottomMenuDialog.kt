package ru.qualalio.android.dialog

/**
 * An order code is appended to this prefix to form the share link.
 */
const val SHARE_LINK_PREFIX = "https://shipping.example/services-are/order-status/?code="
