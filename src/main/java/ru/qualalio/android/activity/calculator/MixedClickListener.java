/*
 * Routes a View click to one of many unrelated screens, adapters and views through one listener
 * class. The constructor stores a target object and an integer selector. onClick switches on the
 * selector, casts the target to the type that case expects and calls its handler, passing the
 * clicked view where the handler takes one. Selector and target must be paired correctly when the
 * listener is built: the cast only runs at click time, so a wrong pair throws ClassCastException
 * on the first click, not at construction. Any selector outside 0 to 28, negative ones included,
 * goes to the payment-confirmation branch.
 */
package ru.qualalio.android.activity.calculator;

import android.view.View;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.delivery.fragment.FragmentSelectAddressMapForRedirection;
import ru.qualalio.android.activity.payment.OfertaActivity;
import ru.qualalio.android.activity.profile.stepone.ProfileEditStepOneFragment;
import ru.qualalio.android.activity.profile.steptwo.transfers.TransfersEditableFragment;
import ru.qualalio.android.adapter.CargoDetailsAdapter;
import ru.qualalio.android.controller.EnterSmsCodeUiController;
import ru.qualalio.android.fragment.ChoosePayerFragment;
import ru.qualalio.android.fragment.FragmentEntityCounterAgentContainer;
import ru.qualalio.android.fragment.FragmentIndividualEntrepreneurCounterAgent;
import ru.qualalio.android.fragment.OnlinePaymentServicesPayed;
import ru.qualalio.android.fragment.auth.FragmentCreatePassword;
import ru.qualalio.android.fragment.auth.FragmentEnterCode;
import ru.qualalio.android.fragment.auth.FragmentEnterPassword;
import ru.qualalio.android.fragment.calculator.FragmentSelectDepartmentAddress;
import ru.qualalio.android.fragment.calculator.datetimeintake.FragmentSelectDateTime;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;
import ru.qualalio.android.fragment.calculator.main.FragmentCargoCalcFullInfo;
import ru.qualalio.android.fragment.main.FragmentAdditional;
import ru.qualalio.android.fragment.main.FragmentMyCargosActiveArchive;
import ru.qualalio.android.fragment.main.program.loyalty.ConditionsAccrualPecovFragment;
import ru.qualalio.android.fragment.personal.FragmentExtendedPersonalAreaPerson;
import ru.qualalio.android.view.googleCardToggleButtonView.GoogleCardToggleButtonView;
import ru.evtatia.sdk.auth.email.confirm.EmailConfirmFragment;
import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFoundFragment;
import ru.evtatia.sdk.auth.password.enter.PasswordEnterFragment;
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfoFragment;
import ru.evtatia.sdk.auth.yandexAcquire.login.YandexAcquireLoginFragment;
import ru.evtatia.sdk.gui.widget.text.TextCaption2View;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount;
import ru.evtatia.sdk.kassa.payments.paymentAuth.BasePaymentAuthFragment;
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthActions;

public final class MixedClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick and never changes after construction. Values 0 to 28 have their
     * own cases, and every other value reaches default.
     */
    public final int selector;

    /**
     * Receiver of the click, held as Object so one class can serve every branch. Its real type
     * must match the cast in the case its selector picks.
     */
    public final Object target;

    /**
     * Arguments come target first, then selector, the reverse of the field order above, so callers
     * must not swap them.
     */
    public MixedClickListener(
            final Object target,
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // Each case casts target on entry, so a target of the wrong type for its selector shows up
        // here as ClassCastException.
        switch (this.selector) {
            case 0: {
                ((IntakeOptionsActivity) this.target).onBackClicked(
                        view
                );
                break;
            }
            // Goes to the activity's own back handling, which takes no view, so the clicked view
            // is dropped.
            case 1: {
                ((PackageOptionsActivity) this.target).onBackPressed();
                break;
            }
            case 2: {
                ((FragmentSelectAddressMapForRedirection) this.target).supportPhone(
                        view
                );
                break;
            }
            // Closes the activity directly through finish, with no handler of its own in between.
            case 3: {
                ((OfertaActivity) this.target).finish();
                break;
            }
            case 4: {
                // Static handlers like this one take the target as an explicit first argument
                // followed by the view, instead of being called on the target as receiver.
                ProfileEditStepOneFragment.onContinueButtonClicked2(
                        (ProfileEditStepOneFragment) this.target,
                        view
                );
                break;
            }
            case 5: {
                TransfersEditableFragment.showTransportsInUseInfo(
                        (TransfersEditableFragment) this.target,
                        view
                );
                break;
            }
            case 6: {
                ((CargoDetailsAdapter.ShipmentParamsViewHolder) this.target).payDebt(
                        view
                );
                break;
            }
            case 7: {
                break;
            }
            case 8: {
                ChoosePayerFragment.selectRecipientPayer(
                        (ChoosePayerFragment) this.target,
                        view
                );
                break;
            }
            case 9: {
                FragmentEntityCounterAgentContainer.onCreateNewClick(
                        (FragmentEntityCounterAgentContainer) this.target,
                        view
                );
                break;
            }
            case 10: {
                FragmentIndividualEntrepreneurCounterAgent.onContinueClick(
                        (FragmentIndividualEntrepreneurCounterAgent) this.target,
                        view
                );
                break;
            }
            case 11: {
                ((OnlinePaymentServicesPayed) this.target).getActivity().onBackPressed();
                break;
            }
            case 12: {
                ((FragmentCreatePassword) this.target).close();
                break;
            }
            case 13: {
                ((FragmentEnterCode) this.target).doRequestCode();
                break;
            }
            case 14: {
                FragmentEnterPassword.loginClick(
                        (FragmentEnterPassword) this.target,
                        view
                );
                break;
            }
            case 15: {
                FragmentSelectDepartmentAddress.onSelectDepartmentClick(
                        (FragmentSelectDepartmentAddress) this.target,
                        view
                );
                break;
            }
            case 16: {
                ((FragmentSelectDateTime) this.target).showAdditionalInfo(
                        view
                );
                break;
            }
            case 17: {
                ((FragmentCalculatorFullCargos) this.target).clearNominationText(
                        view
                );
                break;
            }
            case 18: {
                ((FragmentCargoCalcFullInfo) this.target).new SelectPaymentClickListener().onClick(
                        view
                );
                break;
            }
            case 19: {
                ((FragmentAdditional) this.target).openTelegramClicked(
                        view
                );
                break;
            }
            case 20: {
                ((FragmentMyCargosActiveArchive) this.target).onAddButtonClicked(
                        view
                );
                break;
            }
            case 21: {
                ConditionsAccrualPecovFragment.onBackButtonClick(
                        (ConditionsAccrualPecovFragment) this.target,
                        view
                );
                break;
            }
            case 22: {
                FragmentExtendedPersonalAreaPerson.onContinueClicked(
                        (FragmentExtendedPersonalAreaPerson) this.target,
                        view
                );
                break;
            }
            case 23: {
                ((GoogleCardToggleButtonView) this.target).onBankCardClick(
                        view
                );
                break;
            }
            case 24: {
                // Cases 24 to 28 all follow the static pattern, passing the target fragment and
                // then the view to the named method of that fragment's class.
                EmailConfirmFragment.b(
                        (EmailConfirmFragment) this.target,
                        view
                );
                break;
            }
            case 25: {
                OauthNotFoundFragment.a(
                        (OauthNotFoundFragment) this.target,
                        view
                );
                break;
            }
            case 26: {
                PasswordEnterFragment.b(
                        (PasswordEnterFragment) this.target,
                        view
                );
                break;
            }
            case 27: {
                QrAuthInfoFragment.b(
                        (QrAuthInfoFragment) this.target,
                        view
                );
                break;
            }
            case 28: {
                YandexAcquireLoginFragment.a(
                        (YandexAcquireLoginFragment) this.target,
                        view
                );
                break;
            }
            default: {
                // Fallback for every selector not listed above; the target is treated as the
                // payment-auth fragment, and any other type fails at this cast.
                final BasePaymentAuthFragment fragment = (BasePaymentAuthFragment) this.target;

                final int ignoredValue = BasePaymentAuthFragment.classLoadMarker;

                ((TextCaption2View) fragment.findCachedViewById(R.id.codeConfirmError)).setText("");

                // The codeConfirmError caption was emptied just above, before the action is
                // dispatched, so an error from an earlier attempt does not stay on screen during
                // the new one. The three values below are read at click time, so the action
                // carries whatever the fragment holds at that moment.
                final em.RuntimeViewModel viewModel = fragment.viewModel.getValue();
                final boolean optionEnabled = fragment.savePaymentMethod.getValue();
                final Amount amount = fragment.amount.getValue();
                // Hands the confirmation to the view model as one ConfirmPayment action built from
                // the amount and the save-payment-method flag.
                viewModel.handleAction(
                        new PaymentAuthActions.ConfirmPayment(
                                amount,
                                optionEnabled
                        )
                );
                break;
            }
        }
    }
}
