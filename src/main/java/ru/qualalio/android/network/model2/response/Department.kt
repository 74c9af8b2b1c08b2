package ru.qualalio.android.network.model2.response

/**
 * Treats every month as 30 days.
 */
private const val DAYS_IN_MONTH = 30
