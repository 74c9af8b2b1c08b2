/*
 * Routes a view click to one of many screen handlers, picked by an integer kind given at
 * construction alongside a target object. onClick casts target to the class the kind's branch
 * expects. It then calls that class's instance method, or a static helper taking the target and
 * the view. Kinds 5, 15 and 16 do nothing, and any value outside 0 to 25 falls into the
 * BankCardView default.
 */
package ru.qualalio.android.activity.calculator;

import helpers.ActivityHelper;

public final class ViewClickDispatcher implements android.view.View.OnClickListener {
    /**
     * Fixed per instance and read on every click. A target whose class does not match the branch
     * for this kind throws ClassCastException at click time, not at construction.
     */
    public final int kind;
    public final Object target;

    public ViewClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Several branches, such as 9 and 18, drop the clicked view and call a no-argument
        // handler, so they behave the same whichever view was tapped.
        switch (kind) {
            case 0: ((ru.qualalio.android.activity.calculator.DocumentOptionsActivity) target).handleToolbarNextClick(view);
            break;
            case 1: ((ru.qualalio.android.activity.delivery.fragment.FragmentSelectAddressMapForRedirection) target).newCallDepartmentPhone(view);
            break;
            case 2: ru.qualalio.android.activity.profile.stepone.ProfileEditStepOneFragment.onConfirmEmailViewClick((ru.qualalio.android.activity.profile.stepone.ProfileEditStepOneFragment) target, view);
            break;
            case 3: ru.qualalio.android.activity.profile.steptwo.transfers.TransfersEditableFragment.showWarehouseInUseInfo((ru.qualalio.android.activity.profile.steptwo.transfers.TransfersEditableFragment) target, view);
            break;
            case 4: ((ru.qualalio.android.controller.EnterSmsCodeUiController) target).onDigit3(view);
            break;
            case 5: 
            break;
            case 6: ru.qualalio.android.fragment.ChoosePayerFragment.selectSenderPayer((ru.qualalio.android.fragment.ChoosePayerFragment) target, view);
            break;
            case 7: ru.qualalio.android.fragment.FragmentChangePhoneCode.onSubmitClicked((ru.qualalio.android.fragment.FragmentChangePhoneCode) target, view);
            break;
            case 8: ru.qualalio.android.fragment.FragmentEntityCounterAgentContainer.onClearSearchClick((ru.qualalio.android.fragment.FragmentEntityCounterAgentContainer) target, view);
            break;
            case 9: ((ru.qualalio.android.fragment.auth.FragmentCreatePassword) target).doCreatePassword();
            break;
            // Unlike its neighbours, this case casts target to androidx.appcompat.app.AlertDialog rather
            // than to the owning fragment, so the target passed for kind 10 must be that type.
            case 10: ((androidx.appcompat.app.AlertDialog) target).dismiss();
            break;
            case 11: ru.qualalio.android.fragment.calculator.FragmentSelectDepartmentAddress.onSelectClick((ru.qualalio.android.fragment.calculator.FragmentSelectDepartmentAddress) target, view);
            break;
            case 12: ru.qualalio.android.fragment.calculator.destination.FragmentSelectDestination.onAddressMapClicked((ru.qualalio.android.fragment.calculator.destination.FragmentSelectDestination) target, view);
            break;
            case 13: ((ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos) target).cancelNomination(view);
            break;
            case 14: ((ru.qualalio.android.fragment.calculator.main.FragmentCargoCalcFullInfo) target).handleCompletedStepBack(view);
            break;
            case 15: 
            break;
            case 16: 
            break;
            case 17: ru.qualalio.android.qrcode.CaptureActivity.onCloseClick((ru.qualalio.android.qrcode.CaptureActivity) target, view);
            break;
            // Kind 18 casts to the PhoneLoginInputCallback interface, so any implementation of it
            // works as the target, not just one concrete class.
            case 18: ((ru.qualalio.android.view.PhoneLoginInputView.PhoneLoginInputCallback) target).onInfoButtonClicked();
            break;
            case 19: ((ru.qualalio.android.view.googleCardToggleButtonView.GoogleCardToggleButtonView) target).onGooglePayClick(view);
            break;
            // Kinds 20 to 24 hand off to static helpers on fragments in the auth package, with the
            // target as first argument and the view second.
            case 20: ru.evtatia.sdk.auth.email.confirm.EmailConfirmFragment.a((ru.evtatia.sdk.auth.email.confirm.EmailConfirmFragment) target, view);
            break;
            case 21: ru.evtatia.sdk.auth.nickname.NicknameFragment.a((ru.evtatia.sdk.auth.nickname.NicknameFragment) target, view);
            break;
            case 22: ru.evtatia.sdk.auth.password.enter.PasswordEnterFragment.a((ru.evtatia.sdk.auth.password.enter.PasswordEnterFragment) target, view);
            break;
            case 23: ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfoFragment.a((ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfoFragment) target, view);
            break;
            case 24: ru.evtatia.sdk.auth.yandexAcquire.enrollment.YandexAcquireEnrollmentFragment.c((ru.evtatia.sdk.auth.yandexAcquire.enrollment.YandexAcquireEnrollmentFragment) target, view);
            break;
            // Kind 25 hides the soft keyboard before dispatching a Pay action to the fragment's
            // store.
            case 25: {
                ru.evtatia.sdk.kassa.payments.contract.ContractFragment contractFragment = (ru.evtatia.sdk.kassa.payments.contract.ContractFragment) target;
                android.view.View rootView = contractFragment.getView();
                // getView can return null when the fragment has no view. The keyboard step is then
                // skipped, but the Pay action below is still sent.
                if (rootView != null) {
                    ActivityHelper.hideKeyboard(rootView, rootView.getContext());
                }
                contractFragment.store().handleAction(new ru.evtatia.sdk.kassa.payments.contract.ContractAction.Pay(null));
            }
            break;
            // Catches kind 26 and every other unlisted value, including negatives, so target must
            // be a BankCardView for them.
            default: ru.evtatia.sdk.kassa.payments.ui.view.BankCardView.f((ru.evtatia.sdk.kassa.payments.ui.view.BankCardView) target, view);
            break;
        }
    }
}
