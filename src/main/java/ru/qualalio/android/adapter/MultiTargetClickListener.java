/*
 * Holds a target, an argument and a kind, and on each click casts both to the types that kind
 * expects before calling one handler. Kinds 0 to 5 reach counterparty-history, new-counterparty
 * dialog, geocoder history, map location, phone country and support-dialog handlers, mostly static
 * methods given target, argument and the clicked view. Any other kind turns the clicked payment
 * option into an action for the payment-options store.
 */
package ru.qualalio.android.adapter;

import android.view.View;

import com.yandex.mapkit.map.Map;

import ru.qualalio.android.dialog.DialogNewCounterAgent;
import ru.qualalio.android.fragment.calculator.destination.GeocoderAdapter;
import ru.qualalio.android.fragment.map.MapFragment;
import ru.qualalio.android.network.model2.response.CounterPartHistoryResponse;
import ru.qualalio.android.network.model2.response.HistoryAddressResponse;
import ru.evtatia.sdk.auth.api.model.CountryCallingCode;
import ru.evtatia.sdk.auth.phone.countries.adapter.PhoneCountriesAdapter;
import ru.evtatia.sdk.auth.support.EmailTechnicalSupportDialog;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionsListAction;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListAdapter;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListItem;

public final class MultiTargetClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg;

    @Override
    public final void onClick(View view) {
        // A target or argument of the wrong type for the kind throws ClassCastException at the
        // cast, before any handler runs.
        switch (kind) {
            case 0:
                ((CounterPartHistoryAdapter) target).onEditClick((CounterPartHistoryAdapter) target, (CounterPartHistoryResponse) arg, view);
                return;
            case 1:
                ((DialogNewCounterAgent) target).handleEntity((DialogNewCounterAgent.OnDialogNewCounterAgentClick) arg, view);
                return;
            case 2:
                GeocoderAdapter.ViewHolder.onHistoryItemClick((GeocoderAdapter.ViewHolder) target, (HistoryAddressResponse) arg, view);
                return;
            case 3:
                MapFragment.onMyLocationClick((MapFragment) target, (Map) arg, view);
                return;
            case 4:
                PhoneCountriesAdapter.onItemClick((PhoneCountriesAdapter) target, (CountryCallingCode) arg, view);
                return;
            case 5:
                EmailTechnicalSupportDialog.a((EmailTechnicalSupportDialog) target, (View) arg, view);
                return;
            default:
                // The adapter's optionClickListener is cast to PaymentOptionListFragment to reach
                // store(); the action PaymentOptionsListAction.m_2 is built from the item's title
                // first and its optionId second.
                PaymentOptionListAdapter owner = (PaymentOptionListAdapter) target;
                PaymentOptionListItem option = (PaymentOptionListItem) arg;

                PaymentOptionListAdapter.OptionClickListener host = owner.optionClickListener;
                int value = option.optionId;
                String text = option.title;
                ((ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListFragment) host).store().handleAction(new PaymentOptionsListAction.m_2(text, value));
                return;
        }
    }

    /**
     * Arguments come as target, arg, kind; kind selects the branch in onClick and must agree with
     * the runtime types of the other two.
     */
    public MultiTargetClickListener(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

}
