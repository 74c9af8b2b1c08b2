package ru.qualalio.android.activity.calculator;

import dialogs.DismissListener;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * A single object implementing many callback interfaces. Kind selects the branch only in methods
 * with a switch; methods without one always call the same handler whatever kind is, so only the
 * interface method actually invoked must match the target type.
 */
public final class MultiCallbackDispatcher implements ru.qualalio.android.dialog.insurance.DialogInsurance.RequiredInsuranceCancelListener, ru.qualalio.android.view.OptionalServiceView.StateListener, Function, Consumer, DismissListener, ru.qualalio.android.helper.MaterialEditTextFocusChangeListener.ValidFunction, com.yandex.mapkit.map.Map.CameraCallback, BiFunction, Action, ru.qualalio.android.adapter.NewsAdapter.Listener, ru.qualalio.android.adapter.TemplatesListAdapter.Listener {
    public final int kind;
    public final Object target;

    public MultiCallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores kind: any instance used as a DismissListener forwards to the cargo filter's
     * delivery-date handler.
     */
    @Override
    public final void onDismiss(android.content.DialogInterface dialog) {
        ru.qualalio.android.fragment.FragmentMyCargosFilter.onDeliveryDateDismissed((ru.qualalio.android.fragment.FragmentMyCargosFilter) target, dialog);
    }

    @Override
    public final java.lang.Object apply(java.lang.Object p0) {
        java.lang.Object ret;
        switch (kind) {
            case 2: ret = ru.qualalio.android.activity.delivery.duu.DuuDeliverySummaryActivity.requestClientTransportationTerm((ru.qualalio.android.activity.delivery.duu.DuuDeliverySummaryActivity) target, (ru.qualalio.android.helper.TransportTermList) p0);
            break;
            default: ret = ru.qualalio.android.fragment.calculator.FragmentSelectDepartmentAddress.mapTransportationResult((ru.qualalio.android.fragment.calculator.FragmentSelectDepartmentAddress) target, (ru.qualalio.android.network.model2.response.CalculateTransportation) p0);
            break;
        }
        return ret;
    }

    @Override
    public final void onResult(java.lang.Object p0) {
        switch (kind) {
            case 3: ru.qualalio.android.activity.delivery.duu.SelectOtherDepartmentActivityBase.onLoadSubscribed((ru.qualalio.android.activity.delivery.duu.SelectOtherDepartmentActivityBase) target, (Disposable) p0);
            break;
            case 4: ru.qualalio.android.activity.profile.stepone.ProfileEditStepOneViewModel.onClientCheckError((ru.qualalio.android.activity.profile.stepone.ProfileEditStepOneViewModel) target, (java.lang.Throwable) p0);
            break;
            case 8: ru.qualalio.android.fragment.OnlinePaymentServicesFragment.onAccruedBonusLoaded((ru.qualalio.android.fragment.OnlinePaymentServicesFragment) target, (java.lang.Double) p0);
            break;
            case 9: ru.qualalio.android.fragment.SignOrderFragment.onLoadError((ru.qualalio.android.fragment.SignOrderFragment) target, (java.lang.Throwable) p0);
            break;
            case 10: ru.qualalio.android.fragment.SplashFragment.onBranchesHashLoaded((ru.qualalio.android.fragment.SplashFragment) target, (java.lang.String) p0);
            break;
            case 11: ru.qualalio.android.fragment.auth.FragmentChoosePhoneCode.onLoadCountriesError((ru.qualalio.android.fragment.auth.FragmentChoosePhoneCode) target, (java.lang.Throwable) p0);
            break;
            case 12: ru.qualalio.android.fragment.auth.FragmentCreatePassword.onCreatePasswordError((ru.qualalio.android.fragment.auth.FragmentCreatePassword) target, (java.lang.Throwable) p0);
            break;
            case 13: ru.qualalio.android.fragment.auth.FragmentLogin.onAuthResponse((ru.qualalio.android.fragment.auth.FragmentLogin) target, (ru.qualalio.android.network.model2.response.CISAuthResponse) p0);
            break;
            case 14: ru.qualalio.android.fragment.auth.FragmentRestorePassword.onLoginTextChanged((ru.qualalio.android.fragment.auth.FragmentRestorePassword) target, (java.lang.String) p0);
            break;
            case 17: ru.qualalio.android.fragment.calculator.FragmentSelectOtherDepartment.onLoadDepartmentsError((ru.qualalio.android.fragment.calculator.FragmentSelectOtherDepartment) target, (java.lang.Throwable) p0);
            break;
            case 18: ru.qualalio.android.fragment.calculator.destination.FragmentSelectDestination.onIntakeCalculated((ru.qualalio.android.fragment.calculator.destination.FragmentSelectDestination) target, (ru.qualalio.android.network.model2.response.IntakeResponse) p0);
            break;
            case 19: ru.qualalio.android.fragment.calculator.main.FragmentCalculatorCargos.onCalculateError((ru.qualalio.android.fragment.calculator.main.FragmentCalculatorCargos) target, (java.lang.Throwable) p0);
            break;
            case 22: ru.qualalio.android.fragment.calculator.main.FragmentCargoCalcFullInfo.showSavedDialog((ru.qualalio.android.fragment.calculator.main.FragmentCargoCalcFullInfo) target, (ru.qualalio.android.network.model2.response.Order) p0);
            break;
            case 23: ru.qualalio.android.fragment.main.FragmentAdditional.onBalanceError((ru.qualalio.android.fragment.main.FragmentAdditional) target, (java.lang.Throwable) p0);
            break;
            case 26: ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyLKFragment.onCisResponse((ru.qualalio.android.fragment.main.program.loyalty.ProgramLoyaltyLKFragment) target, (ru.qualalio.android.network.model.response.CISGet.CisGetResponse) p0);
            break;
            default: ru.qualalio.android.fragment.order.check.OrderCheckDeliveryFragment.onSmsError((ru.qualalio.android.fragment.order.check.OrderCheckDeliveryFragment) target, (java.lang.Throwable) p0);
            break;
        }
    }

    @Override
    public final java.lang.Object combine(java.lang.Object p0, java.lang.Object p1) {
        return ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos.mergeIntakeDeliveryResults((ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos) target, (ru.qualalio.android.network.model2.response.IntakeResponse) p0, (ru.qualalio.android.network.model2.response.DeliveryResponse) p1);
    }

    @Override
    public final boolean execute() {
        boolean ret;
        switch (kind) {
            case 6: ret = ru.qualalio.android.fragment.FragmentNewEnterpreneurThirdPerson.isFormValid((ru.qualalio.android.fragment.FragmentNewEnterpreneurThirdPerson) target);
            break;
            default: ret = ru.qualalio.android.fragment.FragmentNewIndividualThirdPerson.isFormValid((ru.qualalio.android.fragment.FragmentNewIndividualThirdPerson) target);
            break;
        }
        return ret;
    }

    @Override
    public final void onClick(int position, ru.qualalio.android.db.models.NewsModel news) {
        ru.qualalio.android.fragment.main.FragmentNews.onNewsClick((ru.qualalio.android.fragment.main.FragmentNews) target, position, news);
    }

    @Override
    public final void onClickCancel() {
        ru.qualalio.android.activity.calculator.InsuranceActivity.forceDisableInsuranceOnDismiss((ru.qualalio.android.activity.calculator.InsuranceActivity) target);
    }

    @Override
    public final void onClickOption(ru.qualalio.android.db.models.TemplateListModel model) {
        ru.qualalio.android.fragment.main.FragmentTemplates.showTemplateDialog((ru.qualalio.android.fragment.main.FragmentTemplates) target, model);
    }

    @Override
    public final void onMoveFinished(boolean hasFocus) {
        ru.qualalio.android.fragment.calculator.FragmentSelectAddress.enableMapInteraction((ru.qualalio.android.fragment.calculator.FragmentSelectAddress) target, hasFocus);
    }

    @Override
    public final void onStateChanged(boolean isOn) {
        ru.qualalio.android.activity.calculator.PackageOptionsActivity.onHardPackageStateChanged((ru.qualalio.android.activity.calculator.PackageOptionsActivity) target, isOn);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 21: ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullInfo.hideLoadingWheelOnOcrTypes((ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullInfo) target);
            break;
            default: ru.qualalio.android.fragment.order.IssuanceOrdersListFragment.onOrdersLoadFinished((ru.qualalio.android.fragment.order.IssuanceOrdersListFragment) target);
            break;
        }
    }
}
