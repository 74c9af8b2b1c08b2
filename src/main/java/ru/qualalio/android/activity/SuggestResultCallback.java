/*
 * Pairs each emitted SuggestResponse.SuggestResult with an int index fixed at construction. Kind 0
 * sends both to SelectRedirectAddressActivity.onSuggestTownLoaded. Every other kind sends them to
 * FragmentSelectDestination's static onTownsLoaded, with the fragment as target.
 */
package ru.qualalio.android.activity;

import ru.qualalio.android.dialog.DialogInputSMSCode;
import ru.qualalio.android.fragment.calculator.destination.FragmentSelectDestination;
import ru.qualalio.android.network.model.response.SuggestResponse;

// Consumer that passes the stored target and index on to the handler chosen by kind.
public final class SuggestResultCallback implements io.reactivex.functions.Consumer {

    public final int kind;
    public final Object target;
    /**
     * Fixed when the callback is built, so every result it receives is reported with that
     * position. For example, a callback built with index 2 passes 2 with each SuggestResult.
     */
    public final int index;

    /**
     * Parameters come in (target, index, kind) order, so the int index comes before the kind.
     */
    public SuggestResultCallback(Object target, int index, int kind) {

        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public void accept(final Object arg) throws Exception {

        switch (this.kind) {
            case 0: {
                ((SelectRedirectAddressActivity) this.target).onSuggestTownLoaded(this.index, (SuggestResponse.SuggestResult) arg);
                break;
            }

            default: {
                FragmentSelectDestination.onTownsLoaded((FragmentSelectDestination) this.target, this.index, (SuggestResponse.SuggestResult) arg);
                break;
            }
        }
    }
}
