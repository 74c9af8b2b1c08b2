/*
 * Serves as an RxJava Consumer, Function or SingleOnSubscribe that forwards each call to a handler
 * on the stored owner, passing the stored payload and the incoming value. Only accept looks at
 * kind: apply always targets the address-map redirection fragment, and subscribe always targets
 * the loyalty landing fragment. In the case 2 and case 4 branches the payload is a SingleEmitter,
 * so a Single created elsewhere can be completed from inside another stream's callback.
 */
package ru.qualalio.android.activity.delivery.duu;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import android.content.Context;

import ru.qualalio.android.activity.CounterAgentActivity;
import ru.qualalio.android.activity.delivery.duu.models.MapDepartmentModel;
import ru.qualalio.android.activity.delivery.fragment.FragmentSelectAddressMapForRedirection;
import ru.qualalio.android.fragment.SplashFragment;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorSenderInfo;
import ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyLandingFragment;
import ru.qualalio.android.network.model.response.ProfileDataResponse;
import ru.qualalio.android.network.model2.response.DeliveryResponse;
import ru.qualalio.android.network.model2.response.MSGSendResponse;
import ru.qualalio.android.network.model2.response.OCR;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

// Shared callback; kind selects which handler receives the owner and payload.
public final class DuuDispatchCallback implements Consumer, Function, SingleOnSubscribe {
    public final int kind;
    public final Object owner;

    public final Object payload;

    public DuuDispatchCallback(Object owner, Object payload, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void accept(Object value) throws Exception {
        // Kinds 1 and 3, and any other value not listed, reach the default branch, which expects a
        // sender-info fragment owner and treats the value as an error.
        switch (this.kind) {
            case 0:
                ((DuuDeliverySummaryActivity) this.owner).handleSmsCodeSent((OCR) this.payload, (MSGSendResponse) value);
                return;
            case 2:
                SplashFragment.onProfileDataLoaded(((Context) this.owner), (SingleEmitter) this.payload, (ProfileDataResponse) value);
                return;
            case 4:
                ((SingleEmitter) this.payload).onError((Throwable) value);
                return;
            default:
                ((FragmentCalculatorSenderInfo) this.owner).onCounterAgentHistoryError((CounterAgentActivity.ChooseType) this.payload, (Throwable) value);
                return;
        }
    }

    @Override
    public final Object apply(Object value) throws Exception {
        // The result of addDepartmentModel becomes the mapped value; it combines the held delivery
        // response with each incoming map department model.
        return ((FragmentSelectAddressMapForRedirection) this.owner).addDepartmentModel((DeliveryResponse) this.payload, (MapDepartmentModel) value);
    }

    /**
     * Every kind is treated as the loyalty landing loader with a String payload.
     */
    @Override
    public final void subscribe(SingleEmitter emitter) {
        switch (this.kind) {
            default:
                ((ProgramLoyaltyLandingFragment) this.owner).checkMnzRegistration((String) this.payload, emitter);
                return;
        }
    }
}
