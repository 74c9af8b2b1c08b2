/*
 * One object can serve six callback interfaces, each holding the same receiver, captured value and
 * selector. Only accept with one argument and onCallback switch on rc. The two-argument accept,
 * apply, resolveAddress and onStateChanged ignore rc and always call one fixed handler. An
 * instance is only usable through the interface whose branch its rc and field types fit, and the
 * same rc can lead to different handlers in different methods.
 */
package ru.qualalio.android.activity;

import android.util.Pair;

import java.util.List;

import functions.BiCallback;
import functions.BiConsumer;
import functions.Consumer;
import functions.Function;
import pairs.ResultPair;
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
import reactive.ResultEmitter;
import reactive.ResultListener;

// Shared callback that forwards to the handler selected by rc with the captured receiver and value.
public final class MultiCallback implements Consumer, OptionalServiceView.StateListener, BiConsumer, BiCallback, Function, ResultListener {

    public final int rc;
    public final Object rt;
    public final Object obj;

    /**
     * The second argument, named rc, is the captured value stored in obj, and the third, arg, is
     * the selector. For example, new MultiCallback(fragment, address, 6) stores obj = address and
     * rc = 6.
     */
    public MultiCallback(Object receiver, Object rc, int arg) {
        this.rc = arg;
        this.rt = receiver;
        this.obj = rc;
    }

    @Override
    public final void accept(Object arg, Object second) {
        // Ignores rc and always calls FragmentCargoDetails, passing the captured OCR first and
        // then the ResultPair and Throwable as delivered.
        FragmentCargoDetails.onCargoDetailsLoaded((FragmentCargoDetails) this.rt, (OCR) this.obj, (ResultPair) arg, (Throwable) second);
    }

    @Override
    public final Object apply(Object arg) {
        // Ignores rc. The returned object is whatever applyDepartment builds from the captured
        // IntakeDeliveryResponse and the delivered Department.
        return FragmentSelectDepartmentAddress.applyDepartment((FragmentSelectDepartmentAddress) this.rt, (IntakeDeliveryResponse) this.obj, (Department) arg);
    }

    @Override
    public final void accept(Object arg) {
        // Only rc 0 and 3 have their own branches. Any other value, 6 included, takes the default,
        // which needs a FragmentCalculatorSenderInfo receiver and a
        // CounterAgentActivity.ChooseType value.
        switch (this.rc) {
            case 0:
                ChooseCounterPartsForRdActivity.onLegalFormAndDocumentTypesLoaded((ChooseCounterPartsForRdActivity) this.rt, (PriceCalculatorData) this.obj, (Pair) arg);
                break;
            case 3:
                FragmentLogin.onLoginError((FragmentLogin) this.rt, (String) this.obj, (Throwable) arg);
                break;
            default:
                FragmentCalculatorSenderInfo.onCounterAgentHistoryLoaded((FragmentCalculatorSenderInfo) this.rt, (CounterAgentActivity.ChooseType) this.obj, (List) arg);
                break;
        }
    }

    @Override
    public final Object resolveAddress(Object arg, Object second) {
        // Ignores rc and combines the captured String with the delivered Town and IntakeResponse
        // through a static helper, returning its result.
        return FragmentSelectAddress.combineTownAndIntake((FragmentSelectAddress) this.rt, (String) this.obj, (Town) arg, (IntakeResponse) second);
    }

    @Override
    public final void onCallback(ResultEmitter arg) {
        // Here rc 6 selects the destination screen and any other value the cargos screen, so rc 6
        // means a different handler here than in accept.
        switch (this.rc) {
            case 6:
                FragmentSelectDestination.subscribeAddress((FragmentSelectDestination) this.rt, (Address) this.obj, arg);
                break;
            default:
                FragmentCalculatorCargos.subscribeDepartment((FragmentCalculatorCargos) this.rt, (Department) this.obj, arg);
                break;
        }
    }

    @Override
    public final void onStateChanged(boolean arg) {
        // In this shape the receiver is a ServiceAmount, not a screen, and the captured value is
        // another StateListener. Both go, with the new boolean state, to a static helper in
        // PackageOptionsActivity.
        PackageOptionsActivity.setCheckedAndNotify((ServiceAmount) this.rt, (OptionalServiceView.StateListener) this.obj, arg);
    }
}
