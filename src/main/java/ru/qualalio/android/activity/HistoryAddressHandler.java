/*
 * Receives one Rx value and passes it to one of three activity handlers chosen by kind. The
 * emitted value's expected type differs per branch, so a listener must be attached only to a
 * stream of the matching type.
 */
package ru.qualalio.android.activity;

import java.util.List;

import ru.qualalio.android.network.model2.response.HistoryAddress;
import ru.qualalio.android.network.model2.response.MSGSendResponse;

// Shared Rx callback; kind picks the handler that receives the value.
public final class HistoryAddressHandler implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object target;

    public HistoryAddressHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object o) throws Exception {
        switch (kind) {
            case 0:
                ((SmsInputActivity) target).handleSendResponse((MSGSendResponse) o);
                return;
            case 1:
                ((ChooseCounterPartsForRdActivity) target).showLoadingLayoutBody((io.reactivex.disposables.Disposable) o);
                return;
            default:
                // Every other kind treats the value as an error and hands it, together with the
                // main activity's screen name, to the app-wide toast helper.
                ru.qualalio.android.App.toast(((MainActivity) target).getFireBaseScreenName(), (Throwable) o);
                return;
        }
    }
}
