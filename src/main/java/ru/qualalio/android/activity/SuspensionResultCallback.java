/*
 * RxJava Consumer that routes an emission to one of three activities, chosen by the kind code.
 * Kinds 0 and 1 treat the emission as an error.
 */
package ru.qualalio.android.activity;

import ru.qualalio.android.network.model2.response.MSGSendResponse;

public final class SuspensionResultCallback implements io.reactivex.functions.Consumer {
    // Selects which target callback is invoked
    public final int kind;
    public final Object target;

    public SuspensionResultCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                SelectRedirectAddressActivity.onSelectDepartmentError((SelectRedirectAddressActivity) obj2, (Throwable) obj);
                return;
            case 1:
                ((ExtendedPersonalAreaActivity) obj2).sendParamsError((Throwable) obj);
                return;
            // Any other kind ignores the emitted value and only restarts the send-again timer.
            default:
                ((SuspensionEnterCodeActivity) obj2).startSendAgainTimer();
                return;
        }
    }
}
