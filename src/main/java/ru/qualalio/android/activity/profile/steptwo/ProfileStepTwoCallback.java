/*
 * Adapts one RxJava callback object to several unrelated handlers, chosen by the kind code given
 * to the constructor. The two-argument accept forwards to the payment-method delete handler of
 * OnlinePaymentPersonFragment whatever the kind. The one-argument accept switches on kind and
 * casts target, argument and value to the types its branch expects. A caller must pair each kind
 * with matching target and argument types, because a mismatch shows up only as a
 * ClassCastException when the callback fires.
 */
package ru.qualalio.android.activity.profile.steptwo;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.List;

import ru.qualalio.android.fragment.OnlinePaymentPersonFragment;
import ru.qualalio.android.fragment.SplashFragment;
import ru.qualalio.android.fragment.calculator.main.FragmentCargoCalcFullInfo;
import ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyLandingFragment;
import ru.qualalio.android.network.model.request.CreateTopicRequest;
import ru.qualalio.android.network.model2.response.CreateCargoPayments;
import ru.qualalio.android.network.model2.response.ListResponse;
import ru.qualalio.android.network.model2.response.ReferenceType;

import io.reactivex.SingleEmitter;

public final class ProfileStepTwoCallback implements Consumer, BiConsumer {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ProfileStepTwoCallback(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object result, Object error) {
        ((OnlinePaymentPersonFragment) target).handleDeletePaymentMethodResult((String) argument, (CreateCargoPayments) result, (Throwable) error);
    }

    @Override
    public final void accept(Object value) throws Exception {
        // kind selects which handler receives the value
        switch (kind) {
            // The argument is a ReferenceType, and its code tells the view model which reference
            // list the response belongs to.
            case 0:
                ((ProfileEditStepTwoViewModel) target).handleReference((ListResponse) value, ((ReferenceType) argument).getCode());
                return;
            case 2:
                // The static helper gets the fragment, the emitter waiting for the branches and
                // the loaded list.
                SplashFragment.onBranchesLoaded((SplashFragment) target, (SingleEmitter) argument, (List) value);
                return;
            case 3:
                ((FragmentCargoCalcFullInfo) target).openChatAndFinish((CreateTopicRequest) argument, (Integer) value);
                return;
            // Any kind other than 0, 2 or 3, including 1, lands here, so target must then be a
            // SingleEmitter and the value a Throwable.
            default:
                ((SingleEmitter) target).onError((Throwable) value);
        }
    }
}
