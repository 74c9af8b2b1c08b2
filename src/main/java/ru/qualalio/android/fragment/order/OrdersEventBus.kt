package ru.qualalio.android.fragment.order

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Delivers the power-of-attorney events to every screen subscribed at the time of publishing.
 */
object OrdersEventBus : OrdersEventPublisher {

    /**
     * PublishSubject has no replay: only current subscribers get an event, and they get it
     * synchronously on the publishing thread.
     */
    private val subject = PublishSubject.create<OrdersEvent>()

    override fun publish(event: OrdersEvent) {
        subject.onNext(event)
    }

    fun provide(): Observable<OrdersEvent> = subject
}
