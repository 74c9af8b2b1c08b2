/*
 * Marker entry that makes OrdersAdapter show a loading row.
 */
package ru.qualalio.android.fragment.order.adapter

object LoadingItem : OrdersAdapter.DisplayableItem
