/*
 * Serves as one RxJava callback object for several fragments. As a Consumer it routes the received
 * value by selector, as an Action it hides progress on a SignOrderFragment, and as a
 * SingleOnSubscribe it starts department loading on a SplashFragment. Only accept reads the
 * selector; run and subscribe ignore it, so the target type must fit whichever interface the
 * caller uses.
 */
package ru.qualalio.android.fragment;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;

import ru.qualalio.android.network.model2.request.LinkedPersonalAreas;

/**
 * Ручной диспатч: несколько варьирующихся сигнатур
 * accept: 0 — (LinkedPersonalAreas); 1 — (Throwable); 2, 3 — (Boolean); 4 — (Throwable);
 * иначе — SingleEmitter.onError.
 * run() — SignOrderFragment.hideProgress; subscribe(SingleEmitter) — SplashFragment.loadDepartments.
 */
public final class CallbackMultiRouter implements Consumer, Action, SingleOnSubscribe {
    public final int selector;
    /**
     * Its runtime type decides which calls succeed. A mismatch shows up as ClassCastException when
     * the callback fires, not at construction.
     */
    public final Object target;

    public CallbackMultiRouter(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object receivedObject) throws Exception {
        // Cases 2 and 3 expect a Boolean, and 1 and 4 a Throwable. In the default branch the
        // target itself must be a SingleEmitter.
        switch (selector) {
            case 0:
                ((FragmentCargoDetails) target).setPersonalAreas((LinkedPersonalAreas) receivedObject);
                break;
            case 1:
                ((FragmentChangePhoneCode) target).handleUpdatePhoneError((Throwable) receivedObject);
                break;
            case 2:
                ((FragmentNewEnterpreneurThirdPerson) target).setContinueButtonActivated((Boolean) receivedObject);
                break;
            case 3:
                ((FragmentNewIndividualThirdPerson) target).setContinueButtonActivated((Boolean) receivedObject);
                break;
            case 4:
                ((OnlinePaymentServicesFragment) target).errorLoadMNZLoyalty((Throwable) receivedObject, () -> { ((OnlinePaymentServicesFragment) target).loadMNZBonusAvailable(); return kotlin.Unit.INSTANCE; });
                break;
            default:
                ((SingleEmitter) target).onError((Throwable) receivedObject);
                break;
        }
    }

    @Override
    public final void run() {
        ((SignOrderFragment) target).hideProgress();
    }

    @Override
    public final void subscribe(SingleEmitter e) {
        // Passes the emitter straight through, so SplashFragment.loadDepartments is responsible
        // for signalling success or error on it.
        SplashFragment.loadDepartments((SplashFragment) target, e);
    }
}
