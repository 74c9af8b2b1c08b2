/*
 * The two order list kinds, each with a tab title resource and position.
 */
package ru.qualalio.android.fragment.order.adapter

import ru.qualalio.android.R

enum class OrdersType(val title: Int, val position: Int) {
    ACTIVE(R.string.active_shipments, 0),
    ARCHIVE(R.string.archive_shipments, 1),
}
