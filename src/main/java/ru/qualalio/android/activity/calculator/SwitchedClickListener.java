/*
 * Lets one listener class serve many unrelated screens: the caller pairs a target object with an
 * index, and each click runs the single handler that the index selects, passing the clicked view
 * where that handler takes one. No state is shared between instances, and nothing is checked at
 * construction, so matching the index to the target's type is up to the caller.
 */
package ru.qualalio.android.activity.calculator;

import android.app.AlertDialog;
import android.view.View;

import ru.qualalio.android.activity.profile.steptwo.ProfileEditStepTwoFragment;
import ru.qualalio.android.activity.profile.steptwo.transfers.TransfersEditableFragment;
import ru.qualalio.android.controller.EnterSmsCodeUiController;
import ru.qualalio.android.dialog.DialogInfoMessage;
import ru.qualalio.android.fragment.FragmentCounterAgentContainer;
import ru.qualalio.android.fragment.FragmentIndividualEntrepreneurCounterAgentContainer;
import ru.qualalio.android.fragment.FragmentMyCargosFilter;
import ru.qualalio.android.fragment.OnlinePaymentServicesFragment;
import ru.qualalio.android.fragment.SignOrderFragment;
import ru.qualalio.android.fragment.calculator.destination.FragmentSelectDestination;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorPaymentInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCargoCalcFullInfo;
import ru.qualalio.android.fragment.main.FragmentAdditional;
import ru.qualalio.android.fragment.order.IssuanceOrdersFragment;
import ru.qualalio.android.fragment.order.filter.IssuanceOrdersFilterFragment;
import ru.qualalio.android.view.PasswordEditTextView;
import ru.evtatia.sdk.auth.about.AboutFragment;
import ru.evtatia.sdk.auth.auxToken.AuxTokenIssueFragment;
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccessFragment;
import ru.evtatia.sdk.auth.passport.PassportProfileFragment;
import ru.evtatia.sdk.auth.phone.enter.PhoneEnterFragment;

/**
 * Shared click listener that forwards the click to the target's handler chosen by index.
 */
public final class SwitchedClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick and never changes after construction, so one instance always
     * calls the same handler.
     */
    public final int index;
    /**
     * Kept as Object and cast only inside onClick, so a target whose type does not match its
     * index's case throws ClassCastException on the first click rather than at construction.
     */
    public final Object target;

    /**
     * The target comes first, then the index; for example, new SwitchedClickListener(dialog, 5)
     * gives a listener that dismisses that AlertDialog.
     */
    public SwitchedClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each case ends in break, because falling through would cast the same target to the next
        // case's type and fail.
        switch(this.index) {
            case 0:
                ((DeliveryOptionsActivity)this.target).startChooseSenderPayerActivity();
                break;
            case 1:
                ((InsuranceActivity)this.target).startInsuranceDialog();
                break;
            case 2:
                // Some handlers are static methods that take the target and the view, while others
                // are instance methods on the cast target; both shapes get the clicked view where
                // they use it.
                ProfileEditStepTwoFragment.onBackClick((ProfileEditStepTwoFragment)this.target, view);
                break;
            case 3:
                TransfersEditableFragment.showFrequentCargoInfo((TransfersEditableFragment)this.target, view);
                break;
            case 4:
                ((EnterSmsCodeUiController)this.target).onDigit2(view);
                break;
            case 5:
                ((AlertDialog)this.target).dismiss();
                break;
            case 6:
                FragmentCounterAgentContainer.handleNewCounterClick((FragmentCounterAgentContainer)this.target, view);
                break;
            case 7:
                FragmentIndividualEntrepreneurCounterAgentContainer.handleAddClick((FragmentIndividualEntrepreneurCounterAgentContainer)this.target, view);
                break;
            case 8:
                FragmentMyCargosFilter.onClearDeliveryClicked((FragmentMyCargosFilter)this.target, view);
                break;
            case 9:
                ((OnlinePaymentServicesFragment)this.target).startMainActivity();
                break;
            case 10:
                ((SignOrderFragment) this.target).onRemoveClick(view);
                break;
            case 11:
                FragmentSelectDestination.onDepartmentMapClicked((FragmentSelectDestination)this.target, view);
                break;
            case 12:
                FragmentCalculatorPaymentInfo.onActionClick((FragmentCalculatorPaymentInfo)this.target, view);
                break;
            case 13:
                ((FragmentCargoCalcFullInfo)this.target).onRegistrationClick(view);
                break;
            case 14:
                ((FragmentAdditional) this.target).onTemplatesClicked2(view);
                break;
            case 15:
                IssuanceOrdersFragment.onNewOrderClick((IssuanceOrdersFragment)this.target, view);
                break;
            case 16:
                break;
            case 17:
                ((PasswordEditTextView)this.target).changePasswordVisibility();
                break;
            case 18:
                AboutFragment.c((AboutFragment)this.target, view);
                break;
            case 19:
                AuxTokenIssueFragment.b((AuxTokenIssueFragment)this.target, view);
                break;
            case 20:
                AuthFinishingSuccessFragment.a((AuthFinishingSuccessFragment)this.target, view);
                break;
            case 21:
                PassportProfileFragment.d((PassportProfileFragment)this.target, view);
                break;
            // Catches every index above 21 as well as any negative index, so a mistyped index
            // lands here and fails the PhoneEnterFragment cast unless the target happens to be
            // one.
            default:
                PhoneEnterFragment.d((PhoneEnterFragment)this.target, view);
        }

    }
}
