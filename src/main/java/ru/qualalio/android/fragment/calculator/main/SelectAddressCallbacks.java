/*
 * Address-selection handler and SingleOnSubscribe bound to a FragmentCalculatorCargos;
 * handleSelectAddress passes the dialog's boolean choice straight to selectAddress on that
 * fragment.
 */
package ru.qualalio.android.fragment.calculator.main;

import ru.qualalio.android.dialog.DialogExpressSelectAddress;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class SelectAddressCallbacks implements DialogExpressSelectAddress.SelectAddressHandler, SingleOnSubscribe {
    public final FragmentCalculatorCargos target;

    public SelectAddressCallbacks(FragmentCalculatorCargos cargos) {
        this.target = cargos;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
    }

    /**
     * The boolean is forwarded unchanged, and selectAddress decides what true and false mean.
     */
    @Override
    public final void handleSelectAddress(boolean selected) {
        this.target.selectAddress(selected);
    }
}
