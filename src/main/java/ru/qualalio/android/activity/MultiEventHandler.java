/*
 * Implements four callback interfaces so that one object can serve as an Rx consumer, an Rx
 * action, an Rx bi-consumer or a main-menu item listener. Which interface method the caller
 * invokes decides the handler. Kind is read only by the single-value accept, while the other three
 * methods each always go to one fixed activity.
 */
package ru.qualalio.android.activity;

import java.util.List;

import ru.qualalio.android.adapter.MainMenuAdapter;
import ru.qualalio.android.network.model2.response.MSGSendResponse;

// Shared callback; kind picks the handler that receives the value.
public final class MultiEventHandler implements io.reactivex.functions.Consumer, io.reactivex.functions.Action, MainMenuAdapter.OnItemClickListener, io.reactivex.functions.BiConsumer {
    public final int kind;
    public final Object target;

    public MultiEventHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object o, Object o2) {
        ((SuspensionInfoActivity) target).onCodeSendResult((SuspensionInfoActivity) target, (MSGSendResponse) o, (Throwable) o2);
    }

    @Override
    public final void accept(Object o) throws Exception {
        switch (kind) {
            case 0:
                ((SmsInputActivity) target).handleSendError((Throwable) o);
                return;
            case 1:
                // Unboxes the value, so a null throws NullPointerException; of a sequence 0, 1, 2,
                // only the value 1 makes the code timer clickable, and every other value is
                // ignored.
                if ((Long) o == 1L) ((CancelSuspensionEnterCodeActivity) target).setClickableCodeTimer();
                return;
            // Every kind other than 0 and 1 treats the value as a List of suggestions.
            default:
                ((SelectRedirectAddressActivity) target).onSuggestionsLoaded((List) o);
                return;
        }
    }

    @Override
    public final void onSelected(int i) {
        ((MainActivity) target).handleMainMenuItem(i);
    }

    @Override
    public final void run() {
        ((ChooseCounterPartsForRdActivity) target).hideLoadingLayoutBody();
    }
}
