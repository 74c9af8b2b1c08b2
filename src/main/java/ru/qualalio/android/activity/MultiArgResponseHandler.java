/*
 * Receives one Rx value and forwards it, together with a second value captured at construction, to
 * a handler chosen by kind. This lets one class carry the context a handler needs, such as the
 * original request or an identifier, alongside the value that arrives later. The target may be an
 * activity, a fragment or an Rx emitter, depending on the kind.
 */
package ru.qualalio.android.activity;

import java.util.List;

import ru.qualalio.android.activity.delivery.DeliveryServicesActivity;
import ru.qualalio.android.activity.delivery.fragment.FragmentSelectAddressMapForRedirection;
import ru.qualalio.android.activity.profile.stepone.ProfileEditStepOneViewModel;
import ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyLandingFragment;
import ru.qualalio.android.fragment.order.IssuanceOrdersListFragment;
import ru.qualalio.android.network.model2.request.CreateCargoPaymentRequest;
import ru.qualalio.android.network.model2.response.CargoDeliveryBySmsPoaUpdateResponse;
import ru.qualalio.android.network.model2.response.DataResponse;
import ru.qualalio.android.network.model2.response.DeliveryResponse;

// Shared Rx callback with an extra captured value; kind picks the handler.
public final class MultiArgResponseHandler implements io.reactivex.functions.Consumer {
    /**
     * Captured context for the handler; its type depends on kind: a CreateCargoPaymentRequest for
     * kind 0, a List for kind 1, and a String for kind 2, kind 4 and the default.
     */
    public final Object extra;
    public final int kind;
    public final Object target;

    /**
     * The arguments come in the order target, extra, kind, which differs from the field order; a
     * swapped call still compiles because both target and extra are Object.
     */
    public MultiArgResponseHandler(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                // The failed request is passed back along with the error, so the handler knows
                // which payment creation failed.
                OnlinePaymentSearchActivity.handleCreateCargoPaymentError((OnlinePaymentSearchActivity) target, (CreateCargoPaymentRequest) extra, (Throwable) o);
                return;
            case 1:
                ((DeliveryServicesActivity) target).applyToDoorPrice((List) extra, (DeliveryResponse) o);
                return;
            case 2:
                ((FragmentSelectAddressMapForRedirection) target).openChatTopic((String) extra, (Integer) o);
                return;
            case 3:
                return;
            case 4:
                // The target here is the registration check's emitter; any answer counts as registered.
                ((io.reactivex.SingleEmitter) target).onSuccess(new ProgramLoyaltyLandingFragment.ClientInfo((String) extra, true));
                return;
            default:
                ((IssuanceOrdersListFragment) target).onRevokeOrderSuccess((String) extra, (CargoDeliveryBySmsPoaUpdateResponse) o);
                return;
        }
    }
}
