/*
 * Adapts an RxJava Consumer and the main screen's CIS-load listener onto an activity. Only the
 * Consumer role does work: it forwards the emitted cargo payments response, together with the
 * stored payload, to the online payment search screen.
 */
package ru.qualalio.android.activity;

import androidx.appcompat.app.AppCompatActivity;

import ru.qualalio.android.network.model.response.CISGet.CisGetResponse;
import ru.qualalio.android.network.model2.response.CargoPaymentsResponse;
import ru.qualalio.android.network.model2.response.OCR;

public final class CisLoadListener implements MainActivity.LoadCisInterface, io.reactivex.functions.Consumer {
    public final AppCompatActivity activity;
    public final Object payload;

    public CisLoadListener(AppCompatActivity activity, Object obj) {
        this.activity = activity;
        // Passed through to the handler as a String, so the caller must supply a String.
        this.payload = obj;
    }

    @Override
    public final void accept(Object obj) {
        OnlinePaymentSearchActivity.handleCargoPaymentsResponse((OnlinePaymentSearchActivity) this.activity, (String) this.payload, (CargoPaymentsResponse) obj);
    }

    @Override
    public final void onCisLoadSuccess(CisGetResponse cisGetResponse) {
    }
}
