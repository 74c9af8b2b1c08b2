package ru.qualalio.android.fragment.calculator;

import ru.qualalio.android.network.model2.response.IntakeResponse;

import ag.d_2;
import wf.p_2;

/**
 * Even types emit the object as an IntakeResponse success, odd types as a Throwable error; 2 and 3
 * behave the same as 0 and 1.
 */
public final class IntakeResultCallback implements d_2 {
    public final int type;
    public final p_2 emitter;

    public IntakeResultCallback(p_2 resultEmitter, int i) {

        this.type = i;
        this.emitter = resultEmitter;
    }

    @Override
    public final void b(Object obj) {
        switch (this.type) {
            case 0:
                this.emitter.onSuccess((IntakeResponse) obj);
                return;
            case 1:
                this.emitter.onError((Throwable) obj);
                return;
            case 2:
                this.emitter.onSuccess((IntakeResponse) obj);
                return;
            default:
                this.emitter.onError((Throwable) obj);
                return;
        }
    }
}
