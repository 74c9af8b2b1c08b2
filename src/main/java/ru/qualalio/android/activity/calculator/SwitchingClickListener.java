/*
 * Dispatches a View click to a handler chosen by an integer selector fixed at construction,
 * casting the stored target to the type that selector expects. The numbering is separate from
 * MixedClickListener in this package: the same target type gets a different handler here. For
 * example, selector 0 on an IntakeOptionsActivity calls onNextClicked here but onBackClicked
 * there. So the listener class and the selector together decide the action. Any selector outside 0
 * to 28 goes to the EmailConfirmFragment branch, and a target whose type does not match its
 * selector fails with ClassCastException only when clicked.
 */
package ru.qualalio.android.activity.calculator;

import android.view.View;

import ru.qualalio.android.activity.delivery.fragment.FragmentSelectAddressMapForRedirection;
import ru.qualalio.android.activity.profile.bottomsheet.BottomSheetListDialogFragment;
import ru.qualalio.android.activity.profile.stepone.ProfileEditStepOneFragment;
import ru.qualalio.android.activity.profile.steptwo.transfers.TransfersFragment;
import ru.qualalio.android.adapter.CargoDetailsAdapter;
import ru.qualalio.android.adapter.TrackingCodesAdapter;
import ru.qualalio.android.controller.EnterSmsCodeUiController;
import ru.qualalio.android.fragment.ChoosePayerFragment;
import ru.qualalio.android.fragment.OnlinePaymentServicesPayed;
import ru.qualalio.android.fragment.auth.FragmentCreatePassword;
import ru.qualalio.android.fragment.auth.FragmentEnterPassword;
import ru.qualalio.android.fragment.calculator.FragmentEditCargos;
import ru.qualalio.android.fragment.calculator.FragmentSelectAddress;
import ru.qualalio.android.fragment.calculator.FragmentSelectDepartment;
import ru.qualalio.android.fragment.calculator.FragmentSelectDepartmentAddress;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorCargos;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorComplete;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCargoCalcFullInfo;
import ru.qualalio.android.fragment.main.FragmentAdditional;
import ru.qualalio.android.fragment.main.FragmentMyCargosActiveArchive;
import ru.qualalio.android.fragment.main.program.loyalty.ConditionsAccrualPecovFragment;
import ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltySuccessFragment;
import ru.qualalio.android.fragment.order.check.OrderCheckDeliveryFragment;
import ru.qualalio.android.fragment.personal.FragmentExtendedPersonalAreaPersonType;
import ru.evtatia.sdk.auth.api.login.LoginEnterFragment;
import ru.evtatia.sdk.auth.email.confirm.EmailConfirmFragment;

public final class SwitchingClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; 0 to 28 select explicit cases, and every other value, negative ones
     * included, reaches default.
     */
    public final int selector;

    /**
     * Kept as Object so one class can serve every branch; the caller must pass the type the
     * selector's case casts to.
     */
    public final Object target;

    /**
     * Takes target first and selector second, the reverse of the field order, so callers must not
     * swap them.
     */
    public SwitchingClickListener(
            final Object target,
            final int selector
    ) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // The cast inside each case is the only type check, so a wrong target type is only found
        // when the user clicks.
        switch (this.selector) {
            case 0: {
                ((IntakeOptionsActivity) this.target).onNextClicked(
                        view
                );
                break;
            }
            case 1: {
                ((PackageOptionsActivity) this.target).finishWithResult();
                break;
            }
            case 2: {
                ((FragmentSelectAddressMapForRedirection) this.target).requestPhoneCall(
                        view
                );
                break;
            }
            case 3: {
                // Static handlers such as this take the target as their first argument and the
                // view second, instead of being called on the target.
                BottomSheetListDialogFragment.onCloseClicked(
                        (BottomSheetListDialogFragment) this.target,
                        view
                );
                break;
            }
            case 4: {
                ProfileEditStepOneFragment.onSecondaryContinueClicked(
                        (ProfileEditStepOneFragment) this.target,
                        view
                );
                break;
            }
            case 5: {
                ((TransfersFragment) this.target).getViewModel().onEditTransfersClicked();
                break;
            }
            case 6: {
                ((CargoDetailsAdapter.ShipmentParamsViewHolder) this.target).loadOrderForwarder(
                        view
                );
                break;
            }
            case 7: {
                ((TrackingCodesAdapter.TrackingNumberEditorViewHolder) this.target).onAutoCompleteClick(
                        view
                );
                break;
            }
            case 8: {
                // One key of the code pad; which one is not known, and 5 is a key no other merged
                // listener presses.
                ((EnterSmsCodeUiController) this.target).onDigit5(
                        view
                );
                break;
            }
            case 9: {
                ChoosePayerFragment.selectThirdPartPayer(
                        (ChoosePayerFragment) this.target,
                        view
                );
                break;
            }
            case 10: {
                ((OnlinePaymentServicesPayed) this.target).onCargoListButtonClicked(
                        view
                );
                break;
            }
            case 11: {
                ((FragmentCreatePassword) this.target).doCreatePassword();
                break;
            }
            case 12: {
                FragmentEnterPassword.requiredFieldClick(
                        (FragmentEnterPassword) this.target,
                        view
                );
                break;
            }
            case 13: {
                ((FragmentEditCargos) this.target).onTextMoreClick(
                        view
                );
                break;
            }
            case 14: {
                ((FragmentSelectAddress) this.target).onClickFab();
                break;
            }
            case 15: {
                FragmentSelectDepartment.dialDepartmentPhone(
                        (FragmentSelectDepartment) this.target,
                        view
                );
                break;
            }
            case 16: {
                FragmentSelectDepartmentAddress.onSelectClick(
                        (FragmentSelectDepartmentAddress) this.target,
                        view
                );
                break;
            }
            case 17: {
                ((FragmentCalculatorCargos) this.target).onActionClick(
                        view
                );
                break;
            }
            case 18: {
                ((FragmentCalculatorComplete) this.target).startNewCalculation(
                        view
                );
                break;
            }
            case 19: {
                ((FragmentCalculatorFullCargos) this.target).confirmNomination(
                        view
                );
                break;
            }
            case 20: {
                ((FragmentCalculatorFullInfo) this.target).onCreateOrderClick(
                        view
                );
                break;
            }
            case 21: {
                ((FragmentCargoCalcFullInfo) this.target).new OpenCargosInfoClickListener().onClick(
                        view
                );
                break;
            }
            case 22: {
                ((FragmentAdditional) this.target).openWhatsappClicked(
                        view
                );
                break;
            }
            case 23: {
                ((FragmentMyCargosActiveArchive) this.target).clearFiltersAndReload(
                        view
                );
                break;
            }
            case 24: {
                ConditionsAccrualPecovFragment.onReturnButtonClick(
                        (ConditionsAccrualPecovFragment) this.target,
                        view
                );
                break;
            }
            case 25: {
                ProgramLoyaltySuccessFragment.onGoToLkClick(
                        (ProgramLoyaltySuccessFragment) this.target,
                        view
                );
                break;
            }
            case 26: {
                ((OrderCheckDeliveryFragment) this.target).onBackClick(
                        view
                );
                break;
            }
            case 27: {
                FragmentExtendedPersonalAreaPersonType.onSkipClicked(
                        (FragmentExtendedPersonalAreaPersonType) this.target,
                        view
                );
                break;
            }
            case 28: {
                // Static call with the fragment first and the view second, like the other static
                // cases.
                LoginEnterFragment.b(
                        (LoginEnterFragment) this.target,
                        view
                );
                break;
            }
            default: {
                // Default branch, reached by every selector outside 0 to 28, so an unlisted
                // selector paired with anything other than an EmailConfirmFragment fails at this
                // cast.
                EmailConfirmFragment.c(
                        (EmailConfirmFragment) this.target,
                        view
                );
                break;
            }
        }
    }
}
