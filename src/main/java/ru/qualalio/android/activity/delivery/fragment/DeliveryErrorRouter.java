package ru.qualalio.android.activity.delivery.fragment;

import ru.qualalio.android.network.model2.response.DeliveryResponse;

import wf.p_2;

/**
 * Mode 2 delivers a DeliveryResponse; every other mode, including unknown values, forwards the
 * object to the emitter as an error.
 */
public final class DeliveryErrorRouter implements ag.d_2
{
    public final int switchingField;
    public final p_2 emitter;

    public DeliveryErrorRouter(p_2 emitter, int switchingField) {
        this.switchingField = switchingField;
        this.emitter = emitter;
    }

    @Override
    public final void b(Object obj) {
        switch (this.switchingField) {
            case 0:
                this.emitter.onError((Throwable) obj);
                break;
            case 1:
                this.emitter.onError((Throwable) obj);
                break;
            case 2:
                this.emitter.onSuccess((DeliveryResponse) obj);
                break;
            default:
                this.emitter.onError((Throwable) obj);
                break;
        }
    }
}
