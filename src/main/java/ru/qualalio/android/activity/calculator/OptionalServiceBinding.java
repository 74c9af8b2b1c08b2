/*
 * Connects an OptionalServiceView's state changes to DeliveryOptionsActivity. It captures three
 * values at construction and casts them only when a change arrives, so a wrong type fails at that
 * moment with a ClassCastException.
 */
package ru.qualalio.android.activity.calculator;

import android.app.Activity;

import io.reactivex.functions.Consumer;
import kotlin.Pair;

import ru.qualalio.android.dialog.MainBottomMenuDialog;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.model2.response.ServiceAmount;
import ru.qualalio.android.view.OptionalServiceView;

/**
 * Shared callback holding three captured values; each interface method casts them to its own types.
 */
public final class OptionalServiceBinding implements OptionalServiceView.StateListener, Consumer {
    /**
     * Used as the DeliveryOptionsActivity that applies the new state.
     */
    public final Object ocr;
    /**
     * Used as the OptionalServiceView passed along.
     */
    public final Object dialog;
    /**
     * Used as the ServiceAmount passed along.
     */
    public final Object activity;

    public OptionalServiceBinding(Object ocr, Object dialog, Object activity) {
        this.ocr = ocr;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
    }

    /**
     * The checked flag reaches applyServiceState unchanged, after the view and the amount.
     */
    @Override
    public final void onStateChanged(boolean checked) {
        ((DeliveryOptionsActivity) ocr).applyServiceState((OptionalServiceView) dialog, (ServiceAmount) activity, checked);
    }
}
