package ru.qualalio.android.activity;

import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import ru.qualalio.android.fragment.OnlinePaymentServicesFragment;
import ru.qualalio.android.helper.DialogServerLoadError;
import ru.qualalio.android.fragment.calculator.FragmentSelectAddress;
import ru.qualalio.android.network.model2.response.Address;
import ru.qualalio.android.network.model2.response.HistoryAddress;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

// One class for two callback shapes; each method forwards to a fixed handler with the captured values.
public final class AddressCallback implements Consumer, SingleOnSubscribe {

    public final Object rt;
    public final Object arg;

    /**
     * The second parameter, named kind, is the captured value stored in arg, not a selector.
     */
    public AddressCallback(Object receiver, Object kind) {
        this.rt = receiver;
        this.arg = kind;
    }

    @Override
    public final void accept(Object arg) {
        // This.arg must be the retry callback here, so one instance fits only one of these two
        // shapes.
        ((OnlinePaymentServicesFragment) this.rt).getDialogServerLoadError().show((DialogServerLoadError.DialogServerErrorRetryButtonClicked) this.arg, (Throwable) arg);
    }

    @Override
    public final void subscribe(SingleEmitter arg) throws Exception {
        // Casts this.arg to Address; the same field is read as a different type in each method.
        ((FragmentSelectAddress) this.rt).subscribeIntakePrice((Address) this.arg, arg);
    }
}
