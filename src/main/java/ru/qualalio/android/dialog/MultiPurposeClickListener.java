/*
 * Handles clicks for several unrelated screens, choosing the behaviour from the int $t given to
 * the constructor, with f$0 and f$1 cast to the types each branch expects. Branch 0 forwards to
 * DialogNewCounterAgent.handleIndividualEntrepreneur. Branch 1 passes a TextView's current text to
 * NewOrderSmsFragment.addNumber. Branch 2 sends a PayWithSavedCard action for a bank card, with a
 * null second argument, to a ContractFragment's store. Any other value sends a ChooseOption action
 * with the item's title and optionId to the store of the adapter's optionClickListener, which must
 * be a PaymentOptionListFragment.
 */
package ru.qualalio.android.dialog;

import android.view.View;
import android.widget.TextView;

import ru.qualalio.android.fragment.order.new_.NewOrderSmsFragment;
import ru.evtatia.sdk.kassa.payments.contract.ContractFragment;
import ru.evtatia.sdk.kassa.payments.model.PaymentInstrumentBankCard;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListAdapter;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListFragment;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListItem;
import app.utils.Assertions;

public final class MultiPurposeClickListener implements View.OnClickListener {
    public final /* synthetic */ int $t;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;

    public /* synthetic */ MultiPurposeClickListener(Object obj, Object obj2, int i) {
        this.$t = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    public final void onClick(View view) {
        switch (this.$t) {
            case 0:
                ((DialogNewCounterAgent) this.f$0).handleIndividualEntrepreneur((DialogNewCounterAgent.OnDialogNewCounterAgentClick) this.f$1, view);
                return;
            // The text is read at click time, so the number added is whatever the TextView shows
            // then, not when the listener was created.
            case 1:
                ((NewOrderSmsFragment) this.f$0).addNumber(((TextView) this.f$1).getText().toString());
                return;
            case 2:
                ContractFragment contract = (ContractFragment) this.f$0;
                PaymentInstrumentBankCard instrumentBankCard = (PaymentInstrumentBankCard) this.f$1;
                int i = ContractFragment.classLoadMarker;
                Assertions.checkParameterNotNull(contract, "this$0");
                Assertions.checkParameterNotNull(instrumentBankCard, "$instrumentBankCard");
                contract.store().handleAction(new ru.evtatia.sdk.kassa.payments.contract.ContractAction.PayWithSavedCard(instrumentBankCard, null));
                return;
            default:
                PaymentOptionListAdapter optionList = (PaymentOptionListAdapter) this.f$0;
                PaymentOptionListItem paymentOption = (PaymentOptionListItem) this.f$1;
                Assertions.checkParameterNotNull(optionList, "this$0");
                Assertions.checkParameterNotNull(paymentOption, "$paymentOption");
                ((PaymentOptionListFragment) optionList.optionClickListener).store().handleAction(new ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionsListAction.ChooseOption(paymentOption.title, paymentOption.optionId));
                return;
        }
    }
}
