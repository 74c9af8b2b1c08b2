/*
 * Maps a fixed index to one click action across calculator, profile, counterparty, order and auth
 * screens, so a caller builds one listener object per view instead of a class per handler. The
 * index and target are captured once. At click time the switch casts the target to the type that
 * index expects, then calls either a static helper with the target and view or an instance method
 * on the target. Indexes 0 to 28 have their own cases, and every other value reaches the
 * AboutFragment default.
 */
package ru.qualalio.android.activity.calculator;

import android.view.View;

import ru.qualalio.android.activity.delivery.fragment.FragmentSelectAddressMapForRedirection;
import ru.qualalio.android.activity.profile.steptwo.transfers.TransfersEditableFragment;
import ru.qualalio.android.dialog.insurance.DialogInsurance;
import ru.qualalio.android.fragment.FragmentCargoCheck;
import ru.qualalio.android.fragment.FragmentCounterAgentContainer;
import ru.qualalio.android.fragment.FragmentFeedbackTopicCreate;
import ru.qualalio.android.fragment.FragmentIndividualEntrepreneurCounterAgentContainer;
import ru.qualalio.android.fragment.FragmentNewEntityThirdPerson;
import ru.qualalio.android.fragment.FragmentProfileSettings;
import ru.qualalio.android.fragment.OnlinePaymentServicesFragment;
import ru.qualalio.android.fragment.auth.FragmentEnterCode;
import ru.qualalio.android.fragment.calculator.FragmentEditCargo;
import ru.qualalio.android.fragment.calculator.FragmentSelectAddress;
import ru.qualalio.android.fragment.calculator.destination.FragmentSearchAddress;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorPaymentInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorSenderFullInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorSenderInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCargoCalcFullInfo;
import ru.qualalio.android.fragment.main.FragmentAdditional;
import ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyRegisterFragment;
import ru.qualalio.android.fragment.order.IssuanceOrdersFragment;
import ru.qualalio.android.fragment.order.new_.NewOrderCheckFragment;
import ru.qualalio.android.fragment.order.new_.NewOrderSmsFragment;
import ru.qualalio.android.fragment.personal.FragmentExtendedPersonalAreaDocument;
import ru.qualalio.android.fragment.rate_app.RateAppFragment;
import ru.evtatia.sdk.auth.about.AboutFragment;

/**
 * Shared click listener that forwards the click to the target's handler chosen by index.
 */
public final class SwitchedClickListenerThree implements View.OnClickListener {
    /**
     * Decides the branch and cannot change after construction; a value above 28 or below 0 does
     * not fail but goes to the default case.
     */
    public final int index;
    /**
     * Its runtime type has to match the cast in the branch its index selects; otherwise the click
     * throws ClassCastException.
     */
    public final Object target;

    /**
     * For example, passing a FragmentEnterCode with index 13 yields a listener whose click calls
     * close on that fragment.
     */
    public SwitchedClickListenerThree(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends in break, which stops control from running into the next case and
        // casting the same target to a different type.
        switch(this.index) {
            case 0:
                ((DeliveryOptionsActivity)this.target).onBackPressed();
                break;
            case 1:
                ((InsuranceActivity)this.target).showInsuranceNotification(true);
                break;
            case 2:
                ((IntakeOptionsActivity) this.target).onTitleSpecialClicked(view);
                break;
            case 3:
                ((FragmentSelectAddressMapForRedirection)this.target).refreshAddress(view);
                break;
            case 4:
                // Static helpers receive the target as an explicit first argument along with the
                // view.
                TransfersEditableFragment.showCounterpartTypeInfo((TransfersEditableFragment)this.target, view);
                break;
            case 5:
                ((DialogInsurance) this.target).onPositiveButtonClick(view);
                break;
            case 6:
                ((FragmentCargoCheck)this.target).handleToolbarBackClick(view);
                break;
            case 7:
                FragmentCounterAgentContainer.handleBackClick((FragmentCounterAgentContainer)this.target, view);
                break;
            case 8:
                FragmentFeedbackTopicCreate.onAttachClicked((FragmentFeedbackTopicCreate)this.target, view);
                break;
            case 9:
                FragmentIndividualEntrepreneurCounterAgentContainer.handleBackClick((FragmentIndividualEntrepreneurCounterAgentContainer)this.target, view);
                break;
            case 10:
                FragmentNewEntityThirdPerson.onContinueButtonClicked((FragmentNewEntityThirdPerson)this.target, view);
                break;
            case 11:
                FragmentProfileSettings.notificationsNewsClick((FragmentProfileSettings)this.target, view);
                break;
            case 12:
                ((OnlinePaymentServicesFragment)this.target).getActivity().onBackPressed();
                break;
            case 13:
                ((FragmentEnterCode)this.target).close();
                break;
            case 14:
                ((FragmentEditCargo)this.target).onAddCargoClickInternal(view);
                break;
            case 15:
                ((FragmentSelectAddress)this.target).onClickFab();
                break;
            case 16:
                ((FragmentSearchAddress) this.target).onBackClick(view);
                break;
            case 17:
                ((FragmentCalculatorFullCargos)this.target).openInsuranceFromService(view);
                break;
            case 18:
                FragmentCalculatorPaymentInfo.onAuthorContainerClick((FragmentCalculatorPaymentInfo)this.target, view);
                break;
            case 19:
                ((FragmentCalculatorSenderFullInfo) this.target).onSenderNewDataClick(view);
                break;
            case 20:
                ((FragmentCalculatorSenderInfo)this.target).getReceiverData();
                break;
            case 21:
                ((FragmentCargoCalcFullInfo)this.target).openReceiverHistory(view);
                break;
            case 22:
                ((FragmentAdditional) this.target).onActionButtonClicked(view);
                break;
            case 23:
                ((ProgramLoyaltyRegisterFragment)this.target).registerInLoyalty(null);
                break;
            case 24:
                IssuanceOrdersFragment.onFilterButtonClick((IssuanceOrdersFragment)this.target, view);
                break;
            case 25:
                break;
            case 26:
                ((NewOrderSmsFragment)this.target).resendSmsCode();
                break;
            case 27:
                ((FragmentExtendedPersonalAreaDocument)this.target).handleContinueClick(view);
                break;
            case 28:
                ((RateAppFragment)this.target).onStoreRedirectClicked();
                break;
            // Unlike the numbered cases there is no break, which is fine because the default is
            // the last branch of the switch.
            default:
                AboutFragment.a((AboutFragment)this.target, view);
        }

    }
}
