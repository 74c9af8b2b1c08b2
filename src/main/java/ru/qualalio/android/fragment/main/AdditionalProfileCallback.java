/*
 * Adapts FragmentAdditional to two RxJava roles. As a two-argument BiFunction it merges a profile
 * response with a CIS response through keepCisResponse, and as a Consumer it passes a Throwable to
 * onPersonalAreaError.
 */
package ru.qualalio.android.fragment.main;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import ru.qualalio.android.network.model.request.GetProfileResponse;
import ru.qualalio.android.network.model.response.CISGet.CisGetResponse;

public final class AdditionalProfileCallback implements Consumer, BiFunction {

    public final FragmentAdditional fragment;

    public AdditionalProfileCallback(FragmentAdditional fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        fragment.onPersonalAreaError((Throwable) obj);
    }

    @Override
    public final Object apply(Object obj, Object obj2) throws Exception {
        // Argument order is fixed: the profile must come first and the CIS response second, or the
        // casts fail.
        return fragment.keepCisResponse((GetProfileResponse) obj, (CisGetResponse) obj2);
    }
}
