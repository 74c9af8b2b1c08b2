/*
 * Forwards a view click to one of many screen, adapter, dialog and SDK handlers, so that one
 * listener class can stand in for many small forwarding lambdas. Each instance is built with a
 * target and an integer kind. When the view is clicked, onClick switches on kind, casts target to
 * the type that kind expects, and calls that type's handler, usually passing along the clicked
 * view. Instances share no state, and a wrong pairing of target and kind is only found when the
 * click arrives.
 */
package ru.qualalio.android.activity;

import android.content.Context;
import android.view.View;

import kotlin.reflect.KProperty;

import ru.qualalio.android.activity.delivery.fragment.FragmentSelectAddressMapForRedirection;
import ru.qualalio.android.activity.profile.stepone.ProfileEditStepOneFragment;
import ru.qualalio.android.activity.profile.steptwo.ProfileEditStepTwoFragment;
import ru.qualalio.android.activity.profile.steptwo.transfers.TransfersEditableFragment;
import ru.qualalio.android.adapter.CargoDetailsAdapter;
import ru.qualalio.android.adapter.SearchCargosAdapter;
import ru.qualalio.android.controller.EnterSmsCodeUiController;
import ru.qualalio.android.dialog.DialogInputSMSCode;
import ru.qualalio.android.fragment.calculator.datetimeintake.FragmentSelectDateTime;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorSenderFullInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorSenderInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCargoCalcFullInfo;
import ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyLandingFragment;
import ru.qualalio.android.fragment.order.filter.IssuanceOrdersFilterFragment;
import ru.qualalio.android.fragment.order.new_.NewOrderFragment;
import ru.qualalio.android.fragment.poll.PollQuestionFragment;
import ru.qualalio.android.view.PurchaseSumView;
import ru.evtatia.sdk.auth.api.account.select.adapter.SelectAccountAdapter;
import ru.evtatia.sdk.auth.auxToken.AuxTokenIssueFragment;
import ru.evtatia.sdk.auth.identification.info.IdentificationInfoFragment;
import ru.evtatia.sdk.auth.passport.SocialAccountBindingDialog;
import ru.evtatia.sdk.auth.phone.select.PhoneSelectFragment;
import ru.evtatia.sdk.auth.yandexAcquire.enrollment.YandexAcquireEnrollmentFragment;
import ru.evtatia.sdk.gui.widgetV2.list.item_icon.ItemIconView;

// Shared click listener; kind picks the handler that runs.
public final class ClickActionDispatcher implements View.OnClickListener {
    /**
     * Fixed at construction, so a given listener always performs the same action; values 0 to 27
     * each have their own branch, and every other value, negative ones included, reaches the
     * default branch.
     */
    public final int kind;
    /**
     * Held as Object because each kind needs a different type; for example, new
     * ClickActionDispatcher(dialog, 15) works only if dialog is an androidx AlertDialog, otherwise
     * the click throws ClassCastException.
     */
    public final Object target;

    /**
     * Nothing is checked here; the pairing of target and kind is trusted until onClick casts.
     */
    public ClickActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each branch returns right after its single call, so no case falls through into the next.
        switch (kind) {
            case 0:
                ((CancelSuspensionInfoActivity) target).doRequestCode();
                return;
            case 1:
                ((ChooseCounterPartsForRdActivity) target).onBackButtonClick(view);
                return;
            case 2:
                ((ExtendedPersonalAreaActivity) target).previousStep();
                return;
            case 3:
                ((FragmentSelectAddressMapForRedirection) target).supportPhone(view);
                return;
            case 4:
                // Some kinds call a static method of the target's class and pass the target
                // explicitly as its first argument, rather than calling an instance method on it.
                ProfileEditStepOneFragment.onRecvOfficeClicked((ProfileEditStepOneFragment) target, view);
                return;
            case 5:
                ProfileEditStepTwoFragment.onSaveClick((ProfileEditStepTwoFragment) target, view);
                return;
            case 6:
                TransfersEditableFragment.showAboutCargoInfo((TransfersEditableFragment) target, view);
                return;
            case 7:
                ((CargoDetailsAdapter.ShipmentParamsViewHolder) target).checkPickUpCargo(view);
                return;
            case 8:
                return;
            case 9:
                ((EnterSmsCodeUiController) target).onDelete(view);
                return;
            case 10:
                ((DialogInputSMSCode) target).getSmsCodeEnter().onSkipClicked();
                return;
            case 11:
                ((FragmentSelectDateTime) target).handleDateBeforeClick(view);
                return;
            case 12:
                ((FragmentCalculatorFullCargos) target).confirmNomination(view);
                return;
            case 13:
                ((FragmentCalculatorSenderFullInfo) target).onReceiverEditClick(view);
                return;
            case 14:
                ((FragmentCalculatorSenderInfo) target).getReceiverData();
                return;
            case 15:
                ((androidx.appcompat.app.AlertDialog) target).dismiss();
                return;
            case 16:
                ((FragmentCargoCalcFullInfo) target).handleSuccessClose(view);
                return;
            case 17:
                ((ProgramLoyaltyLandingFragment) target).openPdfLoyaltyTerms();
                return;
            case 18:
                ((IssuanceOrdersFilterFragment) target).applyFilters();
                return;
            case 19:
                NewOrderFragment.onBackClicked((NewOrderFragment) target, view);
                return;
            case 20:
                ((PollQuestionFragment) target).sendResult();
                return;
            case 21:
                // Here target is itself the Context: it resolves both strings from the app
                // resources and also hosts the info dialog, so target must be a Context.
                new ru.qualalio.android.dialog.DialogInfoMessage().showDialog((Context) target, ((Context) target).getString(ru.qualalio.android.R.string.cashback_sum_for_calculation), ((Context) target).getString(ru.qualalio.android.R.string.ok));
                return;
            case 22:
                // Kinds 22 to 27 only cast target to an SDK class and hand it, along with the
                // view, to a static member of that class.
                SelectAccountAdapter.a((SelectAccountAdapter) target, view);
                return;
            case 23:
                AuxTokenIssueFragment.a((AuxTokenIssueFragment) target, view);
                return;
            case 24:
                IdentificationInfoFragment.a((IdentificationInfoFragment) target, view);
                return;
            case 25:
                SocialAccountBindingDialog.a((SocialAccountBindingDialog) target, view);
                return;
            case 26:
                PhoneSelectFragment.b((PhoneSelectFragment) target, view);
                return;
            case 27:
                YandexAcquireEnrollmentFragment.a((YandexAcquireEnrollmentFragment) target, view);
                return;
            default:
                // Reaching this branch requires target to be a kotlin Function0; an unexpected
                // kind with any other target fails here with ClassCastException.
                kotlin.jvm.functions.Function0 listener = (kotlin.jvm.functions.Function0) target;
                KProperty<Object>[] properties = ItemIconView.delegatedProperties;
                // Throws at once if the listener is null, so a null target fails here rather than
                // inside invoke.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "$listener");
                // The callback runs with no arguments, and the clicked view is not passed on.
                listener.invoke();
                return;
        }
    }
}
