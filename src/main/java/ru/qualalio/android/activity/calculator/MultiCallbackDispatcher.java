/*
 * Bundles many single-method callbacks into one class whose instances hold a target object and an
 * integer kind; these include RxJava functions, consumers and actions, dialog dismissal, map
 * camera completion, and adapter and view listeners. Each callback casts target to the class its
 * branch expects and forwards its arguments there. An instance therefore works only through the
 * interface whose branch matches its kind and target. Only accept, execute and run choose a branch
 * by kind; the other callbacks ignore it and use a single fixed target type.
 */
package ru.qualalio.android.activity.calculator;

import android.content.DialogInterface.OnDismissListener;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class MultiCallbackDispatcher implements ru.qualalio.android.dialog.insurance.DialogInsurance.RequiredInsuranceCancelListener, ru.qualalio.android.view.OptionalServiceView.StateListener, Function, Consumer, OnDismissListener, ru.qualalio.android.helper.MaterialEditTextFocusChangeListener.ValidFunction, com.yandex.mapkit.map.Map.CameraCallback, BiFunction, Action, ru.qualalio.android.adapter.NewsAdapter.Listener, ru.qualalio.android.adapter.TemplatesListAdapter.Listener {
    /**
     * Selects the branch in accept, execute and run, and the same value leads to a different
     * handler in each of them.
     */
    public final int kind;
    /**
     * Receiver of every forwarded call. Its runtime class must match the branch reached, or the
     * cast throws ClassCastException.
     */
    public final Object target;

    public MultiCallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(android.content.DialogInterface dialog) {
        // Ignores kind, so any instance used as a dismiss listener needs a FragmentMyCargosFilter
        // target.
        ru.qualalio.android.fragment.FragmentMyCargosFilter.onDeliveryDateDismissed((ru.qualalio.android.fragment.FragmentMyCargosFilter) target, dialog);
    }

    @Override
    public final java.lang.Object apply(java.lang.Object p0) throws Exception {
        java.lang.Object ret;
        // The switch has only a default branch, so every kind maps a TransportTermList to the
        // result of fetchClientTransportationTerm.
        switch (kind) {
            default: ret = ((ru.qualalio.android.activity.delivery.duu.DuuDeliverySummaryActivity) target).fetchClientTransportationTerm((ru.qualalio.android.helper.TransportTermList) p0);
            break;
        }
        return ret;
    }

    @Override
    public final void accept(java.lang.Object p0) throws Exception {
        // Kinds 3, 14 and 18 consume the value and do nothing. Every kind without its own case,
        // for example 0 or 5, reaches the OrderCheckDeliveryFragment error branch, so p0 must then
        // be a Throwable.
        switch (kind) {
            case 3: 
            break;
            // Logs the stack trace first, then shows a fixed network-connection error string
            // rather than anything taken from the throwable.
            case 4: ((java.lang.Throwable) p0).printStackTrace(); ((ru.qualalio.android.activity.profile.stepone.ProfileEditStepOneViewModel) target).showErrorToast(ru.qualalio.android.R.string.auth_network_connection_error);
            break;
            case 8: ((ru.qualalio.android.fragment.OnlinePaymentServicesFragment) target).setAccruedBonusText((java.lang.Double) p0);
            break;
            case 9: ((ru.qualalio.android.fragment.SignOrderFragment) target).onLoadError((java.lang.Throwable) p0);
            break;
            case 10: ru.qualalio.android.fragment.SplashFragment.onBranchesHashLoaded((ru.qualalio.android.fragment.SplashFragment) target, (java.lang.String) p0);
            break;
            case 11: ru.qualalio.android.fragment.auth.FragmentChoosePhoneCode.onLoadCountriesError((ru.qualalio.android.fragment.auth.FragmentChoosePhoneCode) target, (java.lang.Throwable) p0);
            break;
            // Converts the throwable into a JsonRPCError before display, so showError receives the
            // parsed error instead of the raw exception.
            case 12: ((ru.qualalio.android.fragment.auth.FragmentCreatePassword) target).showError(ru.qualalio.android.network.jsonrpc.JsonRPCError.getFromThrowable((java.lang.Throwable) p0));
            break;
            case 13: ((ru.qualalio.android.fragment.auth.FragmentLogin) target).handleAuthResponse((ru.qualalio.android.network.model2.response.CISAuthResponse) p0);
            break;
            case 14: 
            break;
            case 17: ((ru.qualalio.android.fragment.calculator.FragmentSelectOtherDepartment) target).onLoadDepartmentsError((java.lang.Throwable) p0);
            break;
            case 18: 
            break;
            case 19: ((ru.qualalio.android.fragment.calculator.main.FragmentCalculatorCargos) target).errorCalcTransportationHandler((java.lang.Throwable) p0);
            break;
            case 22: ((ru.qualalio.android.fragment.calculator.main.FragmentCargoCalcFullInfo) target).showSavedAlert((ru.qualalio.android.network.model2.response.Order) p0);
            break;
            case 23: ((ru.qualalio.android.fragment.main.FragmentAdditional) target).onBalanceError((java.lang.Throwable) p0);
            break;
            case 26: ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyLKFragment.onCisResponse((ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyLKFragment) target, (ru.qualalio.android.network.model.response.CISGet.CisGetResponse) p0);
            break;
            default: ((ru.qualalio.android.fragment.order.check.OrderCheckDeliveryFragment) target).onSmsError((java.lang.Throwable) p0);
            break;
        }
    }

    @Override
    public final java.lang.Object apply(java.lang.Object p0, java.lang.Object p1) throws Exception {
        // Combines two responses into one value and ignores kind. p0 and p1 must be the intake and
        // delivery responses, in that order.
        return ((ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos) target).applyIntakeDeliveryResponses((ru.qualalio.android.network.model2.response.IntakeResponse) p0, (ru.qualalio.android.network.model2.response.DeliveryResponse) p1);
    }

    @Override
    public final boolean execute() {
        boolean ret;
        // Kind 6 runs checkInnField on the entrepreneur form. Any other kind runs
        // checkDocumentNumber on the individual form, and either boolean is returned unchanged.
        switch (kind) {
            case 6: ret = ((ru.qualalio.android.fragment.FragmentNewEnterpreneurThirdPerson) target).checkInnField();
            break;
            default: ret = ((ru.qualalio.android.fragment.FragmentNewIndividualThirdPerson) target).checkDocumentNumber();
            break;
        }
        return ret;
    }

    @Override
    public final void onClick(int position, ru.qualalio.android.db.models.NewsModel news) {
        // Passes the position and model through untouched, with the fragment as the static
        // handler's first argument.
        ru.qualalio.android.fragment.main.FragmentNews.onNewsClick((ru.qualalio.android.fragment.main.FragmentNews) target, position, news);
    }

    @Override
    public final void onClickCancel() {
        ((ru.qualalio.android.activity.calculator.InsuranceActivity) target).forceDisableInsurance();
    }

    @Override
    public final void onClickOption(ru.qualalio.android.db.models.TemplateListModel model) {
        ((ru.qualalio.android.fragment.main.FragmentTemplates) target).showDialog(model);
    }

    @Override
    public final void onMoveFinished(boolean hasFocus) {
        ((ru.qualalio.android.fragment.calculator.FragmentSelectAddress) target).enableMapInteraction(hasFocus);
    }

    @Override
    public final void onStateChanged(boolean isOn) {
        ((ru.qualalio.android.activity.calculator.PackageOptionsActivity) target).updateHardPackageInfo(isOn);
    }

    @Override
    public final void run() throws Exception {
        // Only kind 21 acts, hiding the loading indicator; every other kind completes as a no-op.
        switch (kind) {
            case 21: ((ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullInfo) target).hideLoadingWheelOnOcrTypes();
            break;
            default: 
            break;
        }
    }
}
