/*
 * Forwards two asynchronous results to FragmentAdditional. A profile delivered through the RxJava
 * Consumer goes to onProfileLoaded, and a location fix from LocationResultCallback goes to
 * callNearBranch.
 */
package ru.qualalio.android.fragment.main;

import android.location.Location;

import io.reactivex.functions.Consumer;

import ru.qualalio.android.listeners.LocationResultCallback;
import ru.qualalio.android.network.model.request.GetProfileResponse;

public final class AdditionalLocationCallback implements LocationResultCallback, Consumer {

    public final FragmentAdditional fragment;

    public AdditionalLocationCallback(FragmentAdditional fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // Values of any other type fail the cast with ClassCastException.
        fragment.onProfileLoaded((GetProfileResponse) obj);
    }

    @Override
    public final void onLocationResult(Location location) {
        fragment.callNearBranch(location);
    }
}
