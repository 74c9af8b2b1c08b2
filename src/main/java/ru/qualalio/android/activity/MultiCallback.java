package ru.qualalio.android.activity;

import android.util.Pair;

import java.util.List;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import ru.qualalio.android.activity.calculator.PackageOptionsActivity;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.fragment.FragmentCargoDetails;
import ru.qualalio.android.fragment.auth.FragmentLogin;
import ru.qualalio.android.fragment.calculator.FragmentSelectAddress;
import ru.qualalio.android.fragment.calculator.FragmentSelectDepartmentAddress;
import ru.qualalio.android.fragment.calculator.destination.FragmentSelectDestination;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorCargos;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorSenderInfo;
import ru.qualalio.android.network.model2.response.Address;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.IntakeDeliveryResponse;
import ru.qualalio.android.network.model2.response.IntakeResponse;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.model2.response.ServiceAmount;
import ru.qualalio.android.network.model2.response.Town;
import ru.qualalio.android.view.OptionalServiceView;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

// Shared callback that forwards to the handler selected by rc with the captured receiver and value.
public final class MultiCallback implements Consumer, OptionalServiceView.StateListener, BiConsumer, BiFunction, SingleOnSubscribe {

    /**
     * Only accept(Object) and onCallback branch on rc; the other interface methods ignore it.
     */
    public final int rc;
    public final Object rt;
    public final Object obj;

    /**
     * The parameter named rc becomes obj and arg becomes the selector; callers pass receiver,
     * value, selector.
     */
    public MultiCallback(Object receiver, Object rc, int arg) {
        this.rc = arg;
        this.rt = receiver;
        this.obj = rc;
    }

    @Override
    public final void accept(Object arg, Object second) throws Exception {
        // Fixed target regardless of rc: rt must be FragmentCargoDetails and obj an OCR; second is
        // the Throwable slot.
        ((FragmentCargoDetails) this.rt).onDeliveryToPointResult((OCR) this.obj, (androidx.core.util.Pair) arg, (Throwable) second);
    }

    @Override
    public final void accept(Object arg) throws Exception {
        // Only 0 and 3 are matched; any other rc, including 6, goes to the sender-info handler in
        // this method.
        switch (this.rc) {
            case 0:
                ((ChooseCounterPartsForRdActivity) this.rt).onLegalFormAndDocumentTypesLoaded((PriceCalculatorData) this.obj, (Pair) arg);
                break;
            case 3:
                break;
            default:
                ((FragmentCalculatorSenderInfo) this.rt).onCounterAgentHistoryLoaded((CounterAgentActivity.ChooseType) this.obj, (List) arg);
                break;
        }
    }

    @Override
    public final Object apply(Object arg, Object second) throws Exception {
        // Combines a Town and an IntakeResponse; obj must be a String.
        return ((FragmentSelectAddress) this.rt).updateIntakeState((String) this.obj, (Town) arg, (IntakeResponse) second);
    }

    @Override
    public final void subscribe(SingleEmitter arg) {
        switch (this.rc) {
            case 6:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStateChanged(boolean arg) {
    }
}
