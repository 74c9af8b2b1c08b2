/*
 * Holds a kind, a target and an argument, and on each click casts the target and argument to the
 * types that kind expects and calls one handler with them. The caller picks the kind when building
 * the listener, and nothing checks it against the objects given. A mismatch therefore shows up
 * only as a ClassCastException when the view is clicked. Kinds 0 to 5 each have their own case.
 * Any other value, negative ones included, takes the default branch, which starts unbinding a
 * card.
 */
package ru.qualalio.android.activity;

import android.view.View;

import ru.qualalio.android.adapter.OnlinePaymentServicesAdapter;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.dialog.DialogSavePattern;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;
import ru.qualalio.android.fragment.order.adapter.OrderItem;
import ru.qualalio.android.fragment.order.adapter.OrdersAdapter;
import ru.qualalio.android.network.model2.response.Department;
import ru.evtatia.sdk.auth.api.account.select.adapter.SelectAccountAdapter;
import ru.evtatia.sdk.auth.api.account.select.adapter.SelectAccountItem;

import android.widget.ImageView;

// Click listener that passes the stored target and argument to the handler chosen by kind.
public final class ActionClickDispatcher implements View.OnClickListener {

    /**
     * Picks the branch in onClick. It is final, so one instance always routes to the same handler.
     */
    public final int kind;
    /**
     * Receiver of the handler call, with a type that depends on kind: for example Department for
     * kind 0, OrdersAdapter for kind 4 and UnbindCardFragment for the default branch.
     */
    public final Object target;
    /**
     * Second object for the handler: the DepartmentInfoActivityRework for kind 0, the OrderItem
     * for kind 4 and the card id String for the default branch.
     */
    public final Object argument;

    @Override
    public void onClick(final View view) {

        switch (this.kind) {
            case 0: {
                // Objects.toString with a "" default means a null phone list opens the dialler
                // with an empty string rather than passing null on.
                ru.qualalio.android.helper.IntentHelper.openDialler((DepartmentInfoActivityRework) this.argument, java.util.Objects.toString(((Department) this.target).getPhoneListString(), ""));
                break;
            }

            // The message text is looked up through the clicked view's context at click time, not
            // when the listener is built.
            case 1: {
                ((OnlinePaymentServicesAdapter.ViewHolder) this.target).showPayAttentionDialog((ImageView) this.argument, view.getContext().getString(ru.qualalio.android.R.string.selected_service_for_organization_pay_message));
                break;
            }

            case 2: {
                ((DialogSavePattern) this.target).handleExit((DialogSavePattern.OnDialogSavePatternListener) this.argument, view);
                break;
            }

            case 3: {
                ((FragmentCalculatorFullCargos) this.target).openIntakeScreen((PriceCalculatorData) this.argument, view);
                break;
            }

            // Reads the adapter's item-click callback on every click and invokes it with the
            // order's SMS POA value, not with the OrderItem itself.
            case 4: {
                ((OrdersAdapter) this.target).getOnItemClick().invoke(((OrderItem) this.argument).getCargoDeliveryBySmsPoa());
                break;
            }

            case 5: {
                // The static helper gets the adapter, the item and the view together.
                SelectAccountAdapter.b((SelectAccountAdapter) this.target, (SelectAccountItem) this.argument, view);
                break;
            }

            // Reached by every kind outside 0 to 5.
            default: {
                ru.evtatia.sdk.kassa.payments.unbind.UnbindCardFragment owner = (ru.evtatia.sdk.kassa.payments.unbind.UnbindCardFragment) this.target;
                String cardId = (String) this.argument;
                int ignoredValue = ru.evtatia.sdk.kassa.payments.unbind.UnbindCardFragment.classLoadMarker;
                // Both checks throw if the value is null, before the view model is touched; the
                // quoted strings are the names placed in the exception message.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardId, "$cardId");
                // Wraps the stored card id in a StartUnbinding action and hands it to the
                // fragment's view model.
                owner.viewModel.getValue().handleAction(new ru.evtatia.sdk.kassa.payments.unbind.UnbindCardActions.StartUnbinding(cardId));
                break;
            }
        }
    }

    /**
     * Parameters come in (target, argument, kind) order, which differs from the order of the
     * fields.
     */
    public ActionClickDispatcher(Object target, Object argument, int kind) {

        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
