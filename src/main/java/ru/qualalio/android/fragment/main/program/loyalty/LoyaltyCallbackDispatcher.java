package ru.qualalio.android.fragment.main.program.loyalty;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import ru.qualalio.android.network.model2.response.DataResponse;

/**
 * One callback object routes to one of two fragment handlers by kind, so a single class serves
 * both without a separate lambda class each.
 */
public final class LoyaltyCallbackDispatcher implements Consumer {

    public final int kind;
    public final Object target;

    public LoyaltyCallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object result) {
        // Kind 0 expects the target to be a Function1 and a ClientInfo result; any
        // other kind expects a register fragment and a DataResponse, or the casts throw.
        switch (this.kind) {
            case 0:
                ProgramLoyaltyLandingFragment.invokeRegistryAction((Function1) this.target,
                        (ProgramLoyaltyLandingFragment.ClientInfo) result);
                break;
            default:
                ProgramLoyaltyRegisterFragment.onClientCreated((ProgramLoyaltyRegisterFragment) this.target,
                        (DataResponse) result);
                break;
        }
    }
}
