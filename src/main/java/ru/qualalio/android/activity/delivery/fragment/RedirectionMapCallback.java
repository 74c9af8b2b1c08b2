/*
 * Passes RxJava stream events to FragmentSelectAddressMapForRedirection. As a Function it maps a
 * DeliveryResponse through the fragment's transportation resolution. As a Consumer it forwards a
 * Throwable to the fragment's error handler.
 */
package ru.qualalio.android.activity.delivery.fragment;

import ru.qualalio.android.network.model2.response.DeliveryResponse;

public final class RedirectionMapCallback implements io.reactivex.functions.Consumer, io.reactivex.functions.Function
{
    public final FragmentSelectAddressMapForRedirection fragmentSelectAddressMapForRedirection;

    public RedirectionMapCallback(FragmentSelectAddressMapForRedirection fragmentSelectAddressMapForRedirection) {
        this.fragmentSelectAddressMapForRedirection = fragmentSelectAddressMapForRedirection;
    }

    /**
     * Whatever resolveTransportationInternal returns becomes the next value in the stream.
     */
    @Override
    public final Object apply(Object obj) throws Exception { return fragmentSelectAddressMapForRedirection.resolveTransportationInternal((DeliveryResponse) obj); }

    /**
     * Expects a Throwable; any other object throws ClassCastException.
     */
    @Override
    public final void accept(Object obj) { fragmentSelectAddressMapForRedirection.handleCalcDeliveryError((Throwable) obj); }
}
