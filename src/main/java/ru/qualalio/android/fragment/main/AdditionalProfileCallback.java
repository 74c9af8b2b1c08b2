package ru.qualalio.android.fragment.main;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import ru.qualalio.android.network.model.request.GetProfileResponse;
import ru.qualalio.android.network.model.response.CISGet.CisGetResponse;

/**
 * Forwards the value consumer and the two-value combiner to static FragmentAdditional methods for
 * the bound fragment.
 */
public final class AdditionalProfileCallback implements Consumer, BiFunction {

    public final FragmentAdditional fragment;

    public AdditionalProfileCallback(FragmentAdditional fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        FragmentAdditional.onPersonalAreaError(fragment, (Throwable) obj);
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        return FragmentAdditional.keepCisResponse(fragment, (GetProfileResponse) obj, (CisGetResponse) obj2);
    }
}
