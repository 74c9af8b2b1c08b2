/*
 * Routes clicks from many screens, a map, adapter rows and dialogs through one listener type keyed
 * by an index fixed at construction. Most branches hand the click straight to a method of the cast
 * target. The last two branches do the work inline: one finishes a SavePaymentMethodInfoActivity,
 * the other validates a phone number before dispatching a Pay action from a ContractFragment. The
 * only state is the final index and target pair, and the target's runtime type must match what its
 * index's branch casts to.
 */
package ru.qualalio.android.activity.calculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.yandex.mapkit.map.Map;

import app.utils.Assertions;
import helpers.ActivityHelper;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.profile.stepone.ProfileEditStepOneFragment;
import ru.qualalio.android.adapter.CargoDetailsAdapter;
import ru.qualalio.android.controller.EnterSmsCodeUiController;
import ru.qualalio.android.dialog.DialogLoginInfoMessage;
import ru.qualalio.android.fragment.auth.FragmentEnterPassword;
import ru.qualalio.android.fragment.auth.FragmentRestorePassword;
import ru.qualalio.android.fragment.calculator.FragmentPayerServices;
import ru.qualalio.android.fragment.calculator.FragmentSelectAddress;
import ru.qualalio.android.fragment.calculator.FragmentSelectDepartment;
import ru.qualalio.android.fragment.main.FragmentAdditional;
import ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyLKFragment;
import ru.qualalio.android.fragment.map.MapFragment;
import ru.qualalio.android.fragment.order.check.OrderCheckDeliveryFragment;
import ru.qualalio.android.view.PinEntryEditText;
import ru.evtatia.sdk.auth.api.login.LoginEnterFragment;
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirmFragment;
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccessFragment;
import ru.evtatia.sdk.gui.dialog.YmAlertDialog;
import ru.evtatia.sdk.gui.widget.TextInputView;
import ru.evtatia.sdk.kassa.payments.contract.SavePaymentMethodInfoActivity;
import ru.evtatia.sdk.kassa.payments.contract.ContractFragment;
import ru.evtatia.sdk.kassa.payments.model.PhoneInfo;
import ru.evtatia.sdk.kassa.payments.ui.CheckoutTextInputView;

/**
 * Shared click listener that forwards the click to the target's handler chosen by index.
 */
public final class SwitchedClickListenerFour implements View.OnClickListener {
    /**
     * Selects one branch of onClick; because it is final, the same instance always runs the same
     * handler.
     */
    public final int index;
    /**
     * Cast per branch at click time; case 14 expects a Map rather than a fragment, and cases 3 and
     * 4 expect adapter view holders, so the target is not always a screen.
     */
    public final Object target;

    /**
     * Takes the target first and the index second, the same order as the other switched listeners
     * in this package.
     */
    public SwitchedClickListenerFour(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 22 are explicit; any other value falls into the default branch, which
        // expects a ContractFragment target.
        switch(this.index) {
            case 0:
                ((DeliveryOptionsActivity)this.target).handleTitleSpecialClick();
                break;
            case 1:
                ((PackageOptionsActivity)this.target).handleTitleSpecialClick();
                break;
            case 2:
                ProfileEditStepOneFragment.onScrollToEmailClicked((ProfileEditStepOneFragment)this.target, view);
                break;
            case 3:
                ((CargoDetailsAdapter.HeaderViewHolder)this.target).requestDelivery(view);
                break;
            case 4:
                ((CargoDetailsAdapter.ShipmentParamsViewHolder)this.target).toggleOrderForwarder(view);
                break;
            case 5:
                ((EnterSmsCodeUiController)this.target).onDelete(view);
                break;
            case 6:
                ((AlertDialog)this.target).dismiss();
                break;
            case 7:
                FragmentEnterPassword.restorePasswordClick((FragmentEnterPassword)this.target, view);
                break;
            case 8:
                ((FragmentRestorePassword)this.target).close();
                break;
            case 9:
                ((FragmentPayerServices)this.target).onBackClick(view);
                break;
            case 10:
                ((FragmentSelectAddress)this.target).getActivity().onBackPressed();
                break;
            case 11:
                FragmentSelectDepartment.openOtherDepartment((FragmentSelectDepartment)this.target, view);
                break;
            case 12:
                ((FragmentAdditional)this.target).openDiallerClicked(view);
                break;
            case 13:
                ProgramLoyaltyLKFragment.onBackButtonClick((ProgramLoyaltyLKFragment)this.target, view);
                break;
            case 14:
                // MapFragment's static handler receives the Map itself, so the listener is built
                // around the map instance, not the fragment.
                MapFragment.onZoomMinusClick((Map)this.target, view);
                break;
            case 15:
                ((OrderCheckDeliveryFragment)this.target).onContinueClick(view);
                break;
            case 16:
                PinEntryEditText.onFieldClick((PinEntryEditText)this.target, view);
                break;
            case 17:
                LoginEnterFragment.c((LoginEnterFragment)this.target, view);
                break;
            case 18:
                PhoneConfirmFragment.a((PhoneConfirmFragment)this.target, view);
                break;
            case 19:
                QrAuthSuccessFragment.a((QrAuthSuccessFragment)this.target, view);
                break;
            case 20:
                YmAlertDialog.onPositiveButtonClick((YmAlertDialog)this.target, view);
                break;
            case 21:
                TextInputView.c((TextInputView)this.target, view);
                break;
            case 22:
                // The target is cast to the activity type and then held as a plain Activity, which
                // is all finish needs.
                Activity activity = (SavePaymentMethodInfoActivity)this.target;
                int activityField = SavePaymentMethodInfoActivity.classLoadMarker;
                Assertions.checkNotNullParameter(activity, "this$0");
                // Ends the activity; no result is set here before it finishes.
                activity.finish();
                break;
            default:
                // Runs in order: hide the keyboard, read the phone field, then either pay or flag
                // the field.
                ContractFragment fragment = (ContractFragment)this.target;
                int fragmentField = ContractFragment.classLoadMarker;
                Assertions.checkNotNullParameter(fragment, "this$0");
                View rootView = fragment.getView();
                // getView returns null when the fragment has no view, so the keyboard step is
                // skipped instead of failing, and validation still runs.
                if (rootView != null) {
                    ActivityHelper.hideKeyboard(rootView, rootView.getContext());
                }

                // Read once here; the same cached view is looked up again only on the error path.
                CharSequence phoneText = ((CheckoutTextInputView)fragment.findCachedViewById(R.id.phoneInput)).getText();
                // The null check short-circuits, so null text skips the validator. Null or invalid
                // text marks the field with an error whose text is a single space, and no Pay
                // action is sent.
                if (phoneText != null && ru.evtatia.sdk.kassa.payments.extensions.PhoneNumberValidator.isValid(phoneText)) {
                    // The Pay action carries the phone text converted with toString and is
                    // dispatched through the fragment's store.
                    fragment.store().handleAction(new ru.evtatia.sdk.kassa.payments.contract.ContractAction.Pay(new PhoneInfo(phoneText.toString())));
                } else {
                    ((CheckoutTextInputView)fragment.findCachedViewById(R.id.phoneInput)).setError(" ");
                }
        }

    }
}
