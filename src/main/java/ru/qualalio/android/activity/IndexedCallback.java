/*
 * RxJava Consumer that stores a receiver, an int index and a selector. accept hands the delivered
 * item to the chosen handler together with the stored index, so one class can report back which
 * row or slot a result belongs to.
 */
package ru.qualalio.android.activity;

import io.reactivex.functions.Consumer;
import ru.qualalio.android.fragment.calculator.destination.FragmentSelectDestination;
import ru.qualalio.android.fragment.main.cargos.CargoOrderListFragment;
import ru.qualalio.android.network.model.response.SuggestResponse;
import ru.qualalio.android.network.model2.response.OCR;

// Forwards a result together with the captured index to the handler selected by kind.
public final class IndexedCallback implements Consumer {

    public final int kind;
    public final Object rt;
    public final int index;

    /**
     * The second argument becomes index and the third becomes kind, despite the parameter names.
     * For example, new IndexedCallback(fragment, 3, 1) stores index 3 and kind 1, so accept calls
     * onTownsLoaded with index 3.
     */
    public IndexedCallback(Object receiver, int rc, int arg) {
        this.rt = receiver;
        this.kind = arg;
        this.index = rc;
    }

    @Override
    public final void accept(Object arg) throws Exception {
        switch (this.kind) {
            // Kind 0 ignores the delivered value.
            case 0:
                break;
            case 1:
                FragmentSelectDestination.onTownsLoaded((FragmentSelectDestination) this.rt, this.index, (SuggestResponse.SuggestResult) arg);
                break;
            // Every kind other than 0 and 1 ends here, so arg must be an OCR.
            default:
                ((CargoOrderListFragment) this.rt).showMenuAfterLoad(this.index, (OCR) arg);
                break;
        }
    }
}
