package ru.qualalio.android.fragment.main;

import functions.BiCallback;
import functions.ValueConsumer;

import ru.qualalio.android.network.model.request.GetProfileResponse;
import ru.qualalio.android.network.model.response.CISGet.CisGetResponse;

/**
 * Forwards the value consumer and the two-value combiner to static FragmentAdditional methods for
 * the bound fragment.
 */
public final class AdditionalProfileCallback implements ValueConsumer, BiCallback {

    public final FragmentAdditional fragment;

    public AdditionalProfileCallback(FragmentAdditional fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void consume(Object obj) {
        FragmentAdditional.onPersonalAreaError(fragment, (Throwable) obj);
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        return FragmentAdditional.keepCisResponse(fragment, (GetProfileResponse) obj, (CisGetResponse) obj2);
    }
}
