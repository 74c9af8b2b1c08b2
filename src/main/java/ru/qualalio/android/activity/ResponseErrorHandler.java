/*
 * Forwards one Rx value to an SMS input screen or a redirect address screen, depending on kind.
 * Kind 0 receives a status response, and every other kind receives a load error.
 */
package ru.qualalio.android.activity;

import ru.qualalio.android.network.model2.response.CISStatusResponse;
import ru.qualalio.android.network.model2.response.MSGSendResponse;

// Shared Rx callback; kind picks the handler that receives the value.
public final class ResponseErrorHandler implements io.reactivex.functions.Consumer, io.reactivex.functions.BiConsumer {
    public final int kind;
    public final Object target;

    public ResponseErrorHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object o, Object o2) {
    }

    @Override
    public final void accept(Object o) throws Exception {
        switch (kind) {
            case 0:
                ((SmsInputActivity) target).onPinResponse((CISStatusResponse) o);
                return;
            default:
                ((SelectRedirectAddressActivity) target).doErrorWileLoadingDepartment((Throwable) o);
                return;
        }
    }
}
