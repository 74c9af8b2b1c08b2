/*
 * Single adapter that implements several callback interfaces: RxJava Consumer, BiConsumer,
 * Function and Action, plus view-state, bottom-sheet and swipe-refresh listeners. The target is an
 * untyped Object. Each entry point casts it to the type that the method and the kind code call
 * for. Some entry points ignore kind altogether, so a caller has to pair the right target with
 * both the kind and the interface it registers the object under.
 */
package ru.qualalio.android.activity;

import android.view.MenuItem;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import kotlin.Pair;

import ru.qualalio.android.activity.calculator.DeliveryOptionsActivity;
import ru.qualalio.android.activity.calculator.InsuranceActivity;
import ru.qualalio.android.activity.calculator.IntakeOptionsActivity;
import ru.qualalio.android.activity.calculator.PackageOptionsActivity;
import ru.qualalio.android.activity.delivery.duu.DuuDeliverySummaryActivity;
import ru.qualalio.android.activity.profile.stepone.ProfileEditStepOneViewModel;
import ru.qualalio.android.activity.profile.steptwo.ProfileEditStepTwoViewModel;
import ru.qualalio.android.dialog.MainBottomMenuDialog;
import ru.qualalio.android.fragment.auth.FragmentCreatePassword;
import ru.qualalio.android.fragment.auth.FragmentEnterCode;
import ru.qualalio.android.fragment.calculator.FragmentSelectAddress;
import ru.qualalio.android.fragment.calculator.datetimeintake.FragmentSelectDateTime;
import ru.qualalio.android.fragment.main.FragmentAdditional;
import ru.qualalio.android.fragment.main.FragmentTracking;
import ru.qualalio.android.fragment.order.IssuanceOrdersListFragment;
import ru.qualalio.android.fragment.order.check.OrderCheckDeliveryFragment;
import ru.qualalio.android.fragment.order.new_.NewOrderCheckFragment;
import ru.qualalio.android.fragment.order.new_.NewOrderFragment;
import ru.qualalio.android.helper.TransportTermList;
import ru.qualalio.android.network.model.response.FeatureMember;
import ru.qualalio.android.network.model2.response.CISStatusResponse;
import ru.qualalio.android.network.model2.response.CalculateTransportation;
import ru.qualalio.android.network.model2.response.DeliveryResponse;
import ru.qualalio.android.network.model2.response.IntakePeriodResponse;
import ru.qualalio.android.network.model2.response.MSGSendResponse;
import ru.qualalio.android.view.OptionalServiceView;

public final class MultiTargetListener implements io.reactivex.functions.BiConsumer, OptionalServiceView.StateListener, io.reactivex.functions.Consumer, io.reactivex.functions.Function, bottomsheet.BottomSheetItemClickListener, SwipeRefreshLayout.OnRefreshListener, io.reactivex.functions.Action {
    // Selects which target callback is invoked
    public final int kind;
    public final Object target;

    public MultiTargetListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Does nothing in the BiConsumer role, whatever the kind.
     */
    @Override
    public final void accept(Object obj, Object obj2) {
    }

    @Override
    public final Object apply(Object obj) {
        // Ignores kind. It pairs the emitted DeliveryResponse with the target, so in this role the
        // target must be a TransportTermList.
        return android.util.Pair.create((DeliveryResponse) obj, (TransportTermList) this.target);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // Kinds 2, 3, 6, 7 and 9 to 15 have their own branches. All other values go to the default
        // branch.
        switch (this.kind) {
            case 2:
                ((InsuranceActivity) this.target).handleInsuranceTextFormatted((String) obj);
                return;
            case 3:
                ((IntakeOptionsActivity) this.target).onIntakeError((Throwable) obj);
                return;
            case 6:
                ((ProfileEditStepOneViewModel) this.target).fetchCISLoaded((ru.qualalio.android.network.model.response.CISGet.CisGetResponse) ((Pair) obj).getFirst(), (List) ((Pair) obj).getSecond());
                return;
            case 7:
                ((Throwable) obj).printStackTrace();
                return;
            case 9:
                ((FragmentCreatePassword) this.target).showError(ru.qualalio.android.network.jsonrpc.JsonRPCError.getFromThrowable((Throwable) obj));
                return;
            case 10:
                ((FragmentEnterCode) this.target).handleVerifyCodeResponse((CISStatusResponse) obj);
                return;
            case 11:
                ((FragmentSelectAddress) this.target).onFeatureMemberResolved((FeatureMember) obj);
                return;
            case 12:
                ((FragmentSelectDateTime) this.target).handleIntakePeriodsLoaded((IntakePeriodResponse) obj);
                return;
            case 13:
                ((io.reactivex.SingleEmitter) this.target).onSuccess((CalculateTransportation) obj);
                return;
            case 14:
                ((FragmentAdditional) this.target).onLoadProfileError((Throwable) obj);
                return;
            case 15:
                ((FragmentTracking) this.target).onSavedSearchLoaded((List) obj);
                return;
            default:
                ((OrderCheckDeliveryFragment) this.target).showProgress((io.reactivex.disposables.Disposable) obj);
                return;
        }
    }

    @Override
    public final void onBottomSheetItemClick(MenuItem menuItem) {
        ((kotlin.jvm.functions.Function1) this.target).invoke(menuItem);
    }

    @Override
    public final void onRefresh() {
        ((IssuanceOrdersListFragment) this.target).loadOrders(true);
    }

    @Override
    public final void onStateChanged(boolean z) {
        // Kind 1 drives the delivery options layout. Any other kind treats the target as a
        // PackageOptionsActivity.
        switch (this.kind) {
            case 1:
                ((DeliveryOptionsActivity) this.target).changeAdditionalLayoutVisibility(z);
                return;
            default:
                ((PackageOptionsActivity) this.target).updateLiquidCargo(z);
                return;
        }
    }

    @Override
    public final void run() {
        // Kind 18 hides the new-order-check progress. Every other kind hides the counterparts
        // progress of a NewOrderFragment.
        switch (this.kind) {
            case 18:
                ((NewOrderCheckFragment) this.target).hideProgress();
                return;
            default:
                NewOrderFragment.hideCounterpartsProgress((NewOrderFragment) this.target);
                return;
        }
    }
}
