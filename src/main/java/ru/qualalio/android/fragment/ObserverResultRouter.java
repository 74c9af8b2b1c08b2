/*
 * Connects an inner stream's result to a SingleEmitter, with the selector saying whether the
 * received value is an error or an IntakeResponse. Values 0, 1, 2 and 4 end the Single with
 * onError, and 3 and 5 complete it with onSuccess. Any other value lets
 * FragmentCalculatorFullCargos handle the delivery error with the emitter.
 */
package ru.qualalio.android.fragment;

import io.reactivex.functions.Consumer;

import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;
import ru.qualalio.android.network.model2.response.IntakeResponse;
import io.reactivex.SingleEmitter;

/**
 * Ручной диспатч: (Throwable) -> ... или (IntakeResponse) -> ...
 * 0, 1, 2, 4 — observer.onError(error); 3, 5 — observer.onSuccess(response);
 * иначе — FragmentCalculatorFullCargos.onIntakeDeliveryError(observer, error)
 */
public final class ObserverResultRouter implements Consumer {
    public final int selector;
    public final SingleEmitter observer;

    public ObserverResultRouter(SingleEmitter observer, int selector) {
        this.selector = selector;
        this.observer = observer;
    }

    @Override
    public final void accept(Object arg) {
        switch (selector) {
            case 0:
                observer.onError((Throwable) arg);
                break;
            case 1:
                observer.onError((Throwable) arg);
                break;
            case 2:
                observer.onError((Throwable) arg);
                break;
            case 3:
                // onSuccess and onError each terminate the Single, so once either has been called,
                // later signals on the same emitter do not reach the subscriber.
                observer.onSuccess((IntakeResponse) arg);
                break;
            case 4:
                observer.onError((Throwable) arg);
                break;
            case 5:
                observer.onSuccess((IntakeResponse) arg);
                break;
            default:
                // The emitter is handed to a static handler, which decides for itself what to
                // signal on it.
                FragmentCalculatorFullCargos.onIntakeDeliveryError(observer, (Throwable) arg);
                break;
        }
    }
}
