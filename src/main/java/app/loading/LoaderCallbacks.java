/*
 * Packs many single-method callback interfaces into one class that holds a target and a kind. Each
 * interface method casts the target to the one type it serves and forwards to a helper, so an
 * instance only works through the callback that matches its target. Only b(Object) reads kind;
 * every other method ignores it.
 */
package app.loading;

import android.view.MenuItem;

import java.util.List;

import ru.qualalio.android.FireBaseApp;
import ru.qualalio.android.activity.EditingInfoSignActivity;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.PriceCalculationActivity;
import ru.qualalio.android.activity.SelectRedirectAddressActivity;
import ru.qualalio.android.activity.SuspensionEnterCodeActivity;
import ru.qualalio.android.activity.calculator.DeliveryOptionsActivity;
import ru.qualalio.android.activity.calculator.InsuranceActivity;
import ru.qualalio.android.controller.EnterSmsCodeUiController;
import ru.qualalio.android.dialog.MainBottomMenuDialog;
import ru.qualalio.android.dialog.insurance.DialogInsurance;
import ru.qualalio.android.fragment.auth.FragmentEnterPassword;
import ru.qualalio.android.fragment.calculator.FragmentEditCargos;
import ru.qualalio.android.fragment.calculator.FragmentSelectOtherDepartment;
import ru.qualalio.android.fragment.calculator.destination.FragmentSearchAddress;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullInfo;
import ru.qualalio.android.fragment.order.new_.NewOrderCreatedFragment;
import ru.qualalio.android.fragment.order.new_.NewOrderSmsFragment;
import ru.qualalio.android.helper.BottomDialogHelper;
import ru.qualalio.android.helper.LoadIndicator;
import ru.qualalio.android.network.model2.response.CalculateTransportation;
import ru.qualalio.android.network.model2.response.CargoDeliveryBySmsPoa;
import ru.qualalio.android.network.model2.response.MSGSendResponse;

import wf.p_2;
import wf.r_2;

// Shared callback for several targets; for b(Object), kind selects the target method.
public final class LoaderCallbacks implements u6.a_2.a_3, u8.c_2, ag.d_2, ag.g_2, EnterSmsCodeUiController.EnterSmsCodeCallback, DialogInsurance.RequiredInsuranceCancelListener, r_2, j6.g_2, ag.a_2 {
    /**
     * Read only by b(Object). DispatchRunnable passes 0 when it builds an instance for execute_2,
     * which ignores kind anyway.
     */
    public final int kind;
    public final Object target;

    public LoaderCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Requires a LoaderContext target. Takes every item from repository.B() and enqueues each on
     * the dispatcher with priority 1, in iteration order. An empty result enqueues nothing, and
     * the method always returns null.
     */
    @Override
    public final Object execute_2() {
        LoaderContext loaderContext = (LoaderContext) target;
        for(o6.i_2 value: loaderContext.repository.B()) {
            loaderContext.dispatcher.enqueue(value, 1);
        }
        return null;
    }

    /**
     * Needs a SelectRedirectAddressActivity target and a CalculateTransportation argument, and
     * returns whatever the helper returns.
     */
    @Override
    public final Object apply(Object obj) { return SelectRedirectAddressActivity.s((SelectRedirectAddressActivity) target, (CalculateTransportation) obj); }

    @Override
    public final void b(Object obj) {
        // Unlisted kinds, such as 0, 4 or 15, fall to the default, which treats the target as
        // NewOrderSmsFragment and obj as Throwable. For example, kind 6 with a Throwable forwards
        // it to DeliveryOptionsActivity.h, while kind 6 with a String would throw
        // ClassCastException.
        switch(kind) {
            case 2:
                EditingInfoSignActivity.j((EditingInfoSignActivity) target, (MSGSendResponse) obj);
                return;
            case 3:
                PriceCalculationActivity.k((PriceCalculationActivity) target, (List) obj);
                return;
            case 6:
                DeliveryOptionsActivity.h((DeliveryOptionsActivity) target, (Throwable) obj);
                return;
            case 7:
                InsuranceActivity.g((InsuranceActivity) target, (String) obj);
                return;
            case 8:
                MainBottomMenuDialog.a((MainBottomMenuDialog) target, (Throwable) obj);
                return;
            case 9:
                FragmentEnterPassword.onLoginError((FragmentEnterPassword) target, (Throwable) obj);
                return;
            case 12:
                FragmentSearchAddress.h((FragmentSearchAddress) target, (String) obj);
                return;
            case 13:
                FragmentCalculatorFullInfo.h((FragmentCalculatorFullInfo) target, (zf.b_2) obj);
                return;
            case 14:
                NewOrderCreatedFragment.c((NewOrderCreatedFragment) target, (CargoDeliveryBySmsPoa) obj);
                return;
            default:
                NewOrderSmsFragment.i((NewOrderSmsFragment) target, (Throwable) obj);
                return;
        }
    }

    /**
     * Valid only when the target is a MainActivity; the menu item is passed on unchanged.
     */
    @Override
    public final void c(MenuItem menuItem) { BottomDialogHelper.a((MainActivity) target, menuItem); }

    /**
     * The target must be a bh.l_2 instance, or the cast fails before FireBaseApp.a runs.
     */
    @Override
    public final void d(u8.g_2 result) {
        FireBaseApp.a((bh.l_2) target, result);
    }

    @Override
    public final void h(p_2 resultEmitter) { FragmentSelectOtherDepartment.n((FragmentSelectOtherDepartment) target, resultEmitter); }

    @Override
    public final void onClickCancel() { FragmentEditCargos.g((FragmentEditCargos) target); }

    @Override
    public final void onFullFilled(String str) { SuspensionEnterCodeActivity.i((SuspensionEnterCodeActivity) target, str); }

    /**
     * Valid only when the target is a LoadIndicator.
     */
    @Override
    public final void run() {
        ((LoadIndicator) target).hide();
    }
}
