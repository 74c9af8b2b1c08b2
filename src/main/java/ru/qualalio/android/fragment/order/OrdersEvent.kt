package ru.qualalio.android.fragment.order

import ru.qualalio.android.data.OrderFiltersData

/**
 * Events shared by the power-of-attorney screens.
 */
sealed class OrdersEvent {

    /**
     * New filters for the order lists; an all-default filter resets them.
     */
    class OrdersApplyFilterEvent(val orderFiltersData: OrderFiltersData) : OrdersEvent()

    /**
     * The archive list has to be loaded again.
     */
    object OrdersRefreshArchiveEvent : OrdersEvent()
}
