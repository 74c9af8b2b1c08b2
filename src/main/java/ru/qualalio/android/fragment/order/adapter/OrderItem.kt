/*
 * One order row, pairing a delivery-by-SMS power of attorney with optional counterpart details for
 * display.
 */
package ru.qualalio.android.fragment.order.adapter

import ru.qualalio.android.data.models.CounterPartDataForView
import ru.qualalio.android.network.model2.response.CargoDeliveryBySmsPoa

data class OrderItem(
    val cargoDeliveryBySmsPoa: CargoDeliveryBySmsPoa,
    val counterPartDataForView: CounterPartDataForView?
) : OrdersAdapter.DisplayableItem
