/*
 * Serves as an RxJava Consumer or as the listener for an OptionalServiceView toggle. In accept,
 * kind picks the handler: 2 reports a chat-creation error, 4 delivers a CalculateTransportation
 * result, 5 forwards the Throwable to a stored SingleEmitter, and 6 reports a loyalty-status
 * error. Kinds 0 and 3, and any value without a case, take the value and do nothing.
 * onStateChanged ignores kind and always applies the packing service on a DocumentOptionsActivity.
 */
package ru.qualalio.android.activity;

import ru.qualalio.android.activity.calculator.DocumentOptionsActivity;
import ru.qualalio.android.activity.delivery.fragment.FragmentSelectAddressMapForRedirection;
import ru.qualalio.android.activity.profile.stepone.ProfileEditStepOneViewModel;
import ru.qualalio.android.fragment.calculator.FragmentSelectOtherDepartment;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorCargos;
import ru.qualalio.android.fragment.main.FragmentAdditional;
import ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyRegisterFragment;
import ru.qualalio.android.listeners.OnSuccessComplete;
import ru.qualalio.android.network.model.response.CargoStatusResponse;
import ru.qualalio.android.network.model2.response.CalculateTransportation;
import ru.qualalio.android.network.model2.response.MSGSendResponse;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.model2.response.ServiceAmount;
import ru.qualalio.android.view.OptionalServiceView;

// Consumer and OptionalServiceView.StateListener that pass the stored target and argument
// to the static handler chosen by kind.
public final class OptionalServiceStateDispatcher implements io.reactivex.functions.Consumer, OptionalServiceView.StateListener {

    /**
     * Read only by accept. onStateChanged routes the same way whatever kind holds.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Parameters come in (target, argument, kind) order, like the other dispatchers in this
     * package.
     */
    public OptionalServiceStateDispatcher(Object target, Object argument, int kind) {

        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void accept(final Object arg) throws Exception {

        switch (this.kind) {
            case 0: {
                break;
            }

            case 2: {
                // Kinds 2, 4 and 7 and up expect a String argument; 3 expects kotlin.jvm.functions.Function0, and 5 and 6
                // pass an emitter or listener.
                ((FragmentSelectAddressMapForRedirection) this.target).showChatCreateError((String) this.argument, (Throwable) arg);
                break;
            }

            case 3: {
                break;
            }

            // The String fixed at construction is passed alongside each emitted
            // CalculateTransportation.
            case 4: {
                ((FragmentSelectOtherDepartment) this.target).onTransportationResponse((String) this.argument, (CalculateTransportation) arg);
                break;
            }

            // The stored argument must be a SingleEmitter. onError ends that Single with the
            // received Throwable, and an emitter carries only one terminal signal, so only the
            // first error reaches its observer.
            case 5: {
                ((io.reactivex.SingleEmitter) this.argument).onError((Throwable) arg);
                break;
            }

            case 6: {
                ((FragmentAdditional) this.target).loadLoyaltyStatusListError((OnSuccessComplete) this.argument, (Throwable) arg);
                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * enabled is the toggle's new state, and the stored ServiceAmount says which service amount to
     * apply.
     */
    @Override
    public void onStateChanged(final boolean enabled) {
        ((DocumentOptionsActivity) this.target).applyPackingService((ServiceAmount) this.argument, enabled);
    }
}
