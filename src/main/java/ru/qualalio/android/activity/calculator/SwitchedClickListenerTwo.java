/*
 * Dispatches clicks for a mixed set of screens, a dialog, an adapter header row and auth fragments
 * through one listener type, choosing the action by an index stored with the target. onClick casts
 * the target to the type its index expects. It then calls either a static helper that takes the
 * target and view or an instance method, some of which ignore the view. Indexes 0 to 25 have their
 * own cases; any other value runs the PhoneEnterFragment default.
 */
package ru.qualalio.android.activity.calculator;

import android.view.View;

import ru.qualalio.android.activity.profile.stepone.ProfileEditStepOneFragment;
import ru.qualalio.android.activity.profile.steptwo.transfers.TransfersEditableFragment;
import ru.qualalio.android.adapter.CargoDetailsAdapter;
import ru.qualalio.android.dialog.insurance.DialogInsurance;
import ru.qualalio.android.fragment.FragmentCounterAgentContainer;
import ru.qualalio.android.fragment.FragmentMyCargosFilter;
import ru.qualalio.android.fragment.FragmentProfileSettings;
import ru.qualalio.android.fragment.OnlinePaymentServicesFragment;
import ru.qualalio.android.fragment.SignOrderFragment;
import ru.qualalio.android.fragment.auth.FragmentChoosePhoneCode;
import ru.qualalio.android.fragment.calculator.datetimeintake.FragmentSelectDateTime;
import ru.qualalio.android.fragment.calculator.destination.FragmentSearchAddress;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorCargos;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorPaymentInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorSenderFullInfo;
import ru.qualalio.android.fragment.main.FragmentAdditional;
import ru.qualalio.android.fragment.main.cargos.CargoOrderListFragment;
import ru.qualalio.android.fragment.order.IssuanceOrdersFragment;
import ru.qualalio.android.fragment.order.check.OrderCheckDeliveryResultFragment;
import ru.qualalio.android.fragment.order.new_.NewOrderCheckFragment;
import ru.qualalio.android.fragment.rate_app.RateAppFragment;
import ru.evtatia.sdk.auth.about.AboutFragment;
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailureFragment;
import ru.evtatia.sdk.auth.passport.PassportProfileFragment;
import ru.evtatia.sdk.auth.phone.enter.PhoneEnterFragment;

/**
 * Shared click listener that forwards the click to the target's handler chosen by index.
 */
public final class SwitchedClickListenerTwo implements View.OnClickListener {
    /**
     * Final and read only in onClick; for example, index 21 makes a click call sendSmsCode on a
     * NewOrderCheckFragment target.
     */
    public final int index;
    /**
     * Untyped so one class can hold any of the target kinds; a mismatch with the index's cast
     * shows up only as a ClassCastException when the view is clicked.
     */
    public final Object target;

    /**
     * Stores the pair without checks, so any int is accepted, including indexes that have no case
     * of their own.
     */
    public SwitchedClickListenerTwo(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every case breaks right after its call; dropping a break would run the next case against
        // a target of the wrong type.
        switch(this.index) {
            case 0:
                ((DeliveryOptionsActivity)this.target).finishWithResult();
                break;
            case 1:
                ProfileEditStepOneFragment.onCloseButtonClicked((ProfileEditStepOneFragment)this.target, view);
                break;
            case 2:
                TransfersEditableFragment.openShippingFrequency((TransfersEditableFragment)this.target, view);
                break;
            case 3:
                ((CargoDetailsAdapter.HeaderViewHolder)this.target).startCancelSuspension(view);
                break;
            case 4:
                ((DialogInsurance) this.target).onNegativeButtonClick(view);
                break;
            case 5:
                // Static helpers like this one take the target as an explicit first parameter
                // together with the view.
                FragmentCounterAgentContainer.clearSearchText((FragmentCounterAgentContainer)this.target, view);
                break;
            case 6:
                FragmentMyCargosFilter.onClearSendClicked((FragmentMyCargosFilter)this.target, view);
                break;
            case 7:
                FragmentProfileSettings.notificationsEmailClick((FragmentProfileSettings)this.target, view);
                break;
            case 8:
                break;
            case 9:
                ((SignOrderFragment) this.target).onDetailTitleClick(view);
                break;
            case 10:
                FragmentChoosePhoneCode.onBackClick((FragmentChoosePhoneCode)this.target, view);
                break;
            case 11:
                ((FragmentSelectDateTime)this.target).handleNextMenuClick(view);
                break;
            case 12:
                ((FragmentSearchAddress) this.target).onClearClick(view);
                break;
            case 13:
                break;
            case 14:
                ((FragmentCalculatorFullCargos)this.target).openPackageFromService(view);
                break;
            case 15:
                FragmentCalculatorPaymentInfo.onPayerContainerClick((FragmentCalculatorPaymentInfo)this.target, view);
                break;
            case 16:
                ((FragmentCalculatorSenderFullInfo) this.target).onContinueClick(view);
                break;
            case 17:
                ((FragmentAdditional) this.target).onNewsClicked2(view);
                break;
            case 18:
                ((CargoOrderListFragment) this.target).openPriceCalculator(view);
                break;
            case 19:
                IssuanceOrdersFragment.onResetFilterClick((IssuanceOrdersFragment)this.target, view);
                break;
            case 20:
                ((OrderCheckDeliveryResultFragment) this.target).onCloseClick(view);
                break;
            case 21:
                ((NewOrderCheckFragment)this.target).sendSmsCode();
                break;
            case 22:
                ((RateAppFragment)this.target).onDislikeClicked();
                break;
            case 23:
                AboutFragment.b((AboutFragment)this.target, view);
                break;
            case 24:
                AuthFinishingFailureFragment.b((AuthFinishingFailureFragment)this.target, view);
                break;
            case 25:
                PassportProfileFragment.c((PassportProfileFragment)this.target, view);
                break;
            // Also reached by negative indexes, since the switch has no lower bound; the cast then
            // requires a PhoneEnterFragment target.
            default:
                PhoneEnterFragment.c((PhoneEnterFragment)this.target, view);
        }

    }
}
