/*
 * RxJava Consumer that passes a delete-tracked-cargo response to a cargo list fragment, together
 * with an int fixed at construction.
 */
package ru.qualalio.android.activity;

import ru.qualalio.android.fragment.main.cargos.CargoOrderListFragment;
import ru.qualalio.android.network.model.response.DeleteTrackedCargoResponse;

/**
 * value is passed through unchanged; accept casts target to the cargo list fragment.
 */
public final class DeleteCargoCallback implements io.reactivex.functions.Consumer {
    public final Object target;
    public final int value;

    public DeleteCargoCallback(Object obj, int i) {
        this.target = obj;
        this.value = i;
    }

    /**
     * A target that is not a CargoOrderListFragment, or an emission of another type, throws
     * ClassCastException here.
     */
    @Override
    public final void accept(Object obj) throws Exception {
        ((CargoOrderListFragment) this.target).handleDeleteResponse(this.value, (DeleteTrackedCargoResponse) obj);
    }
}
