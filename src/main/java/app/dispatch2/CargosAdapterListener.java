/*
 * Adapts many callback interfaces onto a single object that holds a target and a kind code. Each
 * interface method casts the target to one specific type and forwards its arguments to a static
 * helper on that type, or in one case to an instance method. Only execute, accept and onRefresh
 * read kind, and each uses a switch whose default branch takes any unlisted code. Every other
 * method ignores kind. The creator must pair each target with the kind and interface that lead to
 * a matching cast, otherwise the call fails with ClassCastException.
 */
package app.dispatch2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.google.firebase.perf.config.RemoteConfigManager;

import java.util.List;

import disposables.Disposable;
import functions.ClearClickListener;
import functions.Consumer;
import functions.Function;
import reactive.ResultEmitter;
import reactive.ResultListener;
import tasks.FailureListener;
import tasks.Task;
import tasks.TaskContinuation;
import tasks.TaskResults;

import ru.qualalio.android.activity.CancelSuspensionEnterCodeActivity;
import ru.qualalio.android.activity.ChooseCounterPartsForRdActivity;
import ru.qualalio.android.activity.EditCargoActivity;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.ProfileSettingsActivity;
import ru.qualalio.android.activity.SelectRedirectAddressActivity;
import ru.qualalio.android.activity.calculator.InsuranceActivity;
import ru.qualalio.android.activity.calculator.PackageOptionsActivity;
import ru.qualalio.android.activity.profile.stepone.ProfileEditStepOneFragment;
import ru.qualalio.android.adapter.CargosAdapter;
import ru.qualalio.android.controller.EnterSmsCodeUiController;
import ru.qualalio.android.dialog.DialogCargoRedirection;
import ru.qualalio.android.dialog.MainBottomMenuDialog;
import ru.qualalio.android.dialog.insurance.DialogInsurance;
import ru.qualalio.android.fragment.FragmentNewEnterpreneurThirdPerson;
import ru.qualalio.android.fragment.FragmentNewEntityThirdPerson;
import ru.qualalio.android.fragment.FragmentNewIndividualThirdPerson;
import ru.qualalio.android.fragment.FragmentSearchCargoFromList;
import ru.qualalio.android.fragment.auth.FragmentChoosePhoneCode;
import ru.qualalio.android.fragment.auth.FragmentEnterCode;
import ru.qualalio.android.fragment.calculator.FragmentSelectOtherDepartment;
import ru.qualalio.android.fragment.calculator.datetimeintake.FragmentSelectDateTime;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCargoCalcFullInfo;
import ru.qualalio.android.fragment.main.FragmentAdditional;
import ru.qualalio.android.fragment.main.FragmentTemplates;
import ru.qualalio.android.fragment.main.cargos.CargoActiveArchiveListFragment;
import ru.qualalio.android.fragment.main.cargos.CargoOrderListFragment;
import ru.qualalio.android.fragment.order.new_.NewOrderCheckFragment;
import ru.qualalio.android.fragment.order.new_.NewOrderFragment;
import ru.qualalio.android.helper.DialogServerLoadError;
import ru.qualalio.android.helper.MaterialEditTextFocusChangeListener;
import ru.qualalio.android.listeners.OnSuccessComplete;
import ru.qualalio.android.network.model.response.BalanceResponse;
import ru.qualalio.android.network.model.response.CargoListResponse;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.view.OptionalServiceView;

public final class CargosAdapterListener implements FailureListener, TaskContinuation, Consumer, DialogInsurance.DoInsureListener, OptionalServiceView.StateListener, CalendarDatePickerDialogFragment.OnDateSetListener, DialogCargoRedirection.DialogCargoRedirectionListener, MaterialEditTextFocusChangeListener.ValidFunction, CargosAdapter.Listener, EnterSmsCodeUiController.EnterSmsCodeCallback, ResultListener, ClearClickListener, SwipeRefreshLayout.OnRefreshListener, Function {
    // Selects which callback of the target is invoked where one interface serves several callers.
    public final int kind;
    /**
     * Receiver for every forwarded call; its runtime type must match the cast in whichever method
     * and case the caller's kind reaches.
     */
    public final Object target;

    /**
     * Both fields are final and set only here, so one instance always serves the same target and
     * kind.
     */
    public CargosAdapterListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFailure(Exception exc) {
        // Ignores kind and passes the exception unchanged with the target cast to
        // RemoteConfigManager.
        RemoteConfigManager.b((RemoteConfigManager) this.target, exc);
    }

    @Override
    public final boolean execute() {
        switch (this.kind) {
            case 12:
                // Kind 12 routes to the entrepreneur fragment. Every other kind falls to the
                // individual fragment, whose forwarded boolean is returned as is.
                return FragmentNewEnterpreneurThirdPerson.m326onViewCreated$lambda5((FragmentNewEnterpreneurThirdPerson) this.target);
            default:
                return FragmentNewIndividualThirdPerson.m329onViewCreated$lambda20((FragmentNewIndividualThirdPerson) this.target);
        }
    }

    @Override
    public final void run() {
        // Ignores kind and passes no arguments beyond the cast target.
        FragmentCargoCalcFullInfo.m747progressObserver$lambda0((FragmentCargoCalcFullInfo) this.target);
    }

    @Override
    public final Task then(Object obj) {
        // The continuation's input is discarded, and the task is completed with the target itself.
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) this.target;
        // The returned task is already finished, so chained continuations run on the stored
        // response rather than on the incoming value.
        return TaskResults.forResult(response);
    }

    @Override
    public final Object apply(Object obj) {
        // The incoming item must be a CargoListResponse; the helper's return value becomes the
        // mapped result.
        return CargoActiveArchiveListFragment.m1420loadData$lambda1((CargoActiveArchiveListFragment) this.target, (CargoListResponse) obj);
    }

    @Override
    public final void accept(Object obj) {
        // Each case fixes both the target type and the type of obj: Throwable for error handlers,
        // and String, Boolean, List, Disposable or BalanceResponse for the others. Passing another
        // type fails at the cast.
        switch (this.kind) {
            case 2:
                CancelSuspensionEnterCodeActivity.m1394onVerifyClick$lambda11((CancelSuspensionEnterCodeActivity) this.target, (Throwable) obj);
                return;
            case 3:
                // Unlike the other cases, the target here is cast to the OnSuccessComplete
                // interface rather than to an activity class.
                ChooseCounterPartsForRdActivity.m1400onChooseAuthorClick$lambda1((OnSuccessComplete) this.target, (Throwable) obj);
                return;
            case 4:
                EditCargoActivity.m1401setupValidation$lambda3((EditCargoActivity) this.target, (Throwable) obj);
                return;
            case 5:
                MainActivity.m1403confirmNonCis$lambda3((MainActivity) this.target, (Throwable) obj);
                return;
            case 6:
                ProfileSettingsActivity.m1404showSmsCodeDialog$lambda4((ProfileSettingsActivity) this.target, (Throwable) obj);
                return;
            case 7:
                SelectRedirectAddressActivity.m1411bindViews$lambda1((SelectRedirectAddressActivity) this.target, (String) obj);
                return;
            case 13:
                FragmentNewEntityThirdPerson.m327onViewCreated$lambda1((FragmentNewEntityThirdPerson) this.target, (Boolean) obj);
                return;
            case 16:
                ((DialogServerLoadError) this.target).show((Throwable) obj);
                return;
            case 17:
                FragmentChoosePhoneCode.m1189fillCounties$lambda7((FragmentChoosePhoneCode) this.target, (List) obj);
                return;
            case 19:
                FragmentSelectOtherDepartment.m1251loadDepartments$lambda3((FragmentSelectOtherDepartment) this.target, (List) obj);
                return;
            case 20:
                FragmentSelectDateTime.m871loadClientTransportationTerm$lambda10((FragmentSelectDateTime) this.target, (List) obj);
                return;
            case 22:
                FragmentCalculatorFullInfo.m755showProgress$lambda9((FragmentCalculatorFullInfo) this.target, (Disposable) obj);
                return;
            case 24:
                FragmentAdditional.m1248showInfo$lambda4((FragmentAdditional) this.target, (BalanceResponse) obj);
                return;
            case 28:
                NewOrderCheckFragment.m1260resendConfirmationCode$lambda6((NewOrderCheckFragment) this.target, (Throwable) obj);
                return;
            default:
                // Reached by any kind not listed above, not just one code, so an unexpected kind
                // ends up here with a Throwable cast.
                NewOrderFragment.m1262onViewCreated$lambda0((NewOrderFragment) this.target, (Throwable) obj);
                return;
        }
    }

    @Override
    public final void onDateSet(CalendarDatePickerDialogFragment fragment, int year, int month, int day) {
        // Forwards the picker fragment and the year, month and day unchanged; the month is passed
        // exactly as the picker delivers it.
        ProfileEditStepOneFragment.m1321onViewCreated$lambda5((ProfileEditStepOneFragment) this.target, fragment, year, month, day);
    }

    @Override
    public final void onClick(int type, String cargoNumber) {
        // The type code and cargo number go straight through to the search fragment's helper.
        FragmentSearchCargoFromList.m1199onCreateView$lambda2((FragmentSearchCargoFromList) this.target, type, cargoNumber);
    }

    @Override
    public final void onClickInsure() {
        InsuranceActivity.m431setupInsuranceBlock$lambda8((InsuranceActivity) this.target);
    }

    @Override
    public final void onFullFilled(String code) {
        FragmentEnterCode.m1196performVerify$lambda5((FragmentEnterCode) this.target, code);
    }

    @Override
    public final void onPositiveClick(OCR model) {
        // Passes the confirmed model straight to the bottom menu dialog's redirect handler.
        MainBottomMenuDialog.m380redirectCargoButtonClicked$lambda10((MainBottomMenuDialog) this.target, model);
    }

    @Override
    public final void onStateChanged(boolean z) {
        // The toggled boolean is forwarded as is to the package options screen.
        PackageOptionsActivity.m432setupOptionalServices$lambda3((PackageOptionsActivity) this.target, z);
    }

    @Override
    public final void subscribe(ResultEmitter resultEmitter) {
        // Hands the emitter to the helper, which owns when and whether results are emitted.
        FragmentCalculatorFullCargos.m733requestTransportation$lambda9((FragmentCalculatorFullCargos) this.target, resultEmitter);
    }

    @Override
    public final void onRefresh() {
        // Kind 25 refreshes the templates screen, and any other kind refreshes the cargo order
        // list.
        switch (this.kind) {
            case 25:
                FragmentTemplates.m1486initSwipeRefresh$lambda2((FragmentTemplates) this.target);
                return;
            default:
                CargoOrderListFragment.m1438onViewCreated$lambda3((CargoOrderListFragment) this.target);
                return;
        }
    }
}
