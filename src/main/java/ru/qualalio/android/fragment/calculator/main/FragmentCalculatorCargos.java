/*
 * Drives the first step of a price calculator screen. The user lists cargo, picks sender and
 * receiver points, names the cargo, and chooses auto, avia or express transport, a date and
 * optional services, while the fragment keeps the host activity's shared PriceCalculatorData in
 * step with server prices. Most changes end in calculateTransportation, which zips intake and
 * delivery pricing with the transport calculation and, on success, rewrites rates, calendars,
 * dates and visibility through initTransportationView and controlDateView. Child screens for
 * options and departments return through onActivityResult, which copies their results into the
 * shared data and recalculates where the transport price depends on them. Network calls go into
 * one CompositeDisposable that onDestroyView clears, and the continue button posts a step switch
 * to the hosting PriceCalculationActivity.
 */
package ru.qualalio.android.fragment.calculator.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.internal.observers.LambdaObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeFieldType;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.EditCargoActivity;
import ru.qualalio.android.activity.PriceCalculationActivity;
import ru.qualalio.android.activity.SelectAddressActivity;
import ru.qualalio.android.activity.SelectDateTimeActivity;
import ru.qualalio.android.activity.SelectDepartmentAddressActivity;
import ru.qualalio.android.activity.SelectOtherDepartmentActivity;
import ru.qualalio.android.activity.calculator.DeliveryOptionsActivity;
import ru.qualalio.android.activity.calculator.DocumentOptionsActivity;
import ru.qualalio.android.activity.calculator.InsuranceActivity;
import ru.qualalio.android.activity.calculator.IntakeOptionsActivity;
import ru.qualalio.android.activity.calculator.PackageOptionsActivity;
import ru.qualalio.android.activity.delivery.duu.repository.MapDepartmentModelRepository;
import ru.qualalio.android.adapter.FindCargoNominationAdapter;
import ru.qualalio.android.api.PriceCalculationUtils;
import ru.qualalio.android.data.ServiceAssignment;
import ru.qualalio.android.data.ServiceType;
import ru.qualalio.android.data.models.AddressCalcData;
import ru.qualalio.android.data.models.CargoDataModel;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.FragmentCalculatorCargosBinding;
import ru.qualalio.android.databinding.ItemTransportTypeBinding;
import ru.qualalio.android.db.models.WarehouseModel;
import ru.qualalio.android.dialog.DialogChangeDepartment;
import ru.qualalio.android.dialog.DialogExpressSelectAddress;
import ru.qualalio.android.dialog.DialogSetDirection;
import ru.qualalio.android.enumType.TransportationKindType;
import ru.qualalio.android.enumType.TransportationTypeUid;
import ru.qualalio.android.fragment.calculator.CalculatorCargosAdapter;
import ru.qualalio.android.fragment.calculator.base.BaseCalculatorFragment;
import ru.qualalio.android.fragment.calculator.destination.DirectionsAdapter;
import ru.qualalio.android.helper.AmplitudeHelper;
import ru.qualalio.android.helper.BlankRadioButton;
import ru.qualalio.android.helper.CargoServicesHelper;
import ru.qualalio.android.helper.ChangeDepartmentReason;
import ru.qualalio.android.helper.CurrencyHelper;
import ru.qualalio.android.helper.DateHelper;
import ru.qualalio.android.helper.DepartmentHelper;
import ru.qualalio.android.helper.ExpressHelper;
import ru.qualalio.android.helper.KazakhstanHelper;
import ru.qualalio.android.helper.KeyboardUtil;
import ru.qualalio.android.helper.LoadIndicator;
import ru.qualalio.android.helper.MoneyHelper;
import ru.qualalio.android.helper.NumberFormatter;
import ru.qualalio.android.helper.PointUtil;
import ru.qualalio.android.helper.PreferencesHelper;
import ru.qualalio.android.helper.PriceCalculatorDataHelper;
import ru.qualalio.android.helper.PriceHelper;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.helper.TimeTracker;
import ru.qualalio.android.helper.TransportationUtil;
import ru.qualalio.android.helper.Utils;
import by.soldeto.lib.helper.recyclerview.smoothscroll.WrapContentLinearLayoutManager;
import ru.qualalio.android.helper.exceptions.AddressFromNotFoundException;
import ru.qualalio.android.helper.exceptions.AddressToNotFoundException;
import ru.qualalio.android.network.QualalioApi2;
import ru.qualalio.android.network.jsonrpc.JsonRPCErrorException;
import ru.qualalio.android.network.model.response.FeatureMember;
import ru.qualalio.android.network.model2.request.CargoNameParams;
import ru.qualalio.android.network.model2.request.ClientTransportationTermRequest;
import ru.qualalio.android.network.model2.request.FilterFields;
import ru.qualalio.android.network.model2.request.InsuranceParams;
import ru.qualalio.android.network.model2.request.IntakeDeliveryParams;
import ru.qualalio.android.network.model2.request.IntakePeriodParams;
import ru.qualalio.android.network.model2.request.ListParams;
import ru.qualalio.android.network.model2.request.RequestDepartmentParamCreator;
import ru.qualalio.android.network.model2.request.TransportationCalculateParams;
import ru.qualalio.android.network.model2.response.Address;
import ru.qualalio.android.network.model2.response.AddressType;
import ru.qualalio.android.network.model2.response.Addresses;
import ru.qualalio.android.network.model2.response.Branch;
import ru.qualalio.android.network.model2.response.CalculateTransportation;
import ru.qualalio.android.network.model2.response.CalculateTransportationRate;
import ru.qualalio.android.network.model2.response.Cargo;
import ru.qualalio.android.network.model2.response.DeliveryResponse;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.DepartmentOperations;
import ru.qualalio.android.network.model2.response.DepartmentType;
import ru.qualalio.android.network.model2.response.IntakeResponse;
import ru.qualalio.android.network.model2.response.KindOfTransportation;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.OperationsTransportation;
import ru.qualalio.android.network.model2.response.PeriodTime;
import ru.qualalio.android.network.model2.response.Service;
import ru.qualalio.android.network.model2.response.ServiceAmount;
import ru.qualalio.android.network.model2.response.Town;
import ru.qualalio.android.network.model2.response.TransportationDepartments;
import ru.qualalio.android.network.model2.response.TransportationTerm;
import ru.qualalio.android.network.model2.response.TransportationType;
import ru.qualalio.android.network.model2.response.Warehouse;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.android.network.utils.TransportationRateUtils;
import ru.qualalio.android.view.OptionalServiceViewItem;

/**
 * Расчет. Шаг 1.
 */

public class FragmentCalculatorCargos extends BaseCalculatorFragment {

    public static final String TAG = "FragmentCalculatorCargos";

    /**
     * Screen name passed to the screen-event tracker, the time tracker and the network service, so
     * their events and requests carry the same label.
     */
    private static final String SCREEN_NAME = "Калькулятор: шаг 1";
    /**
     * Returned by getFireBaseScreenName for analytics screen tracking.
     */
    private static final String FIREBASE_SCREEN_NAME = "calc_step1";

    /**
     * Index of the first entry in the transportation calendar; calculateTimeIntake compares that
     * entry with today before moving the intake to index 1.
     */
    private static final int FIRST_DAY_FROM_CALENDAR = 0;
    /**
     * Serves as both the slide length of the nomination panel and the delay before the keyboard is
     * shown or hidden, so the keyboard change follows the end of the animation.
     */
    private static final int DELAY_MILLIS = 300;
    /**
     * Host activity, cast in onAttach; it owns the PriceCalculatorData that nearly every method
     * here reads and writes.
     */
    private PriceCalculationActivity activity;
    /**
     * Parent fragment that onResume tells this step is ready; null when there is no parent
     * fragment.
     */
    private FragmentReadyListener listener;

    /**
     * Rates from the latest successful calculation. The selection handlers scan it for the kind
     * and type matching the user's choice, so before the first result they only set flags and
     * radio buttons.
     */
    private ArrayList<CalculateTransportationRate> transportationRate;
    /**
     * Rates of the department pair that matches the current sender and receiver.
     * calculateAdditionalValues finds them, and setAdditionalValues reuses them whenever the
     * transport type changes.
     */
    private ArrayList<CalculateTransportationRate> additionalTransportationRates;
    /**
     * Snapshot of the cargo list, refreshed in dataReady and updateList.
     */
    private List<CargoDataModel> cargoDataModels;

    private DirectionsAdapter directionsAdapter;
    private FindCargoNominationAdapter findCargoNominationAdapter;

    /**
     * Built in onCreate, before super.onCreate, so it already exists when onViewCreated starts the
     * first requests.
     */
    private QualalioApi2 api;
    /**
     * Created per view; its single() transformer is composed into requests so loading is shown
     * while they run.
     */
    private LoadIndicator indicator;
    /**
     * Reset in onCreate and reported in dataReady, so it measures the time from creation until the
     * data is shown.
     */
    private final TimeTracker timeTracker = new TimeTracker();

    private String tengeSymbol;
    private String rubleSymbol;
    /**
     * Starts true, and init recomputes it from the sender and receiver countries; each option
     * screen is opened with its negation.
     */
    private boolean showPriceInTenge = true;

    /**
     * Main-thread handler for the posted next-step action; onDestroyView removes pending posts so
     * the step change cannot run after the view is gone.
     */
    private final Handler handler = new Handler();
    /**
     * Holds every request and inner subscription. clear() in onDestroyView cancels them and leaves
     * the container usable if the view is created again.
     */
    private final io.reactivex.disposables.CompositeDisposable subscription = new io.reactivex.disposables.CompositeDisposable();
    /**
     * The nomination text-change subscription, kept outside the composite so it can be dropped and
     * re-created around programmatic edits of the field.
     */
    private io.reactivex.disposables.Disposable nominationDisposable;
    private FragmentCalculatorCargosBinding binding;
    /**
     * Set by calculateIntake and calculateDelivery: true when that end is a department, otherwise
     * the negation of the server's mileage-area flag. Both flags must be true for express to be
     * offered.
     */
    private boolean isIntakeExpressAvailable;
    private boolean isDeliveryExpressAvailable;
    /**
     * Snapshot of one side's address data, taken before the address picker opens; the
     * express-unavailable dialog restores it through setOldAddressData.
     */
    private AddressCalcData oldAddressCalcData;
    /**
     * Static, so every instance of this fragment shares it. The PVZ price warning shows once,
     * until a non-PVZ sender or a destroyed view resets the flag.
     */
    private static boolean wasPvzWarnShown = false;
    /**
     * Last successful calculation result; the error handler uses it to offer a department change
     * for a PVZ sender.
     */
    private CalculateTransportation mCalculateTransportation;
    /**
     * The open department-change dialog, if any. getDepartmentWithAviaTransportation opens a new
     * one only while this is null, and the dialog callbacks reset it.
     */
    private DialogChangeDepartment changeDepartmentDialog;

    /**
     * Runs after the continue button's checks pass. Example: the data once had full info complete,
     * but full info and payment info are now both incomplete, so the activity is forced to the
     * payment info step. In every other case it moves to the sender info step.
     */
    private final Runnable runnableNextStep = () -> {
        PriceCalculatorData data = activity.getPriceCalculationData();
        if (data.isFullInfoWasComplete()
                && !data.isFullInfoComplete(getContext())
                && !data.isPaymentInfoComplete(getContext())) {
            activity.selectPaymentInfoForce();
        }
        else {
            activity.selectSenderInfo();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must be a PriceCalculationActivity, or this cast throws ClassCastException. For
        // the same reason, a non-null parent fragment must implement FragmentReadyListener.
        activity = (PriceCalculationActivity) getActivity();
        listener = (FragmentReadyListener) getParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        timeTracker.resetTime();
        api = NetworkServiceV2_1.with(getContext(), SCREEN_NAME).api();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout through data binding; every later view reference goes through this
        // binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calculator_cargos, container, false, null);
        indicator = new LoadIndicator(getContext());

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // init wires click listeners and reads price data before dataReady builds the lists.
        init();

        // A null bundle means a first creation, so the lists and the calculation are built here.
        // With a saved bundle, dataReady is not called from here.
        if (bundle == null) {
            dataReady(false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports readiness on every resume, so the parent hears it again after a child screen
        // closes.
        if (listener != null) {
            listener.isFragmentReady(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing before super stops request callbacks that would otherwise touch the binding
        // after the view is destroyed.
        subscription.clear();
        handler.removeCallbacks(runnableNextStep);
        // Resets the shared warning flag so a new view can show the PVZ warning again.
        wasPvzWarnShown = false;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {

        Branch fromBranch;
        Branch toBranch;

        // Sends an analytics event for the calculation as the fragment leaves its host; the data
        // is only read here.
        PriceCalculatorData data2 = activity.getPriceCalculationData();

        // Builds a bracketed list of service names whose ruble price is above zero, with no
        // separator. Two such services named A and B give "[AB]", and none give "[]".
        StringBuilder listIdentities = new StringBuilder("[");
        for (ServiceAmount amount : data2.getActiveServices()){
            Money moneyRubleValue = CurrencyHelper.getMoneyWithTargetCurrency(amount.getAmounts(), CurrencyHelper.Currency.RUB);
            if (moneyRubleValue != null) {
                if (moneyRubleValue.getPrice() > 0){
                    listIdentities.append(amount.getService().getName());
                }
            }
        }
        listIdentities.append("]");

        String type = data2.isTransportationTypeAuto() ? getString(R.string.ampv_auto) : getString(R.string.ampv_avia);
        // The pick-up parameter reports yes when no intake service is selected, and the delivery
        // parameter reports yes when no delivery service is selected.
        boolean takeOn = !data2.isSomeTakeServiceSelected();
        boolean putOn = !data2.isSomeDeliverServiceSelected();

        fromBranch = data2.getFromBranch();
        toBranch = data2.getToBranch();

        // A new random id per detach ties this event's parameters together.
        String identifyKey = UUID.randomUUID().toString();

        AmplitudeHelper.Builder builder = AmplitudeHelper.createBuilder(getString(R.string.amp_calculator_calculate))
                .addParam(getString(R.string.ampp_calculation_id), identifyKey)
                .addParam(getString(R.string.ampp_calculation_from), fromBranch != null ? fromBranch.getBranchName() : null)
                .addParam(getString(R.string.ampp_calculation_to), toBranch != null ? toBranch.getBranchName() : null)
                .addParam(getString(R.string.ampp_type), type)
                .addParam(getString(R.string.ampp_pick_up), takeOn ? getString(R.string.ampv_yes) : getString(R.string.ampv_no))
                .addParam(getString(R.string.ampp_get_delivery), putOn ? getString(R.string.ampv_yes) : getString(R.string.ampv_no))
                .addParam(getString(R.string.ampp_additional), listIdentities.toString());

        // Adds one to the user's calculation counter; apply sends the counter together with the
        // event.
        com.amplitude.api.Identify ide = new com.amplitude.api.Identify();
        ide.add(getString(R.string.ampp_calculation_count), 1);
        builder.addIndentify(ide).apply();
        super.onDetach();
    }

    @Override
    public void notifyPriceChange() {
        // Rebuilds the services block, then redraws each option row's price from the current data.
        initServicesView();
        updateInsurancePrice();
        PriceCalculatorData calcData = activity.getPriceCalculationData();
        showInsuranceOptionsPrice(calcData);
        showPackageOptionsPrice(calcData);
        showIntakeOptionsPrice(calcData);
        showDeliveryOptionsPrice(calcData);
        showDocumentOptionsPrice(calcData);
    }

    /**
     * Runs once per view creation. It gives the data default cargo when it has none, wires each
     * option row to its screen, and shows the current prices and cargo name.
     */
    private void init() {
        PriceCalculatorData data = activity.getPriceCalculationData();
        // Null and empty lists are both replaced with the default cargo data, so code after this
        // can rely on a non-null list.
        if (data.getCargoDataModels() == null || data.getCargoDataModels().isEmpty()) {
            data.setCargoDataModels(data.getDefaultCargoData());
        }

        // Each option screen gets the current data and the negated tenge flag, and returns through
        // onActivityResult under its own request code.
        binding.optionalServicesContainer.insurance.setOnClickListener(v -> {
            startActivityForResult(InsuranceActivity.start(getContext(), activity.getPriceCalculationData(), !showPriceInTenge), InsuranceActivity.REQUEST_CODE);
        });

        binding.optionalServicesContainer.packaging.setOnClickListener(v -> {
            startActivityForResult(PackageOptionsActivity.start(getContext(), activity.getPriceCalculationData(), !showPriceInTenge), PackageOptionsActivity.REQUEST_CODE);
        });

        binding.optionalServicesContainer.documents.setOnClickListener(v -> {
            startActivityForResult(DocumentOptionsActivity.start(getContext(), activity.getPriceCalculationData(), !showPriceInTenge), DocumentOptionsActivity.REQUEST_CODE);
        });

        binding.optionalServicesContainer.itemCalculatorIntakeService.setOnClickListener(v -> {
            startActivityForResult(IntakeOptionsActivity.start(getContext(), activity.getPriceCalculationData(), !showPriceInTenge), IntakeOptionsActivity.REQUEST_CODE);
        });

        binding.optionalServicesContainer.delivery.setOnClickListener(v -> {
            startActivityForResult(DeliveryOptionsActivity.start(getContext(), activity.getPriceCalculationData(), !showPriceInTenge), DeliveryOptionsActivity.REQUEST_CODE);
        });

        screenEventTracker.sendScreenEvent(getContext(), SCREEN_NAME);

        tengeSymbol = getResources().getString(R.string.tenge);
        rubleSymbol = getResources().getString(R.string.rub);

        // Tenge display is chosen when the helper finds both sender and receiver in Kazakhstan;
        // updateCurrency repeats this test after a country change.
        showPriceInTenge = new KazakhstanHelper().areBothSenderAndReceiverFromKazakhstan(activity, data);

        showInsuranceOptionsPrice(data);
        showPackageOptionsPrice(data);
        showIntakeOptionsPrice(data);
        showDeliveryOptionsPrice(data);
        showDocumentOptionsPrice(data);

        // Shows the cargo name row if a name was saved earlier.
        showOrHideNominationContainer();

        setDefParamsPriceCalculationDataAndUpdateTopBar();
    }

    /**
     * Fills default parameters only when the cargo list is empty, then redraws the top bar to
     * match.
     */
    private void setDefParamsPriceCalculationDataAndUpdateTopBar() {
        if (activity.getPriceCalculationData().getCargoDataModels().size() == 0) {
            activity.getPriceCalculationData().setDefParams();
            activity.updateTopBar();
        }
    }

    /**
     * Handler for the nomination action button. An empty field does nothing; otherwise the panel
     * closes, the typed text is saved as the cargo name and the name row is refreshed.
     */
    public void onActionClick(View view) {
        if (binding.nominationEditText.getText().length() > 0) {
            hideNominationView();
            saveCargoName();
            showOrHideNominationContainer();
        }
    }

    /**
     * A null or empty name hides the row. When the row is shown, the scroll is posted so it runs
     * after layout has measured the row and can reach the real bottom.
     */
    private void showOrHideNominationContainer() {
        String cargoName = activity.getPriceCalculationData().getCargoName();

        boolean isNominationExist = cargoName != null && !cargoName.isEmpty();
        binding.nominationContainer2.getRoot().setVisibility(isNominationExist ? View.VISIBLE : View.GONE);

        if (isNominationExist) {
            binding.nominationContainer2.nominationTextView.setText(cargoName);
            binding.contentContainer.post(() -> binding.contentContainer.fullScroll(View.FOCUS_DOWN));
        }
    }

    /**
     * Called by the host when data is ready or refreshed. It returns early while the view does not
     * exist, because every step below touches the binding.
     */
    @Override
    public void dataReady(boolean isRefresh) {

        if (binding == null) {
            return;
        }

        cargoDataModels = activity.getPriceCalculationData().getCargoDataModels();
        // The stub shows only for a non-null, empty list; a null list keeps the stub hidden.
        stubVisible(cargoDataModels != null && cargoDataModels.size() == 0);

        initView();

        timeTracker.sendCalculatorPathEvent(getContext(), SCREEN_NAME);

        // The sum is refreshed only when this fragment sits inside a parent fragment.
        if (getParentFragment() != null) {
            activity.refreshSum();
        }
    }

    @Override
    public void notifyServerError() {
        // After a server error the content stays hidden until notifyRetrySuccess shows it again.
        screenEventTracker.sendScreenErrorEvent(getContext(), SCREEN_NAME);
        binding.container.setVisibility(View.GONE);
    }

    @Override
    public void notifyRetrySuccess() {
        binding.container.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the lists, the nomination panel and the button state from the shared data. It ends
     * with controlKindOfTransportation, which starts a calculation or opens a dialog, so each call
     * can cause network traffic.
     */
    private void initView() {
        activity.setCheckVisibility(View.GONE);
        setTypeFaceBold(binding.cargoTitle, binding.directionsTypeLabel, binding.optionalServicesTitle);
        initCargoList();
        initDirectionsView();
        initNominationView();

        // Both warehouse models must exist for the option rows to show; later calculation results
        // can change this through controlServicesVisibility.
        WarehouseModel senderModel = activity.getPriceCalculationData().getSenderWarehouse();
        WarehouseModel receiverModel = activity.getPriceCalculationData().getReceiverWarehouse();

        if (senderModel != null && receiverModel != null) {
            binding.optionalServicesContainer.getRoot().setVisibility(View.VISIBLE);
        }
        else {
            binding.optionalServicesContainer.getRoot().setVisibility(View.GONE);
        }

        List<CargoDataModel> models = activity.getPriceCalculationData().getCargoDataModels();
        if (models != null && models.size() != 0) {
            binding.cargoTitle.setVisibility(View.VISIBLE);
        }
        else {
            binding.cargoTitle.setVisibility(View.GONE);
        }

        // controlCheckView also sets the check row, the action bar and the content margin, so it
        // is called for those side effects as well as for its result.
        boolean isCheckView = controlCheckView();

        // The button is enabled only when there is cargo and both departments are set, and neither
        // department is a default one.
        binding.fragmentCalculatorCargosContinueBtn.setEnabled(!isCheckView ? false : !checkDepartmentsAreDefault());
        controlKindOfTransportation(isCheckView);

        // Checks run in order, and the first one that fails ends the click: a missing name opens
        // the name panel, a cargo error shows as a toast, then weight or size limits apply for the
        // chosen transport, then the insurance value is checked.
        binding.fragmentCalculatorCargosContinueBtn.setOnClickListener(v -> {
            if (TextUtils.isEmpty(activity.getPriceCalculationData().getCargoName())) {
                showNominationView();
                return;
            }
            else if (activity.getPriceCalculationData().getCargoError() != null) {
                showToast(activity.getPriceCalculationData().getCargoError());
                return;
            }
            else if (activity.getPriceCalculationData().isTransportationTypeAuto()) {
                for (CargoDataModel model : activity.getPriceCalculationData().getCargoDataModels()) {
                    if (model.getWeight() > 20000d) {
                        return;
                    }
                }
            }
            else {
                // For non-auto transport, only models with a count of exactly one are checked, and
                // only when all three dimensions are present and positive.
                for (CargoDataModel model : activity.getPriceCalculationData().getCargoDataModels()) {
                    Double height = model.getHeight();
                    Double width = model.getWidth();
                    Double length = model.getLength();

                    if (model.getCount() != 1) {
                        continue;
                    }

                    if (height != null && height > 0
                            && width != null && width > 0
                            && length != null && length > 0) {
                        Double weight = model.getWeight();
                        double volume = model.getVolume();
                        // Example: weight 30 with volume 0.25 fails the first check, so avia is
                        // shown as unavailable, its radio is hidden and disabled, and the data
                        // switches to auto before the toast. Weight 90 fails the second check and
                        // weight 40 with length 2.5 fails the third; those two only show the
                        // toast.
                        if (weight <= 32 && (volume > 0.21 || width > 3 || length > 3 || height > 3)) {
                            ItemTransportTypeBinding aviaContainer = binding.transportContainer.aviaContainer;
                            BlankRadioButton appCompatRadioButton = aviaContainer.appCompatRadioButton;
                            configSubtitleTransportation(
                                    appCompatRadioButton, aviaContainer.subtitle,
                                    getResources().getString(R.string.not_available), false);
                            appCompatRadioButton.setVisibility(View.GONE);
                            activity.getPriceCalculationData().setTransportationTypeAuto(true);
                            appCompatRadioButton.setEnabled(false);

                            // выводим уведомление и выходим
                            showToast(R.string.cargo_not_avalable_avia);
                            return;
                        } else if (weight > 82) {
                            showToast(R.string.cargo_not_avalable_avia);
                            return;
                        } else if (weight > 32 && (width > 1 || length > 2 || height > 0.8)) {
                             showToast(R.string.cargo_not_avalable_avia);
                             return;
                         }
                    }
                }
            }

            if (activity.getPriceCalculationData().getInsuranceValue() == null) {
                showToast(R.string.empty_insurance_value);
                return;
            }

            // Posted rather than run directly; postAction drops any pending copy first, so
            // repeated taps queue a single step change.
            postAction(runnableNextStep);
        });
    }

    /**
     * Removing before posting keeps at most one pending run of the same runnable.
     */
    private void postAction(Runnable runnable) {
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    /**
     * Finds the department pair in the result that matches the chosen sender and receiver and
     * stores its rates as the additional rates. A null department on either side matches any pair,
     * and the first match wins. Without a chosen kind, nothing changes.
     */
    private void calculateAdditionalValues(CalculateTransportation calculateTransportation) {
        KindOfTransportation kindOfTransportation = activity.getPriceCalculationData().getKindOfTransportation();
        if (kindOfTransportation == null) {
            return;
        }
        Department departmentFrom = activity.getPriceCalculationData().getSenderDepartment();
        Department departmentTo = activity.getPriceCalculationData().getReceiverDepartment();
        ArrayList<TransportationDepartments> transportationDepartmentsList = calculateTransportation.getTransportationDepartmentsList();

        if (transportationDepartmentsList == null || transportationDepartmentsList.isEmpty()) {
            return;
        }
        for (TransportationDepartments transportationDepartment : transportationDepartmentsList) {
            String departmentFromTransportation = transportationDepartment.getSourceDepartment().getUid();
            String departmentToTransportation = transportationDepartment.getTargetDepartment().getUid();

            // Example: the sender is null and the receiver uid is R, so the first pair whose
            // target uid is R matches, whatever its source.
            boolean validFrom = departmentFrom == null || departmentFrom.getUid().equals(departmentFromTransportation);
            boolean validTo = departmentTo == null || departmentTo.getUid().equals(departmentToTransportation);

            if (validFrom && validTo) {
                additionalTransportationRates = transportationDepartment.getTransportationRate();
                setAdditionalValues(kindOfTransportation, additionalTransportationRates);
                break;
            }
        }
    }

    /**
     * Looks up cargo names for the query and hands them to the adapter with the query. On failure,
     * only the progress is hidden and a toast is shown, and the old list stays.
     */
    private void autoCompleteNomination(String query) {
        binding.progressNomination.setVisibility(View.VISIBLE);

        subscription.add(api.getCargoNameList(getCargoParams(query))
                .compose(RxUtils.ui())
                .subscribe(result -> {
                            binding.progressNomination.setVisibility(View.GONE);

                            findCargoNominationAdapter.setCargoNameList(result, query);
                        },
                        error -> {
                            binding.progressNomination.setVisibility(View.GONE);
                            showToast(R.string.cant_load_cargo_content);
                        }));
    }

    /**
     * Builds the name request, sorted by name ascending and filtered to entries whose active flag
     * equals the string true.
     */
    private CargoNameParams getCargoParams(String query) {
        CargoNameParams params = new CargoNameParams(query);

        HashMap<String, String> sort = new HashMap<>();
        sort.put("CargoName.Name", "ASC");

        params.setSort(sort);

        HashMap<String, Object> filter = new HashMap<>();
        // An anonymous subclass, so the operator and value can be set in an initializer block.
        filter.put("CargoName.IsActive", new FilterFields(){{
            setOperator("=");
            setValue("true");
        }});

        params.setFilter(filter);

        return params;
    }

    /**
     * initView calls this on every data refresh. The text subscription is dropped before a new one
     * is made, so each keystroke starts only one lookup.
     */
    private void initNominationView() {
        removeNominationTextChanges();
        initNominationTextChanges();

        binding.nominationContainer2.typeCargoBlock.setOnClickListener(view -> showNominationView());

        // The subscription is removed before the text is cleared, so clearing neither starts a
        // lookup nor expands the panel again. A post re-attaches it after the clear has gone
        // through.
        binding.closeTextView.setOnClickListener(view -> {
            removeNominationTextChanges();
            activity.setCheckVisibility(View.VISIBLE);
            activity.setToolbarContainerVisibility(View.VISIBLE);
            activity.showActionBar();
            binding.nominationEditText.getText().clear();
            binding.nominationEditText.post(this::initNominationTextChanges);
            hideNominationView();
        });

        binding.clearButton.setOnClickListener(view -> binding.nominationEditText.getText().clear());

        binding.nominationAction.setOnClickListener(this::onActionClick);

        // When a name is picked, the API's fragility flag drives the hard package service: a
        // breakable cargo checks it, and a non-breakable one unchecks it unless the user marked
        // the cargo fragile. A calculation then runs with the updated packing.
        findCargoNominationAdapter = new FindCargoNominationAdapter(name -> {
            String text = name.getName();
            activity.getPriceCalculationData().setForcedCargoFragilityByApi(name.isIsBreakable());
            List<ServiceAmount> list = activity.getPriceCalculationData().getPackingServices();
            if (name.isIsBreakable()){
                activity.getPriceCalculationData().updatePackingServices(CargoServicesHelper.setCheckedOnSpecifiedService(list, ServiceType.HARDPACKAGE.getGuid(), true), true);
            } else if (!activity.getPriceCalculationData().isFragileCargo()) {
                activity.getPriceCalculationData().updatePackingServices(CargoServicesHelper.setCheckedOnSpecifiedService(list, ServiceType.HARDPACKAGE.getGuid(), false), true);
            }

            calculateTransportation();
            // The subscription is removed before the field is set to the chosen name, so setting
            // it does not start another lookup; a post re-attaches it.
            removeNominationTextChanges();
            binding.nominationEditText.setText(text);
            binding.nominationEditText.setSelection(text.length());
            binding.nominationEditText.post(this::initNominationTextChanges);
            binding.nominationRecyclerView.setVisibility(View.GONE);
            binding.nominationAction.setVisibility(View.VISIBLE);
            binding.closeTextView.setVisibility(View.GONE);
            hideKeyboard();
            // Docks the panel back at the bottom with wrap-content height and restores the toolbar
            // pieces that were hidden while typing.
            binding.nominationView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            activity.showActionBar();
            activity.setToolbarContainerVisibility(View.VISIBLE);
            activity.setCheckVisibility(View.VISIBLE);
        });

        binding.nominationRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.nominationRecyclerView.setAdapter(findCargoNominationAdapter);
        // Hides the keyboard as soon as the user starts dragging the results list.
        binding.nominationRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard();
                }
            }
        });
    }

    private void initNominationTextChanges() {
        // text input is debounced by 500 ms before the lookup
        LambdaObserver<String> observer = new LambdaObserver<>(s -> onTextNominationChanged(s.trim()), Throwable::printStackTrace, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        // skipInitialValue ignores the text present at subscription, so re-attaching after a
        // programmatic edit starts no lookup. Results arrive on the main thread because the
        // handler changes views.
        com.jakewharton.rxbinding3.widget.RxTextView.textChanges(binding.nominationEditText).skipInitialValue().debounce(500L, java.util.concurrent.TimeUnit.MILLISECONDS).map(CharSequence::toString)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
        // The LambdaObserver is itself the Disposable, so storing it lets
        // removeNominationTextChanges cancel this chain.
        nominationDisposable = observer;
    }

    /**
     * The field is nulled after dispose, so a second call does nothing further.
     */
    private void removeNominationTextChanges() {
        if (nominationDisposable != null) {
            nominationDisposable.dispose();
            nominationDisposable = null;
        }
    }

    /**
     * Receives trimmed text after the debounce. An empty query shows the toolbar and check row and
     * docks the panel at the bottom. A non-empty query hides them, fills the screen from the top
     * and shows the results list.
     */
    private void onTextNominationChanged(String query) {

        int visibility = query.isEmpty() ? View.VISIBLE : View.GONE;
        activity.setCheckVisibility(visibility);
        int visibility2 = query.isEmpty() ? View.VISIBLE : View.GONE;
        activity.setToolbarContainerVisibility(visibility2);

        if (!query.isEmpty()) {
            activity.hideActionBar();
        }
        else {
            activity.showActionBar();
        }

        binding.nominationView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                query.isEmpty() ? FrameLayout.LayoutParams.WRAP_CONTENT : FrameLayout.LayoutParams.MATCH_PARENT,
                query.isEmpty() ? Gravity.BOTTOM : Gravity.TOP));

        binding.clearButton.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
        binding.nominationRecyclerView.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
        binding.nominationAction.setVisibility(View.GONE);
        binding.closeTextView.setVisibility(View.VISIBLE);

        // Any non-empty query starts a lookup; an empty one clears the adapter's list.
        if (query.length() >= 1) {
            autoCompleteNomination(query);
        }
        else {
            findCargoNominationAdapter.clearCargoNameList();
        }
    }

    /**
     * Creates a new adapter over the shared cargo list on each call. Tapping an item opens
     * EditCargoActivity with its position and the shared data.
     */
    private void initCargoList() {
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL);
        binding.list.setLayoutManager(manager);
        CalculatorCargosAdapter adapter = new CalculatorCargosAdapter(getLayoutInflater(),
                                                                    activity.getPriceCalculationData().getCargoDataModels(),
                                                                    activity.getPriceCalculationData().isCargoWithGabarits());
        binding.list.setAdapter(adapter);
        binding.list.setNestedScrollingEnabled(false);
        binding.list.setHasFixedSize(true);

        adapter.setListener((item, position) ->
                EditCargoActivity.startActivityForResult(getActivity(), position, activity.getPriceCalculationData()));
    }

    /**
     * Tapping an empty direction and tapping a filled one open the same picker for that side.
     */
    private void initDirectionsView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.directionsList.setLayoutManager(manager);
        directionsAdapter = new DirectionsAdapter(getLayoutInflater(), activity.getPriceCalculationData());
        binding.directionsList.setAdapter(directionsAdapter);
        binding.directionsList.setNestedScrollingEnabled(false);
        binding.directionsList.setHasFixedSize(false);

        directionsAdapter.setListener(new DirectionsAdapter.Listener() {
            @Override
            public void onClickDestination(boolean isLocationFrom) {
                selectAddress(isLocationFrom, false);
            }

            @Override
            public void onClickEmptyDestination(boolean isLocationFrom) {
                selectAddress(isLocationFrom, false);
            }
        });
    }

    /**
     * Saves the side's current address data before the picker opens, so the express-unavailable
     * dialog can restore it. isSetDirection is true when the picker is opened from the
     * set-direction dialog.
     */
    private void selectAddress(boolean isLocationFrom, boolean isSetDirection) {
        oldAddressCalcData = new AddressCalcData(isLocationFrom, activity.getPriceCalculationData());
        PriceCalculatorData calcData = activity.getPriceCalculationData();
        boolean expressSelected = activity.getPriceCalculationData().isTransportationTypeExpress();
        SelectDepartmentAddressActivity.startActivityForResult(getActivity(), null, isLocationFrom, calcData, isSetDirection, expressSelected);
    }

    /**
     * Applies a calculation result, and the order of steps matters. Packing services and cleared
     * extras come first, transportationRate is assigned before setKindOfTransportation reads it,
     * and writeValues stores prices and day counts before initTransportationTypeViews reads them.
     */
    private void initTransportationView(CalculateTransportation calculateTransportation) {
        PriceCalculatorData data = activity.getPriceCalculationData();
        data.updatePackingServices(calculateTransportation.getPackingServices(), false);
        data.clearadditionalValues();
        data.clearNonGabaritPrice();
        transportationRate = calculateTransportation.getTransportationRate();
        setKindOfTransportation();

        // With no rates, the transport block is hidden and auto is checked. With one rate, the
        // block stays hidden because there is nothing to choose. With two or more, each type row
        // is rebuilt.
        if (transportationRate == null || transportationRate.size() == 0) {
            binding.transportContainer.getRoot().setVisibility(View.GONE);
            binding.transportContainer.avtoContainer.appCompatRadioButton.setChecked(true);
        }
        else {
            binding.transportContainer.getRoot().setVisibility(transportationRate.size() == 1 ? View.GONE : View.VISIBLE);
            hideTransportationViewChilds();
            writeValues(transportationRate);
            calculateAdditionalValues(calculateTransportation);
            initTransportationTypeViews(transportationRate);
            controlDateView(controlCheckView());
            directionsAdapter.notifyDataSetChanged();
        }
        // Default departments hide the block whatever the rates are.
        setContainerVisibilityIfDefaultDepartments(binding.transportContainer.getRoot());
    }

    private void hideTransportationViewChilds() {
        binding.transportContainer.aviaContainer.getRoot().setVisibility(View.GONE);
        binding.transportContainer.avtoContainer.getRoot().setVisibility(View.GONE);
        binding.transportContainer.expressContainer.getRoot().setVisibility(View.GONE);
        binding.transportContainer.transportationTypesRootContainerFl.setVisibility(View.GONE);
    }

    /**
     * Stores prices and day counts by kind. Auto regular rates fill the auto fields, auto express
     * rates fill the express prices, and avia rates fill the avia fields; other auto types are
     * skipped.
     */
    private void writeValues(ArrayList<CalculateTransportationRate> calculateTransportationRate) {

        for (CalculateTransportationRate rate : calculateTransportationRate) {

            KindOfTransportation kind = rate.getKindOfTransportation();
            TransportationKindType type = TransportationKindType.getKind(kind.getKindOfTransportationTypeGuid());
            switch (type) {
                case AUTO: {

                    if (rate.getTransportationType().getUid().equals(TransportationTypeUid.REGULAR.getUid())) {
                        writeAutoTransportationValues(rate);
                    }
                    else if (rate.getTransportationType().getUid().equals(TransportationTypeUid.EXPRESS.getUid())) {
                        writeExpressTransportationValues(rate);
                    }
                    break;
                }

                case AVIA: {
                    // Takes the smallest day count in the list, so [3, 5] stores 3. The list must
                    // not be empty, because Collections.min throws on an empty collection.
                    int countDays = Collections.min(rate.getCountDays());
                    activity.getPriceCalculationData().setAviaDaysMax(countDays);
                    activity.getPriceCalculationData().setAviaPrice(MoneyHelper.getAmount(rate.getDueAmounts(), CurrencyHelper.CURRENCY_RUB_UID));
                    activity.getPriceCalculationData().setAviaNegabaritPrice(MoneyHelper.getAmount(rate.getDueAmountsOversized(), CurrencyHelper.CURRENCY_RUB_UID));
                    break;
                }
            }
        }
    }

    /**
     * Only prices are stored for express, no day counts.
     */
    private void writeExpressTransportationValues(CalculateTransportationRate calculateTransportationRate) {
        activity.getPriceCalculationData().setExpressPrice(MoneyHelper.getAmount(calculateTransportationRate.getDueAmounts(), CurrencyHelper.CURRENCY_RUB_UID));
        activity.getPriceCalculationData().setExpressNegabaritPrice(MoneyHelper.getAmount(calculateTransportationRate.getDueAmountsOversized(), CurrencyHelper.CURRENCY_RUB_UID));
    }

    private void writeAutoTransportationValues(CalculateTransportationRate calculateTransportationRate) {
        int countDays = Collections.min(calculateTransportationRate.getCountDays());
        activity.getPriceCalculationData().setAutoDaysMax(countDays);
        activity.getPriceCalculationData().setAutoPrice(MoneyHelper.getAmount(calculateTransportationRate.getDueAmounts(), CurrencyHelper.CURRENCY_RUB_UID));
        activity.getPriceCalculationData().setAutoNegabaritPrice(MoneyHelper.getAmount(calculateTransportationRate.getDueAmountsOversized(), CurrencyHelper.CURRENCY_RUB_UID));
    }

    /**
     * Hides the view when either department is a default one, and leaves its visibility as it is
     * otherwise.
     */
    private void setContainerVisibilityIfDefaultDepartments(View view) {
        if (checkDepartmentsAreDefault()){
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the kind to apply. Avia wins when the user has not picked a type and avia is
     * cheaper. Otherwise the stored kind is kept if the new rates still contain it, and failing
     * that auto is used. Under auto, express is kept only when canChooseExpress allows it.
     */
    private void setKindOfTransportation() {
        PriceCalculatorData calcData = activity.getPriceCalculationData();
        KindOfTransportation kindOfTransportation = calcData.getKindOfTransportation();

        TransportationKindType type;
        // Example: two rates, cargo weight 2, avia at 900 and auto at 1000, and no user choice, so
        // avia is picked even if auto was stored before.
        if (!calcData.isTransportTypeSelectedByUser() && isAviaLowerCost(transportationRate)) {
            type = TransportationKindType.AVIA;
        }
        else if (kindOfTransportation != null &&
                TransportationRateUtils.findByKindTypeGuid(
                        transportationRate,
                        kindOfTransportation.getKindOfTransportationTypeGuid()
                ) != null) {

            type = TransportationKindType.getKind(kindOfTransportation.getKindOfTransportationTypeGuid());
        }
        else {
            type = TransportationKindType.AUTO;
        }

        switch (type) {

            case AUTO:
                if (canChooseExpress()) {
                    onExpressTransportationTypeSelected();
                }
                else {
                    onAutoTransportationTypeSelected();
                }
                break;
            case AVIA:
                onAviaTransportationTypeSelected();
                break;
        }

        // Refreshes the date and intake period for the kind just applied.
        controlDateView(controlCheckView());
    }

    /**
     * Express stays chosen only when both ends allow it, the rates contain the stored type, and
     * that stored type is the express one.
     */
    private boolean canChooseExpress() {
        TransportationType transportationType = activity.getPriceCalculationData().getTransportationType();
        boolean containsExpressType = TransportationRateUtils.containTransportationType(transportationRate, transportationType);
        return isIntakeExpressAvailable && isDeliveryExpressAvailable && containsExpressType
                && TransportationTypeUid.EXPRESS.getUid().equals(transportationType.getUid());
    }

    /**
     * With cargo and both departments present, express needs both ends to be addresses, so a side
     * that is not an address gets the express address dialog, sender first. Otherwise a
     * calculation runs when the address sides have a selected address, or the set-direction dialog
     * opens for the side that lacks one. Without check data, a calculation runs directly.
     */
    private void controlKindOfTransportation(boolean isCheckView) {
        if (isCheckView) {
            Department senderDepartment = activity.getPriceCalculationData().getSenderDepartment();
            Department receiverDepartment = activity.getPriceCalculationData().getReceiverDepartment();
            // the receiver check overrides the sender check when both are addresses
            boolean hasSelectedAddress = true;
            boolean isSenderAddressAfter = false;

            boolean isSenderAddress = activity.getPriceCalculationData().getIsSenderAddress();
            if (isSenderAddress) {
                hasSelectedAddress = Utils.getSelectedAddressFromDepartment(senderDepartment) != null;
                isSenderAddressAfter = true;
            }

            boolean isReceiverAddress = activity.getPriceCalculationData().getIsReceiverAddress();
            if (isReceiverAddress) {
                hasSelectedAddress = Utils.getSelectedAddressFromDepartment(receiverDepartment) != null;
                isSenderAddressAfter = false;
            }

            boolean isExpress = activity.getPriceCalculationData().isTransportationTypeExpress();

            // Example: express with a sender department and a receiver address opens the dialog
            // for the sender, and no calculation starts until the user answers.
            if (isExpress && !isSenderAddress) {
                showExpressChangeDepartmentDialog(true);
            }
            else if (isExpress && !isReceiverAddress) {
                showExpressChangeDepartmentDialog(false);
            }
            else if (hasSelectedAddress) {
                calculateTransportation();
            }
            else {
                showSetDirectionDialog(isSenderAddressAfter);
            }
        }
        else {
            calculateTransportation();
        }
    }

    /**
     * With check data, it settles the intake date, asks for the delivery term and fills the date
     * text. It then loads intake periods for an address sender or the transfer time for a
     * department sender, updates date-linked intake services and refreshes the sums. Without check
     * data the date row is hidden.
     */
    private void controlDateView(boolean isCheckView) {
        if (isCheckView) {
            String dateIntake = getDateIntake();

            // An address sender whose non-empty intake calendar lacks the chosen date gets the
            // default date and a cleared period. The chosen date is parsed as dd.MM.yyyy and
            // compared with the calendar entries by DateTime equality.
            if ( activity.getPriceCalculationData().getIsSenderAddress() &&
                 activity.getPriceCalculationData().getIntakeCalendar() != null &&
                 !activity.getPriceCalculationData().getIntakeCalendar().isEmpty() &&
                 !activity.getPriceCalculationData().getIntakeCalendar().contains(DateTimeFormat.forPattern("dd.MM.yyyy").parseDateTime(dateIntake))
            ){
                dateIntake = getDefaultIntakeDate();
                activity.getPriceCalculationData().setIntakePeriod(null);
            }

            // The term request needs a chosen kind; without one it is skipped.
            if (activity.getPriceCalculationData().getKindOfTransportation() != null) {
                requestClientTransportationTerm(dateIntake);
            }

            binding.dateView.date.setText(dateIntake);

            if (activity.getPriceCalculationData().getIsSenderAddress()) {
                DateTime dateTime = new DateTime(DateHelper.parseDate(dateIntake));
                requestIntakePeriods(dateTime);
            }
            else {
                calculateTimeIntake();
            }

            // The same-day service is checked when the intake date is today, and the night service
            // when the chosen period includes night intake. The list is written back even when it
            // is empty.
            List<ServiceAmount> intakeServices = activity.getPriceCalculationData().getIntakeServices();
            if (intakeServices != null) {
                if (!intakeServices.isEmpty()) {
                    for (ServiceAmount amount : intakeServices) {
                        String guid = amount.getService().getGuid();
                        if (guid.equals(ServiceType.TAKE_DAY_TO_DAY.getGuid())) {
                            amount.setChecked(DateHelper.isCurrentDay(activity.getPriceCalculationData().getDateIntake()));
                        }
                        else if (guid.equals(ServiceType.TRANSPORTATION_AT_NIGHT.getGuid())) {
                            amount.setChecked(isNightTime());
                        }
                    }
                }

                activity.getPriceCalculationData().setIntakeServices(intakeServices);
            }

            activity.updateSumAndDate();

            binding.dateView.getRoot().setVisibility(View.VISIBLE);
            binding.dateView.dateTitle.setText(getString(activity.getPriceCalculationData().getIsSenderAddress() ? R.string.when_pick_date : R.string.date_hand_over_cargo_to_department));
            binding.dateView.getRoot().setOnClickListener(v -> selectDateTime());
        }
        else {
            binding.dateView.getRoot().setVisibility(View.GONE);
        }
        setContainerVisibilityIfDefaultDepartments(binding.dateView.getRoot());

    }

    /**
     * Delegates to DateHelper with the stored intake period.
     */
    private boolean isNightTime() {
        return DateHelper.hasNightIntake(activity.getPriceCalculationData().getIntakePeriod());
    }

    /**
     * Applies to a department sender. If the intake date is today, the department's working day is
     * over, and the transportation calendar has more than one day with today first, the intake
     * moves to the second calendar day. The time text is then built from the transfer hour.
     */
    private void calculateTimeIntake() {
        Department senderDepartment = activity.getPriceCalculationData().getSenderDepartment();
        if (DateHelper.isCurrentDay(activity.getPriceCalculationData().getDateIntake()) &&
                isSenderDepartmentClosed(senderDepartment) &&
                activity.getPriceCalculationData().getTransportationCalendar() != null &&
                activity.getPriceCalculationData().getTransportationCalendar().size() > 1 &&
                DateHelper.isCurrentDay(activity.getPriceCalculationData().getTransportationCalendar().get(FIRST_DAY_FROM_CALENDAR))) {

            DateTime dateIntake = activity.getPriceCalculationData().getTransportationCalendar().get(1);
            activity.getPriceCalculationData().setDateIntake(DateTimeFormat.forPattern("dd.MM.yyyy")
                    .print(dateIntake));
        }

        // Example: a transfer hour of 18 gives the text 18:00 with one of two prefixes. The first
        // prefix is used only when isBeforeTransferTime is set and either the date is not today or
        // DateHelper.isBeforeSpecificHour holds for that hour.
        int transferTimeOfDepartment = senderDepartment.getIntTransferTimeOfDeparture();
        boolean isTransferAvailable = !DateHelper.isCurrentDay(activity.getPriceCalculationData().getDateIntake())
                || DateHelper.isBeforeSpecificHour(senderDepartment.getIntTransferTimeOfDeparture());

        String time = activity.getPriceCalculationData().isBeforeTransferTime() && isTransferAvailable
                ? "до " + transferTimeOfDepartment + ":00"
                : "после " + transferTimeOfDepartment + ":00";
        binding.dateView.time.setText(time);
    }

    /**
     * Fills the field with the saved name and puts the cursor at the end; a null or empty name
     * leaves the field as it is.
     */
    private void showCargoName() {
        String cargoName = activity.getPriceCalculationData().getCargoName();
        if (cargoName != null && !cargoName.isEmpty()) {
            binding.nominationEditText.setText(cargoName);
            binding.nominationEditText.setSelection(cargoName.length());
        }
    }

    /**
     * Keeps the services block hidden while it binds the fragile and liquid boxes to the data.
     * Each box writes its flag, recolors its subtitle, refreshes the sums, and locks or unlocks
     * hard packaging from the state of both boxes.
     */
    private void initServicesView() {
        binding.servicesContainer.getRoot().setVisibility(View.GONE);

        binding.servicesContainer.fragileCargo.title.setText(R.string.fraglie_cargo);
        // configSubtitle calls setChecked before the listeners below are set, so binding the boxes
        // does not fire them.
        configSubtitle(binding.servicesContainer.fragileCargo.checkBoxCompat, binding.servicesContainer.fragileCargo.subtitle, "", activity.getPriceCalculationData().isFragileCargo());
        binding.servicesContainer.liquidCargo.title.setText(R.string.liquid_cargo);
        configSubtitle(binding.servicesContainer.liquidCargo.checkBoxCompat, binding.servicesContainer.liquidCargo.subtitle, "", activity.getPriceCalculationData().isLiquidCargo());

        binding.servicesContainer.fragileCargo.checkBoxCompat.setOnCheckedChangeListener((compoundButton, b) -> {
            activity.getPriceCalculationData().setFragileCargo(b);
            configSubtitle(binding.servicesContainer.fragileCargo.checkBoxCompat, binding.servicesContainer.fragileCargo.subtitle, "", b);
            activity.updateSumAndDate();
            setHardPackage(b, binding.servicesContainer.liquidCargo.checkBoxCompat.isChecked());
        });

        binding.servicesContainer.liquidCargo.checkBoxCompat.setOnCheckedChangeListener((compoundButton, b) -> {
            activity.getPriceCalculationData().setLiquidCargo(b);
            configSubtitle(binding.servicesContainer.liquidCargo.checkBoxCompat, binding.servicesContainer.liquidCargo.subtitle, "", b);
            activity.updateSumAndDate();
            setHardPackage(binding.servicesContainer.fragileCargo.checkBoxCompat.isChecked(), b);
        });
    }

    /**
     * Fills each type row from its rate. The faster-by-days label on the avia row needs the auto
     * regular rate to come before the avia rate in the list, because autoDaysMaxValue stays 0
     * until the auto regular rate is seen.
     */
    private void initTransportationTypeViews(ArrayList<CalculateTransportationRate> transportationRate) {

        boolean isExpressInitialized = false;
        int autoDaysMaxValue = 0;

        for (CalculateTransportationRate rate : transportationRate) {
            KindOfTransportation kind = rate.getKindOfTransportation();
            // The symbol and the price both come from the rate's ruble amount.
            String currencySymbol = getCurrencySymbol(MoneyHelper.getAmount(rate.getDueAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmountCurrency());

            double rubleMoneyPriceValue = MoneyHelper.getAmount(rate.getDueAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmount();
            String price = NumberFormatter.formatPriceByRanks(rubleMoneyPriceValue);

            TransportationKindType type = TransportationKindType.getKind(kind.getKindOfTransportationTypeGuid());
            switch (type) {

                case AUTO: {
                    if (rate.getTransportationType().getUid().equals(TransportationTypeUid.REGULAR.getUid())) {
                        initAutoTransportationRegular(price, currencySymbol);
                        // The auto day count was stored by writeValues, which runs before this
                        // method.
                        autoDaysMaxValue = activity.getPriceCalculationData().getAutoDaysMax();
                    }
                    else if (rate.getTransportationType().getUid().equals(TransportationTypeUid.EXPRESS.getUid())) {
                        initAutoTransportationExpress(currencySymbol, rubleMoneyPriceValue);
                        isExpressInitialized = true;
                    }
                    break;
                }

                case AVIA: {
                    ItemTransportTypeBinding aviaContainer = binding.transportContainer.aviaContainer;
                    aviaContainer.getRoot().setVisibility(View.VISIBLE);
                    // The types container becomes visible whenever an avia row exists.
                    binding.transportContainer.transportationTypesRootContainerFl.setVisibility(View.VISIBLE);
                    aviaContainer.title.setText(R.string.transport_type_avia);
                    aviaContainer.subtitle.setText(price + " " + currencySymbol);

                    // A click applies avia, recalculates and records the choice as the user's, so
                    // later results stop switching to the cheaper kind.
                    aviaContainer.clickableView.setOnClickListener(view -> {
                        onAviaTransportationTypeSelected();
                        calculateTransportation();
                        activity.getPriceCalculationData().setTransportTypeSelectedByUser(true);
                    });

                    // Example: auto takes 5 days and avia 2, so the label reads faster by 3 days
                    // in its plural form. If avia is not faster, day is 0 or less and the label is
                    // hidden.
                    int aviaDayMax = activity.getPriceCalculationData().getAviaDaysMax();
                    int day = autoDaysMaxValue - aviaDayMax;
                    if (day <= 0) {
                        aviaContainer.deliveryDiffTitle.setVisibility(View.GONE);
                    }
                    else {
                        binding.transportContainer.transportationTypesRootContainerFl.setVisibility(View.VISIBLE);
                        aviaContainer.deliveryDiffTitle.setVisibility(View.VISIBLE);
                        aviaContainer.deliveryDiffTitle.setText(activity.getResources().getQuantityString(R.plurals.faster_on_days, day, day));
                    }
                }
            }
        }

        // When an express row exists, the divider moves from the express row to the avia row;
        // otherwise the avia divider is hidden.
        if (isExpressInitialized) {
            binding.transportContainer.aviaContainer.divider.setVisibility(View.VISIBLE);
            binding.transportContainer.expressContainer.divider.setVisibility(View.GONE);
        }
        else {
            binding.transportContainer.aviaContainer.divider.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the auto row. A click applies auto, recalculates and records the choice as the user's.
     */
    private void initAutoTransportationRegular(String price, String currencySymbol) {
        ItemTransportTypeBinding autoContainer = binding.transportContainer.avtoContainer;
        autoContainer.getRoot().setVisibility(View.VISIBLE);
        autoContainer.title.setText(R.string.transport_type_auto);
        autoContainer.deliveryDiffTitle.setVisibility(View.GONE);
        autoContainer.subtitle.setText(String.format("%s %s", price, currencySymbol));
        autoContainer.clickableView.setOnClickListener(view -> {
            onAutoTransportationTypeSelected();
            calculateTransportation();
            activity.getPriceCalculationData().setTransportTypeSelectedByUser(true);
        });
    }

    /**
     * Shows the express row as available, or as unavailable for the first reason found; the info
     * button shows in both cases.
     */
    private void initAutoTransportationExpress(String currencySymbol, double ruleDueMoneyAmount) {
        binding.transportContainer.transportationTypesRootContainerFl.setVisibility(View.VISIBLE);
        ItemTransportTypeBinding expressContainer = binding.transportContainer.expressContainer;
        expressContainer.getRoot().setVisibility(View.VISIBLE);
        expressContainer.title.setText(R.string.transport_type_express);

        Integer expressUnavailableStringRes = getUnavailableExpressStringRes();

        if (expressUnavailableStringRes == null) {
            initAvailableAutoTransportationExpress(currencySymbol, ruleDueMoneyAmount);
        } else {
            initUnavailableAutoTransportationExpress(expressUnavailableStringRes);
        }

        expressContainer.infoButton.setVisibility(View.VISIBLE);
        expressContainer.infoButton.setOnClickListener(view -> {
            showExpressInfoDialog();
        });
    }

    /**
     * When insurance amounts exist, the express subtitle adds the ruble insurance amount to the
     * rate price. Example: a rate of 1500 and insurance of 120 show 1620.
     */
    private void initAvailableAutoTransportationExpress(String currencySymbol, double ruleDueMoneyAmount) {
        ItemTransportTypeBinding expressContainer = binding.transportContainer.expressContainer;
        expressContainer.deliveryDiffTitle.setVisibility(View.VISIBLE);
        expressContainer.appCompatRadioButton.setVisibility(View.VISIBLE);
        double subtitleDueMoneyAmount = ruleDueMoneyAmount;
        if (activity.getPriceCalculationData().getInsuranceServiceAmount() != null
            && activity.getPriceCalculationData().getInsuranceServiceAmount().getAmounts() != null){
            subtitleDueMoneyAmount += MoneyHelper.getRubleMoney(activity.getPriceCalculationData().getInsuranceServiceAmount().getAmounts()).getAmount().doubleValue();
        }
        expressContainer.subtitle.setText(String.format("%s %s", NumberFormatter.formatPriceByRanks(subtitleDueMoneyAmount), currencySymbol));
        // The end margin differs between the available and the unavailable state, so each state
        // sets its own margin when the row is rebuilt.
        ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) expressContainer.subtitle.getLayoutParams();
        layoutParams.setMarginEnd((int) getResources().getDimension(R.dimen.transport_type_subtitle_padding));
        expressContainer.subtitle.setLayoutParams(layoutParams);

        // Express needs both ends as addresses, so a calculation runs only then; otherwise
        // onExpressTransportationTypeSelected has already opened the address dialog.
        expressContainer.clickableView.setOnClickListener(view -> {
            onExpressTransportationTypeSelected();
            if (activity.getPriceCalculationData().getIsSenderAddress()
                    && activity.getPriceCalculationData().getIsReceiverAddress()) {
                calculateTransportation();
            }
            activity.getPriceCalculationData().setTransportTypeSelectedByUser(true);
        });
        expressContainer.deliveryDiffTitle.setVisibility(View.GONE);
    }

    /**
     * Refreshes the date view first, then shows the express row as unavailable without a radio; a
     * click explains the reason.
     */
    private void initUnavailableAutoTransportationExpress(Integer errorMessageId) {
        controlDateView(controlCheckView());

        ItemTransportTypeBinding expressContainer = binding.transportContainer.expressContainer;
        expressContainer.deliveryDiffTitle.setVisibility(View.GONE);
        expressContainer.appCompatRadioButton.setVisibility(View.GONE);
        expressContainer.subtitle.setText(R.string.not_available);
        ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) expressContainer.subtitle.getLayoutParams();
        layoutParams.setMarginEnd((int) getResources().getDimension(R.dimen.express_subtitle_margin_end));
        expressContainer.subtitle.setLayoutParams(layoutParams);

        expressContainer.clickableView.setOnClickListener(view -> showDialogFromExpress(errorMessageId));
    }

    /**
     * Reasons are checked in a fixed order: intake, then delivery, then oversize cargo. Null means
     * express is available.
     */
    private Integer getUnavailableExpressStringRes() {
        if (!isIntakeExpressAvailable) return R.string.express_unavailable_for_intake_adresses;
        if (!isDeliveryExpressAvailable) return R.string.express_unavailable_for_delivery_adresses;
        if (ExpressHelper.isVGHOverExpress(activity.getPriceCalculationData().getCargoDataModels()))
            return R.string.express_unavailable_by_reason_oversize;
        return null;
    }

    /**
     * The text size is set after show, because the message view can only be found once the dialog
     * is shown.
     */
    public void showDialogFromExpress(Integer errorMessageId) {
        ((TextView) new AlertDialog.Builder(getContext())
                .setMessage(errorMessageId)
                .setPositiveButton(R.string.ok, (di, i) -> di.cancel())
                .show()
                .findViewById(android.R.id.message))
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_medium_14sp));
    }

    /**
     * Shown for RPC code -33170. Continue cancels the dialog, and the cancel listener resets type
     * and kind and recalculates. The cancellation button appears only when an address snapshot
     * exists; it restores the snapshot and recalculates, and because it dismisses rather than
     * cancels, the reset does not run.
     */
    private void showExpressUnavailableBranchDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setMessage(R.string.express_unavailable_for_branch)
                .setPositiveButton(R.string.continueText, (di, i) -> {
                    di.cancel();
                })
                .setOnCancelListener((dialog) -> {
                    PriceCalculatorDataHelper.resetTransportationTypeAndKind(activity.getPriceCalculationData());
                    calculateTransportation();
                    dialog.dismiss();
                });

        if (oldAddressCalcData != null) {
            builder.setNeutralButton(R.string.cancellation, (di, i) -> {
                setOldAddressData();
                calculateTransportation();
                di.dismiss();
            });
        }

        // Recolored after show, once the dialog's buttons exist.
        builder.show()
                .getButton(AlertDialog.BUTTON_NEUTRAL)
                .setTextColor(Color.DKGRAY);
    }

    /**
     * The neutral button opens the express info link through the host activity.
     */
    private void showExpressInfoDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.transport_type_express_info)
                .setPositiveButton(R.string.ok, (di, i) -> {
                })
                .setNeutralButton(R.string.more, (dialog, which) -> {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.express_avia_info_url))));
                })
                .show()
                .getButton(AlertDialog.BUTTON_NEUTRAL)
                .setTextColor(Color.DKGRAY);
    }

    /**
     * Restores the side that selectAddress saved: department, branch, service amount and money,
     * plus the intake calendar and period for the sender. The sender's country flag is then
     * reloaded from preferences.
     */
    private void setOldAddressData() {
        PriceCalculatorData calcData = activity.getPriceCalculationData();
        if (oldAddressCalcData.isSenderType()) {
            calcData.setSenderDepartment(oldAddressCalcData.getDepartment());
            calcData.setFromBranch(oldAddressCalcData.getDepartment().getBranch());
            calcData.setIntakeServiceAmount(oldAddressCalcData.getServiceAmount());
            calcData.setIntakeAmount(oldAddressCalcData.getMoney());
            calcData.setIntakeAmount(oldAddressCalcData.getMoney());
            calcData.setIntakeCalendar(oldAddressCalcData.getIntakeCalendarList());
            calcData.setIntakePeriod(oldAddressCalcData.getIntakePeriodTime());
        } else {
            calcData.setReceiverDepartment(oldAddressCalcData.getDepartment());
            calcData.setToBranch(oldAddressCalcData.getDepartment().getBranch());
            calcData.setDeliveryServiceAmount(oldAddressCalcData.getServiceAmount());
            calcData.setDeliveryServiceAmount(oldAddressCalcData.getServiceAmount());
            calcData.setDeliveryAmount(oldAddressCalcData.getMoney());
        }
        calcData.setSenderFromKazakhstan(PreferencesHelper.loadSenderState(requireContext()));
    }

    /**
     * Returns the intake date as dd.MM.yyyy. Without a chosen date, the default is computed and
     * stored; a chosen date in the past is replaced by today, and today is stored.
     */
    private String getDateIntake() {
        PriceCalculatorData calcData = activity.getPriceCalculationData();
        String dateIntake = calcData.getDateIntake();

        boolean isLoadCalendarCompleted = dateIntake != null && calcData.isDateIntakeChosen();
        if (!isLoadCalendarCompleted) {
            dateIntake = getDefaultIntakeDate();
        }
        else {
            DateTime date = DateTimeFormat.forPattern("dd.MM.yyyy").parseDateTime(dateIntake);
            DateTime today = new LocalDate().toDateTimeAtStartOfDay();
            // Example: the chosen date is yesterday, today at the start of the day is later, so
            // today's date replaces it.
            if (date.isBefore(today)) {
                dateIntake = DateTimeFormat.forPattern("dd.MM.yyyy").print(today);
                calcData.setDateIntake(dateIntake);
            }
        }

        return dateIntake;
    }

    /**
     * Picks from the intake calendar for an address sender, else from the transportation calendar,
     * and stores the result. An empty or missing calendar gives today's date, which is not stored.
     */
    public String getDefaultIntakeDate() {
        PriceCalculatorData data = activity.getPriceCalculationData();
        ArrayList<DateTime> calendar = data.getIsSenderAddress() ? data.getIntakeCalendar() : data.getTransportationCalendar();

        if (calendar != null && !calendar.isEmpty()) {
            DateTime chosenDate = null;
            for (DateTime date : calendar) {
                // For an address sender, today is skipped, and so is tomorrow after 16:30.
                // Example: with today, tomorrow and the day after at 17:00, the day after is
                // chosen. For a department sender no date is skipped, so the first entry is
                // chosen.
                boolean isDateActualForIntake = data.getIsSenderAddress()
                        && (DateHelper.isCurrentDay(date) || DateHelper.isTomorrow(date) && afterWorkingTime());

                if (!isDateActualForIntake) {
                    chosenDate = date;
                    break;
                }
            }

            // If every date was skipped, the first one is used anyway.
            if (chosenDate == null) {
                chosenDate = calendar.get(0);
            }

            String dateIntake = DateTimeFormat.forPattern("dd.MM.yyyy").print(chosenDate);
            data.setDateIntake(dateIntake);
            return dateIntake;
        }

        return DateTimeFormat.forPattern("dd.MM.yyyy").print(new DateTime());
    }


    /**
     * Uses the server-local intake time stored by calculateIntake, or the device time when none is
     * stored. It is true from 16:30 on, so 16:29 gives false.
     */
    private boolean afterWorkingTime() {
        PriceCalculatorData data = activity.getPriceCalculationData();
        DateTime chosenDate = data.getIntakeLocaleDateTime();
        if (chosenDate == null) {
            chosenDate = new DateTime();
        }

        return chosenDate.getHourOfDay() > 16
                || (chosenDate.getHourOfDay() == 16 && chosenDate.getMinuteOfHour() >= 30);
    }

    /**
     * The title and hint depend on whether the intake is from an address or at a department.
     */
    private void selectDateTime() {
        boolean isLocationFrom = activity.getPriceCalculationData().getIsSenderAddress();

        String title = getString(isLocationFrom ? R.string.datetime_address : R.string.datetime_warehouse);
        String hint = getString(isLocationFrom ? R.string.datetime_take_title : R.string.datetime_give_title);
        PriceCalculatorData calcData = activity.getPriceCalculationData();

        SelectDateTimeActivity.startActivityForResult(getActivity(), title, hint, calcData);
    }

    /**
     * Joda weekdays run from 1 for Monday to 7 for Sunday, so the day minus one indexes the
     * schedule list. A missing entry or work time counts as not closed. Example: with an end of
     * 18:00:00, 18:01 gives true and 18:00 exactly gives false.
     */
    private boolean isSenderDepartmentClosed(Department senderDepartment) {
        boolean result = false;

        int currentDay = new DateTime().getDayOfWeek();

        if (senderDepartment.getScheduleWeekdayList().size() > currentDay - 1 &&
                senderDepartment.getScheduleWeekdayList().get(currentDay - 1).getWorkTime() != null) {

            String periodTimeTo = senderDepartment.getScheduleWeekdayList().get(currentDay - 1).getWorkTime().getPeriodTimeTo();
            DateTime workEndTime = DateTimeFormat.forPattern("HH:mm:ss").parseDateTime(periodTimeTo);
            DateTime now = new DateTime();

            int currentHourOfDay = now.get(DateTimeFieldType.hourOfDay());
            int currentMinuteOfHour = now.get(DateTimeFieldType.minuteOfHour());
            int workTimeEndHour = workEndTime.get(DateTimeFieldType.hourOfDay());
            int workTimeEndMinute = workEndTime.get(DateTimeFieldType.minuteOfHour());

            if (currentHourOfDay > workTimeEndHour || (currentHourOfDay == workTimeEndHour && currentMinuteOfHour > workTimeEndMinute)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * With check data, it shows the option rows and checks insurance. The delivery and intake rows
     * show only for an address side that has a front-facing service and cargo within the
     * over-parameter limits.
     */
    private void controlServicesVisibility(boolean isCheckView) {
        if (isCheckView) {
            binding.optionalServicesContainer.getRoot().setVisibility(View.VISIBLE);

            checkInsurance();

            PriceCalculatorData data = activity.getPriceCalculationData();
            boolean isReceiverAddress = data.getIsReceiverAddress();
            boolean shouldShowDeliveryService = isShowingService(data.getDeliveryServices());
            binding.optionalServicesContainer.delivery.setVisibility(isReceiverAddress && shouldShowDeliveryService
                    && !isCargoHasOverParameters(data) ? View.VISIBLE : View.GONE);

            boolean isSenderAddress = data.getIsSenderAddress();
            boolean shouldShowIntakeService = isShowingService(data.getIntakeServices());
            binding.optionalServicesContainer.itemCalculatorIntakeService.setVisibility(shouldShowIntakeService && isSenderAddress
                    && !isCargoHasOverParameters(data) ? View.VISIBLE : View.GONE);
        }
        else {
            binding.optionalServicesContainer.getRoot().setVisibility(View.GONE);
        }
        setContainerVisibilityIfDefaultDepartments(binding.optionalServicesContainer.getRoot());
    }

    /**
     * Only services whose key is in the listed set are considered, and the first of those marked
     * show-on-front gives true. A list with none of them gives false.
     */
    private boolean isShowingService(List<ServiceAmount> serviceAmount) {
        for (ServiceAmount amount : serviceAmount) {
            String key = amount.getService().key;
            if (!"loading".equals(key) && !"cargoCarry".equals(key) && !"cargoLifting".equals(key)
             && !"elevator".equals(key) && !"specialEquipmentLoading".equals(key) && !"openCar".equals(key)
             && !"takeOffAwning".equals(key) && !"sideLoad".equals(key) && !"spreadOnFloor".equals(key)
             && !"documentsIntake".equals(key) && !"handTransferCargo".equals(key) && !"riseSecondFloor".equals(key)) {
                continue;
            }

            if (amount.getService().isShowOnFront()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Check data means a non-empty cargo list and both departments set. The check row and the
     * larger top margin are used only when the departments are also not default ones.
     */
    private boolean controlCheckView() {
        List<CargoDataModel> models = activity.getPriceCalculationData().getCargoDataModels();
        boolean hasCargoModels = models != null && models.size() != 0;
        boolean hasDepartmentFrom = activity.getPriceCalculationData().getSenderDepartment() != null;
        boolean hasDepartmentTo = activity.getPriceCalculationData().getReceiverDepartment() != null;

        boolean isCheckView = hasCargoModels && hasDepartmentFrom && hasDepartmentTo;
        activity.setCheckVisibility(isCheckView && !checkDepartmentsAreDefault() ? View.VISIBLE : View.GONE);
        // The window's action bar is hidden: without the check row its back arrow showed below the close row.
        activity.hideActionBar();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The check row's height is added to the top margin only while the row is shown.
        params.setMargins(0, (int) (isCheckView && !checkDepartmentsAreDefault() ? getResources().getDimension(R.dimen.check_view_height_plus_ab_size) : getResources().getDimension(R.dimen.ab_size_with_status_bar)), 0, 0);

        binding.contentContainer.setLayoutParams(params);

        return isCheckView;
    }

    /**
     * True if either end still uses a default department.
     */
    private boolean checkDepartmentsAreDefault(){
        return activity.getPriceCalculationData().isDefaultDepartmentTo() ||
                activity.getPriceCalculationData().isDefaultDepartmentFrom();

    }

    /**
     * A null typeface with the BOLD style gives the default family in bold.
     */
    private void setTypeFaceBold(TextView... views) {
        for (TextView view : views) {
            view.setTypeface(null, Typeface.BOLD);
        }
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    @Override
    public void onFragmentShow(Activity activity) {
        // Hides the keyboard whenever this step is shown.
        helpers.ActivityHelper.hideKeyboard(activity);
    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {
        helpers.ActivityHelper.hideKeyboard(activity);
    }

    /**
     * Implemented by a parent fragment that needs to know when this step is shown.
     */
    public interface FragmentReadyListener {
        void isFragmentReady(boolean isReady);
    }

    /**
     * The stub and the option list are never visible together.
     */
    private void stubVisible(boolean isVisible) {
        if (isVisible) {
            binding.titleStub.setVisibility(View.VISIBLE);
            binding.listOptions.setVisibility(View.GONE);
        } else {
            binding.titleStub.setVisibility(View.GONE);
            binding.listOptions.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checking colors the subtitle green and unchecking colors it gray; every caller here passes
     * an empty price text.
     */
    private void configSubtitle(AppCompatCheckBox checkBoxCompat, TextView subtitle, String price, boolean isChecked){
        checkBoxCompat.setChecked(isChecked);
        subtitle.setText(price);

        if (isChecked) {
            subtitle.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.green));
        }
        else {
            subtitle.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.gray));
        }
    }

    /**
     * Same as configSubtitle but for a transport radio, whose own text is cleared.
     */
    private void configSubtitleTransportation(RadioButton checkBoxCompat, TextView subtitle, String price, boolean isChecked){
        checkBoxCompat.setChecked(isChecked);
        checkBoxCompat.setText(null);
        subtitle.setText(price);

        if (isChecked) {
            subtitle.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.green));
        }
        else {
            subtitle.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.gray));
        }
    }

    /**
     * Called after the cargo changes. It reloads the list, restores defaults if the list is empty,
     * and recalculates only when both departments exist and neither is a default one.
     */
    @Override
    public void updateList() {
        // The cargo list must be non-null, since size() is read here before the null check below.
        stubVisible(activity.getPriceCalculationData().getCargoDataModels().size() == 0);
        cargoDataModels = activity.getPriceCalculationData().getCargoDataModels();
        List<CargoDataModel> models = activity.getPriceCalculationData().getCargoDataModels();
        if (models != null && models.size() != 0) {
            binding.cargoTitle.setVisibility(View.VISIBLE);
            initCargoList();
        }
        else {
            binding.cargoTitle.setVisibility(View.GONE);
        }

        setDefParamsPriceCalculationDataAndUpdateTopBar();

        Department senderDepartment = activity.getPriceCalculationData().getSenderDepartment();
        Department receiverDepartment = activity.getPriceCalculationData().getReceiverDepartment();

        if (senderDepartment != null && receiverDepartment != null && !checkDepartmentsAreDefault()) {
            binding.optionalServicesContainer.getRoot().setVisibility(View.VISIBLE);
            calculateTransportation();
        }
        else {
            binding.optionalServicesContainer.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Writes the hard package price into its subtitle, in tenge or rubles per getPriceString, then
     * refreshes the sums.
     */
    public void updateHPPrice() {
        PriceCalculatorData data = activity.getPriceCalculationData();
        String price = getPriceString(data.getHardPackeagePrice());

        if (binding.packContainer.checkBoxHardPackage != null) {
            binding.packContainer.checkBoxHardPackage.subtitle.setText(price);
        }
        activity.updateSumAndDate();
    }

    /**
     * Recomputes the currency flag after a country change and redraws each option price.
     */
    public void updateCurrency() {
        PriceCalculatorData data = activity.getPriceCalculationData();
        showPriceInTenge = new KazakhstanHelper().areBothSenderAndReceiverFromKazakhstan(activity, data);

        showInsuranceOptionsPrice(data);
        showPackageOptionsPrice(data);
        showIntakeOptionsPrice(data);
        showDeliveryOptionsPrice(data);
        showDocumentOptionsPrice(data);
    }


    /**
     * Refreshes insurance, then recalculates or asks for a missing address through
     * controlKindOfTransportation.
     */
    public void updateDirections(boolean isInsuranceSelected) {
        checkInsurance();
        controlKindOfTransportation(controlCheckView());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without an Intent go to super unhandled.
        if (resultCode != Activity.RESULT_OK || data == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        PriceCalculatorData calculatorData = activity.getPriceCalculationData();

        switch (requestCode) {
            // Insurance and packaging change the transport price, so these two cases recalculate;
            // documents, intake and delivery only redraw their rows.
            case InsuranceActivity.REQUEST_CODE:
                parseInsuranceActivityResult(data, calculatorData);
                showInsuranceOptionsPrice(calculatorData);
                calculateTransportation();
                break;

            case PackageOptionsActivity.REQUEST_CODE:
                parsePackageOptionsActivityResult(data, calculatorData);
                showPackageOptionsPrice(calculatorData);
                calculateTransportation();
                break;

            case DocumentOptionsActivity.REQUEST_CODE:
                parseDocumentOptionsActivityResult(data, calculatorData);
                showDocumentOptionsPrice(calculatorData);
                break;

            case IntakeOptionsActivity.REQUEST_CODE:
                parseIntakeOptionsActivityResult(data, calculatorData);
                showIntakeOptionsPrice(calculatorData);
                break;

            case DeliveryOptionsActivity.REQUEST_CODE:
                parseDeliveryOptionsActivityResult(data, calculatorData);
                showDeliveryOptionsPrice(calculatorData);
                break;

            // A department picked by hand. The town of the side's current address is copied onto
            // the new department's addresses whose type matches the literal below, so the new
            // department keeps the town shown before. An address side uses its selected address
            // and a department side its actual address.
            case SelectOtherDepartmentActivity.REQUEST_CODE:
                // The direction defaults to the sender when the extra is missing.
                boolean isSenderDirection = data.getBooleanExtra("DEPARTMENT_DIRECTION", true);
                Town town = null;
                if (isSenderDirection) {
                    Department currentDepartmentSender = activity.getPriceCalculationData().getSenderDepartment();
                    Addresses addressesDepartment;
                    if (activity.getPriceCalculationData().getIsSenderAddress()){
                        addressesDepartment = Utils.getSelectedAddressFromDepartment(currentDepartmentSender);
                    }
                    else {
                        addressesDepartment = Utils.getActualAddressFromDepartment(currentDepartmentSender);
                    }
                    if (addressesDepartment != null) {
                        town = addressesDepartment.getAddress().getTown();
                    }
                }
                else {
                    Department currentDepartmentReceiver = activity.getPriceCalculationData().getReceiverDepartment();
                    Addresses addressesDepartment;
                    if (activity.getPriceCalculationData().getIsReceiverAddress()){
                        addressesDepartment = Utils.getSelectedAddressFromDepartment(currentDepartmentReceiver);
                    }
                    else {
                        addressesDepartment = Utils.getActualAddressFromDepartment(currentDepartmentReceiver);
                    }
                    if (addressesDepartment != null) {
                        town = addressesDepartment.getAddress().getTown();
                    }
                }

                // A missing department leaves the data and the views unchanged.
                Department department = (Department) data.getSerializableExtra("DEPARTMENT");
                if (department != null) {
                    for (Addresses addresses : department.getAddressesList()) {
                        AddressType addressType = addresses.getAddressType();
                        if (addressType != null) {
                            String addressTypeStr = addressType.getAddressType();
                            // Only addresses whose type is non-null and equal to this literal get
                            // the town.
                            if (addressTypeStr != null && addressTypeStr.equals("Фактический")) {
                                addresses.getAddress().setTown(town);
                            }
                        }
                    }
                    if (isSenderDirection) {
                        calculatorData.setSenderDepartment(department);
                    }
                    else {
                        calculatorData.setReceiverDepartment(department);
                    }
                    // Rebinds the directions and reapplies avia and the date for the new
                    // department; no calculation starts here.
                    initDirectionsView();
                    updateAviaTransportationView();

                    controlDateView(controlCheckView());
                }

                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

        // Runs after every OK result with data, handled or passed to super: new services get the
        // sender as payer and the sums are refreshed.
        PriceCalculatorDataHelper.setSenderPayerForNewServices(activity.getPriceCalculationData());
        activity.updateSumAndDate();
    }

    /**
     * Reads the packaging screen's copy of the data under the key priceCalculationData; a missing
     * extra leaves the data unchanged. Fragility, liquidity, the insurance flags and the packing
     * services are copied, and the activity then saves the data.
     */
    private void parsePackageOptionsActivityResult(Intent data, PriceCalculatorData calculatorData) {
        PriceCalculatorData intentData = data.getParcelableExtra("priceCalculationData");
        if (intentData == null) return;

        calculatorData.setFragileCargo(intentData.isFragileCargo());
        calculatorData.setLiquidCargo(intentData.isLiquidCargo());
        calculatorData.setInsuranceEnabled(intentData.isInsuranceEnabled());
        calculatorData.setRfRfInsuranceState(intentData.getRfRfInsuranceState());
        calculatorData.setPackingServices(intentData.getPackingServices());

        activity.savePriceCalcData(calculatorData);
    }

    /**
     * Reads under the key priceCalculatorData, unlike the other option screens, and copies only
     * the intake services.
     */
    private void parseIntakeOptionsActivityResult(Intent data, PriceCalculatorData calculatorData) {
        PriceCalculatorData intentData = data.getParcelableExtra("priceCalculatorData");
        if (intentData == null) return;

        calculatorData.setIntakeServices(intentData.getIntakeServices());

        activity.savePriceCalcData(calculatorData);
    }

    /**
     * Copies only the delivery services.
     */
    private void parseDeliveryOptionsActivityResult(Intent data, PriceCalculatorData calculatorData) {
        PriceCalculatorData intentData = data.getParcelableExtra("priceCalculationData");
        if (intentData == null) return;

        calculatorData.setDeliveryServices(intentData.getDeliveryServices());

        activity.savePriceCalcData(calculatorData);
    }

    /**
     * Copies only the document service.
     */
    private void parseDocumentOptionsActivityResult(Intent data, PriceCalculatorData calculatorData) {
        PriceCalculatorData intentData = data.getParcelableExtra("priceCalculationData");
        if (intentData == null) return;

        calculatorData.setDocumentService(intentData.getDocumentService());

        activity.savePriceCalcData(calculatorData);
    }

    /**
     * Reads under insurance_pcd and copies every insurance field the screen can change, including
     * the service amount shown in the row.
     */
    private void parseInsuranceActivityResult(Intent data, PriceCalculatorData calculatorData) {
        PriceCalculatorData intentData = data.getParcelableExtra("insurance_pcd");
        if (intentData == null) return;

        calculatorData.setInsuranceEnabled(intentData.isInsuranceEnabled());
        calculatorData.setInsuranceValue(intentData.getInsuranceValue());
        calculatorData.setRfRfInsuranceState(intentData.getRfRfInsuranceState());
        calculatorData.setInsuranceChangeAllowed(intentData.isInsuranceChangeAllowed());
        calculatorData.setInsuranceServiceAmount(intentData.getInsuranceServiceAmount());
        calculatorData.setInsuranceLimitNotifyed(intentData.isInsuranceLimitNotifyed());

        activity.savePriceCalcData(calculatorData);
    }

    /**
     * Runs intake and delivery pricing and the transport calculation together and waits for both.
     * Only the calculation result is used, because the pricing side has already written its
     * results into the data. Loading is shown while the requests run.
     */
    private void calculateTransportation() {
        subscription.add(
                io.reactivex.Single.zip(
                        calculateIntakeDelivery(),
                        api.getTransportationCalculate(
                                TransportationCalculateParams.create(activity.getPriceCalculationData())
                        ),
                        (intakeDelivery, transportation) -> transportation
                    )
                    .compose(RxUtils.ui())
                    .compose(indicator.single())
                    .subscribe(
                        calculate -> {
                            // If the cargo does not fit the departments' warehouses, the
                            // department-change dialog opens instead of the result being applied.
                            if (departmentsDimensionsValid()) {
                                // For a PVZ sender the price warning shows once; any other sender
                                // resets the flag, so a later PVZ sender warns again.
                                if (DepartmentHelper.isSenderDepartmentPVZ(activity.getPriceCalculationData())) {
                                    if (!wasPvzWarnShown)
                                        showAlertPricePvz();
                                } else
                                    wasPvzWarnShown = false;
                                directionsAdapter.notifyDataSetChanged();
                                PriceCalculatorData data = activity.getPriceCalculationData();

                                // A non-empty server calendar replaces the transportation
                                // calendar; an empty one keeps the old calendar.
                                if (!calculate.getCalendar().isEmpty()){
                                    ArrayList<DateTime> calendar = new ArrayList<>();
                                    for (String dateStringTransporation : calculate.getCalendar()){
                                        // Each entry is parsed by DateTime.parse as an ISO date
                                        // string.
                                        DateTime dateTransporation = DateTime.parse(dateStringTransporation);
                                        calendar.add(dateTransporation);
                                    }
                                    data.setTransportationCalendar(calendar);
                                }

                                // The intake date is settled before the date alignment and the
                                // view rebuild read it.
                                activity.getPriceCalculationData().setDateIntake(getDateIntake());
                                controlServicesVisibility(controlCheckView());
                                // A department sender aligns the intake date with the
                                // transportation calendar; an address sender aligns the calculated
                                // intake date with the intake calendar.
                                checkAndModifyIntakeDate(!data.getIsSenderAddress());
                                // Kept for the error handler's PVZ branch.
                                mCalculateTransportation = calculate;
                                initTransportationView(calculate);
                                binding.fragmentCalculatorCargosContinueBtn.setEnabled(controlCheckView() && !checkDepartmentsAreDefault());
                            } else {
                                showInvalidDepartmentDimensionDialog(calculate);
                            }
                        },
                        this::errorCalcTransportationHandler
                    )
        );
    }

    /**
     * Non-RPC errors only show a toast. Code -33170 opens the branch dialog, and -33150 falls back
     * to auto, marks express unavailable for size, recalculates and explains. Any other code drops
     * express to auto and recalculates, or offers a department change for a PVZ sender with an
     * earlier result, and then shows the error.
     */
    public void errorCalcTransportationHandler(Throwable error) {
        if (!(error instanceof JsonRPCErrorException)) {
            showToast(error);
            return;
        }

        int code = ((JsonRPCErrorException) error).getRpcError().getCode();
        if (code == -33170) {
            showExpressUnavailableBranchDialog();
        }
        else if (code == -33150) {
            onAutoTransportationTypeSelected();
            initUnavailableAutoTransportationExpress(R.string.express_unavailable_by_reason_oversize);
            calculateTransportation();
            showDialogFromExpress(R.string.express_unavailable_by_reason_oversize);
        }
        else {
            if (activity.getPriceCalculationData().isTransportationTypeExpress()) {
                onAutoTransportationTypeSelected();
                calculateTransportation();
            }
            else if (DepartmentHelper.isSenderDepartmentPVZ(activity.getPriceCalculationData())
                    && mCalculateTransportation != null) {
                showChangeDepartmentDialog(activity.getPriceCalculationData().getSenderDepartment(), false,
                        mCalculateTransportation);
            }
            showToast(error);
        }
    }

    private void setAdditionalValues(KindOfTransportation kindOfTransportation, ArrayList<CalculateTransportationRate> rates) {   // дополнительные дни и стоимость для других типов транспортировки

        PriceCalculatorData calcData = activity.getPriceCalculationData();
        // Extras are cleared first, so a kind missing from the rates leaves no extras.
        calcData.clearadditionalValues();
        CalculateTransportationRate rate = TransportationUtil.getTransportationRate(rates, kindOfTransportation);
        if (rate == null) return;

        // Example: auto takes 5 days and this rate's smallest count is 3, so there are 2
        // additional auto days. WITHOUT_TS is counted with auto.
        int daysCount = Collections.min(rate.getCountDays());
        TransportationKindType type = TransportationKindType.getKind(kindOfTransportation.getKindOfTransportationTypeGuid());
        switch (type) {
            case AUTO:
            case WITHOUT_TS: {
                calcData.setAdditionalDaysAuto(calcData.getAutoDaysMax() - daysCount);
                break;
            }
            case AVIA: {
                calcData.setAdditionalDaysAvia(calcData.getAviaDaysMax() - daysCount);
                break;
            }
        }

        calcData.setAdditionalPriceA(MoneyHelper.getAmount(rate.getDueAmounts(), CurrencyHelper.CURRENCY_RUB_UID));
        calcData.setAdditionalPriceB(MoneyHelper.getAmount(rate.getDueAmountsOversized(), CurrencyHelper.CURRENCY_RUB_UID));

        directionsAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the address dialog for the first side that is not an address, sender first; if both
     * are addresses, nothing happens.
     */
    public void showUnCorrectExpressParamDialog(){
        if (!activity.getPriceCalculationData().getIsSenderAddress()) {
            showExpressChangeDepartmentDialog(true);
        }
        else if (!activity.getPriceCalculationData().getIsReceiverAddress()) {
            showExpressChangeDepartmentDialog(false);
        }
    }

    /**
     * Returns while detached, since the dialog needs a context. Choosing opens the address picker
     * for that side, and cancelling drops express back to auto.
     */
    private void showExpressChangeDepartmentDialog(boolean isSender) {
        if (getContext() == null) {
            return;
        }
        new DialogExpressSelectAddress(getContext(), isSender,
                isDepartmentFrom -> selectAddress(isDepartmentFrom),
                this::handleDialogSelectAddressCancel).showDialog();
    }

    private void handleDialogSelectAddressCancel() {
        if (activity.getPriceCalculationData().isTransportationTypeExpress()) {
            onAutoTransportationTypeSelected();
            calculateTransportation();
        }
    }


    /**
     * Marks auto and picks the auto regular rate or a WITHOUT_TS rate; if several match, the
     * values of the last one are kept. Its prices and extras are stored, and then only the auto
     * radio is checked.
     */
    public void onAutoTransportationTypeSelected() {
        activity.getPriceCalculationData().setTransportationTypeAuto(true);
        if (transportationRate != null && !transportationRate.isEmpty()) {
            for (CalculateTransportationRate rate : transportationRate) {

                KindOfTransportation kindOfTransportation = rate.getKindOfTransportation();
                String kindOfTransportationGuid = kindOfTransportation.getKindOfTransportationTypeGuid();
                boolean autoRegularCalculation = kindOfTransportationGuid.equals(TransportationKindType.AUTO.getGuid()) && rate.getTransportationType().getUid().equals(TransportationTypeUid.REGULAR.getUid());
                if (!autoRegularCalculation) {
                    autoRegularCalculation = kindOfTransportationGuid.equals(TransportationKindType.WITHOUT_TS.getGuid());
                }

                if (autoRegularCalculation) {
                    activity.getPriceCalculationData().setKindOfTransportation(kindOfTransportation);
                    activity.getPriceCalculationData().setTransportationType(rate.getTransportationType());
                    activity.getPriceCalculationData().setAutoPrice(MoneyHelper.getAmount(rate.getDueAmounts(), CurrencyHelper.CURRENCY_RUB_UID));
                    activity.getPriceCalculationData().setAutoNegabaritPrice(MoneyHelper.getAmount(rate.getDueAmountsOversized(), CurrencyHelper.CURRENCY_RUB_UID));
                    setAdditionalValues(kindOfTransportation, additionalTransportationRates);
                }
            }
        }

        setTransportationTypeRadioButtonChecking(true, false, false);
    }

    /**
     * Does the same for avia: it turns the auto flag off, stores the avia rate's kind, type and
     * prices, and checks only the avia radio.
     */
    public void updateAviaTransportationView() {
        activity.getPriceCalculationData().setTransportationTypeAuto(false);
        if (transportationRate != null && !transportationRate.isEmpty()) {
            for (CalculateTransportationRate rate : transportationRate) {

                KindOfTransportation kindOfTransportation = rate.getKindOfTransportation();
                String kindOfTransportationGuid = kindOfTransportation.getKindOfTransportationTypeGuid();
                boolean aviaCalculation = TransportationKindType.AVIA.getGuid().equals(kindOfTransportationGuid);
                if (aviaCalculation) {
                    activity.getPriceCalculationData().setKindOfTransportation(kindOfTransportation);
                    activity.getPriceCalculationData().setTransportationType(rate.getTransportationType());
                    activity.getPriceCalculationData().setAviaPrice(MoneyHelper.getAmount(rate.getDueAmounts(), CurrencyHelper.CURRENCY_RUB_UID));
                    activity.getPriceCalculationData().setAviaNegabaritPrice(MoneyHelper.getAmount(rate.getDueAmountsOversized(), CurrencyHelper.CURRENCY_RUB_UID));
                    setAdditionalValues(kindOfTransportation, additionalTransportationRates);
                }
            }
        }

        setTransportationTypeRadioButtonChecking(false, true, false);
    }

    /**
     * Applies exactly the flags passed in; selected rows get a green subtitle and the others gray.
     */
    private void setTransportationTypeRadioButtonChecking(boolean auto, boolean avia, boolean express) {
        int green = activity.getResources().getColor(R.color.green);
        int gray = activity.getResources().getColor(R.color.gray);

        binding.transportContainer.avtoContainer.appCompatRadioButton.setChecked(auto);
        binding.transportContainer.avtoContainer.subtitle.setTextColor(auto ? green : gray);

        binding.transportContainer.aviaContainer.appCompatRadioButton.setChecked(avia);
        binding.transportContainer.aviaContainer.subtitle.setTextColor(avia ? green : gray);

        binding.transportContainer.expressContainer.appCompatRadioButton.setChecked(express);
        binding.transportContainer.expressContainer.subtitle.setTextColor(express ? green : gray);
    }

    /**
     * Opens the address dialog first if a side is not an address.
     */
    public void onExpressTransportationTypeSelected() {
        showUnCorrectExpressParamDialog();

        // The auto flag stays true for express, which writeValues also files under the auto kind.
        activity.getPriceCalculationData().setTransportationTypeAuto(true);
        if (transportationRate != null && !transportationRate.isEmpty()) {
            for (CalculateTransportationRate rate : transportationRate) {

                KindOfTransportation kindOfTransportation = rate.getKindOfTransportation();
                String uid = rate.getTransportationType().getUid();

                if (TransportationTypeUid.EXPRESS.getUid().equals(uid)) {
                    activity.getPriceCalculationData().setKindOfTransportation(kindOfTransportation);
                    activity.getPriceCalculationData().setTransportationType(rate.getTransportationType());
                }
            }
        }

        setTransportationTypeRadioButtonChecking(false, false, true);
        directionsAdapter.notifyDataSetChanged();
    }

    /**
     * Applying avia may first search for departments that handle avia.
     */
    private void onAviaTransportationTypeSelected() {
        checkAviaTransportation();
    }

    /**
     * Needs both branches. A missing, zero or changeable insurance value is reset to the total
     * weight times 100, so a weight of 12.5 gives 1250. When neither end is in Kazakhstan,
     * insurance is on only in the forced state; otherwise the stored flag decides. When it is on,
     * the price is requested and stored as the checked insurance service.
     */
    private void checkInsurance() {
        if (activity.getPriceCalculationData().getFromBranch() == null ||
            activity.getPriceCalculationData().getToBranch() == null){
            return;
        }

        Double insuranceValue = activity.getPriceCalculationData().getInsuranceValue();
        if (insuranceValue == null || insuranceValue == 0 || activity.getPriceCalculationData().isInsuranceChangeAllowed()) {
            insuranceValue = activity.getPriceCalculationData().getCargoTotalWeight() * 100;
            activity.getPriceCalculationData().setInsuranceValue(insuranceValue);
        }

        boolean insuranceEnabled = checkRfRf() ? activity.getPriceCalculationData().getRfRfInsuranceState() == PriceCalculatorData.RfRfInsuranceState.FORCE_ENABLED : activity.getPriceCalculationData().isInsuranceEnabled();
        if (insuranceEnabled) {
            String branchFrom = activity.getPriceCalculationData().getFromBranch().getUID();
            String branchTo = activity.getPriceCalculationData().getToBranch().getUID();
            Money money = new Money(insuranceValue);
            double totalWeight = activity.getPriceCalculationData().getCargoTotalWeight();
            double cargoTotalVolume = activity.getPriceCalculationData().getCargoTotalVolume();
            double maxDimension = activity.getPriceCalculationData().getMaxDimension();

            InsuranceParams params = new InsuranceParams(branchFrom, branchTo, money, totalWeight, cargoTotalVolume, maxDimension);
            subscription.add(api.getInsurancePrice(params)
                    .compose(RxUtils.ui())
                    .compose(indicator.single())
                    .subscribe(price -> {
                                // A returned price marks the service checked and turns insurance
                                // on.
                                price.setChecked(true);
                                activity.getPriceCalculationData().setInsuranceEnabled(true);
                                addDeclaredPriceParam(price);
                                activity.getPriceCalculationData().setInsuranceServiceAmount(price);
                                showInsuranceOptionsPrice(activity.getPriceCalculationData());
                                activity.updateSumAndDate();
                            },
                            Throwable::printStackTrace));
        }
    }

    private boolean checkKzKz() {
        return activity.getPriceCalculationData().isSenderFromKazakhstan()
                && activity.getPriceCalculationData().isReceiverFromKazakhstan();
    }

    /**
     * True when neither end is in Kazakhstan.
     */
    private boolean checkRfRf() {
        return !activity.getPriceCalculationData().isSenderFromKazakhstan()
                && !activity.getPriceCalculationData().isReceiverFromKazakhstan();
    }

    /**
     * Writes the declared value into the first parameter of the insurance service, so the service
     * must have at least one parameter.
     */
    private void addDeclaredPriceParam(ServiceAmount price) {

        Money money = Money.rubZero();
        money.setAmount(activity.getPriceCalculationData().getInsuranceValue());
        price.getService().getParameters().get(0).setValues(money);
    }

    /**
     * Moves a date forward one day at a time until the calendar contains it or it reaches the last
     * calendar day. Example: with the 10th and 12th in the calendar, the 11th becomes the 12th,
     * and a date after the last day stays as it is. The calendar must be non-empty, since its last
     * entry is read.
     */
    private void checkAndModifyIntakeDate(boolean transportation) {

        ArrayList<DateTime> calendar;
        if (transportation) {
            calendar = activity.getPriceCalculationData().getTransportationCalendar();
        } else {
            calendar = activity.getPriceCalculationData().getIntakeCalendar();
        }
        String calculateIntakeDate;
        if(transportation) {
            calculateIntakeDate= activity.getPriceCalculationData().getDateIntake();
        } else {
            calculateIntakeDate = activity.getPriceCalculationData().getCalculateIntakeDate();
        }
        if (calendar != null && calculateIntakeDate != null) {
            DateTime dt = DateTimeFormat.forPattern("dd.MM.yyyy").parseDateTime(calculateIntakeDate);

            while (!calendar.contains(dt)) {
                if (dt.isBefore(calendar.get(calendar.size() - 1))) {
                    dt = dt.plusDays(1);
                } else {
                    break;
                }
            }
            String stringDate = DateTimeFormat.forPattern("dd.MM.yyyy").print(dt);
            if (transportation){
                activity.getPriceCalculationData().setDateIntake(stringDate);
            }
            else {
                activity.getPriceCalculationData().setCalculateIntakeDate(stringDate);
            }
        }
    }

    private String getCurrencySymbol(String amountCurrency) {
        return CurrencyHelper.getSymbol(getContext(), amountCurrency);
    }

    /**
     * Loads intake periods for the date and address. A stored period that is still offered is
     * kept; otherwise the first period starting at 9 or later is stored and shown, or null is
     * stored and the text is left as it is.
     */
    private void requestIntakePeriods(DateTime dateTime) {
        final IntakePeriodParams intakePeriodParams = getIntakePeriodParamsFrom(DateTimeFormat.forPattern("dd.MM.yyyy").print(dateTime));
        ServiceAmount serviceAmount = PriceCalculationUtils.createServiceTransportation(activity.getPriceCalculationData());
        List<Service> services = Collections.singletonList(serviceAmount.getService());

        intakePeriodParams.setServices(services);
        subscription.add(api.getIntakePeriods(intakePeriodParams)
                .compose(RxUtils.ui())
                .compose(indicator.single())
                .subscribe(response -> {
                    List<PeriodTime> periodList = response.getPeriodsList();
                    PeriodTime periodTime = activity.getPriceCalculationData().getIntakePeriod();
                    boolean contain = PeriodTime.containPeriod(periodList, periodTime);

                    if (contain) {
                        setTimeIntake(periodTime);
                    } else {
                        PeriodTime firstAvailableTime = getAvailablePeriod(periodList);
                        activity.getPriceCalculationData().setIntakePeriod(firstAvailableTime);
                        setTimeIntake(firstAvailableTime);
                    }

                }, Throwable::printStackTrace));
    }

    /**
     * Sets the hand-over date on the cargo and asks the server for the delivery term. If the
     * sender or receiver address cannot be found for the services, the set-direction dialog opens
     * for that side and no request is made.
     */
    private void requestClientTransportationTerm(String intakeDate) {

        Cargo cargo = activity.getPriceCalculationData().getCargo();
        cargo.setTogiveDate(activity.getPriceCalculationData().getToGiveDate(intakeDate));
        ClientTransportationTermRequest request = new ClientTransportationTermRequest();
        request.setCargo(cargo);
        List<Service> services = null;
        try {
            services = PriceCalculationUtils.getEstimatedDateServices(activity.getPriceCalculationData());

        } catch (AddressFromNotFoundException e) {
            showSetDirectionDialog(true);
        } catch (AddressToNotFoundException e) {
            showSetDirectionDialog(false);
        }

        if (services != null) {
            request.setServices(services);

            subscription.add(api.getClientTransportationTerm(request)
                    .compose(RxUtils.ui())
                    .compose(indicator.single())
                    .subscribe(transportationTerm -> {

                                // Uses the last term in the response, so the response must be
                                // non-empty.
                                TransportationTerm term = transportationTerm.get(transportationTerm.size() - 1);

                                org.joda.time.format.DateTimeFormatter orderDateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");

                                String parsedDate = term.getDate();
                                DateTime orderDate = orderDateTimeFormatter.parseDateTime(parsedDate);
                                String servicePickupDate = orderDateTimeFormatter.print(orderDate);
                                activity.getPriceCalculationData().setEstimatedDate(servicePickupDate);

                                // The full timestamp is stored in the data, and a short
                                // day-and-month form with any dots removed is shown.
                                org.joda.time.format.DateTimeFormatter datePatternDepartOrder = DateTimeFormat.forPattern("d MMM");
                                String date = datePatternDepartOrder.print(orderDate).replace(".", "");
                                activity.setEstimatedDate(date);
                            },
                            Throwable::printStackTrace));
        }
    }

    private void setTimeIntake(PeriodTime timePeriod) {
        if (timePeriod != null) {
            binding.dateView.time.setText(timePeriod.getTimeString());
        }
    }

    /**
     * Uses the sender's selected address for an address sender and its actual address otherwise.
     */
    private IntakePeriodParams getIntakePeriodParamsFrom(String date) {
        IntakePeriodParams intakePeriodParams = new IntakePeriodParams();
        Address address = null;
        if (activity.getPriceCalculationData().getIsSenderAddress()) {
            address = Utils.getSelectedAddressFromDepartment(activity.getPriceCalculationData().getSenderDepartment()).getAddress();
        }
        else {
            address = Utils.getActualAddressFromDepartment(activity.getPriceCalculationData().getSenderDepartment()).getAddress();
        }
        intakePeriodParams.setDate(date);
        intakePeriodParams.setAddress(address);
        return intakePeriodParams;
    }

    /**
     * Reads the first two characters of the start time as the hour. Example: 08:00:00 is skipped
     * and 10:00:00 is returned. Returns null when no period starts at 9 or later.
     */
    private PeriodTime getAvailablePeriod(List<PeriodTime> listTime) {
        for (PeriodTime time : listTime){
            int startTime = Integer.valueOf(time.getPeriodTimeFrom().substring(0,2));
            if (startTime >= 9) {
                return time;
            }
        }

        return null;
    }

    /**
     * An empty field leaves the saved name unchanged.
     */
    private void saveCargoName() {
        String nameCargo = binding.nominationEditText.getText().toString();

        if (!nameCargo.isEmpty()) {
            activity.getPriceCalculationData().setCargoName(nameCargo);
        }
    }

    /**
     * Opens the address picker for an express side, starting from a point built from the current
     * department; the activity flag records that express is waiting for this choice.
     */
    public void selectAddress(boolean isDepartmentFrom) {
        Department department;
        if (isDepartmentFrom) {
            department = activity.getPriceCalculationData().getSenderDepartment();
        }
        else {
            department = activity.getPriceCalculationData().getReceiverDepartment();
        }

        FeatureMember featureMember = PointUtil.createMockFeatureMember(department);

        activity.expressWaitForAddressSelect = true;
        SelectAddressActivity.startActivityForResult(getActivity(), department.getBranch(), department, isDepartmentFrom, activity.getPriceCalculationData(), featureMember, department.getTown(), true);
    }

    private void showNominationView() {
        // The slide starts one panel height below and ends in place.
        TranslateAnimation animation = new TranslateAnimation(0, 0, binding.nominationView.getHeight(), 0);
        animation.setDuration(DELAY_MILLIS);
        binding.nominationView.startAnimation(animation);
        binding.shadowView.setVisibility(View.VISIBLE);
        binding.nominationView.setVisibility(View.VISIBLE);
        binding.nominationEditText.requestFocus();
        activity.setToolbarShadowVisibility(View.VISIBLE);
        showCargoName();
        binding.nominationView.postDelayed(this::showKeyboard, DELAY_MILLIS);
    }

    /**
     * Docks the panel, slides it down, and hides it and the keyboard once the slide ends.
     */
    private void hideNominationView() {
        binding.nominationView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        binding.nominationRecyclerView.setVisibility(View.GONE);

        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, binding.nominationView.getHeight());
        animation.setDuration(DELAY_MILLIS);
        binding.nominationView.startAnimation(animation);

        binding.nominationView.postDelayed(() -> {
            binding.nominationView.setVisibility(View.GONE);
            binding.shadowView.setVisibility(View.GONE);
            binding.nominationView.setVisibility(View.GONE);
            activity.setToolbarShadowVisibility(View.GONE);
            hideKeyboard();
        }, DELAY_MILLIS);
    }

    private void showKeyboard() {
        KeyboardUtil.showKeyboard(getActivity());
    }

    /**
     * Needs the fragment's view, so it must run while the view exists.
     */
    private void hideKeyboard() {
        KeyboardUtil.hideKeyboardFromFragment(getContext(), getView().getRootView());
    }

    /**
     * If the sender handles avia and fits its warehouse, a receiver that does not and is not an
     * address gets a replacement search. If the sender fails, a sender that is not an address gets
     * one. The avia view and the date refresh at once, before any search result arrives.
     */
    private void checkAviaTransportation() {
        Department departmentTo = activity.getPriceCalculationData().getReceiverDepartment();
        Department departmentFrom = activity.getPriceCalculationData().getSenderDepartment();

        boolean departmentFromHasAviaTransportation = isDepartmentHasAviaTransportation(departmentFrom, true);
        boolean departmentToHasAviaTransportation = isDepartmentHasAviaTransportation(departmentTo, false);

        if (departmentFromHasAviaTransportation && isDimensionsValid(departmentFrom)) {
            if ((!departmentToHasAviaTransportation ||
                    !isDimensionsValid(departmentTo)) &&
                    !activity.getPriceCalculationData().getIsReceiverAddress()) {
                getDepartmentWithAviaTransportation(departmentTo, false);
            }
        }
        else if (!activity.getPriceCalculationData().getIsSenderAddress()) {
            getDepartmentWithAviaTransportation(departmentFrom, true);
        }

        updateAviaTransportationView();
        controlDateView(controlCheckView());
    }

    /**
     * Searches the department's branch for the first department that handles avia on this side and
     * fits the cargo, then offers it in a dialog. If none matches, map returns null, which RxJava
     * 2 turns into an error, so the error path switches to auto and shows a toast.
     */
    private void getDepartmentWithAviaTransportation(Department currendDepartment, boolean isLocationFrom) {
        subscription.add(api.getDepartmentList(RequestDepartmentParamCreator.createParamsForDepartmentList(currendDepartment.getBranch().getUID(), true))
                .compose(RxUtils.ui())
                .compose(indicator.single())
                .map(departmentList -> {
                    Department resultDepartment = null;
                    for (Department d : departmentList) {

                        boolean hasAviaTransportation = isDepartmentHasAviaTransportation(d, isLocationFrom);
                        boolean isCorrectDimension = isDimensionsValid(d);
                        if (hasAviaTransportation && isCorrectDimension) {
                            resultDepartment = d;
                            break;
                        }
                    }
                    return resultDepartment;
                })
                .subscribe(department -> {
                    // The town of the current side's address is copied onto the new department's
                    // matching addresses in onNext.
                    Town town = null;
                    if (isLocationFrom) {
                        Department currentDepartmentSender = activity.getPriceCalculationData().getSenderDepartment();
                        Addresses addressesDepartment;
                        if (activity.getPriceCalculationData().getIsSenderAddress()){
                            addressesDepartment = Utils.getSelectedAddressFromDepartment(currentDepartmentSender);
                        }
                        else {
                            addressesDepartment = Utils.getActualAddressFromDepartment(currentDepartmentSender);
                        }

                        if (addressesDepartment != null) {
                            town = addressesDepartment.getAddress().getTown();
                        }
                    }
                    else {
                        Department currentDepartmentReceiver = activity.getPriceCalculationData().getReceiverDepartment();
                        Addresses addressesDepartment;
                        if (activity.getPriceCalculationData().getIsReceiverAddress()){
                            addressesDepartment = Utils.getSelectedAddressFromDepartment(currentDepartmentReceiver);
                        }
                        else {
                            addressesDepartment = Utils.getActualAddressFromDepartment(currentDepartmentReceiver);
                        }

                        if (addressesDepartment != null) {
                            town = addressesDepartment.getAddress().getTown();
                        }
                    }

                    // Only one change dialog is shown at a time; a search result that arrives
                    // while one is open is dropped.
                    if (changeDepartmentDialog == null){
                        Town finalTown = town;
                        changeDepartmentDialog = new DialogChangeDepartment(activity, R.string.change_department_message_warning,
                                currendDepartment, department, true, new DialogChangeDepartment.OnChangeDepartmentClickListener() {
                            @Override
                            public void onChangeDepartmentManual() {
                                changeDepartmentManual(true, isLocationFrom);
                                changeDepartmentDialog = null;
                            }

                            @Override
                            public void onNext() {
                                for (Addresses addresses : department.getAddressesList()) {
                                    if(addresses.getAddressType().getAddressType().equals("Фактический")){
                                        addresses.getAddress().setTown(finalTown);
                                    }
                                }

                                if (isLocationFrom) {
                                    activity.getPriceCalculationData().setSenderDepartment(department);
                                }
                                else {
                                    activity.getPriceCalculationData().setReceiverDepartment(department);
                                }

                                checkInsurance();
                                initDirectionsView();
                                changeDepartmentDialog = null;
                            }

                            @Override
                            public void onDismiss(boolean dismiss) {
                                // Dismissing with false switches to auto and refreshes the date.
                                if (!dismiss){
                                    onAutoTransportationTypeSelected();
                                    controlDateView(controlCheckView());
                                }

                                changeDepartmentDialog = null;
                            }
                        });

                        changeDepartmentDialog.showDialog();
                    }
                }, error -> {
                    onAutoTransportationTypeSelected();
                    controlDateView(controlCheckView());
                    showToast(R.string.error_change_department);
                })
        );
    }

    /**
     * Skips departments that close soon. For avia, a candidate must also handle avia on this side;
     * for any other kind every department counts. The highest-priority department that fits the
     * cargo wins.
     */
    private Department getDepartmentWithValidDimensions(List<Department> departments, boolean isSender){
        Department departmentToChange = null;
        boolean isExpress = true;
        PriceCalculatorData calculatorData = activity.getPriceCalculationData();
        KindOfTransportation kind = calculatorData.getKindOfTransportation();
        if (kind != null && TransportationKindType.AVIA.getGuid().equals(kind.getKindOfTransportationTypeGuid())) isExpress = false;
        for (Department d : departments) {
            if (!d.isDepartmentSoonClose() &&
                    (isExpress || isDepartmentHasAviaTransportation(d, isSender))) {
                departmentToChange = getDepartmentWithMaxPriorityAndValidDimension(departmentToChange, d);
            }
        }

        return departmentToChange;
    }

    /**
     * Keeps current when it exists with at least the candidate's priority, or when the candidate
     * does not fit. Example: current priority 3 and a fitting candidate of priority 5 gives the
     * candidate; a candidate of priority 5 that does not fit keeps current, even a null one.
     */
    private Department getDepartmentWithMaxPriorityAndValidDimension(Department current, Department candidate) {
        if (current != null && current.getPriority() >= candidate.getPriority()
                || !isDimensionsValid(candidate)) {
            return current;
        }
        return candidate;
    }

    /**
     * For a sender, picks from the branch's department list; for a receiver, asks the repository
     * with the last calculation.
     */
    private io.reactivex.Single<Department> getHightPriorityDepartment(Department department, CalculateTransportation calculateTransportation, boolean isLocationFrom) {
        if (isLocationFrom){
            return getHightPriorityDepartmentWithValidDimensions(department.getBranch().getUID());
        }
        else {
            return new MapDepartmentModelRepository(NetworkServiceV2_1.with(getContext(), SCREEN_NAME))
                    .getHightPriorityTargetDepartment(calculateTransportation);
        }
    }

    private io.reactivex.Single<Department> getHightPriorityDepartmentWithValidDimensions(String branchUid){
        return api.getDepartmentList(getParamsForDepartmentListRequest(branchUid))
                .map(departments -> getDepartmentWithValidDimensions(departments, true));
    }

    /**
     * Requests departments of the root, department and PVZ types in the branch.
     */
    private ListParams getParamsForDepartmentListRequest(String uid) {
        return RequestDepartmentParamCreator.createParamsForDepartmentList(uid, Arrays.asList(
                DepartmentType.DepartmentTypeId.ROOT,
                DepartmentType.DepartmentTypeId.DEPARTMENT,
                DepartmentType.DepartmentTypeId.PVZ), 5000, true);
    }

    /**
     * Checks only the first warehouse, where all four limits at zero count as no limits. Otherwise
     * the max dimension, total weight, total volume and heaviest single place must each be within
     * its limit. A missing or empty warehouse list gives false.
     */
    private boolean isDimensionsValid(Department departmentTo) {
        ArrayList<Warehouse> warehouses = departmentTo.getWarehouseList();
        if (warehouses != null && !departmentTo.getWarehouseList().isEmpty()) {
            Warehouse w = departmentTo.getWarehouseList().get(0);

            if (w.MaxDimension == 0 &&
                    w.cargoTotalMaxWeight == 0 &&
                    w.getCargoTotalMaxVolume() == 0 &&
                    w.getMaxWeightOnePlace() == 0) {
                return true;
            }

            PriceCalculatorData calculatorData = activity.getPriceCalculationData();
            if (w.MaxDimension >= calculatorData.getMaxDimension() &&
                    w.cargoTotalMaxWeight >= calculatorData.getCargoTotalWeight() &&
                    w.cargoTotalMaxVolume >= calculatorData.getCargoTotalVolume() &&
                    w.getMaxWeightOnePlace() >= PriceCalculatorDataHelper.getLargestWeightCargoDataModel(calculatorData.getCargoDataModels())) {

                return true;
            }
        }
        return false;
    }

    /**
     * A sender needs an avia acceptance operation and a receiver an avia dispatch operation.
     */
    private boolean isDepartmentHasAviaTransportation(Department department, boolean isLocationFrom) {
        for (OperationsTransportation transportation : department.getOperationsTransportation()) {
            boolean isOperationMatch = isLocationFrom && transportation.getDepartmentOperation().getID() == DepartmentOperations.ACCEPTANCE_CARGO
                    || !isLocationFrom && transportation.getDepartmentOperation().getID() == DepartmentOperations.DISPATCH_CARGO;
            if (isOperationMatch) {
                String kindGuid = transportation.getTransport().getKindOfTransportationTypeGuid();
                if (TransportationKindType.AVIA.getGuid().equals(kindGuid)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True when either department is a default one, or when both are set and fit their warehouses.
     */
    private boolean departmentsDimensionsValid() {
        PriceCalculatorData data = activity.getPriceCalculationData();
        boolean isDefaultDepartments = data.isDefaultDepartmentFrom() || data.isDefaultDepartmentTo();
        boolean departmentsDimensionValid = false;
        Department senderDepartment = data.getSenderDepartment();
        boolean senderDepartmentValidDimensions = senderDepartment != null && isDimensionsValid(senderDepartment);
        Department receiverDepartment = data.getReceiverDepartment();
        boolean receiverDepartmentValidDimensions = receiverDepartment != null && isDimensionsValid(receiverDepartment);
        if (senderDepartmentValidDimensions && receiverDepartmentValidDimensions) {
            departmentsDimensionValid = true;
        }
        return isDefaultDepartments || departmentsDimensionValid;
    }

    /**
     * Offers a change for the sender first if it does not fit, else for the receiver; when both
     * fit, nothing is shown.
     */
    private void showInvalidDepartmentDimensionDialog(CalculateTransportation transportation){
        PriceCalculatorData data = activity.getPriceCalculationData();
        Department senderDepartment = data.getSenderDepartment();
        Department receiverDepartment = data.getReceiverDepartment();

        if (senderDepartment !=null && !isDimensionsValid(senderDepartment)) {
            showChangeDepartmentDialog(senderDepartment, true, transportation);
        }
        else if (receiverDepartment !=null && !isDimensionsValid(receiverDepartment)) {
            showChangeDepartmentDialog(receiverDepartment, false, transportation);
        }
    }

    /**
     * The avia reason uses the avia warning text and every other reason the dimensions text.
     * onNext copies the town, switches the side's department, refreshes insurance and directions,
     * and recalculates. All three callbacks clear the stored dialog.
     */
    private DialogChangeDepartment initChangeDepartmentDialog(Department currentDepartment, boolean isSender, Department newDepartment, ChangeDepartmentReason reason, Town town) {
        PriceCalculatorData data = activity.getPriceCalculationData();
        int mainStringId;

        switch (reason){
            case AVIA:
                mainStringId = R.string.change_department_message_warning;
                break;
            default:
                mainStringId = R.string.change_dimensions_department_message_warning;
                break;
        }

        return new DialogChangeDepartment(activity, mainStringId, currentDepartment, newDepartment, false, new DialogChangeDepartment.OnChangeDepartmentClickListener() {
            @Override
            public void onChangeDepartmentManual() {
                changeDepartmentManual(false, isSender);
                changeDepartmentDialog = null;
            }

            @Override
            public void onNext() {
                for (Addresses addresses : newDepartment.getAddressesList()) {
                    if(addresses.getAddressType().getAddressType().equals("Фактический")){
                        addresses.getAddress().setTown(town);
                    }
                }

                if (isSender) {
                    data.setSenderDepartment(newDepartment);
                }
                else {
                    data.setReceiverDepartment(newDepartment);
                }
                changeDepartmentDialog = null;
                checkInsurance();
                initDirectionsView();
                calculateTransportation();
            }

            @Override
            public void onDismiss(boolean dismiss) {
                changeDepartmentDialog = null;
            }
        });
    }

    /**
     * Opens the hand pick screen for the side, with its current branch and department.
     */
    private void changeDepartmentManual(boolean isFromExpress, boolean isLocationFrom) {
        PriceCalculatorData data = activity.getPriceCalculationData();
        Branch currentDepartmentBranch = isLocationFrom ? data.getFromBranch() : data.getToBranch();
        Department selectedDepartment = isLocationFrom ? data.getSenderDepartment() : data.getReceiverDepartment();

        FeatureMember selectedPoint = new FeatureMember();

        SelectOtherDepartmentActivity.startActivityForResult(activity,
                getString(R.string.department_intake_from), currentDepartmentBranch,
                selectedDepartment, selectedPoint, isFromExpress, isLocationFrom, activity.getPriceCalculationData());
    }

    /**
     * Looks up the best replacement and offers it with the dimensions reason; a failed lookup
     * shows a generic error.
     */
    private void showChangeDepartmentDialog(Department department, boolean isSender, CalculateTransportation transportation) {
        subscription.add(getHightPriorityDepartment(department, transportation, isSender)
                .compose(RxUtils.ui())
                .compose(indicator.single())
                .subscribe(newDepartment -> {

                            showSpecificChangeDepartmentDialog(department, isSender, newDepartment, ChangeDepartmentReason.DIMENSIONS);
                        },
                        error -> {
                            showToast(R.string.unknow_err);
                        }));
    }

    /**
     * Takes the town from the side's selected address when that side is an address, or from its
     * actual address otherwise.
     */
    private void showSpecificChangeDepartmentDialog(Department currentDepartment, boolean isSender, Department newDepartment, ChangeDepartmentReason reason) {
        PriceCalculatorData data = activity.getPriceCalculationData();
        Department selectedDepartment;
        boolean isSenderAddress;

        if (isSender) {
            selectedDepartment = data.getSenderDepartment();
            isSenderAddress = data.getIsSenderAddress();
        }
        else {
            selectedDepartment = data.getReceiverDepartment();
            isSenderAddress = data.getIsReceiverAddress();
        }

        Addresses addressesDepartment;
        if (isSenderAddress){
            addressesDepartment = Utils.getSelectedAddressFromDepartment(selectedDepartment);
        }
        else {
            addressesDepartment = Utils.getActualAddressFromDepartment(selectedDepartment);
        }
        Town town = null;
        if(addressesDepartment != null) {
            town = addressesDepartment.getAddress().getTown();
        }
        changeDepartmentDialog = initChangeDepartmentDialog(currentDepartment, isSender, newDepartment, reason, town);
        changeDepartmentDialog.showDialog();
    }

    /**
     * The shared flag is set before showing, so a recalculation while the dialog is open does not
     * show it twice. Details opens the tariffs link.
     */
    private void showAlertPricePvz() {
        wasPvzWarnShown = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.warning_move_additional)
                .setPositiveButton(R.string.details, (dialog, which) -> {
                    Intent showTariffs = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.tariffs_web_link)));
                    startActivity(showTariffs);
                    dialog.cancel();
                });
        builder.create().show();
    }

    /**
     * On confirmation, opens the address picker for the side in set-direction mode.
     */
    private void showSetDirectionDialog (boolean isLocationFrom) {
        DialogSetDirection.show(getActivity(), () -> {
            selectAddress(isLocationFrom, true);
        });
    }

    /**
     * Emits once intake and delivery pricing finish when both departments are set, and at once
     * otherwise. Each side turns a pricing error into false, so pricing errors do not fail the
     * calculation zip.
     */
    public io.reactivex.Single<Boolean> calculateIntakeDelivery() {
        return io.reactivex.Single.create(emitter -> {
            PriceCalculatorData calculatorData = activity.getPriceCalculationData();
            Department departmentFrom = calculatorData.getSenderDepartment();
            Department departmentTo = calculatorData.getReceiverDepartment();

            if (departmentFrom != null && departmentTo != null) {
                subscription.add(io.reactivex.Single.zip(calculateIntake(departmentFrom), calculateDelivery(departmentTo), (intake, delivery) -> Boolean.TRUE)
                        .compose(RxUtils.ui())
                        .subscribe(emitter::onSuccess, emitter::onError));
            } else {
                emitter.onSuccess(true);
            }
        });
    }

    /**
     * A department sender needs no intake pricing and allows express. For an address sender,
     * pricing stores the service amount, the server-local time, the calendar and the sub-services,
     * and express is allowed only outside the mileage area.
     */
    private io.reactivex.Single<Boolean> calculateIntake(Department currentDepartmentSender) {
        if (!activity.getPriceCalculationData().getIsSenderAddress()) {
            isIntakeExpressAvailable = true;
            return io.reactivex.Single.just(Boolean.TRUE).compose(RxUtils.ui());
        } else {
            return io.reactivex.Single.create(emitter -> {
                subscription.add(getIntakePrice(currentDepartmentSender)
                        .compose(RxUtils.ui())
                        .subscribe(response -> {
                            PriceCalculatorData d = activity.getPriceCalculationData();
                            ServiceAmount amount = response.getServiceAmount();
                            d.setIntakeServiceAmount(amount);
                            // The server-local time is kept for afterWorkingTime.
                            d.setIntakeLocaleDateTime(DateTime.parse(response.getLocalDateTime()));
                            if (amount != null) {
                                d.setIntakeAmount(MoneyHelper.getAmount(amount.getAmounts(), CurrencyHelper.Currency.RUB.getGuid()));
                            }

                            // For express, the helper first narrows the intake sub-services.
                            List<ServiceAmount> serviceAmountList = d.isTransportationTypeExpress() ?
                                    PriceCalculatorDataHelper.getIntakeServicesForExpress(response.getServiceAmountList()) :
                                    response.getServiceAmountList();
                            // Each sub-service is tagged with the main intake service's GUID as
                            // its parent.
                            for (ServiceAmount service : serviceAmountList) {
                                service.setParentGUID(amount.getService().getGuid());
                            }

                            ArrayList<ServiceAmount> additional = new ArrayList<>();
                            // Services matched by isMoscowAdditional are kept, with their checked
                            // state taken from the service; when there are none, the stored extras
                            // are cleared.
                            for (ServiceAmount additionalService : serviceAmountList) {
                                if (PriceCalculationUtils.isMoscowAdditional(additionalService)) {
                                    additionalService.setChecked(additionalService.getService().isChecked());
                                    additional.add(additionalService);
                                }
                            }

                            if (!additional.isEmpty()) {
                                d.addAdditionalIntakeServices(additional);
                            }
                            else {
                                d.clearAdditionalIntakeServices();
                            }

                            // The intake calendar is replaced only by a non-empty list.
                            List<String> dateTimeStrings = response.getDateTimeList();
                            if (dateTimeStrings != null && !dateTimeStrings.isEmpty()) {
                                ArrayList<DateTime> intakeCalendarDates = new ArrayList<>();
                                for (String date : dateTimeStrings) {
                                    DateTime dateTime = DateTime.parse(date);
                                    intakeCalendarDates.add(dateTime);
                                }

                                d.setIntakeCalendar(intakeCalendarDates);
                            }

                            d.updateIntakeServices(serviceAmountList, false);
                            isIntakeExpressAvailable = !response.getMileageArea();
                            emitter.onSuccess(true);

                        }, error -> emitter.onSuccess(false)));
            });
        }
    }

    /**
     * Mirrors calculateIntake for the receiver side, without the calendar and without express
     * narrowing.
     */
    private io.reactivex.Single<Boolean> calculateDelivery(Department currentDepartmentTo) {
        if (!activity.getPriceCalculationData().getIsReceiverAddress()) {
            isDeliveryExpressAvailable = true;
            return io.reactivex.Single.just(Boolean.TRUE).compose(RxUtils.ui());
        } else {
            return io.reactivex.Single.create(emitter -> {
                subscription.add(getDeliveryPrice(currentDepartmentTo)
                        .compose(RxUtils.ui())
                        .subscribe(response -> {
                            PriceCalculatorData d = activity.getPriceCalculationData();
                            ServiceAmount amount = response.getServiceAmount();
                            d.setDeliveryServiceAmount(amount);
                            if (amount != null) {
                                d.setDeliveryAmount(MoneyHelper.getAmount(amount.getAmounts(), CurrencyHelper.Currency.RUB.getGuid()));

                                List<ServiceAmount> additionalList = response.getServiceAmountList();
                                if (additionalList != null && !additionalList.isEmpty()) {
                                    for (ServiceAmount additionalAmount : additionalList) {
                                        additionalAmount.setParentGUID(amount.getService().getGuid());
                                    }
                                }
                            }

                            ArrayList<ServiceAmount> additional = new ArrayList<>();
                            for (ServiceAmount additionalService : response.getServiceAmountList()) {
                                if (PriceCalculationUtils.isMoscowAdditional(additionalService)) {
                                    additionalService.setChecked(additionalService.getService().isChecked());
                                    additional.add(additionalService);
                                }
                            }

                            if (!additional.isEmpty()) {
                                d.addAdditionalDeliveryServices(additional);
                            }
                            else {
                                d.clearAdditionalDeliveryServices();
                            }

                            d.updateDeliveryServices(response.getServiceAmountList(), false);
                            isDeliveryExpressAvailable = !response.getMileageArea();
                            emitter.onSuccess(true);
                        }, error -> emitter.onSuccess(false)));
            });
        }
    }

    /**
     * Builds the intake price request from cargo totals, places, the intake date and the chosen
     * handling services, and records the calculated intake date that checkAndModifyIntakeDate
     * aligns for an address sender.
     */
    private io.reactivex.Single<IntakeResponse> getIntakePrice(Department currentDepartmentSender) {
        return io.reactivex.Single.create(emitter -> {
            double totalWeight = activity.getPriceCalculationData().getCargoTotalWeight();
            double totalVolume = activity.getPriceCalculationData().getCargoTotalVolume();
            double maxDimension = activity.getPriceCalculationData().getMaxDimension();

            IntakeDeliveryParams params = new IntakeDeliveryParams();
            params.setMaxDimension(maxDimension);
            params.setTotalVolume(totalVolume);
            params.setTotalWeight(totalWeight);
            params.setCargoPlaces(activity.getPriceCalculationData().getCargoPlaces());
            params.setTotalCountPlaces(activity.getPriceCalculationData().getCountCargoPlaces());

            // getDateIntake can store a default date or today's date as a side effect.
            DateTime date = DateTimeFormat.forPattern("dd.MM.yyyy").parseDateTime(getDateIntake());
            params.setIntakeDate(date);
            params.setServices(activity.getPriceCalculationData().getIntakePRRServices());
            params.setIsExceptionSuppress(true);
            activity.getPriceCalculationData().setCalculateIntakeDate(DateHelper.getFormatedDateWithoutTime(date.getMillis()));
            if (currentDepartmentSender.getAddressesList() != null && !currentDepartmentSender.getAddressesList().isEmpty()) {
                Address address = null;
                if (activity.getPriceCalculationData().getIsSenderAddress()) {
                    Addresses addressesDepartment = Utils.getSelectedAddressFromDepartment(currentDepartmentSender);
                    address = addressesDepartment != null ? addressesDepartment.getAddress() : null;
                }
                else {
                    Addresses addressesDepartment = Utils.getActualAddressFromDepartment(currentDepartmentSender);
                    address = addressesDepartment != null ? addressesDepartment.getAddress() : null;
                }

                params.setAddress(address);

                subscription.add(api.getIntakePrice(params)
                        .compose(RxUtils.ui())
                        .subscribe(
                                emitter::onSuccess,
                                error -> {
                                    // Code -33160 marks express unavailable for intake, switches
                                    // to auto and recalculates; the error still reaches the
                                    // emitter.
                                    if (error instanceof JsonRPCErrorException && ((JsonRPCErrorException) error).getRpcError().getCode() == -33160) {
                                        onAutoTransportationTypeSelected();
                                        initUnavailableAutoTransportationExpress(R.string.express_unavailable_for_intake_adresses);
                                        showDialogFromExpress(R.string.express_unavailable_for_intake_adresses);
                                        calculateTransportation();
                                    }

                                    emitter.onError(error);
                                }
                        )
                );
            }
            else {
                // A sender with no addresses fails this stream, so intake pricing reports false.
                emitter.onError(new IllegalStateException("Sender department has no addresses"));
            }
        });
    }

    /**
     * Mirrors getIntakePrice for delivery, with the delivery date derived from the intake date and
     * with the one-place flag.
     */
    private io.reactivex.Single<DeliveryResponse> getDeliveryPrice(Department currentDepartmentTo) {
        return io.reactivex.Single.create(emitter -> {
            double totalWeight = activity.getPriceCalculationData().getCargoTotalWeight();
            double totalVolume = activity.getPriceCalculationData().getCargoTotalVolume();
            double maxDimension = activity.getPriceCalculationData().getMaxDimension();

            IntakeDeliveryParams params = new IntakeDeliveryParams();
            params.setMaxDimension(maxDimension);
            params.setTotalVolume(totalVolume);
            params.setCargoPlaces(activity.getPriceCalculationData().getCargoPlaces());
            params.setOnePlace(activity.getPriceCalculationData().isOnePlace());
            DateTime date = DateTimeFormat.forPattern("dd.MM.yyyy").parseDateTime(getDateIntake());

            params.setDeliveryDateByIntakeDate(date);
            params.setTotalWeight(totalWeight);
            params.setServices(activity.getPriceCalculationData().getDeliveryPRRServices());

            if (currentDepartmentTo.getAddressesList() != null && !currentDepartmentTo.getAddressesList().isEmpty()) {
                Address address = null;
                if (activity.getPriceCalculationData().getIsReceiverAddress()) {
                    Addresses addressesDepartment = Utils.getSelectedAddressFromDepartment(currentDepartmentTo);
                    address = addressesDepartment != null ? addressesDepartment.getAddress() : null;
                }
                else {
                    Addresses addressesDepartment = Utils.getActualAddressFromDepartment(currentDepartmentTo);
                    address = addressesDepartment != null ? addressesDepartment.getAddress() : null;
                }

                params.setAddress(address);

                subscription.add(api.getDeliveryPrice(params)
                        .compose(RxUtils.ui())
                        .subscribe(
                                emitter::onSuccess,
                                error -> {
                                    // Code -33160 marks express unavailable for delivery, switches
                                    // to auto and recalculates; the error still reaches the
                                    // emitter.
                                    if (error instanceof JsonRPCErrorException && ((JsonRPCErrorException) error).getRpcError().getCode() == -33160) {
                                        onAutoTransportationTypeSelected();
                                        initUnavailableAutoTransportationExpress(R.string.express_unavailable_for_delivery_adresses);
                                        showDialogFromExpress(R.string.express_unavailable_for_delivery_adresses);
                                        calculateTransportation();
                                    }

                                    emitter.onError(error);
                                }
                        ));
            }
            else {
                // A receiver with no addresses fails this stream, so delivery pricing reports false.
                emitter.onError(new IllegalStateException("Receiver department has no addresses"));
            }
        });
    }

    /**
     * The tenge symbol is used only when the data is tenge-only; otherwise the ruble symbol is
     * used.
     */
    private String getPriceString(Double price) {
        return NumberFormatter.formatAsDecimal(price) + " "
                + (activity.getPriceCalculationData().isTengeOnly() ? tengeSymbol : rubleSymbol);
    }

    /**
     * Sums the ruble amounts of checked intake services outside the excluded list. Example:
     * checked services at 300 and 200 give 500 and an active row. The row can also be active at
     * zero when the PRR check holds.
     */
    private void showIntakeOptionsPrice(PriceCalculatorData data) {
        String amountCurrency = CurrencyHelper.Currency.RUB.getGuid();
        double totalPrice = 0;
        boolean somePRRServiceExist = false;
        boolean active = false;

        List<ServiceAmount> serviceAmountList = data.getIntakeServices();
        if (serviceAmountList != null && !serviceAmountList.isEmpty()) {

            // Night, document, same-day and zone-linked services are left out of the row's total.
            List<String> excludeServices = Arrays.asList(
                    ServiceType.TRANSPORTATION_AT_NIGHT.getGuid(),
                    ServiceType.INTAKE_DOCS.getGuid(),
                    ServiceType.TAKE_DAY_TO_DAY.getGuid(),
                    ServiceType.TTK.getGuid(),
                    ServiceType.MOJD.getGuid(),
                    ServiceType.GARDEN_RING.getGuid()
            );

            List<String> servicesActiveFromAssignmentList = ServiceType.getServiceTypeGuidListByAssignment(ServiceAssignment.PRR_ASSIGNMENT);

            for (ServiceAmount amount : serviceAmountList) {
                String serviceId = amount.getService().getGuid();

                if (amount.isChecked() && !excludeServices.contains(serviceId)) {
                    somePRRServiceExist = servicesActiveFromAssignmentList.contains(amount.getService().getGuid());
                    totalPrice += MoneyHelper.getAmount(amount.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmount();
                    amountCurrency = MoneyHelper.getAmount(amount.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmountCurrency();
                }
            }

            active = totalPrice > 0 || somePRRServiceExist;
        }

        Money totalPriceMoney = new Money(totalPrice, amountCurrency);

        showOrHidePrice(binding.optionalServicesContainer.itemCalculatorIntakeService, totalPriceMoney, active);
    }

    /**
     * Same total for delivery services, shown on the delivery row.
     */
    private void showDeliveryOptionsPrice(PriceCalculatorData data) {
        String amountCurrency = CurrencyHelper.Currency.RUB.getGuid();
        double totalPrice = 0;
        boolean somePRRServiceExist = false;
        boolean active = false;

        List<ServiceAmount> serviceAmountList = data.getDeliveryServices();
        if (serviceAmountList != null && !serviceAmountList.isEmpty()) {

            List<String> excludeServices = Arrays.asList(
                    ServiceType.TRANSPORTATION_AT_NIGHT.getGuid(),
                    ServiceType.INTAKE_DOCS.getGuid(),
                    ServiceType.TAKE_DAY_TO_DAY.getGuid(),
                    ServiceType.TTK.getGuid(),
                    ServiceType.MOJD.getGuid(),
                    ServiceType.GARDEN_RING.getGuid()
            );

            List<String> servicesActiveFromAssignmentList = ServiceType.getServiceTypeGuidListByAssignment(ServiceAssignment.PRR_ASSIGNMENT);

            for (ServiceAmount amount : serviceAmountList) {
                String serviceId = amount.getService().getGuid();

                if (amount.isChecked() && !excludeServices.contains(serviceId)) {
                    somePRRServiceExist = servicesActiveFromAssignmentList.contains(amount.getService().getGuid());
                    totalPrice += MoneyHelper.getAmount(amount.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmount();
                    amountCurrency = MoneyHelper.getAmount(amount.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmountCurrency();
                }
            }

            active = totalPrice > 0 || somePRRServiceExist;
        }

        Money totalPriceMoney = new Money(totalPrice, amountCurrency);

        showOrHidePrice(binding.optionalServicesContainer.delivery, totalPriceMoney, active);
    }

    /**
     * Shows the price only when the document service is checked and priced above zero.
     */
    private void showDocumentOptionsPrice(PriceCalculatorData data) {
        double totalPrice = 0;
        String amountCurrency = CurrencyHelper.Currency.RUB.getGuid();
        boolean active;

        ServiceAmount serviceAmount = data.getDocumentService();
        if (serviceAmount != null) {
            active = serviceAmount.isChecked();
            totalPrice += MoneyHelper.getAmount(serviceAmount.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmount();
            amountCurrency = MoneyHelper.getAmount(serviceAmount.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmountCurrency();
        }
        else {
            active = false;
        }

        Money totalPriceMoney = new Money(totalPrice, amountCurrency);

        showOrHidePrice(binding.optionalServicesContainer.documents, totalPriceMoney, active && totalPrice > 0);
    }

    /**
     * The row is active when the packaging total is above zero.
     */
    private void showPackageOptionsPrice(PriceCalculatorData data) {
        Money totalPriceMoney = data.getPackagingServicesPriceMoney();

        boolean active = totalPriceMoney.getPrice() > 0;

        showOrHidePrice(binding.optionalServicesContainer.packaging, totalPriceMoney, active);
    }

    /**
     * Prefers the last ruble money in the insurance amounts, then the helper's lookup, then zero.
     * The price shows only when insurance is on and the price is above zero.
     */
    private void showInsuranceOptionsPrice(PriceCalculatorData data) {
        boolean active = data.isInsuranceEnabled();

        Money totalPriceMoney;
        if (data.getInsuranceServiceAmount() != null) {
            totalPriceMoney = null;
            for (Money money : data.getInsuranceServiceAmount().getAmounts()) {
                if (money.getAmountCurrency().equals(CurrencyHelper.Currency.RUB.getGuid())) {
                    totalPriceMoney = money;
                }
            }
        }
        else {
            totalPriceMoney = Money.rubZero();
        }

        if (totalPriceMoney == null) {
            if (data.getInsuranceServiceAmount() != null) {
                totalPriceMoney = MoneyHelper.getAmount(data.getInsuranceServiceAmount().amounts, CurrencyHelper.CURRENCY_RUB_UID);
            }
            else {
                totalPriceMoney = Money.rubZero();
            }
        }
        showOrHidePrice(binding.optionalServicesContainer.insurance, totalPriceMoney, active && totalPriceMoney.getPrice() > 0);
    }

    /**
     * Needs at least two rates and a total weight of 3 or less. Avia counts as cheaper when its
     * price is non-zero and not above auto's. Example: avia 800 and auto 800 gives true; avia with
     * no auto rate sets auto to 0 and gives false.
     */
    private boolean isAviaLowerCost(ArrayList<CalculateTransportationRate> transportationRates) {
        if (transportationRates == null || transportationRates.size() < 2) {
            return false;
        }
        if (activity.getPriceCalculationData().getCargoTotalWeight() > 3) {
            return false;
        }
        CalculateTransportationRate autoRate = TransportationRateUtils.findAuto(transportationRates);
        double priceAuto = autoRate != null ? MoneyHelper.getRubleMoney(autoRate.getDueAmounts()).getPrice() : 0;
        CalculateTransportationRate aviaRate = TransportationRateUtils.findByKindTypeGuid(transportationRates, TransportationKindType.AVIA.getGuid());
        double priceAvia = aviaRate != null ? MoneyHelper.getRubleMoney(aviaRate.getDueAmounts()).getPrice() : 0;

        boolean avia = false;
        if (priceAvia != 0) {
            if (priceAvia <= priceAuto) {
                avia = true;
            }
        }
        return avia;
    }

    /**
     * A null amount or an inactive row hides the price; otherwise it shows with a plus sign and
     * the row is marked active.
     */
    private void showOrHidePrice(OptionalServiceViewItem view, Money money, boolean active) {
        if (money == null || !active) {
            view.setPriceVisible(false);
        }
        else {
            view.setPriceVisible(true);
            view.setPrice(PriceHelper.getPriceWithCurrencySymbolSpaced(activity, money, "+"));
            view.setServiceActive();
        }
    }

    /**
     * Either flag checks hard packaging and locks it; with both off it is unchecked and unlocked.
     */
    public void setHardPackage (boolean isFragile, boolean isLiquid) {
        boolean isSelectedHP = isFragile || isLiquid;
        binding.packContainer.checkBoxHardPackage.checkBoxCompat.setChecked( isSelectedHP );
        binding.packContainer.checkBoxHardPackage.checkBoxCompat.setEnabled( !isSelectedHP );
    }

    /**
     * Cargo over any one limit hides the intake and delivery rows: largest single volume above
     * 1.5, largest single weight above 80, or largest dimension above 3.
     */
    private boolean isCargoHasOverParameters(PriceCalculatorData activeData) {
        return PriceCalculatorDataHelper.getLargestVolumeCargoDataModel(activeData.getCargoDataModels()) > 1.5
                || PriceCalculatorDataHelper.getLargestWeightCargoDataModel(activeData.getCargoDataModels()) > 80
                || activeData.getMaxDimension() > 3;
    }

    /**
     * Left empty, so the call from notifyPriceChange does nothing.
     */
    @Override
    public void updateInsurancePrice() {
    }

}
