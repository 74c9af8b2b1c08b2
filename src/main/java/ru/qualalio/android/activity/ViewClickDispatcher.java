/*
 * Forwards a view click to one of thirty handlers across activities, fragments, adapters, views
 * and SDK screens. The kind, fixed at construction, picks the branch. The target, held as Object,
 * is cast to that branch's type; for two kinds it is used directly as a value or a callback rather
 * than cast to a screen. A mismatch between target and kind surfaces as ClassCastException only
 * when the view is clicked.
 */
package ru.qualalio.android.activity;

import android.view.View;

import ru.qualalio.android.activity.calculator.InsuranceActivity;
import ru.qualalio.android.activity.delivery.fragment.FragmentSelectAddressMapForRedirection;
import ru.qualalio.android.activity.profile.steptwo.ProfileEditStepTwoFragment;
import ru.qualalio.android.activity.profile.steptwo.transfers.TransfersEditableFragment;
import ru.qualalio.android.adapter.CargoDetailsAdapter;
import ru.qualalio.android.adapter.MessageInnerFilesAdapter;
import ru.qualalio.android.controller.EnterSmsCodeUiController;
import ru.qualalio.android.dialog.DialogInputSMSCode;
import ru.qualalio.android.fragment.FragmentDepartmentsOnMap;
import ru.qualalio.android.fragment.FragmentExtendedPersonalAreaDocumentCamera;
import ru.qualalio.android.fragment.FragmentFeedbackTopicMessages;
import ru.qualalio.android.fragment.FragmentIndividualEntrepreneurCounterAgentContainer;
import ru.qualalio.android.fragment.OnlinePaymentServicesFragment;
import ru.qualalio.android.fragment.SignOrderFragment;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorCargos;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCargoCalcFullInfo;
import ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyLandingFragment;
import ru.qualalio.android.fragment.order.filter.IssuanceOrdersFilterFragment;
import ru.qualalio.android.view.PhoneInputView;
import ru.qualalio.android.view.ProgressActionBarView;
import ru.evtatia.sdk.auth.auxToken.AuxTokenIssueFragment;
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccessFragment;
import ru.evtatia.sdk.auth.phone.select.PhoneSelectFragment;

// Shared click listener; kind picks the handler that runs.
public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Values 0 to 28 each have a branch, and any other value, negative ones included, reaches the
     * default branch.
     */
    public final int kind;
    /**
     * Usually a screen or holder, but for kind 10 it is a String and for kind 26 it is a
     * Function0.
     */
    public final Object target;

    public ViewClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each branch makes a single call and returns, so no case falls through into the next.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((CancelSuspensionInfoActivity) target).onOrderClick(view);
                return;
            case 1:
                // Several kinds call a static method of the target's class and pass the target
                // explicitly as its first argument, along with the view.
                CounterAgentActivity.onBackClick((CounterAgentActivity) target, view);
                return;
            case 2:
                EditingInfoCalculationActivity.onShowCheckClick((EditingInfoCalculationActivity) target, view);
                return;
            case 3:
                ((ExtendedPersonalAreaActivity) target).nextStep();
                return;
            case 4:
                ((SmsInputActivity) target).onBackPressed();
                return;
            case 5:
                ((InsuranceActivity) target).startInsuranceDialog();
                return;
            case 6:
                ((FragmentSelectAddressMapForRedirection) target).departmentPhone(view);
                return;
            case 7:
                ProfileEditStepTwoFragment.onCloseClick((ProfileEditStepTwoFragment) target, view);
                return;
            case 8:
                TransfersEditableFragment.openFrequentCargoNames((TransfersEditableFragment) target, view);
                return;
            case 9:
                ((CargoDetailsAdapter.ShipmentParamsViewHolder) target).togglePickUpCargoInfo(view);
                return;
            case 10:
                // The target String is passed to startActivity, and the Context is taken from the
                // clicked view because a String carries none.
                FullscreenImageActivity.startActivity(view.getContext(), (String) target);
                return;
            case 11:
                ((EnterSmsCodeUiController) target).onDigit0(view);
                return;
            case 12:
                ((DialogInputSMSCode) target).dismiss();
                return;
            case 13:
                FragmentDepartmentsOnMap.openDepartmentsScreen((FragmentDepartmentsOnMap) target, view);
                return;
            case 14:
                FragmentExtendedPersonalAreaDocumentCamera.onCameraActionClick((FragmentExtendedPersonalAreaDocumentCamera) target, view);
                return;
            case 15:
                ((FragmentFeedbackTopicMessages) target).onAttachClicked(view);
                return;
            case 16:
                ((FragmentIndividualEntrepreneurCounterAgentContainer) target).onCreateNewClick();
                return;
            case 17:
                ((OnlinePaymentServicesFragment) target).showPrivilegesInfoDialog(ru.qualalio.android.R.string.pecov_privileges_register_dialog_info_message);
                return;
            case 18:
                ((SignOrderFragment) target).onSignAllClick(view);
                return;
            case 19:
                ((FragmentCalculatorCargos) target).onActionClick(view);
                return;
            case 20:
                ((FragmentCalculatorFullCargos) target).openDeliveryFromService(view);
                return;
            case 21:
                ((FragmentCalculatorFullInfo) target).onSelectCargosClick(view);
                return;
            case 22:
                ((FragmentCargoCalcFullInfo) target).handleActionBack(view);
                return;
            case 23:
                ((ProgramLoyaltyLandingFragment) target).openRegistryLoyaltyFragment();
                return;
            case 24:
                ((IssuanceOrdersFilterFragment) target).clearAllFields();
                return;
            case 25:
                PhoneInputView.onPrefixClick((PhoneInputView) target, view);
                return;
            case 26:
                ((kotlin.jvm.functions.Function0) target).invoke();
                return;
            case 27:
                // Kinds 27 and 28 only cast target to an SDK class and hand it, along with the
                // view, to a static member of that class.
                AuxTokenIssueFragment.c((AuxTokenIssueFragment) target, view);
                return;
            case 28:
                AuthFinishingSuccessFragment.b((AuthFinishingSuccessFragment) target, view);
                return;
            default:
                // Any kind outside 0 to 28 requires a PhoneSelectFragment target; any other target
                // throws ClassCastException here.
                PhoneSelectFragment.a((PhoneSelectFragment) target, view);
                return;
        }
    }
}
