/*
 * Click listener for many screens. The constructor stores a receiver and a kind, and onClick
 * switches on the kind to pick both the type the receiver is cast to and the handler that runs.
 * Receivers include activities, fragments, a UI controller and a dialog. Several kinds are empty
 * and swallow the click, and a few reach the handler through the fragment's host activity rather
 * than the fragment itself.
 */
package ru.qualalio.android.activity;

import android.view.View;

import ru.qualalio.android.activity.calculator.InsuranceActivity;
import ru.qualalio.android.activity.delivery.fragment.FragmentSelectAddressMapForRedirection;
import ru.qualalio.android.activity.profile.stepone.ProfileEditStepOneFragment;
import ru.qualalio.android.controller.EnterSmsCodeUiController;
import ru.qualalio.android.dialog.MainBottomMenuDialog;
import ru.qualalio.android.fragment.FragmentCargoAmountCheck;
import ru.qualalio.android.fragment.FragmentEntityCounterAgent;
import ru.qualalio.android.fragment.FragmentEntityCounterAgentContainer;
import ru.qualalio.android.fragment.FragmentIndividualEntrepreneurCounterAgentContainer;
import ru.qualalio.android.fragment.FragmentProfileSettings;
import ru.qualalio.android.fragment.OnlinePaymentServicesErrorFragment;
import ru.qualalio.android.fragment.auth.FragmentLogin;
import ru.qualalio.android.fragment.auth.FragmentRestorePassword;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorCargos;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorPaymentFullInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorSenderFullInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorSenderInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCargoCalcFullInfo;
import ru.qualalio.android.fragment.main.FragmentAdditional;
import ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyLKFragment;
import ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyRegisterFragment;
import ru.qualalio.android.fragment.order.IssuanceOrdersFragment;
import ru.qualalio.android.fragment.personal.FragmentExtendedPersonalAreaPhoto;
import ru.qualalio.android.fragment.rate_app.BadRateAppFragment;
import ru.evtatia.sdk.auth.api.migration.hardMigration.HardMigrationFragment;
import ru.evtatia.sdk.auth.email.select.EmailSelectFragment;

// Routes a click to the screen handler selected by kind.
public final class FragmentClickListener implements View.OnClickListener {

    /**
     * Typed as Object because each branch expects a different receiver type. A receiver whose type
     * doesn't match its kind fails with ClassCastException only when clicked.
     */
    public final Object rt;
    public final int kind;

    /**
     * Receiver first, then the selector, which is stored in kind.
     */
    public FragmentClickListener(Object receiver, int rc) {
        this.rt = receiver;
        this.kind = rc;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Same activity type as ActivityClickListener kind 0, but this branch calls
                // chooseSender and that one calls chooseRecipient.
                ChooseAuthorActivity.chooseSender((ChooseAuthorActivity) this.rt, view);
                break;
            case 1:
                ((PDFViewActivity) this.rt).onBackPressed();
                break;
            case 2:
                ((SuspensionCounterpartActivity) this.rt).finish();
                break;
            case 3:
                ((SuspensionInfoActivity) this.rt).onDepartmentInfoClick((SuspensionInfoActivity) this.rt, view);
                break;
            case 4:
                ((InsuranceActivity) this.rt).finishWithResult();
                break;
            case 5:
                ((FragmentSelectAddressMapForRedirection) this.rt).onCreateViewChat(view);
                break;
            // Kinds 6, 16, 17 and 18 are empty branches, so a listener built with them does
            // nothing on click.
            case 6:
                break;
            case 7:
                ((EnterSmsCodeUiController) this.rt).onDigit0(view);
                // ScreenClickListener kind 7 calls onDelete on the same controller type, so the
                // two listeners split that controller's buttons between them.
                break;
            case 8:
                // This branch casts to androidx.appcompat.app.AlertDialog, not to MainBottomMenuDialog, so
                // the receiver must be of that type.
                ((androidx.appcompat.app.AlertDialog) this.rt).dismiss();
                break;
            case 9:
                ((FragmentCargoAmountCheck) this.rt).goBack(view);
                break;
            case 10:
                ((FragmentEntityCounterAgent) this.rt).onContinueButtonClicked(view);
                break;
            case 11:
                ((FragmentEntityCounterAgentContainer) this.rt).swapCountry();
                break;
            case 12:
                ((FragmentIndividualEntrepreneurCounterAgentContainer) this.rt).swapCountry();
                break;
            case 13:
                ((FragmentProfileSettings) this.rt).onNotificationsCargoStatus();
                break;
            case 14:
                // getActivity returns null once the fragment is detached, so this check turns a
                // late click into a no-op instead of a NullPointerException.
                if (((OnlinePaymentServicesErrorFragment) this.rt).getActivity() != null) ((OnlinePaymentServicesErrorFragment) this.rt).getActivity().onBackPressed();
                break;
            case 15:
                ((FragmentLogin) this.rt).next();
                break;
            case 16:
                break;
            case 17:
                break;
            case 18:
                break;
            case 19:
                ((FragmentCalculatorSenderFullInfo) this.rt).onReceiverDataClick(view);
                break;
            case 20:
                ((FragmentCalculatorSenderInfo) this.rt).getSenderData();
                break;
            case 21:
                ((FragmentCargoCalcFullInfo) this.rt).openSenderHistory(view);
                break;
            case 22:
                ((FragmentAdditional) this.rt).onProfileButtonClicked2(view);
                break;
            case 23:
                ProgramLoyaltyLKFragment.onEditProfileClick((ProgramLoyaltyLKFragment) this.rt, view);
                break;
            case 24:
                if (((ProgramLoyaltyRegisterFragment) this.rt).getActivity() != null) ((ProgramLoyaltyRegisterFragment) this.rt).getActivity().onBackPressed();
                break;
            case 25:
                IssuanceOrdersFragment.onBackClick((IssuanceOrdersFragment) this.rt, view);
                break;
            case 26:
                ((ExtendedPersonalAreaActivity) ((FragmentExtendedPersonalAreaPhoto) this.rt).getActivity()).setResultAndFinish(null, false);
                break;
            case 27:
                ((BadRateAppFragment) this.rt).onNextButtonClicked();
                break;
            case 28:
                HardMigrationFragment.a((HardMigrationFragment) this.rt, view);
                break;
            // Every kind above 28 ends here, so rt must then be an EmailSelectFragment for the
            // cast to succeed.
            default:
                EmailSelectFragment.b((EmailSelectFragment) this.rt, view);
                break;
        }
    }
}
