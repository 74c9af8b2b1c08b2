package ru.qualalio.android.fragment.order

/**
 * Sends events to the power-of-attorney screens.
 */
interface OrdersEventPublisher {
    /**
     * OrdersEventBus calls subscribers synchronously. IssuanceOrdersFragment touches views from
     * them, so publish on the main thread.
     */
    fun publish(event: OrdersEvent)
}
