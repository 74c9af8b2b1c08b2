/*
 * Declares the cargo UID extra key and the delivery-check activity's tag.
 */
@file:JvmName("OrderCheckDeliveryActivityKt")

package ru.qualalio.android.activity.order

val ARG_CARGO_UID = "arg_cargo_uid"
internal const val ORDER_CHECK_DELIVERY_ACTIVITY_TAG = "OrderCheckDeliveryActivity"
