/*
 * Acts as an RxJava Consumer: each emitted value is cast to the type its kind expects and handed
 * to the stored target. Kind 0 delivers a CisGetResponse to a MainActivity.LoadCisInterface. Kind
 * 1 takes the value and does nothing with it. Any other kind delivers a ListResponse to an
 * OnSuccessComplete.
 */
package ru.qualalio.android.activity;

import ru.qualalio.android.listeners.OnSuccessComplete;
import ru.qualalio.android.network.model.response.CISGet.CisGetResponse;
import ru.qualalio.android.network.model2.response.ListResponse;
import ru.qualalio.android.network.model2.response.MSGSendResponse;

// Consumer that passes the received value to the handler of the stored target chosen by kind.
public final class CallbackDispatcher implements io.reactivex.functions.Consumer {

    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(final Object arg) {

        switch (this.kind) {
            case 0: {
                ((MainActivity.LoadCisInterface) this.target).onCisLoadSuccess((CisGetResponse) arg);
                break;
            }

            case 1: {
                break;
            }

            default: {
                ((OnSuccessComplete) this.target).onComplete((ListResponse) arg);
                break;
            }
        }
    }
}
