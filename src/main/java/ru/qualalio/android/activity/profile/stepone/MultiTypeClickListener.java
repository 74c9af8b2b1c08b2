/*
 * Click listener that stands in for many small click handlers. The selector fixes both the type of
 * the owner and the type of the argument, and which method receives them. The owner, argument and
 * selector must therefore be created as a matching triple, or a cast throws ClassCastException at
 * click time.
 */
package ru.qualalio.android.activity.profile.stepone;

import android.view.View;

import kotlin.jvm.functions.Function0;

import ru.qualalio.android.adapter.CounterPartHistoryAdapter;
import ru.qualalio.android.adapter.PaymentMethodsAdapter;
import ru.qualalio.android.dialog.DialogNewCounterAgent;
import ru.qualalio.android.fragment.calculator.destination.GeocoderAdapter;
import ru.qualalio.android.helper.EditTextController;
import ru.qualalio.android.network.model.response.SuggestResponse;
import ru.qualalio.android.network.model2.response.CounterPartHistoryResponse;
import ru.qualalio.android.network.model2.response.YAKASSAPaymentMethod;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListAdapter;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListFragment;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListItem;

public final class MultiTypeClickListener implements View.OnClickListener
{
    /**
     * Chooses the branch in onClick; values 6 and up all reach the default branch.
     */
    public final int caseIndex;
    /**
     * Receiver of the click: a dialog, adapter, view holder or controller, depending on the
     * selector.
     */
    public final Object owner;
    /**
     * Data for the click, such as the clicked list item or a callback; its type depends on the
     * selector.
     */
    public final Object argument;

    public MultiTypeClickListener(Object obj, Object obj2, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                // Here the owner is the dialog and the argument a Kotlin Function0, both handed to
                // a static helper.
                ProfileEditStepOneFragment.onFeedbackErrorDialogClick((androidx.appcompat.app.AlertDialog) this.owner, (Function0) this.argument, view);
                break;
            case 1:
                ((CounterPartHistoryAdapter) this.owner).getCounterPartHistoryClickListener().onCounterPartHistoryClick((CounterPartHistoryResponse) this.argument);
                break;
            case 2:
                ((PaymentMethodsAdapter.ViewHolder) this.owner).onCardClick((YAKASSAPaymentMethod) this.argument);
                break;
            case 3:
                ((DialogNewCounterAgent) this.owner).handleIndividual((DialogNewCounterAgent.OnDialogNewCounterAgentClick) this.argument, view);
                break;
            case 4:
                // Static helpers in cases 4 and 5 take the owner explicitly, as their first
                // parameter.
                GeocoderAdapter.ViewHolder.onSuggestItemClick((GeocoderAdapter.ViewHolder) this.owner, (SuggestResponse.SuggestResult) this.argument, view);
                break;
            case 5:
                EditTextController.onClearButtonClick((EditTextController) this.owner, (EditTextController.EditTextControllerInterface) this.argument, view);
                break;
            // The owner is assumed to be the payment option adapter, and its click listener is
            // assumed to be a PaymentOptionListFragment.
            default: {
                // reports the clicked payment option
                PaymentOptionListAdapter paymentOptionList = (PaymentOptionListAdapter) this.owner;
                PaymentOptionListItem paymentOption = (PaymentOptionListItem) this.argument;
                PaymentOptionListAdapter.OptionClickListener callback = paymentOptionList.optionClickListener;
                // The option's id and title travel together in the action sent to the fragment's
                // store.
                int optionId = paymentOption.optionId;
                String optionName = paymentOption.title;
                ((PaymentOptionListFragment) callback).store().handleAction(new ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionsListAction.m_2(optionName, optionId));
                break;
            }
        }
    }
}
