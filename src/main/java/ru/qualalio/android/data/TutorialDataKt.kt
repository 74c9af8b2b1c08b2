package ru.qualalio.android.data

/**
 * Renaming this file name or the keys below makes previously stored flags read as false.
 */
private const val PREFS_FILENAME = "TutorialData"

private const val COMPLETE = "complete"

private const val ORDER_FORWARDER_COMPLETE = "orderForwarderComplete"
