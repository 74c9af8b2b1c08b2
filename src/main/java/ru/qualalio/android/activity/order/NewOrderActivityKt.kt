/*
 * Defines the tag that NewOrderActivity passes to its base activity.
 */
@file:JvmName("NewOrderActivityKt")

package ru.qualalio.android.activity.order

internal const val NEW_ORDER_ACTIVITY_TAG = "NewOrderActivity"
