/*
 * One click listener type serves many screens: the constructor stores a target and a kind, and
 * onClick casts the target to the class that kind expects and calls one handler. Kinds 0 to 23
 * each have a case, and any other value, negatives included, calls QrAuthSuccessFragment's static
 * handler. Most branches pass the clicked view on, some call a method that takes no arguments, and
 * two reach their handler through the fragment's activity. Kind and target are not checked against
 * each other, so a mismatch throws ClassCastException only on click.
 */
package ru.qualalio.android.activity;

import android.app.AlertDialog;
import android.view.View;

import com.yandex.mapkit.map.Map;

import ru.qualalio.android.activity.delivery.duu.SelectOtherDepartmentActivityBase;
import ru.qualalio.android.activity.delivery.fragment.FragmentSelectAddressMapForRedirection;
import ru.qualalio.android.activity.base.FragmentsNavigationActionBarActivity;
import ru.qualalio.android.adapter.CargoDetailsAdapter;
import ru.qualalio.android.adapter.TutorialPagerAdapter;
import ru.qualalio.android.controller.EnterSmsCodeUiController;
import ru.qualalio.android.dialog.DialogSignAllAssignment;
import ru.qualalio.android.fragment.auth.FragmentLogin;
import ru.qualalio.android.fragment.auth.FragmentRestorePassword;
import ru.qualalio.android.fragment.calculator.FragmentPayerServices;
import ru.qualalio.android.fragment.calculator.FragmentSelectAddress;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorPaymentFullInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorSenderInfo;
import ru.qualalio.android.fragment.main.FragmentAdditional;
import ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyLKFragment;
import ru.qualalio.android.fragment.map.MapFragment;
import ru.qualalio.android.fragment.order.new_.NewOrderSmsFragment;
import ru.qualalio.android.fragment.personal.FragmentExtendedPersonalAreaPhoto;
import ru.evtatia.sdk.auth.api.login.LoginEnterFragment;
import ru.evtatia.sdk.auth.email.enter.EmailEnterFragment;
import ru.evtatia.sdk.auth.passport.ChangeEmailSuccessDialog;
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirmFragment;
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccessFragment;

// Click listener that passes the stored target to the static handler chosen by kind.
public final class ViewClickDispatcher2 implements View.OnClickListener {

    /**
     * Final; the values 0 to 23 have cases and all others go to the default branch.
     */
    public final int kind;
    /**
     * The cast depends on kind: for example, kind 7 expects an android.app.AlertDialog and kind 17
     * a map SDK Map rather than a fragment or activity.
     */
    public final Object target;

    public ViewClickDispatcher2(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(final View view) {

        switch (this.kind) {
            case 0: {
                ((EditingInfoSignActivity) this.target).showCheckView.onClick(view);
                break;
            }

            case 1: {
                ((SuspensionInfoActivity) this.target).onReadOrderClick((SuspensionInfoActivity) this.target, view);
                break;
            }

            case 2: {
                ((SelectOtherDepartmentActivityBase) this.target).prepareNextStep(((SelectOtherDepartmentActivityBase) this.target).getOcr(), ((SelectOtherDepartmentActivityBase) this.target).selectedDepartment);
                break;
            }

            case 3: {
                ((FragmentSelectAddressMapForRedirection) this.target).openSelectDepartment(view);
                break;
            }

            case 4: {
                ((CargoDetailsAdapter.HeaderViewHolder) this.target).requestDeliveryToPoint(view);
                break;
            }

            case 5: {
                ((TutorialPagerAdapter) this.target).getOnLoginButtonClicked().invoke();
                break;
            }

            case 6: {
                ((EnterSmsCodeUiController) this.target).onDigit1(view);
                break;
            }

            case 7: {
                ((AlertDialog) this.target).cancel();
                break;
            }

            case 8: {
                ((FragmentLogin) this.target).next();
                break;
            }

            case 9: {
                ((FragmentRestorePassword) this.target).changeRestorePasswordType();
                break;
            }

            case 10: {
                ((FragmentPayerServices) this.target).onNextClick(view);
                break;
            }

            case 11: {
                ((FragmentSelectAddress) this.target).onCallDepartmentClick(view);
                break;
            }

            case 12: {
                ((FragmentCalculatorFullInfo) this.target).onPaymentInfoClick(view);
                break;
            }

            case 13: {
                ((FragmentCalculatorPaymentFullInfo) this.target).choosePayer();
                break;
            }

            case 14: {
                ((FragmentCalculatorSenderInfo) this.target).binding.proxy.checkBoxCompat.toggle();
                break;
            }

            case 15: {
                ((FragmentAdditional) this.target).onLoyaltyClicked(view);
                break;
            }

            case 16: {
                // The static handler gets the fragment and the view, as with kinds 20 to 23 and
                // the default.
                ProgramLoyaltyLKFragment.onHowGetClick((ProgramLoyaltyLKFragment) this.target, view);
                break;
            }

            case 17: {
                // Here the target is a Map, not a fragment; MapFragment.zoomIn receives it
                // together with the view.
                MapFragment.zoomIn((Map) this.target, view);
                break;
            }

            case 18: {
                ((FragmentsNavigationActionBarActivity) ((NewOrderSmsFragment) this.target).getActivity()).back();
                break;
            }

            case 19: {
                ((ExtendedPersonalAreaActivity) ((FragmentExtendedPersonalAreaPhoto) this.target).getActivity()).nextStep();
                break;
            }

            case 20: {
                // Kinds 20 to 23 and the default call short-named static helpers on the target's
                // class, each given the target and the view.
                LoginEnterFragment.a((LoginEnterFragment) this.target, view);
                break;
            }

            case 21: {
                EmailEnterFragment.a((EmailEnterFragment) this.target, view);
                break;
            }

            case 22: {
                ChangeEmailSuccessDialog.a((ChangeEmailSuccessDialog) this.target, view);
                break;
            }

            case 23: {
                PhoneConfirmFragment.b((PhoneConfirmFragment) this.target, view);
                break;
            }

            // Every kind above 23 or below 0 reaches here.
            default: {
                QrAuthSuccessFragment.b((QrAuthSuccessFragment) this.target, view);
                break;
            }
        }
    }
}
