/*
 * Click listener for many screens, built from a receiver and a kind. onClick casts the receiver to
 * the type that kind expects and calls its handler, passing the clicked view where the handler
 * takes one. Receivers include activities, fragments, an SMS-code controller, a dialog, a callback
 * interface and fragments from an external auth SDK.
 */
package ru.qualalio.android.activity;

import android.view.View;

import ru.qualalio.android.activity.calculator.DocumentOptionsActivity;
import ru.qualalio.android.activity.delivery.fragment.FragmentSelectAddressMapForRedirection;
import ru.qualalio.android.activity.profile.stepone.ProfileEditStepOneFragment;
import ru.qualalio.android.activity.profile.steptwo.transfers.TransfersEditableFragment;
import ru.qualalio.android.controller.EnterSmsCodeUiController;
import ru.qualalio.android.dialog.DialogCargoRedirection;
import ru.qualalio.android.fragment.FragmentCargoCheckPrice;
import ru.qualalio.android.fragment.FragmentChangePhoneCode;
import ru.qualalio.android.fragment.FragmentEntityCounterAgentContainer;
import ru.qualalio.android.fragment.FragmentIndividualEntrepreneurCounterAgentContainer;
import ru.qualalio.android.fragment.OnlinePaymentServicesFragment;
import ru.qualalio.android.fragment.calculator.FragmentSelectDepartmentAddress;
import ru.qualalio.android.fragment.calculator.datetimeintake.FragmentSelectDateTime;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;
import ru.qualalio.android.fragment.calculator.main.FragmentCargoCalcFullInfo;
import ru.qualalio.android.fragment.order.new_.NewOrderFragment;
import ru.qualalio.android.fragment.personal.FragmentExtendedPersonalAreaFinal;
import ru.qualalio.android.fragment.poll.PollQuestionFragment;
import ru.qualalio.android.view.PhoneLoginInputView;
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelpFragment;
import ru.evtatia.sdk.auth.password.create.PasswordCreateFragment;
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureFragment;
import ru.evtatia.sdk.auth.yandexAcquire.enrollment.YandexAcquireEnrollmentFragment;

// Routes a click to the screen handler selected by kind.
public final class ScreenClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Typed as Object because the expected type differs by kind. Nothing checks it until a click
     * runs the cast.
     */
    public final Object rt;

    /**
     * Receiver first, then the selector, which is stored in kind.
     */
    public ScreenClickListener(Object receiver, int rc) {
        this.rt = receiver;
        this.kind = rc;
    }

    @Override
    public final void onClick(View arg) {
        // The kind decides both the receiver type and the handler. A listener built with a kind
        // whose branch expects another type fails with ClassCastException on click, not at
        // construction.
        switch (this.kind) {
            case 0:
                ((ChooseCounterPartsForRdActivity) this.rt).onSenderBlockClick(arg);
                break;
            case 1:
                FullscreenImageActivity.onCloseClick((FullscreenImageActivity) this.rt, arg);
                break;
            // Kind 2 is an empty branch, so the click has no effect.
            case 2:
                break;
            case 3:
                ((DocumentOptionsActivity) this.rt).handleToolbarBackClick(arg);
                break;
            case 4:
                ((FragmentSelectAddressMapForRedirection) this.rt).requestPhoneCall(arg);
                break;
            case 5:
                ProfileEditStepOneFragment.onConvenientOfficeInfoClicked((ProfileEditStepOneFragment) this.rt, arg);
                break;
            case 6:
                TransfersEditableFragment.showActivityInfo((TransfersEditableFragment) this.rt, arg);
                break;
            case 7:
                ((EnterSmsCodeUiController) this.rt).onDelete(arg);
                break;
            case 8:
                // Receiver must be androidx.appcompat.app.AlertDialog, not DialogCargoRedirection itself.
                ((androidx.appcompat.app.AlertDialog) this.rt).dismiss();
                break;
            case 9:
                ((FragmentCargoCheckPrice) this.rt).showGabaritesDialog();
                break;
            case 10:
                ((FragmentChangePhoneCode) this.rt).handleResendClick(arg);
                break;
            case 11:
                ((FragmentEntityCounterAgentContainer) this.rt).swapCountry();
                break;
            case 12:
                ((FragmentIndividualEntrepreneurCounterAgentContainer) this.rt).onSwapCountryFromFlagRuClick();
                break;
            case 13:
                ((OnlinePaymentServicesFragment) this.rt).showAccrualRulesDialog();
                break;
            case 14:
                FragmentSelectDepartmentAddress.onSelectDepartmentClick((FragmentSelectDepartmentAddress) this.rt, arg);
                break;
            case 15:
                ((FragmentSelectDateTime) this.rt).handleDateAfterClick(arg);
                break;
            case 16:
                ((FragmentCalculatorFullCargos) this.rt).showNominationFromType(arg);
                break;
            case 17:
                ((FragmentCargoCalcFullInfo) this.rt).handleSendMessage(arg);
                break;
            case 18:
                NewOrderFragment.onContinueClicked((NewOrderFragment) this.rt, arg);
                break;
            case 19:
                ((FragmentExtendedPersonalAreaFinal) this.rt).forwardShowAllClick(arg);
                break;
            case 20:
                // The null check covers a fragment no longer attached to an activity. In that case
                // the click does nothing instead of throwing.
                if (((PollQuestionFragment) this.rt).getActivity() != null) ((PollQuestionFragment) this.rt).getActivity().finish();
                break;
            case 21:
                ((PhoneLoginInputView.PhoneLoginInputCallback) this.rt).onPrefixButtonClicked();
                break;
            case 22:
                // Kinds 22 to 24 and the default pass the receiver and view to a static method of
                // the receiver's own SDK fragment class. The receiver must be an instance of that
                // class.
                ConfirmationHelpFragment.a((ConfirmationHelpFragment) this.rt, arg);
                break;
            case 23:
                PasswordCreateFragment.a((PasswordCreateFragment) this.rt, arg);
                break;
            case 24:
                QrAuthFailureFragment.a((QrAuthFailureFragment) this.rt, arg);
                break;
            // Every kind above 24 falls here, so an out-of-range selector still runs the cast to
            // YandexAcquireEnrollmentFragment.
            default:
                YandexAcquireEnrollmentFragment.b((YandexAcquireEnrollmentFragment) this.rt, arg);
                break;
        }
    }
}
