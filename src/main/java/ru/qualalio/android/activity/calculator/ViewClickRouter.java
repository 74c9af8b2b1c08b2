/*
 * Another click router keyed by an integer kind: each instance stores a target and a kind, and
 * onClick casts the target to the class the kind selects and invokes one action on it. The clicked
 * view is passed on only where the handler takes it. Kinds 1 and 16 ignore the click. Most
 * branches either call an instance method directly or call a static helper that takes the target
 * first and the view second.
 */
package ru.qualalio.android.activity.calculator;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class ViewClickRouter implements android.view.View.OnClickListener {
    /**
     * Set once in the constructor. The target supplied with it must match that kind's branch, or
     * the click throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ViewClickRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Kinds 0 to 25 are explicit; any other value reaches default, whose target must be a
        // Ref.ObjectRef.
        switch (kind) {
            case 0: ((ru.qualalio.android.activity.calculator.InsuranceActivity) target).onBackPressed();
            break;
            case 1: 
            break;
            // The target here is an adapter header view holder rather than a fragment or activity.
            case 2: ((ru.qualalio.android.adapter.CargoDetailsAdapter.HeaderViewHolder) target).requestMore(view);
            break;
            case 3: ((ru.qualalio.android.controller.EnterSmsCodeUiController) target).onDigit4(view);
            break;
            case 4: ((ru.qualalio.android.dialog.DialogExpressSelectAddress) target).onNegative(view);
            break;
            // Kinds 5 and 6 only dismiss their dialog fragments, discarding the view.
            case 5: ((ru.qualalio.android.fragment.DialogFragmentPrepayment) target).dismiss();
            break;
            case 6: ((ru.qualalio.android.fragment.FragmentDialogPayFailed) target).dismiss();
            break;
            case 7: ru.qualalio.android.fragment.FragmentEntityCounterAgentContainer.onBackClick((ru.qualalio.android.fragment.FragmentEntityCounterAgentContainer) target, view);
            break;
            case 8: ((ru.qualalio.android.fragment.FragmentNewEnterpreneurThirdPerson) target).handleContinueButtonClick(view);
            break;
            case 9: ((ru.qualalio.android.fragment.FragmentNewIndividualThirdPerson) target).handleContinueClick(view);
            break;
            case 10: ru.qualalio.android.fragment.FragmentProfileSettings.notificationsEnabledClick((ru.qualalio.android.fragment.FragmentProfileSettings) target, view);
            break;
            case 11: ((ru.qualalio.android.fragment.OnlinePaymentPersonFragment) target).onPaymentButtonClick(view);
            break;
            case 12: ((ru.qualalio.android.fragment.auth.FragmentLogin) target).next();
            break;
            case 13: ((ru.qualalio.android.fragment.auth.FragmentRestorePassword) target).doRequestCode();
            break;
            // Passes a constant false and ignores the view, so every click through this kind makes
            // the same call.
            case 14: ((ru.qualalio.android.fragment.calculator.FragmentSelectAddress) target).goToTextSearchAddress(false);
            break;
            case 15: ((ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullInfo) target).onReceiverHistoryClick(view);
            break;
            case 16: 
            break;
            case 17: ((ru.qualalio.android.fragment.calculator.main.FragmentCalculatorSenderFullInfo) target).onSenderEditDataClick(view);
            break;
            case 18: ((ru.qualalio.android.fragment.main.FragmentAdditional) target).openIssuanceOrdersClicked(view);
            break;
            case 19: ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyLKFragment.onTermsClick((ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyLKFragment) target, view);
            break;
            case 20: ((ru.qualalio.android.fragment.order.new_.NewOrderSmsFragment) target).deleteLastNumber();
            break;
            // Kind 21 does not call the fragment itself: it reaches the hosting activity through
            // getActivity, casts it to ExtendedPersonalAreaActivity and calls
            // selectCameraDocumentTake(false). A host of another class throws ClassCastException.
            // A detached fragment yields null and so a NullPointerException.
            case 21: ((ru.qualalio.android.activity.ExtendedPersonalAreaActivity) ((ru.qualalio.android.fragment.personal.FragmentExtendedPersonalAreaPhoto) target).getActivity()).selectCameraDocumentTake(false);
            break;
            case 22: ((ru.qualalio.android.fragment.poll.PollSuccessFragment) target).onCloseClicked();
            break;
            // Kinds 23 to 25 call static helpers on dialogs and fragments from the auth package,
            // target first and view second.
            case 23: ru.evtatia.sdk.auth.api.login.LoginInformationDialog.a((ru.evtatia.sdk.auth.api.login.LoginInformationDialog) target, view);
            break;
            case 24: ru.evtatia.sdk.auth.email.select.EmailSelectFragment.a((ru.evtatia.sdk.auth.email.select.EmailSelectFragment) target, view);
            break;
            case 25: ru.evtatia.sdk.auth.passport.ChangePhoneSuccessDialog.a((ru.evtatia.sdk.auth.passport.ChangePhoneSuccessDialog) target, view);
            break;
            // The cast is to Ref.ObjectRef, not to ErrorView itself, so the target for this branch
            // is whatever Ref.ObjectRef instance the handler expects.
            default: ru.evtatia.sdk.kassa.payments.ui.view.ErrorView.f((ObjectRef) target, view);
            break;
        }
    }
}
