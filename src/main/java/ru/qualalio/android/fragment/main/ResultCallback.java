package ru.qualalio.android.fragment.main;

import io.reactivex.functions.Consumer;

import ru.qualalio.android.api.servicetasks.PriceCalculationDataHolder;
import ru.qualalio.android.listeners.OnSuccessComplete;

/**
 * Forwards an RxJava emission to one of three targets by index. 0 sends a price calculation holder
 * to FragmentTemplates, 1 sends an error to FragmentAdditional's near-branch handler, and any
 * other index reports completion to an OnSuccessComplete.
 */
public final class ResultCallback implements Consumer {

    public final int index;
    public final Object target;

    public ResultCallback(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        switch (index) {
            // The target's type must match the index, and so must the emitted value's type, or a
            // cast fails.
            case 0:
                ((FragmentTemplates) target).onDataHolderReceived((PriceCalculationDataHolder) obj);
                return;
            case 1:
                ((FragmentAdditional) target).onNearBranchError((Throwable) obj);
                return;
            // The emitted value is ignored, and null is passed on.
            default:
                ((OnSuccessComplete) target).onComplete(null);
                return;
        }
    }
}
