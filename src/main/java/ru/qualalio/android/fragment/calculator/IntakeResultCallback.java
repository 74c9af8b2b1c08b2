/*
 * Forwards a Consumer value into a SingleEmitter. Types 0 and 2 complete it via onSuccess with an
 * IntakeResponse, while type 1 and every other type, for example 3 or 4, fail it via onError with
 * a Throwable.
 */
package ru.qualalio.android.fragment.calculator;

import ru.qualalio.android.network.model2.response.IntakeResponse;

import io.reactivex.functions.Consumer;
import io.reactivex.SingleEmitter;

public final class IntakeResultCallback implements Consumer {
    public final int type;
    public final SingleEmitter emitter;

    public IntakeResultCallback(SingleEmitter resultEmitter, int i) {

        this.type = i;
        this.emitter = resultEmitter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                this.emitter.onSuccess((IntakeResponse) obj);
                return;
            case 1:
                this.emitter.onError((Throwable) obj);
                return;
            // Case 2 behaves exactly like case 0, and the default branch exactly like case 1, so
            // only the success or failure split depends on the number chosen.
            case 2:
                this.emitter.onSuccess((IntakeResponse) obj);
                return;
            default:
                this.emitter.onError((Throwable) obj);
                return;
        }
    }
}
