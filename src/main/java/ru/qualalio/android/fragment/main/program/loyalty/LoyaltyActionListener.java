/*
 * Adapts fragments to RxJava callbacks and a logout dialog: the constructor stores a fragment and
 * an integer kind, and each callback casts that fragment to the type it needs. apply always maps a
 * CIS response through the loyalty landing fragment, accept branches on kind, and onPositive
 * forwards a confirmed logout to the register fragment.
 */
package ru.qualalio.android.fragment.main.program.loyalty;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.dialog.DialogLogout;
import ru.qualalio.android.fragment.order.IssuanceOrdersFragment;
import ru.qualalio.android.fragment.order.OrdersEvent;
import ru.qualalio.android.fragment.order.filter.IssuanceOrdersFilterFragment;
import ru.qualalio.android.fragment.order.new_.NewOrderCreatedFragment;
import ru.qualalio.android.fragment.order.new_.NewOrderSmsFragment;
import ru.qualalio.android.network.model.response.CISGet.CisGetResponse;

import io.reactivex.disposables.Disposable;

public final class LoyaltyActionListener implements Function, DialogLogout.Listener, Consumer {

    /**
     * Selects the accept branch: 2, 3 and 4 are handled explicitly and every other value falls to
     * the SMS progress branch.
     */
    public final int kind;
    public final BaseFragment fragment;

    public LoyaltyActionListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object cisResponse) {
        return ProgramLoyaltyLandingFragment.mapCisResponseToMnzCheck(
                (ProgramLoyaltyLandingFragment) this.fragment, (CisGetResponse) cisResponse);
    }

    @Override
    public final void accept(Object event) {
        // A fragment of the wrong type for the kind fails with ClassCastException. Kind 3 and the
        // default branch ignore the event and need the fragment's view, since requireView throws
        // without one.
        switch (this.kind) {
            case 2:
                IssuanceOrdersFragment.onOrdersFilterEvent((IssuanceOrdersFragment) this.fragment, (OrdersEvent) event);
                break;
            case 3:
                this.fragment.requireView().findViewById(ru.qualalio.android.R.id.flIssuanceOrdersFilterProgress).setVisibility(android.view.View.VISIBLE);
                break;
            case 4:
                ((NewOrderCreatedFragment) this.fragment).onOrderError((Throwable) event);
                break;
            default:
                this.fragment.requireView().findViewById(ru.qualalio.android.R.id.flNewOrderSmsProgress).setVisibility(android.view.View.VISIBLE);
                break;
        }
    }

    @Override
    public final void onPositive() {
        ProgramLoyaltyRegisterFragment.onLogoutConfirmed((ProgramLoyaltyRegisterFragment) this.fragment);
    }
}
