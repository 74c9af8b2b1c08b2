/*
 * Drives the first calculator step. It shows the cargo list, the directions, the transport kinds
 * with their prices, the optional service prices and a cargo-name picker, reading and writing the
 * PriceCalculatorData held by the host EditingInfoCalculationActivity. Once cargo and both
 * departments are known, it requests a transportation calculation. The response fills rates, day
 * counts and calendars, and then intake and delivery prices are requested together through a
 * zipped Single. Otherwise, calculateDefault first loads departments and towns for two default
 * branches and runs the same calculation afterwards. Option screens are opened for result, and
 * onActivityResult copies their returned fields back into the shared price data.
 */
package ru.qualalio.android.fragment.calculator.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.EditCargoActivity;
import ru.qualalio.android.activity.EditCargosActivity;
import ru.qualalio.android.activity.EditingInfoCalculationActivity;
import ru.qualalio.android.activity.SelectDateTimeActivity;
import ru.qualalio.android.activity.SelectOtherDepartmentActivity;
import ru.qualalio.android.activity.calculator.DeliveryOptionsActivity;
import ru.qualalio.android.activity.calculator.DocumentOptionsActivity;
import ru.qualalio.android.activity.calculator.InsuranceActivity;
import ru.qualalio.android.activity.calculator.IntakeOptionsActivity;
import ru.qualalio.android.activity.calculator.PackageOptionsActivity;
import ru.qualalio.android.adapter.CargoContentAutoCompleteAdapter;
import ru.qualalio.android.adapter.FindCargoNominationAdapter;
import ru.qualalio.android.api.PriceCalculationUtils;
import ru.qualalio.android.data.ServiceType;
import ru.qualalio.android.data.models.CargoDataModel;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.database.DatabaseApi;
import ru.qualalio.android.database.service.DatabaseService;
import ru.qualalio.android.databinding.FragmentCalculatorCargosBinding;
import ru.qualalio.android.databinding.ItemTransportTypeBinding;
import ru.qualalio.android.db.models.CargoContentModel;
import ru.qualalio.android.db.models.WarehouseModel;
import ru.qualalio.android.dialog.DialogChangeDepartment;
import ru.qualalio.android.dialog.DialogHardPackage;
import ru.qualalio.android.dialog.DialogSetDirection;
import ru.qualalio.android.enumType.TransportationKindType;
import ru.qualalio.android.fragment.calculator.CalculatorCargosFullAdapter;
import ru.qualalio.android.fragment.calculator.base.BaseCalculatorFragment;
import ru.qualalio.android.fragment.calculator.destination.DirectionsFullAdapter;
import ru.qualalio.android.helper.ApiFailSnackBarController;
import ru.qualalio.android.helper.BlankRadioButton;
import ru.qualalio.android.helper.CurrencyHelper;
import ru.qualalio.android.helper.DateHelper;
import ru.qualalio.android.helper.KazakhstanHelper;
import ru.qualalio.android.helper.KeyboardUtil;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.helper.MoneyHelper;
import ru.qualalio.android.helper.NumberFormatter;
import ru.qualalio.android.helper.PriceHelper;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.helper.TimeTracker;
import ru.qualalio.android.helper.Utils;
import by.soldeto.lib.helper.recyclerview.smoothscroll.WrapContentLinearLayoutManager;
import ru.qualalio.android.helper.exceptions.AddressFromNotFoundException;
import ru.qualalio.android.helper.exceptions.AddressToNotFoundException;
import ru.qualalio.android.network.jsonrpc.JsonRPCError;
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
import ru.qualalio.android.network.model2.response.CargoName;
import ru.qualalio.android.network.model2.response.CargoPlaces;
import ru.qualalio.android.network.model2.response.Currency;
import ru.qualalio.android.network.model2.response.DeliveryResponse;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.DepartmentType;
import ru.qualalio.android.network.model2.response.InsurancePrice;
import ru.qualalio.android.network.model2.response.IntakePeriodResponse;
import ru.qualalio.android.network.model2.response.IntakeResponse;
import ru.qualalio.android.network.model2.response.KindOfTransportation;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.OCRService;
import ru.qualalio.android.network.model2.response.OperationsTransportation;
import ru.qualalio.android.network.model2.response.PeriodTime;
import ru.qualalio.android.network.model2.response.ServiceAmount;
import ru.qualalio.android.network.model2.response.Town;
import ru.qualalio.android.network.model2.response.TransportationDepartments;
import ru.qualalio.android.network.model2.response.TransportationTerm;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.android.view.OptionalServiceViewItem;

/**
 * Almost all screen state lives in the activity's PriceCalculatorData, fetched again on each
 * access. The fields below hold only the view binding, the last server rates, the currency symbols
 * and the helpers that run network calls and the loading wheel.
 */
@Deprecated
public class FragmentCalculatorFullCargos extends BaseCalculatorFragment {

    /**
     * Branch uids passed to getDepartment by calculateDefault: the first fills the sender side and
     * the second the receiver side.
     */
    public static final String DEFAULT_MOSCOW_UID = "b473ce9f-dd68-44ea-a4b2-4cb63b6e970d";
    public static final String DEFAULT_ST_PETERSBURG_UID = "64adbe2c-a185-11dc-a911-000a5e19ccb4";

    /**
     * Index into an intake or transportation calendar list, used from 16:30 on, as checkHourOfDay
     * decides. The list must hold at least three entries or get throws IndexOutOfBoundsException.
     */
    private static final int THIRD_DAY_FROM_CALENDAR = 2;
    /**
     * Index used before 16:30, which needs at least two entries in the calendar list.
     */
    public static final int SECOND_DAY_FROM_CALENDAR = 1;
    /**
     * Sent with screen and error events, sent by timeTracker in dataReady, and returned by
     * getFireBaseScreenName.
     */
    private static final String SCREEN_NAME = "Калькулятор: шаг 1";
    public OCRService ocrServiceTransportation;
    /**
     * Set from the NEED_REQUEST argument in onViewCreated, and set back to true by dataReady when
     * data is restored from saved state.
     */
    public boolean needRequest = true;
    private CalculatorCargosFullAdapter adapter;
    private DirectionsFullAdapter directionsAdapter;
    /**
     * Bundle key written by newInstance(boolean) and read back in onViewCreated.
     */
    public static final String NEED_REQUEST = "NEED_REQUEST";
    FragmentCalculatorCargosBinding binding;
    EditingInfoCalculationActivity activity;
    /**
     * Reference to the activity's cargo list, refreshed by dataReady and updateList.
     */
    private List<CargoDataModel> cargoDataModels;
    /**
     * Rates from the last calculation response, stored by initTransportationView. The three
     * on*Selected methods scan it for the rate whose kind guid matches the chosen kind, and stay
     * inert while it is null or empty.
     */
    public  ArrayList<CalculateTransportationRate> transportationRate;
    /**
     * Rates of the response's TransportationDepartments entry whose source and target uids match
     * the current departments. They are set in calculateAdditionalValues and fed to
     * setAdditionalValues again on every switch of transport kind.
     */
    public ArrayList<CalculateTransportationRate> additionalTransportationRates;
    private List<Currency> currencyList;
    /**
     * Currency symbols read from resources in onViewCreated. getPriceString picks between them
     * using the price data's tenge-only flag.
     */
    private String rubleSymbol;
    private String tengeSymbol;
    private String valuteSymbol;
    /**
     * Copied from the price data in onViewCreated. isInsuranceHardlyRequired multiplies the
     * insurance value by it when tengeOnly is set.
     */
    private double tengeRate;
    /**
     * The parent fragment, cast in onAttach; onResume tells it the fragment is ready. It is null
     * when there is no parent fragment.
     */
    public FragmentReadyListener listener;
    /**
     * Copied from the price data in onViewCreated; it selects the tenge conversion in
     * isInsuranceHardlyRequired.
     */
    private boolean tengeOnly;
    /**
     * Reset in onCreate and reported in dataReady, so the event carries the time since creation.
     */
    private final TimeTracker timeTracker = new TimeTracker();

    public DatabaseApi api;
    FindCargoNominationAdapter findCargoNominationAdapter;
    private List<CargoContentModel> cargoContentModels;
    /**
     * Sum of weight times count over the cargo list, recomputed by getWeightAll. checkInsurance
     * and isInsuranceHardlyRequired call getWeightAll right before reading it, so it is never read
     * stale there.
     */
    private double weightAll = 0;
    /**
     * Created in onCreateView. Network paths show it before a request and dismiss it in both the
     * success and the error handlers.
     */
    public LoadingWheel loadingWheel;
    private ApiFailSnackBarController apiFailSnackBarController;
    private DialogChangeDepartment changeDepartmentDialog;
    /**
     * Subscription of the department lookup made when the chosen avia kind is unavailable at a
     * department.
     */
    private io.reactivex.disposables.Disposable onAviaCheckDisposable;

    /**
     * True only when KazakhstanHelper reports that both sender and receiver are in Kazakhstan.
     * Option screens receive its negation, and the insurance row uses it to pick the currency of
     * its price.
     */
    private boolean showPriceInTenge = true;
    public static final String TAG = FragmentCalculatorFullCargos.class.getSimpleName();
    /**
     * Handler bound to the looper of the thread that constructs the fragment. postAction posts
     * through it, and onDestroyView removes the three runnables from it.
     */
    public Handler handler = new Handler();
    /**
     * Posted by proceedNextStep once every check on this step has passed; it chooses which tab of
     * the host activity opens next.
     */
    public Runnable runnableNextStep = new Runnable() {
        @Override
        public void run() {
            PriceCalculatorData priceCalculatorData = activity.getPriceCalculationData();
            // Payment info is forced only when the full info was once complete but now neither the
            // full info nor the payment info is. Every other case goes to sender info.
            if (priceCalculatorData.isFullInfoWasComplete() && !priceCalculatorData.isFullInfoComplete(getContext()) &&
                    !priceCalculatorData.isPaymentInfoComplete(getContext())) {
                activity.selectPaymentInfoForce();
            } else {
                activity.selectSenderInfo();
            }
        }
    };
    public DialogSetDirection dialogSetDirection;
    public DialogHardPackage dialogHardPackage;
    /**
     * Attached to nominationTV by setNominationParams and detached in onDestroyView. Each edit
     * stores the trimmed text as the cargo name, and edits are ignored while the price data is
     * null.
     */
    public TextWatcher nominationCargoTextWatcher = new watcher.TextWatcherAdapter() {

        @Override
        public void afterTextChanged(Editable s) {
            // Trimming means input such as "  box " is saved as "box", and whitespace-only input
            // is saved as an empty name.
            String nameCargo = s.toString().trim();
            if (activity.getPriceCalculationData() != null) {
                activity.getPriceCalculationData().setCargoName(nameCargo);
            }
        }
    };
    /**
     * Launches EditCargoActivity for result with index -1 and the shared price data, whether or
     * not the cargo list is empty. onDestroyView removes any pending post of it.
     */
    public Runnable runnableAddCargo = new Runnable() {
        @Override
        public void run() {
            List<CargoDataModel> cargoDataModels = activity.getPriceCalculationData().getCargoDataModels();
            if (cargoDataModels == null || cargoDataModels.size() == 0) {
                EditCargoActivity.startActivityForResult(getActivity(), -1,
                        activity.getPriceCalculationData());
            } else {
                EditCargoActivity.startActivityForResult(getActivity(), -1,
                        activity.getPriceCalculationData());
            }
        }
    };
    /**
     * Same launch as runnableAddCargo, but opening EditCargosActivity.
     */
    public Runnable runnableAddCargos = new Runnable() {
        @Override
        public void run() {
            EditCargosActivity.startActivityForResult(getActivity(), -1,
                    activity.getPriceCalculationData());
        }
    };
    /**
     * Attached to nominationEditText in initNominationView. cancelNomination and
     * applyCargoNameSelection detach it around their own text writes, so those writes do not
     * overwrite the saved cargo name.
     */
    public TextWatcher textWatcher = new watcher.TextWatcherAdapter() {

        @Override
        public void afterTextChanged(Editable s) {
            String nameCargo = s.toString().trim();
            if (activity.getPriceCalculationData() != null) {
                activity.getPriceCalculationData().setCargoName(nameCargo);
            }
        }
    };

    /**
     * Stores the flag under NEED_REQUEST; onViewCreated copies it into needRequest.
     */
    public static FragmentCalculatorFullCargos newInstance(boolean need) {
        FragmentCalculatorFullCargos fragmentCalculatorCargos = new FragmentCalculatorFullCargos();
        Bundle bundle = new Bundle();
        bundle.putBoolean(NEED_REQUEST, need);
        fragmentCalculatorCargos.setArguments(bundle);
        return fragmentCalculatorCargos;
    }

    /**
     * Arguments without NEED_REQUEST, so onViewCreated leaves needRequest at its default of true.
     */
    public static FragmentCalculatorFullCargos newInstance() {
        Bundle bundle = new Bundle();
        FragmentCalculatorFullCargos fragmentCalculatorCargos = new FragmentCalculatorFullCargos();
        fragmentCalculatorCargos.setArguments(bundle);
        return fragmentCalculatorCargos;
    }

    /**
     * Builds a new adapter over the price data's cargo list on every call, so rows reflect the
     * list as it is at that moment. It runs from initView and from updateList when the list is
     * non-empty.
     */
    private void initCargoList() {
        WrapContentLinearLayoutManager llm = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL);
        binding.list.setLayoutManager(llm);
        adapter = new CalculatorCargosFullAdapter(getLayoutInflater(),
                activity.getPriceCalculationData().getCargoDataModels(),
                activity.getPriceCalculationData().isCargoWithGabarits());
        binding.list.setAdapter(adapter);
        // Nested scrolling is off so the list scrolls with the surrounding content container, and
        // its size is declared fixed.
        binding.list.setNestedScrollingEnabled(false);
        binding.list.setHasFixedSize(true);

        // A tapped row opens EditCargoActivity with that row's position, so the edit screen works
        // on that cargo entry.
        adapter.setListener((model, position) ->
                EditCargoActivity.startActivityForResult(getActivity(), position, activity.getPriceCalculationData()));
    }

    /**
     * Builds the hand-over label from the sender department's transfer hour. For example, hour 18
     * gives "до 18:00" when the price data says before transfer time, and "после 18:00" otherwise.
     */
    private void calculateTimeIntake() {
        final int hours = activity.getPriceCalculationData().getSenderDepartment().getIntTransferTimeOfDeparture();
        final String intakeTimeString = (activity.getPriceCalculationData().isBeforeTransferTime())
                ? "до " + hours + ":00"
                : "после " + hours + ":00";
        binding.dateView.time.setText(intakeTimeString);
    }

    /**
     * A null period leaves the current time text unchanged.
     */
    private void setTimeIntake(final PeriodTime periodTime) {
        if (periodTime == null) {
            return;
        }
        binding.dateView.time.setText(periodTime.getTimeString());
    }

    /**
     * When cargo and departments are complete, this picks the intake date and requests the term
     * and intake periods. It then sets the day-to-day and night services, updates the sum and
     * wires the click, and at the end hides the block in both branches.
     */
    private void controlDateView(boolean clickDispatcher) {
        if (clickDispatcher) {
            // getDateIntake also stores its result as the intake date, so the price data changes
            // even before the calendar check.
            String date = getDateIntake();
            // Applies only to pickup from an address with a known, non-empty intake calendar. A
            // date missing from that calendar is replaced by the calendar entry that
            // getDateIntakeFromIntakeCalendar picks.
            if (activity.getPriceCalculationData().getIsSenderAddress()
                    && activity.getPriceCalculationData().getIntakeCalendar() != null
                    && !activity.getPriceCalculationData().getIntakeCalendar().isEmpty()
                    && !activity.getPriceCalculationData().getIntakeCalendar()
                        .contains(DateTimeFormat.forPattern("dd.MM.yyyy").parseDateTime(date))) {

                date = getDateIntakeFromIntakeCalendar();
            }
            // The estimated delivery term is requested only after a transport kind has been
            // chosen.
            if (activity.getPriceCalculationData().getKindOfTransportation() != null) {
                requestClientTransportationTerm(date);
            }
            binding.dateView.date.setText(date);
            // Pickup from an address asks the server for time periods; hand-over at a warehouse
            // shows the fixed transfer-time label instead.
            if (activity.getPriceCalculationData().getIsSenderAddress()) {
                requestIntakePeriods();
            } else {
                calculateTimeIntake();
            }
            // TAKE_DAY_TO_DAY is ticked when the stored intake date is today, and
            // TRANSPORTATION_AT_NIGHT when the current intake period counts as night for
            // DateHelper. Other services keep their state.
            List<ServiceAmount> intakeServices = activity.getPriceCalculationData().getIntakeServices();
            if (intakeServices != null) {
                if (!intakeServices.isEmpty()) {
                    for (ServiceAmount s : intakeServices) {
                        String guid = s.getService().getGuid();
                        if (guid.equals(ServiceType.TAKE_DAY_TO_DAY.getGuid())) {
                            boolean isCurrentDay = DateHelper.isCurrentDay(activity.getPriceCalculationData().getDateIntake());
                            s.setChecked(isCurrentDay);
                        } else if (guid.equals(ServiceType.TRANSPORTATION_AT_NIGHT.getGuid())) {
                            boolean isNightTime = isNightTime();
                            s.setChecked(isNightTime);
                        }
                    }
                }
                // Written back even when the list is empty, as long as it is non-null.
                activity.getPriceCalculationData().setIntakeServices(intakeServices);
            }

            // Runs after the intake services change, so the sum includes the day-to-day and night
            // flags set just above.
            activity.updateSumAndDate();
            binding.dateView.getRoot().setVisibility(View.VISIBLE);
            binding.dateView.dateTitle.setText(getString((activity.getPriceCalculationData().getIsSenderAddress()) ? R.string.when_pick_date : R.string.date_hand_over_cargo_to_department));
            binding.dateView.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectDateTime();
                }
            });
        } else {
            binding.dateView.getRoot().setVisibility(View.GONE);
        }
        // This may make the block visible; the unconditional hide that follows overrides it, so
        // that hide must stay after this call.
        setContainerVisibilityIfDefaultDepartments(binding.dateView.getRoot());

        // the date block is always hidden on this screen
        binding.dateView.getRoot().setVisibility(View.GONE);
    }

    /**
     * Checks whether the selected departments serve avia. The receiver is examined only when the
     * sender department already has avia. A side given as an address is not replaced, and when no
     * replacement is needed the avia selection is applied directly.
     */
    private void checkAviaTransportation() {
        boolean senderHasAviaDepartmentNearby = isDepartmentHasAviaTransportation(activity.getPriceCalculationData().getSenderDepartment());
        boolean receiverHasAviaDepartmentNearby = isDepartmentHasAviaTransportation(activity.getPriceCalculationData().getReceiverDepartment());

        // A sender department without avia and chosen as a department, not an address, starts a
        // lookup for an avia-capable department in its branch and skips the direct avia update.
        if (!senderHasAviaDepartmentNearby) {
            if (!activity.getPriceCalculationData().getIsSenderAddress()) {
                getDepartmentWithAviaTransportation(activity.getPriceCalculationData().getSenderDepartment(), true);
                return;
            }
        } else if (!receiverHasAviaDepartmentNearby) {
            if (!activity.getPriceCalculationData().getIsReceiverAddress()) {
                getDepartmentWithAviaTransportation(activity.getPriceCalculationData().getReceiverDepartment(), false);
                return;
            }
        }
        // Reached when both departments serve avia, or when the side lacking it is an address.
        updateAviaTransportationView();
    }

    /**
     * Lists the departments of the given department's branch, takes the first one serving avia and
     * offers it in DialogChangeDepartment. When nothing is found, the request fails or the dialog
     * is dismissed unchanged, the choice falls back to auto.
     */
    private void getDepartmentWithAviaTransportation(Department department, boolean isSender) {
        loadingWheel.show();
        // findAviaDepartmentInList runs inside map, so its result reaches the subscriber as
        // pdepartment.
        onAviaCheckDisposable = NetworkServiceV2_1.with(getContext()).api().getDepartmentList(RequestDepartmentParamCreator.createParamsForDepartmentList(department.getBranch().getUID(), true))
                .compose(RxUtils.ui())
                .map(FragmentCalculatorFullCargos::findAviaDepartmentInList)
                .subscribe(pdepartment -> {
                    // The town is read from the department being replaced before the dialog opens;
                    // onNext then copies it to the replacement's actual addresses.
                    Town town;
                    if (isSender) {
                        Department senderDepartment = activity.getPriceCalculationData().getSenderDepartment();
                        Addresses senderAddress;
                        if (activity.getPriceCalculationData().getIsSenderAddress()) {
                            senderAddress = Utils.getSelectedAddressFromDepartment(senderDepartment);
                        } else {
                            senderAddress = Utils.getActualAddressFromDepartment(senderDepartment);
                        }
                        town = (senderAddress == null) ? null : senderAddress.getAddress().getTown();
                    } else {
                        Department receiverDepartment = activity.getPriceCalculationData().getReceiverDepartment();
                        Addresses receiverAddress;
                        if (activity.getPriceCalculationData().getIsReceiverAddress()) {
                            receiverAddress = Utils.getSelectedAddressFromDepartment(receiverDepartment);
                        } else {
                            receiverAddress = Utils.getActualAddressFromDepartment(receiverDepartment);
                        }
                        town = (receiverAddress == null) ? null : receiverAddress.getAddress().getTown();
                    }
                    // Each path dismisses the wheel before deciding, because the next step is
                    // either a dialog or an instant fallback.
                    if (pdepartment != null) {
                        loadingWheel.dismiss();
                        changeDepartmentDialog = new DialogChangeDepartment(activity, R.string.change_department_message_warning, department, pdepartment, false,
                                new DialogChangeDepartment.OnChangeDepartmentClickListener() {
                                    @Override
                                    public void onDismiss(boolean hasChanged) {
                                        // Closing the dialog without a change reverts to auto,
                                        // because the current department cannot carry avia.
                                        if (!hasChanged) {
                                            onAutoTransportationTypeSelected();
                                        }
                                    }

                                    @Override
                                    public void onChangeDepartmentManual() {
                                        changeDepartmentManual(pdepartment, isSender);
                                    }

                                    @Override
                                    public void onNext() {
                                        // Only addresses typed "Фактический" receive the captured
                                        // town. A null town is written as null.
                                        ArrayList<Addresses> addressesList = pdepartment.getAddressesList();
                                        for (Addresses a : addressesList) {
                                            if (a.getAddressType().getAddressType().equals("Фактический")) {
                                                a.getAddress().setTown(town);
                                            }
                                        }
                                        if (isSender) {
                                            activity.getPriceCalculationData().setSenderDepartment(pdepartment);
                                        } else {
                                            activity.getPriceCalculationData().setReceiverDepartment(pdepartment);
                                        }
                                        // Insurance is priced again and directions rebuilt because
                                        // the department, and with it the shown address, has just
                                        // changed.
                                        checkInsurance();
                                        initDirectionsView();
                                    }
                                });
                        changeDepartmentDialog.showDialog();
                    } else {
                        loadingWheel.dismiss();
                        onAutoTransportationTypeSelected();
                    }
                }, ignored -> {
                    loadingWheel.dismiss();
                    onAutoTransportationTypeSelected();
                    Toast.makeText(activity, R.string.error_change_department, Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Opens SelectOtherDepartmentActivity for the side being replaced, passing the from-branch for
     * the sender and the to-branch for the receiver. The choice returns through onActivityResult
     * under that activity's request code.
     */
    private void changeDepartmentManual(Department element, boolean senderDepartment) {
        PriceCalculatorData data = activity.getPriceCalculationData();
        Branch branch = data.getToBranch();
        if (senderDepartment) {
            branch = data.getFromBranch();
        }
        SelectOtherDepartmentActivity.startActivityForResult(activity, getString(R.string.department_intake_from), branch,
                element, new FeatureMember(), true, senderDepartment, activity.getPriceCalculationData());
    }

    /**
     * Returns true on the first operation whose transport kind guid is AVIA, and false when the
     * operations list is null or has no avia entry.
     */
    private boolean isDepartmentHasAviaTransportation(Department department) {
        if (department.getOperationsTransportation() == null) {
            return false;
        }
        for (OperationsTransportation operationsTransportation : department.getOperationsTransportation()) {
            if (TransportationKindType.AVIA.getGuid().equals(operationsTransportation.getTransport().getKindOfTransportationTypeGuid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the wheel and requests the calculation. Success goes to handleTransportationCalculated
     * and failure to a toast; the subscription is not stored.
     */
    @SuppressLint("CheckResult")
    private void calculateTransportation() {
        loadingWheel.show();

        getTransportationData()
                .compose(RxUtils.ui())
                .subscribe(this::handleTransportationCalculated, this::showTransportationErrorToast);
    }

    /**
     * Loads a working department for each default branch and, through resolveTownsForDepartments,
     * their towns and then the calculation. An empty department list makes handleDepartmentsLoaded
     * return without signalling, so zip then never fires.
     */
    private void calculateDefault() {
        io.reactivex.Single
                .zip(getDepartment(DEFAULT_MOSCOW_UID, true), getDepartment(DEFAULT_ST_PETERSBURG_UID, false),
                        this::resolveTownsForDepartments)
                .compose(RxUtils.ui())
                .subscribe(signal -> controlCheckView(), error -> {
                    // Only the error path dismisses the wheel here; on success,
                    // setKindOfTransportation dismisses it later in the chain.
                    loadingWheel.dismiss();
                    error.printStackTrace();
                });
    }

    /**
     * Applies a calculation result in order: it stores the calendar and date, then the date view,
     * transport kinds, services, continue button and sum. Intake and delivery prices are requested
     * last because they read the date and services set before.
     */
    private void handleTransportationCalculated(CalculateTransportation response) throws Exception {
        loadingWheel.show();

        directionsAdapter.notifyDataSetChanged();
        // Calendar strings are parsed with DateTime.parse, so each entry must be ISO-8601. An
        // empty calendar keeps the previous calendar and date.
        ArrayList<DateTime> ddate = new ArrayList<>();
        if (response.getCalendar().size() > 0) {
            for (String s : response.getCalendar()) {
                DateTime date = DateTime.parse(s);
                ddate.add(date);
            }
            activity.getPriceCalculationData().setTransportationCalendar(ddate);
            String date = getDateIntake();
            activity.getPriceCalculationData().setDateIntake(date);
        }
        // Each controlCheckView call also updates the check bar and the content margin, so
        // repeating it keeps those in step with the result.
        controlDateView(controlCheckView());
        initTransportationView(response);
        controlServicesView(controlCheckView());
        // The continue button needs complete data and departments that are not the default ones.
        binding.fragmentCalculatorCargosContinueBtn.setEnabled(controlCheckView() && !checkDepartmentsAreDefault());
        activity.updateSumAndDate();
        // The zipped intake and delivery result is ignored; only errors are handled, by
        // showIntakeDeliveryError.
        calculateIntakeDelivery()
                .compose(RxUtils.ui())
                .subscribe(result -> {
                }, this::showIntakeDeliveryError);
    }

    /**
     * JSON-RPC errors are shown only when pickup is from an address. Any other failure is always
     * shown as a toast.
     */
    private void showIntakeDeliveryError(Throwable throwable) throws Exception {
        loadingWheel.dismiss();
        JsonRPCError error = JsonRPCError.getFromThrowable(throwable);
        // A null from getFromThrowable means the failure was not a JSON-RPC error.
        if (error != null) {
            if (activity.getPriceCalculationData().getIsSenderAddress()) {
                showToast(error.getMessage());
            }
        } else {
            showToast(throwable);
        }
    }

    /**
     * Dismisses the wheel that calculateTransportation showed, then shows the failure.
     */
    private void showTransportationErrorToast(Throwable throwable) throws Exception {
        loadingWheel.dismiss();
        showToast(throwable);
    }

    /**
     * With complete data, the calculation runs once each side given as an address has a selected
     * address; otherwise the direction dialog asks for the missing side. Without complete data,
     * the default departments are loaded instead.
     */
    @SuppressLint("CheckResult")
    private void controlKindOfTransportation(boolean control) {
        if (control) {
            Department sen = activity.getPriceCalculationData().getSenderDepartment();
            Department rec = activity.getPriceCalculationData().getReceiverDepartment();
            // When both sides are addresses, the receiver is checked only if the sender address is
            // set, so a missing sender address prompts for the sender.
            boolean addressSet = true;
            boolean sendView = false;
            if (activity.getPriceCalculationData().getIsSenderAddress()) {
                addressSet = Utils.getSelectedAddressFromDepartment(sen) != null;
                sendView = true;
            }
            if (addressSet && activity.getPriceCalculationData().getIsReceiverAddress()) {
                addressSet = Utils.getSelectedAddressFromDepartment(rec) != null;
                sendView = false;
            }
            if (addressSet) {
                loadingWheel.show();
                calculateTransportation();
            } else {
                // The dialog's action leads to selectAddress for the side named by sendView.
                showSetDirectionDialog(sendView);
            }
        } else {
            // Shown here because calculateDefault does not show the wheel itself.
            loadingWheel.show();
            calculateDefault();
        }
    }

    /**
     * Fills one row per rate kind with its RUB due amount. Row order matters: daysMax is set by
     * the AUTO rate and read by the AVIA rate, so the avia speed gain is only shown when the auto
     * rate comes earlier in the list.
     */
    private void initViews(final ArrayList<CalculateTransportationRate> transportations) {
        int days;
        boolean isExpressExists = false;
        int daysMax = 0;
        for (CalculateTransportationRate t : transportations) {
            KindOfTransportation kindOfTransportation = t.getKindOfTransportation();
            String guid = kindOfTransportation.getKindOfTransportationTypeGuid();
            // Both the symbol and the number come from the amount that MoneyHelper selects with
            // the RUB currency uid.
            String currency = getCurrencySymbol(MoneyHelper.getAmount(t.getDueAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmountCurrency());
            String price = NumberFormatter.formatPriceByRanks(MoneyHelper.getAmount(t.getDueAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmount());

            // Rates of other kinds match the default case and leave every row untouched.
            switch (TransportationKindType.getKind(guid)) {
                case AUTO: {
                    binding.transportContainer.avtoContainer.getRoot().setVisibility(View.VISIBLE);
                    binding.transportContainer.avtoContainer.title.setText(R.string.transport_type_auto);
                    binding.transportContainer.avtoContainer.deliveryDiffTitle.setVisibility(View.GONE);
                    binding.transportContainer.avtoContainer.subtitle.setText(price + " " + currency);
                    // A new listener replaces any earlier one, so each button has one listener. It
                    // reacts only to becoming checked.
                    binding.transportContainer.avtoContainer.appCompatRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (isChecked) {
                            onAutoTransportationTypeSelected();
                        }
                    });
                    // Worked example: an auto maximum of 7 days with 1 additional day gives
                    // daysMax 8.
                    daysMax = activity.getPriceCalculationData().getAutoDaysMax() + activity.getPriceCalculationData().getAdditionalDaysAuto();
                    break;
                }
                case AVIA: {
                    binding.transportContainer.aviaContainer.getRoot().setVisibility(View.VISIBLE);
                    binding.transportContainer.aviaContainer.title.setText(R.string.transport_type_avia);
                    binding.transportContainer.aviaContainer.subtitle.setText(price + " " + currency);
                    binding.transportContainer.aviaContainer.appCompatRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (isChecked) {
                            onAviaTransportationTypeSelected();
                        }
                    });
                    // Continuing the example, an avia maximum of 3 days with 0 additional days
                    // gives days = 8 - 3 - 0 = 5, shown as faster by 5 days. If the AVIA rate came
                    // first, daysMax would still be 0, days would be negative and the label would
                    // be hidden.
                    days = (daysMax - activity.getPriceCalculationData().getAviaDaysMax() - activity.getPriceCalculationData().getAdditionalDaysAvia());
                    if (days <= 0) {
                        binding.transportContainer.aviaContainer.deliveryDiffTitle.setVisibility(View.GONE);
                    } else {
                        binding.transportContainer.aviaContainer.deliveryDiffTitle.setVisibility(View.VISIBLE);
                        binding.transportContainer.aviaContainer.deliveryDiffTitle.setText(activity.getResources().getQuantityString(R.plurals.faster_on_days, days, days));
                    }
                    break;
                }
                case EXPRESS: {
                    isExpressExists = true;
                    binding.transportContainer.expressContainer.getRoot().setVisibility(View.VISIBLE);
                    binding.transportContainer.expressContainer.title.setText(R.string.transport_type_express);
                    binding.transportContainer.expressContainer.deliveryDiffTitle.setVisibility(View.GONE);
                    binding.transportContainer.expressContainer.subtitle.setText(price + " " + currency);
                    binding.transportContainer.expressContainer.appCompatRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (isChecked) {
                            onExpressTransportationTypeSelected();
                        }
                    });
                    break;
                }
                default:
                    break;
            }
        }
        // Hides the divider of the last row: the express row's when express is offered, otherwise
        // the avia row's.
        if (isExpressExists) {
            binding.transportContainer.expressContainer.divider.setVisibility(View.GONE);
        } else {
            binding.transportContainer.aviaContainer.divider.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a calculation response into transport rows and stored prices. The order of steps
     * matters: writeValues stores each kind's maximum days before calculateAdditionalValues
     * subtracts from them, and both run before initViews reads the results.
     */
    private void initTransportationView(CalculateTransportation response) {
        // When packing services already exist, the response is merged into them; otherwise the
        // response list replaces them.
        if (activity.getPriceCalculationData().getPackingServices() != null && activity.getPriceCalculationData().getPackingServices().size() > 0)
            activity.getPriceCalculationData().updatePackingServices(response.getPackingServices(), false);
        else activity.getPriceCalculationData().setPackingServices(response.getPackingServices());

        // Clears additional values up front, so kinds missing from this response keep no
        // leftovers.
        activity.getPriceCalculationData().clearadditionalValues();

        // Kept in a field so that later kind switches can look up prices without a new request.
        final ArrayList<CalculateTransportationRate> transportationRate = response.getTransportationRate();
        this.transportationRate = transportationRate;
        if (transportationRate != null && transportationRate.size() != 0) {
            binding.transportContainer.getRoot().setVisibility(View.VISIBLE);
            hideTransportationViewChilds();
            // Fills the rows' prices and day counts only when the response has rates; an empty or
            // null list hides the whole container.
            writeValues(transportationRate);
            calculateAdditionalValues(response);
            initViews(transportationRate);

            // When no row is checked, avia is chosen if the stored kind is avia and auto
            // otherwise. setChecked already fires the row's listener, so the explicit call that
            // follows may apply the same choice a second time.
            if (!binding.transportContainer.avtoContainer.appCompatRadioButton.isChecked() &&
                    !binding.transportContainer.aviaContainer.appCompatRadioButton.isChecked() &&
                    !binding.transportContainer.expressContainer.appCompatRadioButton.isChecked()) {
                // The stored kind's guid must be non-null here, because equals is called on it.
                if (activity.getPriceCalculationData().getKindOfTransportation() != null && activity.getPriceCalculationData().getKindOfTransportation().getKindOfTransportationTypeGuid().equals(TransportationKindType.AVIA.getGuid())) {
                    binding.transportContainer.aviaContainer.appCompatRadioButton.setChecked(true);
                    onAviaTransportationTypeSelected();
                } else {
                    binding.transportContainer.avtoContainer.appCompatRadioButton.setChecked(true);
                    onAutoTransportationTypeSelected();
                }
            }

            directionsAdapter.notifyDataSetChanged();

            activity.updateSumAndDate();
        } else {
            binding.transportContainer.getRoot().setVisibility(View.GONE);
        }
        setContainerVisibilityIfDefaultDepartments(binding.transportContainer.getRoot());

        // A single rate leaves nothing to choose: its kind is stored and the container hidden,
        // even if it was just shown.
        if (transportationRate != null &&
                transportationRate.size() != 0
                && transportationRate.size() == 1) {
            activity.getPriceCalculationData().setKindOfTransportation(transportationRate.get(0).getKindOfTransportation());
            binding.transportContainer.getRoot().setVisibility(View.GONE);
        }
        // Applies the stored kind again, which also dismisses the wheel.
        setKindOfTransportation();

    }

    /**
     * Finds the TransportationDepartments entry whose source and target uids equal the current
     * sender and receiver uids, and passes its rates on. Nothing happens until a transport kind is
     * stored, and when several entries match, the last one wins.
     */
    private void calculateAdditionalValues(CalculateTransportation response) {
        Department senderDepart = activity.getPriceCalculationData().getSenderDepartment();
        Department receiverDepart = activity.getPriceCalculationData().getReceiverDepartment();
        KindOfTransportation kindOfTransportation = activity.getPriceCalculationData().getKindOfTransportation();
        // Missing departments leave additionalTransportationRates as it was.
        if ((senderDepart != null) && (receiverDepart != null)) {
            String senderUid = senderDepart.getUid();
            String receiverUid = receiverDepart.getUid();
            ArrayList<TransportationDepartments> transportationDepartmentsList = response.getTransportationDepartmentsList();
            if (transportationDepartmentsList != null && !transportationDepartmentsList.isEmpty()) {
                for (TransportationDepartments td : transportationDepartmentsList) {
                    Department sD = td.getSourceDepartment();
                    Department tD = td.getTargetDepartment();
                    String senderUid2 = sD.getUid();
                    String receiverUid2 = tD.getUid();
                    // A match requires both the source and the target uid to match, in that
                    // direction.
                    if (senderUid2.equals(senderUid) && receiverUid2.equals(receiverUid)) {
                        if (kindOfTransportation != null) {
                            String kindOfTransportationTypeGuid = kindOfTransportation.getKindOfTransportationTypeGuid();
                            additionalTransportationRates = td.getTransportationRate();
                            setAdditionalValues(kindOfTransportationTypeGuid, additionalTransportationRates);
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the services container, then shows the stored fragile and liquid flags with empty
     * subtitles.
     */
    private void initServicesView() {
        binding.servicesContainer.getRoot().setVisibility(View.GONE);

        binding.servicesContainer.fragileCargo.title.setText(R.string.fraglie_cargo);
        // Applied before the check listeners are attached, so on the first call this setChecked
        // does not reach the handlers.
        configSubtitle(binding.servicesContainer.fragileCargo.checkBoxCompat,
                binding.servicesContainer.fragileCargo.subtitle,
                "", activity.getPriceCalculationData().isFragileCargo());

        binding.servicesContainer.liquidCargo.title.setText(R.string.liquid_cargo);
        configSubtitle(binding.servicesContainer.liquidCargo.checkBoxCompat,
                binding.servicesContainer.liquidCargo.subtitle,
                "", activity.getPriceCalculationData().isLiquidCargo());

        // From here on, each tick stores the flag and updates the hard-package box through
        // setHardPackage.
        binding.servicesContainer.fragileCargo.checkBoxCompat.setOnCheckedChangeListener(this::handleFragileChecked);

        binding.servicesContainer.liquidCargo.checkBoxCompat.setOnCheckedChangeListener(this::handleLiquidChecked);
    }

    /**
     * Sets the box state and subtitle text, coloring the subtitle green when checked and gray
     * otherwise.
     */
    private void configSubtitle(AppCompatCheckBox checkBox, TextView valueTextView, String subtitleValue, boolean isChecked) {
        checkBox.setChecked(isChecked);
        valueTextView.setText(subtitleValue);
        if (isChecked) {
            valueTextView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.green));
        } else {
            valueTextView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.gray));
        }
    }

    /**
     * Same as configSubtitle for a radio button, also clearing the button's own text so that only
     * the subtitle shows.
     */
    private void configSubtitleTransportation(RadioButton radioButton, TextView valueTextView, String subtitleValue, boolean isChecked) {
        radioButton.setChecked(isChecked);
        radioButton.setText(null);
        valueTextView.setText(subtitleValue);
        if (isChecked) {
            valueTextView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.green));
        } else {
            valueTextView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.gray));
        }
    }

    /**
     * When data is complete, shows the option rows, replaces the click handlers set in
     * onViewCreated with the *FromService variants and prices insurance. The intake and delivery
     * rows start hidden, and checkServicePrice reveals them when a priced service applies.
     */
    private void controlServicesView(boolean clickDispatcher) {
        if (clickDispatcher) {
            binding.optionalServicesContainer.getRoot().setVisibility(View.VISIBLE);

            // The handlers set here replace the ones set in onViewCreated.
            binding.optionalServicesContainer.insurance.setOnClickListener(this::openInsuranceFromService);

            checkInsurance();

            binding.optionalServicesContainer.packaging.setOnClickListener(this::openPackageFromService);
            binding.optionalServicesContainer.documents.setOnClickListener(this::openDocumentFromService);
            binding.optionalServicesContainer.itemCalculatorIntakeService.setOnClickListener(this::openIntakeFromService);
            binding.optionalServicesContainer.delivery.setOnClickListener(this::openDeliveryFromService);
            // Kept hidden until applyIntakeDeliveryResponses finds a service with a positive price
            // for an address side.
            binding.optionalServicesContainer.itemCalculatorIntakeService.setVisibility(View.GONE);
            binding.optionalServicesContainer.delivery.setVisibility(View.GONE);
        } else {
            binding.optionalServicesContainer.getRoot().setVisibility(View.GONE);
        }
        // Last step, so default departments hide the container whatever was decided above.
        setContainerVisibilityIfDefaultDepartments(binding.optionalServicesContainer.getRoot());
    }

    /**
     * Sets the declared insurance value and, when insurance applies, requests its price. The value
     * is 100 per unit of total weight, so cargo of 5 × 3 and 2 × 1 gives weightAll 17 and a value
     * of 1700.
     */
    @SuppressLint("CheckResult")
    private void checkInsurance() {
        // Both branches are needed for the insurance request, so nothing happens until they are
        // set.
        if (activity.getPriceCalculationData().getFromBranch() == null || activity.getPriceCalculationData().getToBranch() == null)
            return;

        // Recomputed first, because the declared value below is derived from it.
        getWeightAll();
        Double inc = activity.getPriceCalculationData().getInsuranceValue();
        // An unset or zero value is always derived from the weight; an existing value is
        // recomputed only while changes are allowed.
        if (inc == null || inc == 0.0) {
            inc = weightAll * 100.00;
            activity.getPriceCalculationData().setInsuranceValue(inc);
        } else {
            if (activity.getPriceCalculationData().isInsuranceChangeAllowed()) {
                inc = weightAll * 100.00;
                activity.getPriceCalculationData().setInsuranceValue(inc);
            }
        }

        // Between two non-Kazakhstan points, insurance counts as enabled only in the FORCE_ENABLED
        // state; in every other case the general enabled flag decides.
        boolean isInsEnabled = (checkRfRf()) ? activity.getPriceCalculationData().getRfRfInsuranceState() == PriceCalculatorData.RfRfInsuranceState.FORCE_ENABLED
                : activity.getPriceCalculationData().isInsuranceEnabled();
        if (isInsEnabled) {
            // Tenge is used only when both points are in Kazakhstan; every other route is priced
            // in rubles.
            Money money = new Money(inc, ((checkKzKz()) ? CurrencyHelper.Currency.TNG : CurrencyHelper.Currency.RUB).getGuid());
            InsuranceParams insuranceParams = new InsuranceParams(activity.getPriceCalculationData().getFromBranch().getUID(), activity.getPriceCalculationData().getToBranch().getUID(), money, activity.getPriceCalculationData().getCargoTotalWeight(), activity.getPriceCalculationData().getCargoTotalVolume(), activity.getPriceCalculationData().getMaxDimension());
            // Success goes to applyInsurancePrice; failure only dismisses the wheel.
            NetworkServiceV2_1.with(getContext()).api().getInsurancePrice(insuranceParams)
                    .compose(RxUtils.ui())
                    .subscribe(this::applyInsurancePrice, this::handleInsuranceError);
        }
    }

    /**
     * Builds the screen from the price data. The lists and nomination views are set up first, then
     * visibility is set, then the transport, date and services sections use a single completeness
     * result.
     */
    private void initView() {
        // Hidden first; controlCheckView shows it again once the data is complete.
        activity.setCheckVisibility(View.GONE);

        setTypeFaceBold(binding.cargoTitle, binding.directionsTypeLabel, binding.optionalServicesTitle);
        initCargoList();
        initDirectionsView();
        initNominationView();
        WarehouseModel senderWarehouse = activity.getPriceCalculationData().getSenderWarehouse();
        WarehouseModel receiverWarehouse = activity.getPriceCalculationData().getReceiverWarehouse();
        // The option rows need both warehouses; the later visibility steps may override this.
        if (senderWarehouse == null || receiverWarehouse == null) {
            binding.optionalServicesContainer.getRoot().setVisibility(View.GONE);
        } else {
            binding.optionalServicesContainer.getRoot().setVisibility(View.VISIBLE);
        }
        if (activity.getPriceCalculationData().getCargoDataModels() == null || activity.getPriceCalculationData().getCargoDataModels().size() == 0)
            binding.cargoTitle.setVisibility(View.GONE);
        else binding.cargoTitle.setVisibility(View.VISIBLE);


        // Computed once so that the button and all three sections see the same result.
        boolean controlCheckView = controlCheckView();
        binding.fragmentCalculatorCargosContinueBtn.setEnabled(controlCheckView && !checkDepartmentsAreDefault());
        controlKindOfTransportation(controlCheckView);
        controlDateView(controlCheckView);
        controlServicesView(controlCheckView);


        // Set last, after the button's enabled state has been decided.
        binding.fragmentCalculatorCargosContinueBtn.setOnClickListener(this::proceedNextStep);
    }

    /**
     * Data counts as complete when the cargo list is non-empty and both departments are set. As a
     * side effect it shows or hides the host's check bar and shifts the content down by the
     * matching height.
     */
    private boolean controlCheckView() {

        // A null cargo list counts as incomplete, the same as an empty one.
        boolean listCargoIsGood = !(activity.getPriceCalculationData().getCargoDataModels() == null) && !(activity.getPriceCalculationData().getCargoDataModels().size() == 0);
        boolean sender = !(activity.getPriceCalculationData().getSenderDepartment() == null);
        boolean recevier = !(activity.getPriceCalculationData().getReceiverDepartment() == null);

        boolean listsIsGood = listCargoIsGood && sender && recevier;

        // The check bar also stays hidden while either department is a default one, even with
        // complete data.
        activity.setCheckVisibility((listsIsGood && !checkDepartmentsAreDefault()) ? View.VISIBLE : View.GONE);
        ViewGroup.MarginLayoutParams marginLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The top margin leaves room for the action bar alone or for the action bar plus the check
        // bar, matching the visibility just set.
        marginLayoutParams.setMargins(0, (listsIsGood && !checkDepartmentsAreDefault()) ? (int) getResources().getDimension(R.dimen.check_view_height_plus_ab_size) : (int) getResources().getDimension(R.dimen.ab_size), 0, 0);
        binding.contentContainer.setLayoutParams(marginLayoutParams);

        return listsIsGood;
    }

    /**
     * True shows the placeholder title and hides the options list; false does the reverse.
     */
    private void stubVisible(boolean depVisible) {
        if (depVisible) {
            binding.titleStub.setVisibility(View.VISIBLE);
            binding.listOptions.setVisibility(View.GONE);
        } else {
            binding.titleStub.setVisibility(View.GONE);
            binding.listOptions.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True hides the options list; false shows it.
     */
    private void loadingVisible(boolean depVisible) {
        if (depVisible) {
            binding.listOptions.setVisibility(View.GONE);
        } else {
            binding.listOptions.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps each view's current font and switches its style to bold.
     */
    private void setTypeFaceBold(TextView... textViews) {
        for (TextView textView : textViews) {
            textView.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * Wires the cargo-name overlay: the text watcher, the open, cancel, clear and confirm clicks,
     * and the suggestion list. Dragging the suggestion list hides the keyboard.
     */
    private void initNominationView() {
        binding.nominationEditText.addTextChangedListener(textWatcher);

        binding.nominationContainer2.typeCargoBlock.setOnClickListener(this::showNominationFromType);
        binding.closeTextView.setOnClickListener(this::cancelNomination);
        binding.clearButton.setOnClickListener(this::clearNominationText);
        binding.nominationAction.setOnClickListener(this::confirmNomination);

        // A tapped suggestion goes to applyCargoNameSelection.
        findCargoNominationAdapter = new FindCargoNominationAdapter(this::applyCargoNameSelection);
        binding.nominationRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.nominationRecyclerView.setAdapter(findCargoNominationAdapter);
        // Only the change to dragging hides the keyboard, so tapping a suggestion does not.
        binding.nominationRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard();
                }
            }
        });
    }

    /**
     * Opens SelectDateTimeActivity with labels for pickup at an address or hand-over at a
     * warehouse, passing the shared price data.
     */
    private void selectDateTime() {
        boolean isSenderAddress = activity.getPriceCalculationData().getIsSenderAddress();
        String textAddress = getString(isSenderAddress ? R.string.datetime_address : R.string.datetime_warehouse);
        String textDestination = getString(isSenderAddress ? R.string.datetime_take_title : R.string.datetime_give_title);

        PriceCalculatorData priceCalculationData = activity.getPriceCalculationData();
        SelectDateTimeActivity.startActivityForResult(getActivity(), textAddress, textDestination, priceCalculationData);
    }

    /**
     * Stores, for the AVIA and AUTO rates, the largest day count and the RUB due and oversized
     * amounts. Express rates are skipped. Collections.max throws when a rate's day list is empty.
     */
    private void writeValues(ArrayList<CalculateTransportationRate> rates) {
        for (CalculateTransportationRate CTR : rates) {
            KindOfTransportation kindOfTransportation = CTR.getKindOfTransportation();
            String guid = kindOfTransportation.getKindOfTransportationTypeGuid();
            switch (TransportationKindType.getKind(guid)) {
                case AVIA: {
                    // The longest of the listed day counts is used, so a list of 3, 5 and 4 days
                    // stores 5.
                    int days = Collections.max(CTR.getCountDays());
                    activity.getPriceCalculationData().setAviaDaysMax(days);
                    activity.getPriceCalculationData().setAviaPrice(MoneyHelper.getAmount(CTR.getDueAmounts(), CurrencyHelper.CURRENCY_RUB_UID));
                    activity.getPriceCalculationData().setAviaNegabaritPrice(MoneyHelper.getAmount(CTR.getDueAmountsOversized(), CurrencyHelper.CURRENCY_RUB_UID));
                    break;
                }
                case AUTO: {
                    int days = Collections.max(CTR.getCountDays());
                    activity.getPriceCalculationData().setAutoDaysMax(days);
                    activity.getPriceCalculationData().setAutoPrice(MoneyHelper.getAmount(CTR.getDueAmounts(), CurrencyHelper.CURRENCY_RUB_UID));
                    activity.getPriceCalculationData().setAutoNegabaritPrice(MoneyHelper.getAmount(CTR.getDueAmountsOversized(), CurrencyHelper.CURRENCY_RUB_UID));
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Clears the additional values, then for each rate whose kind guid matches stores the extra
     * days (the kind's own maximum minus this rate's maximum) and its RUB amounts. With several
     * matches, the last one wins.
     */
    private void setAdditionalValues(String guid, ArrayList<CalculateTransportationRate> CTR) {
        PriceCalculatorData priceCalculatorData = activity.getPriceCalculationData();
        priceCalculatorData.clearadditionalValues();
        // A null or empty list returns before the directions adapter is notified.
        if (CTR == null || CTR.isEmpty()) return;
        for (CalculateTransportationRate c : CTR) {
            if (c.getKindOfTransportation()
                    .getKindOfTransportationTypeGuid().equals(guid)) {
                // Worked example: an avia maximum of 5 days and a rate maximum of 3 days store 2
                // additional avia days.
                int days = Collections.max(c.getCountDays());
                switch (TransportationKindType.getKind(guid)) {
                    case AVIA: {
                        // Reads the maximum stored by writeValues, so it must run after
                        // writeValues for the same response.
                        priceCalculatorData.setAdditionalDaysAvia((priceCalculatorData.getAviaDaysMax() - days));
                        break;
                    }
                    case AUTO: {
                        priceCalculatorData.setAdditionalDaysAuto((priceCalculatorData.getAutoDaysMax() - days));
                        break;
                    }
                    default:
                        break;
                }
                // The A value takes the regular due amount and the B value the oversized one, both
                // selected in rubles.
                priceCalculatorData.setAdditionalPriceA(MoneyHelper.getAmount(c.getDueAmounts(), CurrencyHelper.CURRENCY_RUB_UID));
                priceCalculatorData.setAdditionalPriceB(MoneyHelper.getAmount(c.getDueAmountsOversized(), CurrencyHelper.CURRENCY_RUB_UID));
            }
        }
        // Lets the directions list show the new additional days and prices.
        directionsAdapter.notifyDataSetChanged();
    }

    /**
     * Selects auto: it sets the auto flag, stores the auto rate's kind and prices, recomputes the
     * additional values, checks only the auto row and updates the sum.
     */
    private void onAutoTransportationTypeSelected() {
        activity.getPriceCalculationData().setTransportationTypeAuto(true);
        // Rates are null until the first calculation, and then only the flag and the radio buttons
        // change.
        if ((transportationRate != null) && !transportationRate.isEmpty()) {
            for (CalculateTransportationRate CTR : transportationRate) {
                KindOfTransportation kindOfTransportation = CTR.getKindOfTransportation();
                String guid = kindOfTransportation.getKindOfTransportationTypeGuid();
                if (guid.equals(TransportationKindType.AUTO.getGuid())) {
                    activity.getPriceCalculationData().setKindOfTransportation(kindOfTransportation);
                    activity.getPriceCalculationData().setAutoPrice(MoneyHelper.getAmount(CTR.getDueAmounts(), CurrencyHelper.CURRENCY_RUB_UID));
                    activity.getPriceCalculationData().setAutoNegabaritPrice(MoneyHelper.getAmount(CTR.getDueAmountsOversized(), CurrencyHelper.CURRENCY_RUB_UID));
                    setAdditionalValues(guid, additionalTransportationRates);
                }
            }
        }
        // Checking the auto row fires its listener if it was unchecked, which runs this method a
        // second time.
        setTransportationTypeRadioButtonChecking(true, false, false);

        activity.updateSumAndDate();
    }

    /**
     * Applies the stored transport kind through its on*Selected method and dismisses the wheel on
     * every path, including when no kind is stored.
     */
    private void setKindOfTransportation() {
        KindOfTransportation kindOfTransportation = activity.getPriceCalculationData().getKindOfTransportation();
        if (kindOfTransportation != null) {
            String kindId = kindOfTransportation.getKindOfTransportationTypeGuid();
            switch (TransportationKindType.getKind(kindId)) {
                case EXPRESS:
                    loadingWheel.dismiss();
                    onExpressTransportationTypeSelected();
                    break;
                case AVIA:
                    loadingWheel.dismiss();
                    onAviaTransportationTypeSelected();
                    break;
                case AUTO:
                    loadingWheel.dismiss();
                    onAutoTransportationTypeSelected();
                    break;
                default:
                    break;
            }
        }
        // Also covers a null kind and unknown kinds, which skip the switch.
        loadingWheel.dismiss();
    }

    /**
     * Applies avia at once, then checks the departments, which may revert to auto or offer a
     * department with avia.
     */
    private void onAviaTransportationTypeSelected() {
        updateAviaTransportationView();
        checkAviaTransportation();
    }

    /**
     * Selects express: it stores the express kind and checks only the express row. Unlike auto and
     * avia, it stores no prices.
     */
    private void onExpressTransportationTypeSelected() {
        // The auto flag is set for express as well as for auto.
        activity.getPriceCalculationData().setTransportationTypeAuto(true);

        if ((transportationRate != null) && !transportationRate.isEmpty()) {
            for (CalculateTransportationRate CTR : transportationRate) {
                KindOfTransportation kindOfTransportation = CTR.getKindOfTransportation();
                String guid = kindOfTransportation.getKindOfTransportationTypeGuid();
                if (guid.equals(TransportationKindType.EXPRESS.getGuid())) {
                    activity.getPriceCalculationData().setKindOfTransportation(kindOfTransportation);
                }
            }
        }

        // Checking the express row fires its listener if it was unchecked, which runs this method
        // again.
        setTransportationTypeRadioButtonChecking(false, false, true);

        activity.updateSumAndDate();
    }

    /**
     * Checks the given rows and colors their subtitles green, leaving the others gray. A row whose
     * state changes to checked fires the listener set in initViews.
     */
    private void setTransportationTypeRadioButtonChecking(boolean checkAuto, boolean checkAvia, boolean checkExpress) {
        int green = activity.getResources().getColor(R.color.green);
        int gray = activity.getResources().getColor(R.color.gray);
        // The order is auto, avia, express, matching the parameters.
        binding.transportContainer.avtoContainer.appCompatRadioButton.setChecked(checkAuto);
        binding.transportContainer.avtoContainer.subtitle.setTextColor(checkAuto ? green : gray);
        binding.transportContainer.aviaContainer.appCompatRadioButton.setChecked(checkAvia);
        binding.transportContainer.aviaContainer.subtitle.setTextColor(checkAvia ? green : gray);
        binding.transportContainer.expressContainer.appCompatRadioButton.setChecked(checkExpress);
        binding.transportContainer.expressContainer.subtitle.setTextColor(checkExpress ? green : gray);
    }

    /**
     * Picks the default intake date from the transportation calendar. Without a calendar it
     * returns today without storing it; otherwise it stores and returns the second or third entry
     * as dd.MM.yyyy.
     */
    public String getDefaultIntakeDate() {
        ArrayList<DateTime> intakeCalendar = activity.getPriceCalculationData().getTransportationCalendar();
        if (intakeCalendar == null || intakeCalendar.isEmpty()) {
            return DateTimeFormat.forPattern("dd.MM.yyyy").print(new DateTime());
        }
        // The third entry is used from 16:30 on, the second before that.
        DateTime dateTime = intakeCalendar.get(checkHourOfDay() ? THIRD_DAY_FROM_CALENDAR : SECOND_DAY_FROM_CALENDAR);
        String date = DateTimeFormat.forPattern("dd.MM.yyyy").print(dateTime);
        activity.getPriceCalculationData().setDateIntake(date);
        return date;
    }

    /**
     * True from 16:30 local time onward: 16:45 gives true, 16:10 false, and 17:05 true through the
     * hour test.
     */
    private boolean checkHourOfDay() {
        DateTime now = new DateTime();
        // Minutes matter only in hour 16; from 17 onward the second test alone decides.
        return ((now.getHourOfDay() >= 16) && (now.getMinuteOfHour() >= 30)) || (now.getHourOfDay() >= 17);
    }

    /**
     * True when either side holds a default department rather than one chosen by the user.
     */
    private boolean checkDepartmentsAreDefault() {
        return activity.getPriceCalculationData().isDefaultDepartmentTo() || activity.getPriceCalculationData().isDefaultDepartmentFrom();
    }

    /**
     * Builds a new directions adapter over the price data on every call, so a rebuild shows
     * changed departments and prices. Taps on a destination and on an empty destination both go to
     * selectAddress without setting an address.
     */
    private void initDirectionsView() {
        RecyclerView.LayoutManager llm = new LinearLayoutManager(getContext());
        binding.directionsList.setLayoutManager(llm);
        directionsAdapter = new DirectionsFullAdapter(getLayoutInflater(), activity.getPriceCalculationData());
        binding.directionsList.setAdapter(directionsAdapter);
        binding.directionsList.setNestedScrollingEnabled(false);
        // Not fixed size, because rows change height as addresses and dates fill in.
        binding.directionsList.setHasFixedSize(false);

        // The date-time edit tap opens the same picker as the date block.
        directionsAdapter.setListener(new DirectionsFullAdapter.Listener() {
            @Override
            public void onClickDestination(boolean senderSelected) {
                selectAddress(senderSelected, false);
            }

            @Override
            public void onClickEmptyDestination(boolean senderSelected) {
                selectAddress(senderSelected, false);
            }

            @Override
            public void onClickEditDateTime(boolean senderSelected) {
                selectDateTime();
            }
        });
    }

    private void selectAddress(boolean sender, boolean needSetAddress) {
    }

    /**
     * Hides the given container when either department is a default one and shows it otherwise,
     * replacing any visibility set before. Callers run it after their own visibility decisions.
     */
    private void setContainerVisibilityIfDefaultDepartments(View container) {
        if (checkDepartmentsAreDefault()) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Prices insurance again and rebuilds the directions. It then either applies the avia view
     * directly or applies the stored kind again, depending on the flag.
     */
    public void updateDirections(boolean callCheckAvia) {
        checkInsurance();
        initDirectionsView();
        if (callCheckAvia) {
            updateAviaTransportationView();
        } else {
            setKindOfTransportation();
        }
    }

    /**
     * Called when the price data is ready. It shows the stub for a non-null empty cargo list,
     * rebuilds the whole view and logs the screen path. Data restored from saved state sets
     * needRequest back to true.
     */
    @Override
    public void dataReady(boolean updateFromSavedData) {
        // Before onCreateView there is no binding, so the call is ignored.
        if (binding == null) return;
        cargoDataModels = activity.getPriceCalculationData().getCargoDataModels();
        // A null cargo list shows the options, the same as a non-empty one.
        stubVisible((cargoDataModels != null && cargoDataModels.size() == 0));
        if (updateFromSavedData) {
            needRequest = true;
        }
        initView();
        timeTracker.sendCalculatorPathEvent(getContext(), SCREEN_NAME);
        // Without a parent fragment the host's sum is not refreshed.
        if (getParentFragment() == null) return;
        activity.refreshSum();
    }

    /**
     * Refreshes the service checkboxes and all five option price rows after prices change.
     */
    @Override
    public void notifyPriceChange() {
        initServicesView();
        updateInsurancePrice();
        showInsuranceOptionsPrice(activity.getPriceCalculationData());
        showPackageOptionsPrice(activity.getPriceCalculationData());
        showIntakeOptionsPrice(activity.getPriceCalculationData());
        showDeliveryOptionsPrice(activity.getPriceCalculationData());
        showDocumentOptionsPrice(activity.getPriceCalculationData());
    }

    /**
     * Logs the error and hides the whole content until notifyRetrySuccess shows it again.
     */
    @Override
    public void notifyServerError() {
        screenEventTracker.sendScreenErrorEvent(getContext(), SCREEN_NAME);
        binding.container.setVisibility(View.GONE);
    }

    /**
     * Shows the content hidden by notifyServerError.
     */
    @Override
    public void notifyRetrySuccess() {
        binding.container.setVisibility(View.VISIBLE);
    }

    /**
     * Implemented by the parent fragment and told when this fragment resumes.
     */
    public interface FragmentReadyListener {

        void isFragmentReady(boolean isReady);
    }

    /**
     * Selects avia: it clears the auto flag, stores the avia rate's kind and prices, recomputes
     * the additional values, checks only the avia row and updates the sum.
     */
    public void updateAviaTransportationView() {
        // Cleared even when no avia rate is present; the only rows left checked are then decided
        // by the radio call below.
        activity.getPriceCalculationData().setTransportationTypeAuto(false);

        if ((transportationRate != null) && !transportationRate.isEmpty()) {
            for (CalculateTransportationRate CTR : transportationRate) {
                KindOfTransportation kindOfTransportation = CTR.getKindOfTransportation();
                String guid = kindOfTransportation.getKindOfTransportationTypeGuid();
                if (guid.equals(TransportationKindType.AVIA.getGuid())) {
                    activity.getPriceCalculationData().setKindOfTransportation(kindOfTransportation);
                    activity.getPriceCalculationData().setAviaPrice(MoneyHelper.getAmount(CTR.getDueAmounts(), CurrencyHelper.CURRENCY_RUB_UID));
                    activity.getPriceCalculationData().setAviaNegabaritPrice(MoneyHelper.getAmount(CTR.getDueAmountsOversized(), CurrencyHelper.CURRENCY_RUB_UID));
                    setAdditionalValues(guid, additionalTransportationRates);
                }
            }
        }

        setTransportationTypeRadioButtonChecking(false, true, false);

        activity.updateSumAndDate();
    }

    /**
     * Decides the tenge display again from both points, then redraws all five option prices.
     */
    public void updateCurrency() {
        PriceCalculatorData priceData = activity.getPriceCalculationData();
        showPriceInTenge = new KazakhstanHelper().areBothSenderAndReceiverFromKazakhstan(activity, priceData);
        showInsuranceOptionsPrice(priceData);
        showPackageOptionsPrice(priceData);
        showIntakeOptionsPrice(priceData);
        showDeliveryOptionsPrice(priceData);
        showDocumentOptionsPrice(priceData);
    }

    /**
     * When fragile or liquid is ticked, the hard-package box is checked and locked. When both are
     * clear, it is unchecked and enabled again.
     */
    public void setHardPackage(boolean fragileCargoChecked, boolean liquidCargoChecked) {
        binding.packContainer.checkBoxHardPackage.checkBoxCompat.setChecked(fragileCargoChecked || liquidCargoChecked);
        // Disabled while forced, so the user cannot untick hard packaging that fragile or liquid
        // cargo requires.
        binding.packContainer.checkBoxHardPackage.checkBoxCompat.setEnabled(!(fragileCargoChecked || liquidCargoChecked));
    }

    /**
     * Updates the hard-package dialog only when one has been created.
     */
    public void updateHPPriceDialog() {
        if (dialogHardPackage != null) {
            dialogHardPackage.update(activity.getPriceCalculationData());
        }
    }

    /**
     * Shows the fixed tenge insurance price when a positive price exists. The row is active when
     * insurance is enabled or required by value; otherwise its price is hidden and the row set
     * inactive.
     */
    public void updateInsurancePriceView() {
        Double insurancePrice = activity.getPriceCalculationData().getInsurancePrice();
        if (insurancePrice != null && insurancePrice > 0) {
            // The fixed tenge amount is truncated to an int.
            int priceNumber = activity.getPriceCalculationData().getInsurancePriceFixedTenge().intValue();
            boolean isInsEnable = true;
            getWeightAll();

            // Disabled insurance still shows as active when the declared value makes it required.
            if (!activity.getPriceCalculationData().isInsuranceEnabled() && !isInsuranceHardlyRequired()) {
                isInsEnable = false;
            }

            OptionalServiceViewItem optionalServiceViewItemInsurance = binding.optionalServicesContainer.insurance;
            optionalServiceViewItemInsurance.setPrice(priceNumber, showPriceInTenge);
            if (isInsEnable) {
                optionalServiceViewItemInsurance.setPriceVisible(true);
                optionalServiceViewItemInsurance.setServiceActive();
            } else {
                optionalServiceViewItemInsurance.setPriceVisible(false);
                optionalServiceViewItemInsurance.setServiceInactive();
            }
        }
    }

    /**
     * Insurance is required when the declared value exceeds 100 per unit of weight or reaches
     * 500,000. For example, a value of 1,200 on weight 10 gives 120 per unit and is required. A
     * value of 600,000 on weight 10,000 gives only 60 per unit but is still required by its total.
     */
    private boolean isInsuranceHardlyRequired() {
        getWeightAll();
        boolean necessity = false;
        Double value = activity.getPriceCalculationData().getInsuranceValue();
        // A missing value or zero weight never requires insurance, which also keeps the division
        // off zero.
        if (value != null && weightAll != 0) {
            double sum;
            // In tenge-only mode the value is converted with the stored rate before both limits
            // are tested.
            if (tengeOnly) {
                sum = value * tengeRate;
            } else {
                sum = value;
            }
            // Either condition alone is enough.
            if ((sum / weightAll > 100) || (sum >= 500 * 1000)) {
                necessity = true;
            }
        }
        return necessity;
    }

    @Override
    public void updateInsurancePrice() {
    }

    /**
     * Totals weight times count over the cargo list into weightAll, skipping entries with no
     * weight. For example, 2.5 × 4 plus an entry with no weight gives 10. A null or empty list
     * leaves 0.
     */
    private void getWeightAll() {
        weightAll = 0;
        if (activity.getPriceCalculationData().getCargoDataModels() == null || activity.getPriceCalculationData().getCargoDataModels().isEmpty())
            return;
        // Zero is set first, so an early return leaves no stale total.
        for (CargoDataModel item : activity.getPriceCalculationData().getCargoDataModels()) {
            if (item.getWeight() != null) {
                weightAll = weightAll + item.getWeight() * item.getCount();
            }
        }
    }

    /**
     * A failed insurance request only dismisses the wheel and keeps the previous insurance state.
     */
    private void handleInsuranceError(Throwable throwable) throws Exception {
        loadingWheel.dismiss();
    }

    /**
     * True when neither point is in Kazakhstan.
     */
    private boolean checkRfRf() {
        return !activity.getPriceCalculationData().isSenderFromKazakhstan()
                && !activity.getPriceCalculationData().isReceiverFromKazakhstan();
    }

    /**
     * True only when both points are in Kazakhstan.
     */
    private boolean checkKzKz() {
        return activity.getPriceCalculationData().isSenderFromKazakhstan()
                && activity.getPriceCalculationData().isReceiverFromKazakhstan();
    }

    /**
     * Marks the returned insurance as chosen and enables insurance. It writes the declared value
     * into the service and stores it, then redraws the insurance price and the sum.
     */
    private void applyInsurancePrice(InsurancePrice insurancePrice) throws Exception {
        insurancePrice.setChecked(true);
        activity.getPriceCalculationData().setInsuranceEnabled(true);
        // Runs before the service is stored, so the stored service already carries the declared
        // value.
        addDeclaredPriceParam(insurancePrice);
        activity.getPriceCalculationData().setInsuranceServiceAmount(insurancePrice);
        showInsuranceOptionsPrice(activity.getPriceCalculationData());
        activity.updateSumAndDate();
    }

    /**
     * Puts the declared insurance value into the service's first parameter, using the currency of
     * the service's RUB-selected amount. The service must carry at least one parameter.
     */
    private void addDeclaredPriceParam(ServiceAmount serviceAmount) {
        Money money = new Money();
        money.setAmountCurrency(MoneyHelper.getAmount(serviceAmount.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmountCurrency());
        money.setAmount(activity.getPriceCalculationData().getInsuranceValue());
        // Only the first parameter is written; any others keep their values.
        serviceAmount.getService().getParameters().get(0).setValues(money);
    }

    /**
     * Opens the insurance screen with the shared price data. Prices are shown in tenge there
     * unless showPriceInTenge is set; the result returns through onActivityResult under
     * InsuranceActivity's code.
     */
    public void openInsuranceFromService(View v) {
        PriceCalculatorData priceData = activity.getPriceCalculationData();
        getWeightAll();

        Intent intent = InsuranceActivity.start(activity, priceData, !showPriceInTenge);
        startActivityForResult(intent, InsuranceActivity.REQUEST_CODE);
    }

    public void openPackageFromService(View v) {
        PriceCalculatorData priceData = activity.getPriceCalculationData();
        getWeightAll();

        Intent i = PackageOptionsActivity.start(activity, priceData, !showPriceInTenge);
        startActivityForResult(i, PackageOptionsActivity.REQUEST_CODE);
    }

    private void openDocumentFromService(View v) {
        PriceCalculatorData priceData = activity.getPriceCalculationData();
        getWeightAll();

        Intent i = DocumentOptionsActivity.start(activity, priceData, !showPriceInTenge);
        startActivityForResult(i, DocumentOptionsActivity.REQUEST_CODE);
    }

    private void openIntakeFromService(View v) {
        PriceCalculatorData priceData = activity.getPriceCalculationData();
        getWeightAll();


        Intent i = IntakeOptionsActivity.start(activity, priceData, !showPriceInTenge);
        startActivityForResult(i, IntakeOptionsActivity.REQUEST_CODE);
    }

    public void openDeliveryFromService(View v) {
        PriceCalculatorData priceData = activity.getPriceCalculationData();
        getWeightAll();


        Intent i = DeliveryOptionsActivity.start(activity, priceData, !showPriceInTenge);
        startActivityForResult(i, DeliveryOptionsActivity.REQUEST_CODE);
    }

    /**
     * Reveals the intake or delivery row when a handling-type service has a positive RUB price and
     * that side is an address. INTAKE_DOCS and every other service are ignored.
     */
    private void checkServicePrice(ServiceAmount service, OptionalServiceViewItem view) {
        final String guid = service.getService().getGuid();

        // Document intake never reveals a row here.
        if (guid.equals(ServiceType.INTAKE_DOCS.getGuid())) return;

        // Only these five handling services count.
        if (guid.equals(ServiceType.PRR.getGuid())
                || guid.equals(ServiceType.CARGO_LIFT_AVAILABILITY.getGuid())
                || guid.equals(ServiceType.CARGO_LIFT.getGuid())
                || guid.equals(ServiceType.CARGO_TRANSFER.getGuid())
                || guid.equals(ServiceType.LOAD_UNDLOAD_SPECIAL.getGuid())) {
            // A missing or zero RUB amount leaves the row as it is, hidden after
            // applyIntakeDeliveryResponses reset it.
            if (MoneyHelper.getAmount(service.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID) == null || MoneyHelper.getAmount(service.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmount() == 0)
                return;
            // The view argument tells which side the service came from; each row needs its own
            // side to be an address.
            if (view == binding.optionalServicesContainer.delivery && activity.getPriceCalculationData().getIsReceiverAddress()) {
                showDeliveryOptionsContainer(true);
            } else if (view == binding.optionalServicesContainer.itemCalculatorIntakeService && activity.getPriceCalculationData().getIsSenderAddress()) {
                showIntakeOptionsContainer(true);
            }
        }
    }

    /**
     * Shows or hides the intake option row.
     */
    private void showIntakeOptionsContainer(boolean isVisible) {
        binding.optionalServicesContainer.itemCalculatorIntakeService.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void showDeliveryOptionsContainer(boolean isVisible) {
        binding.optionalServicesContainer.delivery.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Wraps the intake and delivery requests in one Single. It never signals when either
     * department is missing.
     */
    @SuppressLint("CheckResult")
    public io.reactivex.Single<Object> calculateIntakeDelivery() {
        // The work starts only on subscription, so handleTransportationCalculated's subscribe is
        // what sends the requests.
        return io.reactivex.Single.create(emitter -> requestIntakeDelivery(emitter));
    }

    /**
     * Requests both prices together and passes the combined result or the first error on to the
     * emitter. Nothing is signalled when a department is null.
     */
    private void requestIntakeDelivery(io.reactivex.SingleEmitter emitter) throws Exception {
        Department senderDepartment = activity.getPriceCalculationData().getSenderDepartment();
        Department receiverDepartment = activity.getPriceCalculationData().getReceiverDepartment();
        if (senderDepartment != null && receiverDepartment != null) {
            // zip waits for both results; if either fails, the combiner does not run and the error
            // reaches the emitter.
            io.reactivex.Single.zip(calculateIntake(senderDepartment), calculateDelivery(receiverDepartment),
                            this::applyIntakeDeliveryResponses)
                    .compose(RxUtils.ui())
                    .subscribe(result -> emitter.onSuccess(result), error -> onIntakeDeliveryError(emitter, error));
        }
    }

    /**
     * Passes a failure of the zipped requests on to the outer emitter.
     */
    public static void onIntakeDeliveryError(io.reactivex.SingleEmitter emitter, Throwable error) {
        emitter.onError(error);
    }

    /**
     * Applies both responses. It stores the intake and delivery amounts and services and the
     * intake calendar, reveals the rows of priced handling services and rebuilds the directions.
     */
    public Object applyIntakeDeliveryResponses(IntakeResponse intakeResponse, DeliveryResponse deliveryResponse) throws Exception {
        // Both rows are hidden first, so checkServicePrice decides their visibility afresh from
        // this response.
        showIntakeOptionsContainer(false);
        showDeliveryOptionsContainer(false);
        ServiceAmount intakeServiceAmount = intakeResponse.getServiceAmount();
        activity.getPriceCalculationData().setIntakeServiceAmount(intakeServiceAmount);
        // Without a main intake service, its sub-services are not tagged or checked for price.
        if (intakeServiceAmount != null) {
            activity.getPriceCalculationData().setIntakeAmount(MoneyHelper.getAmount(intakeServiceAmount.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID));
            List<ServiceAmount> intakeServices = intakeResponse.getServiceAmountList();
            if (intakeServices != null && !intakeServices.isEmpty()) {
                for (ServiceAmount sa : intakeServices) {
                    // Each sub-service records its parent service guid.
                    sa.setParentGUID(intakeServiceAmount.getService().getGuid());
                    checkServicePrice(sa, binding.optionalServicesContainer.itemCalculatorIntakeService);
                }
            }
        }
        // Additional services are collected even when there is no main intake service. An empty
        // collection clears the ones stored before.
        ArrayList<ServiceAmount> additionalIntakeServices = new ArrayList<>();
        for (ServiceAmount sa : intakeResponse.getServiceAmountList()) {
            if (PriceCalculationUtils.isMoscowAdditional(sa)) {
                sa.setChecked(sa.getService().isChecked());
                additionalIntakeServices.add(sa);
            }
        }
        if (!additionalIntakeServices.isEmpty()) {
            activity.getPriceCalculationData().addAdditionalIntakeServices(additionalIntakeServices);
        } else {
            activity.getPriceCalculationData().clearAdditionalIntakeServices();
        }
        // A missing or empty list keeps the previous intake calendar.
        List<String> dateTimeList = intakeResponse.getDateTimeList();
        if (dateTimeList != null && !dateTimeList.isEmpty()) {
            ArrayList<DateTime> intakeCalendar = new ArrayList<>();
            for (String s : dateTimeList) {
                intakeCalendar.add(DateTime.parse(s));
            }
            activity.getPriceCalculationData().setIntakeCalendar(intakeCalendar);
        }
        // Stored even when null, which clears an earlier delivery service.
        ServiceAmount deliveryServiceAmount = deliveryResponse.getServiceAmount();
        activity.getPriceCalculationData().setDeliveryServiceAmount(deliveryServiceAmount);
        if (deliveryServiceAmount != null) {
            activity.getPriceCalculationData().setDeliveryAmount(MoneyHelper.getAmount(deliveryServiceAmount.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID));
            List<ServiceAmount> deliveryServices = deliveryResponse.getServiceAmountList();
            if (!deliveryServices.isEmpty()) {
                for (ServiceAmount sa : deliveryServices) {
                    sa.setParentGUID(deliveryServiceAmount.getService().getGuid());
                    checkServicePrice(sa, binding.optionalServicesContainer.delivery);
                }
            }
        }
        ArrayList<ServiceAmount> additionalDeliveryServices = new ArrayList<>();
        for (ServiceAmount sa : deliveryResponse.getServiceAmountList()) {
            if (PriceCalculationUtils.isMoscowAdditional(sa)) {
                sa.setChecked(sa.getService().isChecked());
                additionalDeliveryServices.add(sa);
            }
        }
        if (!additionalDeliveryServices.isEmpty()) {
            activity.getPriceCalculationData().addAdditionalDeliveryServices(additionalDeliveryServices);
        } else {
            activity.getPriceCalculationData().clearAdditionalDeliveryServices();
        }
        // The false argument is passed to both update methods for the full service lists.
        activity.getPriceCalculationData().updateIntakeServices(intakeResponse.getServiceAmountList(), false);
        activity.getPriceCalculationData().updateDeliveryServices(deliveryResponse.getServiceAmountList(), false);
        // Rebuilt so the directions show the new intake and delivery prices.
        initDirectionsView();
        // zip in RxJava 2 needs a non-null result, so a placeholder object is returned.
        return new Object();
    }

    /**
     * Runs the delivery price request only on subscription.
     */
    @SuppressLint("CheckResult")
    private io.reactivex.Single<DeliveryResponse> calculateDelivery(Department department) {
        return io.reactivex.Single.create(emitter -> requestDeliveryPrice(department, emitter));
    }

    /**
     * Builds delivery parameters from the cargo totals, places, delivery PRR services and the
     * intake date, and requests the price. A department with no addresses sends no request and
     * never signals, unlike the intake side.
     */
    private void requestDeliveryPrice(Department department, io.reactivex.SingleEmitter emitter) throws Exception {
        double totalWeight = activity.getPriceCalculationData().getCargoTotalWeight();
        double totalVolume = activity.getPriceCalculationData().getCargoTotalVolume();
        double maxDimension = activity.getPriceCalculationData().getMaxDimension();
        IntakeDeliveryParams params = new IntakeDeliveryParams();
        params.setMaxDimension(maxDimension);
        params.setTotalVolume(totalVolume);
        params.setCargoPlaces(activity.getPriceCalculationData().getCargoPlaces());
        // Delivery is dated from getDateIntake, which also stores that date in the price data.
        params.setDeliveryDateByIntakeDate(DateTimeFormat.forPattern("dd.MM.yyyy").parseDateTime(getDateIntake()));
        params.setTotalWeight(totalWeight);
        params.setServices(activity.getPriceCalculationData().getDeliveryPRRServices());
        params.setOnePlace(activity.getPriceCalculationData().isOnePlace());
        // The address is the selected one for delivery to an address and the actual one otherwise;
        // a missing address is sent as null.
        if (department.getAddressesList() != null && !department.getAddressesList().isEmpty()) {
            Addresses addresses;
            if (activity.getPriceCalculationData().getIsReceiverAddress()) {
                addresses = Utils.getSelectedAddressFromDepartment(department);
            } else {
                addresses = Utils.getActualAddressFromDepartment(department);
            }
            params.setAddress(addresses != null ? addresses.getAddress() : null);
            // Success and failure go straight to the emitter.
            NetworkServiceV2_1.with(getContext()).api().getDeliveryPrice(params)
                    .compose(RxUtils.ui())
                    .subscribe(emitter::onSuccess, emitter::onError);
        }
    }

    /**
     * Runs the intake price request only on subscription.
     */
    @SuppressLint("CheckResult")
    private io.reactivex.Single<IntakeResponse> calculateIntake(Department department) {
        return io.reactivex.Single.create(emitter -> requestIntakePrice(department, emitter));
    }

    /**
     * Builds intake parameters from the cargo totals, places, intake date and intake PRR services,
     * and requests the price for the sender's address.
     */
    public void requestIntakePrice(Department department, io.reactivex.SingleEmitter emitter) throws Exception {
        double totalWeight = activity.getPriceCalculationData().getCargoTotalWeight();
        double totalVolume = activity.getPriceCalculationData().getCargoTotalVolume();
        double maxDimension = activity.getPriceCalculationData().getMaxDimension();
        IntakeDeliveryParams params = new IntakeDeliveryParams();
        params.setMaxDimension(maxDimension);
        params.setTotalVolume(totalVolume);
        params.setTotalWeight(totalWeight);
        params.setCargoPlaces(activity.getPriceCalculationData().getCargoPlaces());
        params.setOnePlace(activity.getPriceCalculationData().isOnePlace());
        // The date string from getDateIntake is parsed back with the same pattern it was printed
        // with.
        params.setIntakeDate(DateTimeFormat.forPattern("dd.MM.yyyy").parseDateTime(getDateIntake()));
        params.setServices(activity.getPriceCalculationData().getIntakePRRServices());
        if (department.getAddressesList() != null && !department.getAddressesList().isEmpty()) {
            Addresses addresses;
            if (activity.getPriceCalculationData().getIsSenderAddress()) {
                addresses = Utils.getSelectedAddressFromDepartment(department);
            } else {
                addresses = Utils.getActualAddressFromDepartment(department);
            }
            params.setAddress(addresses != null ? addresses.getAddress() : null);
            NetworkServiceV2_1.with(getContext()).api().getIntakePrice(params)
                    .compose(RxUtils.ui())
                    .subscribe(emitter::onSuccess, emitter::onError);
        } else {
            // A department with no addresses succeeds with an empty response, so the zip with
            // delivery can still complete.
            emitter.onSuccess(new IntakeResponse());
        }
    }

    /**
     * Picks the first department open on today's weekday and stores it and its branch for the
     * given side. An empty list returns without signalling, which stalls the zip in
     * calculateDefault.
     */
    public void handleDepartmentsLoaded(boolean isSenderJoin, io.reactivex.SingleEmitter emitter, List list) throws Exception {
        // A null or empty list leaves the emitter unsignalled.
        if(list == null || list.isEmpty()) {
            return;
        }
        // Joda numbers days 1 for Monday through 7 for Sunday, so a Wednesday reads schedule index
        // 2.
        final int currentDayOfWeek = new DateTime().getDayOfWeek();
        Department resultDepartment = new Department();
        for (Department element : (List<Department>) list) {
            // The schedule must be long enough and have a work time for today; a department
            // without one is skipped.
            if (element.getScheduleWeekdayList().size() > (currentDayOfWeek - 1) && element.getScheduleWeekdayList().get(currentDayOfWeek - 1).getWorkTime() != null) {
                resultDepartment = element;
                break;
            }
        }
        // When none matches, the new empty Department is stored and emitted, with its branch as it
        // was constructed.
        if (isSenderJoin) {
            activity.getPriceCalculationData().setSenderDepartment(resultDepartment);
            activity.getPriceCalculationData().setFromBranch(resultDepartment.getBranch());
        } else {
            activity.getPriceCalculationData().setReceiverDepartment(resultDepartment);
            activity.getPriceCalculationData().setToBranch(resultDepartment.getBranch());
        }

        // Emits after storing, so the zip combiner reads the stored departments.
        emitter.onSuccess(resultDepartment);
    }

    /**
     * Requests the branch's departments and passes them to handleDepartmentsLoaded. A request
     * error goes straight to the emitter.
     */
    public void requestDepartmentsList(String branchUid, boolean isSenderJoin, io.reactivex.SingleEmitter emitter) throws Exception {
        NetworkServiceV2_1.with(getContext()).api().getDepartmentList(getParamsForDepartmentListRequest(branchUid))
                .compose(RxUtils.ui())
                .subscribe(departments -> FragmentCalculatorFullCargos.this.handleDepartmentsLoaded(isSenderJoin, emitter, departments), emitter::onError);
    }

    /**
     * Asks for root, department and PVZ types within the given branch.
     */
    private ListParams getParamsForDepartmentListRequest(String uid) {
        return RequestDepartmentParamCreator.createParamsForDepartmentList(uid,
                Arrays.asList(DepartmentType.DepartmentTypeId.ROOT, DepartmentType.DepartmentTypeId.DEPARTMENT,
                        DepartmentType.DepartmentTypeId.PVZ), 5000, true);
    }

    /**
     * Returns the first department in list order with an AVIA operation, or null when there is
     * none.
     */
    public static Department findAviaDepartmentInList(List list) throws Exception {
        for (Department element : (List<Department>) list) {
            for (OperationsTransportation transportation : element.getOperationsTransportation()) {
                if (TransportationKindType.AVIA.getGuid().equals(transportation.getTransport().getKindOfTransportationTypeGuid())) {
                    return element;
                }
            }
        }
        return null;
    }

    /**
     * Builds intake period parameters for a date. The address is the sender's selected one for
     * pickup at an address and the receiver department's actual one otherwise.
     */
    private IntakePeriodParams getIntakePeriodParamsFrom(final String date) {
        IntakePeriodParams params = new IntakePeriodParams();
        Address address;
        // The selected or actual address must exist, because getAddress is called on it directly.
        if (activity.getPriceCalculationData().getIsSenderAddress()) {
            address = Utils.getSelectedAddressFromDepartment(activity.getPriceCalculationData().getSenderDepartment()).getAddress();
        } else {
            address = Utils.getActualAddressFromDepartment(activity.getPriceCalculationData().getReceiverDepartment()).getAddress();
        }
        params.setDate(date);
        params.setAddress(address);
        return params;
    }

    /**
     * Requests the intake periods for the current intake date and shows the wheel until the answer
     * arrives.
     */
    @SuppressLint("CheckResult")
    private void requestIntakePeriods() {
        // The date is parsed and printed again in DateHelper's format without time.
        IntakePeriodParams params = getIntakePeriodParamsFrom(DateHelper.getFormatedDateWithoutTime(DateHelper.parseDate(getDateIntake()).getTime()));

        loadingWheel.show();

        NetworkServiceV2_1.with(getContext()).api().getIntakePeriods(params)
                .compose(RxUtils.ui())
                .subscribe(this::handleIntakePeriodsLoaded, this::handleIntakePeriodsError);
    }

    /**
     * Keeps the chosen intake period when the server still offers it. Otherwise it picks the first
     * period starting at 9 or later and shows it.
     */
    private void handleIntakePeriodsLoaded(IntakePeriodResponse response) throws Exception {
        loadingWheel.dismiss();
        List<PeriodTime> periods = response.getPeriodsList();
        PeriodTime selectedPeriod = activity.getPriceCalculationData().getIntakePeriod();
        // Containment is decided by PeriodTime.containPeriod, not by reference equality.
        if (PeriodTime.containPeriod(periods, selectedPeriod)) {
            setTimeIntake(selectedPeriod);
        } else {
            // A null result is stored as the period, and the time text is left unchanged.
            PeriodTime availablePeriod = getAvailablePeriod(periods);
            activity.getPriceCalculationData().setIntakePeriod(availablePeriod);
            setTimeIntake(availablePeriod);
        }
    }

    /**
     * A failed period request only dismisses the wheel and prints the error.
     */
    private void handleIntakePeriodsError(Throwable error) throws Exception {
        loadingWheel.dismiss();
        error.printStackTrace();
    }

    /**
     * Returns the first period, in server order, whose start hour is 9 or later. "08:00" is
     * skipped and "10:00" returned; null when none qualifies.
     */
    private PeriodTime getAvailablePeriod(List<PeriodTime> periods) {
        for (PeriodTime periodTime : periods) {
            // The hour is the first two characters of the start string, so each start must begin
            // with two digits or parseInt throws.
            if (Integer.parseInt(periodTime.getPeriodTimeFrom().substring(0, 2)) >= 9)
                return periodTime;
        }
        return null;
    }

    /**
     * Sums the RUB-selected amounts of ticked intake services, leaving out night transport,
     * document intake and day-to-day. The row's price shows only for a positive total: 300 and 150
     * show as +450.
     */
    private void showIntakeOptionsPrice(PriceCalculatorData data) {
        String currency = CurrencyHelper.Currency.RUB.getGuid();
        double sum = 0;
        List<ServiceAmount> services = data.getIntakeServices();
        if (services != null && !services.isEmpty()) {
            // Services in this list are never added to the row's total.
            List<String> paymentDrop = Arrays.asList(ServiceType.TRANSPORTATION_AT_NIGHT.getGuid(), ServiceType.INTAKE_DOCS.getGuid(), ServiceType.TAKE_DAY_TO_DAY.getGuid());
            for (ServiceAmount sa : services) {
                String guid = sa.getService().getGuid();
                if ((guid.equals(ServiceType.INTAKE_DOCS.getGuid()) && guid.equals(ServiceType.TRANSPORTATION_AT_NIGHT.getGuid())) || !sa.isChecked())
                    continue;
                // This guid test is what removes the three services from the total.
                if (paymentDrop.contains(guid)) continue;
                sum += MoneyHelper.getAmount(sa.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmount();
                // The shown currency is that of the last service added; with none added it stays
                // the RUB guid.
                currency = MoneyHelper.getAmount(sa.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmountCurrency();
            }
        }
        Money money = new Money(sum, currency);
        showOrHidePrice(binding.optionalServicesContainer.itemCalculatorIntakeService, money, (sum > 0));
    }

    /**
     * Sums the RUB-selected amounts of ticked delivery services; the price shows only for a
     * positive total.
     */
    private void showDeliveryOptionsPrice(PriceCalculatorData data) {
        String currency = CurrencyHelper.Currency.RUB.getGuid();
        double sum = 0;
        List<ServiceAmount> services = data.getDeliveryServices();
        if (services != null && !services.isEmpty()) {
            for (ServiceAmount serviceAmount : services) {
                if (serviceAmount.isChecked()) {
                    sum += MoneyHelper.getAmount(serviceAmount.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmount();
                    currency = MoneyHelper.getAmount(serviceAmount.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmountCurrency();
                }
            }
        }
        Money money = new Money(sum, currency);
        showOrHidePrice(binding.optionalServicesContainer.delivery, money, (sum > 0));
    }

    /**
     * Shows the document service price only when the service is ticked and priced above zero.
     */
    private void showDocumentOptionsPrice(PriceCalculatorData data) {
        String currency = CurrencyHelper.Currency.RUB.getGuid();
        boolean state = false;
        double sum = 0;
        ServiceAmount service = data.getDocumentService();
        if (service != null) {
            state = service.isChecked();
            sum += MoneyHelper.getAmount(service.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmount();
            currency = MoneyHelper.getAmount(service.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmountCurrency();
        }
        Money money = new Money(sum, currency);
        // An unticked service hides the price even when its amount is positive.
        showOrHidePrice(binding.optionalServicesContainer.documents, money, (state && sum > 0));
    }

    /**
     * Shows the insurance service's RUB amount when insurance is enabled and the amount is
     * positive.
     */
    private void showInsuranceOptionsPrice(PriceCalculatorData data) {
        boolean isEnabled = data.isInsuranceEnabled();
        Money money;
        // The last amount whose currency is the RUB guid is used. Without a service amount, zero
        // rubles is shown.
        if (data.getInsuranceServiceAmount() != null) {
            money = null;
            for (Money m : data.getInsuranceServiceAmount().getAmounts()) {
                if (m.getAmountCurrency().equals(CurrencyHelper.Currency.RUB.getGuid())) {
                    money = m;
                }
            }
        } else {
            money = Money.rubZero();
        }
        // Without a direct RUB match, MoneyHelper's selection by the RUB currency uid is used
        // instead.
        if (money == null) {
            money = (data.getInsuranceServiceAmount() != null) ? MoneyHelper.getAmount(data.getInsuranceServiceAmount().getAmounts(), CurrencyHelper.CURRENCY_RUB_UID) : Money.rubZero();
        }
        // money must be non-null here, because getPrice is called on it.
        showOrHidePrice(binding.optionalServicesContainer.insurance, money, (isEnabled && money.getPrice() > 0));
    }

    /**
     * Shows the packaging services total when it is positive.
     */
    private void showPackageOptionsPrice(PriceCalculatorData data) {
        getWeightAll();
        Money money = data.getPackagingServicesPriceMoney();
        showOrHidePrice(binding.optionalServicesContainer.packaging, money, (money.getPrice() > 0));
    }

    /**
     * A visible price is written with a "+" prefix and marks the row active. Hiding the price
     * leaves the row's active state as it was.
     */
    private void showOrHidePrice(OptionalServiceViewItem optionalServiceViewItem, Money price, boolean priceVisible) {
        if (priceVisible && price != null) {
            optionalServiceViewItem.setPriceVisible(true);
            optionalServiceViewItem.setPrice(PriceHelper.getPriceWithCurrencySymbolSpaced(activity, price, "+"));
            optionalServiceViewItem.setServiceActive();
        } else {
            // Hiding only removes the price and keeps the row's active state.
            optionalServiceViewItem.setPriceVisible(false);
        }
    }

    /**
     * Loads a working department for a branch on subscription.
     */
    private io.reactivex.Single<Department> getDepartment(String branchUid, boolean senderJoin) {
        return io.reactivex.Single.create(emitter -> requestDepartmentsList(branchUid, senderJoin, emitter));
    }

    /**
     * zip combiner for the two default departments. The arguments are ignored: branch names are
     * read from the departments handleDepartmentsLoaded stored, and the town lookups start here.
     * It returns at once, so calculateDefault's success fires before the towns and the calculation
     * finish.
     */
    public Object resolveTownsForDepartments(Department departmentFrom, Department departmentTo) throws Exception {
        // Requires both departments to have branches; an empty department from
        // handleDepartmentsLoaded has whatever branch it was constructed with.
        final String townFrom = activity.getPriceCalculationData().getSenderDepartment().getBranch().getBranchName();
        final String townTo = activity.getPriceCalculationData().getReceiverDepartment().getBranch().getBranchName();
        io.reactivex.Single.zip(getTown(townFrom, true),
                        getTown(townTo, false),
                        this::applyDefaultTowns)
                .compose(RxUtils.ui())
                .subscribe(result -> {
                }, Throwable::printStackTrace);
        // Placeholder result, needed because zip in RxJava 2 does not accept null.
        return new Object();
    }

    /**
     * Takes the first town found and writes it into the stored department's addresses typed
     * "Фактический". Each Single emits the town for its own side.
     */
    private void handleTownsLoaded(boolean isSenderJoin, io.reactivex.SingleEmitter emitter, List data) throws Exception {
        // An empty list returns without signalling, so the calculation after the towns never
        // starts.
        if(data.isEmpty()) return;
        Town resultTown = (Town) data.get(0);
        Department targetDepartment = isSenderJoin ? activity.getPriceCalculationData().getSenderDepartment()
                : activity.getPriceCalculationData().getReceiverDepartment();
        List<Addresses> addressesList = targetDepartment.getAddressesList();
        if (addressesList != null && !addressesList.isEmpty()) {
            for (Addresses a : addressesList) {
                // Only actual addresses receive the town; other address types keep theirs.
                if (a.getAddressType().getAddressType().equals("Фактический")) {
                    a.getAddress().setTown(resultTown);
                }
            }
        }
        emitter.onSuccess(resultTown);
    }

    /**
     * Searches towns whose name starts with the given branch name and hands the result to
     * handleTownsLoaded.
     */
    private void requestTownsList(String townName, boolean senderJoin, io.reactivex.SingleEmitter emitter) throws Exception {
        ListParams params = new ListParams();
        HashMap<String, Object> hashMap = new HashMap<>();
        FilterFields filterFields = new FilterFields();
        // Starts-with matching lets a branch name match a longer town name.
        filterFields.setOperator("StartsWith");
        filterFields.setValue(townName);
        hashMap.put("Town.Town", filterFields);
        params.setFilter(hashMap);
        NetworkServiceV2_1.with(getContext()).api().getTowns(params)
                .compose(RxUtils.ui())
                .subscribe(towns -> handleTownsLoaded(senderJoin, emitter, towns), emitter::onError);
    }

    /**
     * Looks up a town by name on subscription.
     */
    private io.reactivex.Single<Town> getTown(String townName, boolean b) {
        return io.reactivex.Single.create(emitter -> requestTownsList(townName, b, emitter));
    }

    /**
     * Wraps the calculation request so it starts only on subscription.
     */
    @SuppressLint("CheckResult")
    private io.reactivex.Single<CalculateTransportation> getTransportationData() {
        return io.reactivex.Single.create(emitter -> requestTransportationData(emitter));
    }

    /**
     * zip combiner that runs once both default towns are set; it starts the calculation with the
     * now-filled departments.
     */
    public Object applyDefaultTowns(Town towns, Town towns2) throws Exception {
        calculateTransportation();
        return new Object();
    }

    /**
     * Stores the date of the last term in the list as the estimated date. The list must not be
     * empty, or the index is out of range.
     */
    public void handleClientTermLoaded(List list) throws Exception {
        loadingWheel.dismiss();
        // The last entry is used; earlier entries are ignored.
        TransportationTerm dateObject = (TransportationTerm) list.get(list.size() - 1);
        org.joda.time.format.DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
        // The date is parsed and printed with the same pattern, so an extra part such as a zone
        // suffix makes parsing throw.
        DateTime dateTime = formatter.parseDateTime(dateObject.getDate());
        String formatedDate = formatter.print(dateTime);
        activity.getPriceCalculationData().setEstimatedDate(formatedDate);
        DateTimeFormat.forPattern("d MMM").print(dateTime);
    }

    /**
     * Requests the estimated term for a hand-over time derived from the date and the sender's
     * transfer hour. If building the request reports a missing sender or receiver address, the
     * direction dialog opens for that side.
     */
    @SuppressLint("CheckResult")
    private void requestClientTransportationTerm(String date) {
        ClientTransportationTermRequest request = new ClientTransportationTermRequest();
        Cargo cargo = new Cargo();

        // The date is parsed at midnight, so the hours below give the time of day.
        org.joda.time.DateTime dateObject = DateTimeFormat.forPattern("dd.MM.yyyy").parseDateTime(date);
        final int hours = activity.getPriceCalculationData().getSenderDepartment().getIntTransferTimeOfDeparture();

        // Worked example: transfer hour 18 gives 16:00 before transfer time and 20:00 after it, on
        // the same day.
        Calendar calH = Calendar.getInstance();
        calH.setTime(dateObject.toDate());
        calH.add(Calendar.HOUR_OF_DAY, hours);

        // Two hours are taken off before transfer time and two added after it.
        if (activity.getPriceCalculationData().isBeforeTransferTime()) {
            calH.add(Calendar.HOUR_OF_DAY, -2);
        } else {
            calH.add(Calendar.HOUR_OF_DAY, +2);
        }

        try {
            DateTime jodaDateTime = new DateTime(calH.getTime());
            org.joda.time.format.DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
            String stringDate = dateTimeFormatter.print(jodaDateTime);
            cargo.setTogiveDate(stringDate);
            request.setCargo(cargo);
            request.setServices(PriceCalculationUtils.getEstimatedDateServices(activity.getPriceCalculationData()));
            loadingWheel.show();

            NetworkServiceV2_1.with(getContext()).api().getClientTransportationTerm(request)
                    .compose(RxUtils.ui())
                    .subscribe(this::handleClientTermLoaded, this::handleClientTermError);

        } catch (AddressFromNotFoundException e) {
            // The exception type decides which side the dialog asks about.
            showSetDirectionDialog(true);
        } catch (AddressToNotFoundException e) {
            showSetDirectionDialog(false);
        }
    }

    /**
     * Shows the direction dialog; its action reaches selectAddress for that side with an address
     * requested.
     */
    private void showSetDirectionDialog(boolean isSender) {
        DialogSetDirection.show(getActivity(), () -> changeDepartment(isSender));
    }

    /**
     * Forwards the dialog's action to selectAddress with an address requested.
     */
    private void changeDepartment(boolean isSender) {
        selectAddress(isSender, true);
    }

    /**
     * A failed term request only dismisses the wheel and prints the error.
     */
    private void handleClientTermError(Throwable throwable) throws Exception {
        loadingWheel.dismiss();
        throwable.printStackTrace();
    }

    /**
     * Sends the calculation for the two branches with weight, volume, largest size and place
     * count. Places with dimensions are listed only when the cargo has dimensions.
     */
    private void requestTransportationData(io.reactivex.SingleEmitter emitter) throws Exception {
        String branchIdFrom = activity.getPriceCalculationData().getFromBranch().getUID();
        String branchIdTo = activity.getPriceCalculationData().getToBranch().getUID();
        ArrayList<CargoPlaces> places = new ArrayList<>();
        // Without dimensions, an empty place list is sent and only the totals describe the cargo.
        if (activity.getPriceCalculationData().isCargoWithGabarits()) {
            for (CargoDataModel cargo : activity.getPriceCalculationData().getCargoDataModels()) {
                CargoPlaces place = new CargoPlaces();
                place.setLength(cargo.getLength());
                place.setWeight(cargo.getWeight());
                place.setWidth(cargo.getWidth());
                place.setHeight(cargo.getHeight());
                place.setCountPlaces(cargo.getCount());
                place.setOversized(cargo.isOversizedCargo());
                place.setVolume(cargo.getVolume());
                places.add(place);
            }
        }

        // Totals come from the price data, so they reflect the whole cargo list even without
        // per-place rows.
        Double totalWeight = activity.getPriceCalculationData().getCargoTotalWeight();
        Double totalVolume = activity.getPriceCalculationData().getCargoTotalVolume();
        Double maxDimension = activity.getPriceCalculationData().getMaxDimension();
        int countPlaces = activity.getPriceCalculationData().getCountCargoPlaces();
        TransportationCalculateParams param = new TransportationCalculateParams(branchIdFrom, branchIdTo, totalWeight, totalVolume, maxDimension, places, countPlaces);
        // Success and failure go straight to the emitter.
        NetworkServiceV2_1.with(getActivity()).api().getTransportationCalculate(param)
                .compose(RxUtils.ui())
                .subscribe(emitter::onSuccess, emitter::onError);
    }

    /**
     * Clears the field through the attached watcher, so the saved cargo name becomes empty.
     */
    public void clearNominationText(View v) {
        binding.nominationEditText.getText().clear();
    }

    /**
     * Closes the name overlay and restores the toolbar, check bar and action bar. The text is
     * cleared with the watcher detached, so the saved cargo name stays as it was.
     */
    public void cancelNomination(View v) {
        // Detached before the clear and attached again after it.
        binding.nominationEditText.removeTextChangedListener(textWatcher);
        activity.setCheckVisibility(View.VISIBLE);
        activity.setToolbarContainerVisibility(View.VISIBLE);
        activity.showActionBar();
        binding.nominationEditText.getText().clear();
        binding.nominationEditText.addTextChangedListener(textWatcher);
        hideNominationView();
    }

    /**
     * Empty input does nothing. Otherwise the overlay closes, the name is saved and the summary
     * row is shown.
     */
    public void confirmNomination(View v) {
        if (binding.nominationEditText.getText().length() > 0) {
            hideNominationView();
            saveCargoName();
            showOrHideNominationContainer();
        }
    }

    /**
     * Applies a suggested name. Its breakable flag sets the fragile flag and the forced-fragility
     * flag, and the text is written with the watcher detached. The name reaches the price data
     * only later, through confirmNomination and saveCargoName.
     */
    public void applyCargoNameSelection(CargoName cargoName) {
        String text = cargoName.getName();
        // Both the user-visible fragile flag and the API-forced flag follow the suggestion.
        activity.getPriceCalculationData().setFragileCargo(cargoName.isIsBreakable());
        activity.getPriceCalculationData().setForcedCargoFragilityByApi(cargoName.isIsBreakable());

        // Detaching keeps setText from storing the name before confirmation.
        binding.nominationEditText.removeTextChangedListener(textWatcher);
        binding.nominationEditText.setText(text);
        binding.nominationEditText.setSelection(text.length());
        binding.nominationEditText.addTextChangedListener(textWatcher);
        binding.nominationRecyclerView.setVisibility(View.GONE);
        binding.nominationAction.setVisibility(View.VISIBLE);
        binding.closeTextView.setVisibility(View.GONE);
        hideKeyboard();
        // Returns the overlay to content height at the bottom of the screen.
        binding.nominationView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        activity.showActionBar();
        activity.setToolbarContainerVisibility(View.VISIBLE);
        activity.setCheckVisibility(View.VISIBLE);
    }

    /**
     * Stores the fragile flag, restyles its subtitle and updates the sum. The hard-package box is
     * then set from both the fragile and the liquid state.
     */
    public void handleFragileChecked(CompoundButton buttonView, boolean isChecked) {
        activity.getPriceCalculationData().setFragileCargo(isChecked);
        configSubtitle(binding.servicesContainer.fragileCargo.checkBoxCompat,
                binding.servicesContainer.fragileCargo.subtitle, "", isChecked);
        activity.updateSumAndDate();
        // The liquid box's current state is read so the hard-package rule sees both flags.
        setHardPackage(isChecked, binding.servicesContainer.liquidCargo.checkBoxCompat.isChecked());
    }

    /**
     * Same as handleFragileChecked for the liquid flag.
     */
    public void handleLiquidChecked(CompoundButton buttonView, boolean isChecked) {
        activity.getPriceCalculationData().setLiquidCargo(isChecked);
        configSubtitle(binding.servicesContainer.liquidCargo.checkBoxCompat,
                binding.servicesContainer.liquidCargo.subtitle, "", isChecked);
        activity.updateSumAndDate();
        setHardPackage(binding.servicesContainer.fragileCargo.checkBoxCompat.isChecked(), isChecked);
    }

    /**
     * Checks the step before moving on: a cargo name, no cargo error, weight and size limits for
     * the chosen kind, and an insurance value. Any failure stops here; success posts
     * runnableNextStep.
     */
    private void proceedNextStep(View v) {
        // A missing name opens the name overlay instead of a message.
        if (TextUtils.isEmpty(activity.getPriceCalculationData().getCargoName())) {
            showNominationView();
            return;
        }
        // The cargo error text from the price data is shown as it is.
        if (activity.getPriceCalculationData().getCargoError() != null) {
            showToast(activity.getPriceCalculationData().getCargoError());
            return;
        }
        // The auto flag is also set for express, so express goes through the weight check too.
        if (activity.getPriceCalculationData().isTransportationTypeAuto()) {
            for (CargoDataModel data : activity.getPriceCalculationData().getCargoDataModels()) {
                // cargo is too heavy to continue
                if (data.getWeight() > 20000.0) {
                    return;
                }
            }
        } else {
            // Avia limits apply only to single-place cargo whose three dimensions are all
            // positive; other cargo passes unchecked.
            for (CargoDataModel data : activity.getPriceCalculationData().getCargoDataModels()) {
                Double h = data.getHeight();
                Double w = data.getWidth();
                Double l = data.getLength();
                // Worked example: one 20-kilogram place of 0.5 × 0.5 × 1 has volume 0.25, above
                // 0.21, so the first rule below applies.
                if (data.getCount() == 1 && h != null && h > 0 && w != null && w > 0 && l != null && l > 0) {
                    final Double weight = data.getWeight();
                    final double volume = data.getVolume();
                    // Light cargo that is too bulky disables the avia row, switches to auto and
                    // stops with a message.
                    if (weight <= 32.00 && (volume > 0.21 || w > 3 || l > 3 || h > 3)) {
                        ItemTransportTypeBinding item = binding.transportContainer.aviaContainer;
                        BlankRadioButton blankRadioButton = item.appCompatRadioButton;
                        configSubtitleTransportation(blankRadioButton, item.subtitle, getResources().getString(R.string.not_available), false);
                        blankRadioButton.setVisibility(View.GONE);
                        // Auto is set here, so the next tap runs the auto weight check instead of
                        // these rules.
                        activity.getPriceCalculationData().setTransportationTypeAuto(true);
                        blankRadioButton.setEnabled(false);
                        showToast(Integer.valueOf(R.string.cargo_not_avalable_avia));
                        return;
                    }

                    // Above 82 the cargo is refused for avia outright.
                    if (weight > 82.00) {
                        showToast(Integer.valueOf(R.string.cargo_not_avalable_avia));
                        return;
                    }

                    // Between 32 and 82 each side has its own limit: a place of 1.2 × 0.5 × 0.5
                    // fails on its width of 1.2.
                    if (weight > 32.00 &&
                            (w > 1.00 || l > 2.00 || h > 0.80)) {
                        showToast(Integer.valueOf(R.string.cargo_not_avalable_avia));
                        return;
                    }
                }
            }
        }

        // An insurance value must be set; checkInsurance normally derives it from the weight.
        if (activity.getPriceCalculationData().getInsuranceValue() == null) {
            showToast(Integer.valueOf(R.string.empty_insurance_value));
            return;
        }

        // Posted rather than run directly; postAction keeps at most one pending copy.
        postAction(runnableNextStep);
    }

    /**
     * Click target set in onViewCreated for the insurance row; controlServicesView replaces it
     * with openInsuranceFromService once data is complete.
     */
    public void openInsuranceScreen(PriceCalculatorData data, View v) {
        getWeightAll();
        Intent intent = InsuranceActivity.start(getContext(), data, !showPriceInTenge);

        startActivityForResult(intent, InsuranceActivity.REQUEST_CODE);
    }

    public void openPackageScreen(PriceCalculatorData data, View v) {
        getWeightAll();
        Intent i = PackageOptionsActivity.start(getContext(), data, !showPriceInTenge);

        startActivityForResult(i, PackageOptionsActivity.REQUEST_CODE);
    }

    public void openDocumentScreen(PriceCalculatorData data, View v) {
        getWeightAll();
        Intent i = DocumentOptionsActivity.start(getContext(), data, !showPriceInTenge);

        startActivityForResult(i, DocumentOptionsActivity.REQUEST_CODE);
    }

    public void openIntakeScreen(PriceCalculatorData data, View v) {
        getWeightAll();
        Intent i = IntakeOptionsActivity.start(getContext(), data, !showPriceInTenge);

        startActivityForResult(i, IntakeOptionsActivity.REQUEST_CODE);
    }

    public void openDeliveryScreen(PriceCalculatorData data, View v) {
        getWeightAll();
        Intent i = DeliveryOptionsActivity.start(getContext(), data, !showPriceInTenge);

        startActivityForResult(i, DeliveryOptionsActivity.REQUEST_CODE);
    }

    /**
     * Removing before posting leaves at most one pending copy, so a double tap before the queue
     * runs moves on only once.
     */
    private void postAction(Runnable action) {
        handler.removeCallbacks(action);
        handler.post(action);
    }

    /**
     * Opens the name overlay from the cargo-type block.
     */
    public void showNominationFromType(View v) {
        showNominationView();
    }

    /**
     * Stores the overlay text as the cargo name unless it is empty.
     */
    private void saveCargoName() {
        String text = binding.nominationEditText.getText().toString();
        if (!text.isEmpty()) {
            activity.getPriceCalculationData().setCargoName(text);
        }
    }

    /**
     * Shows the summary row only for a non-empty saved name and scrolls the content to the bottom.
     */
    private void showOrHideNominationContainer() {
        String text = activity.getPriceCalculationData().getCargoName();
        boolean visible = (text != null && !text.isEmpty());
        binding.nominationContainer2.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            binding.nominationContainer2.nominationTextView.setText(text);
            // Posted so the scroll runs after the row has been laid out.
            binding.contentContainer.post(() -> binding.contentContainer.fullScroll(View.FOCUS_DOWN));
        }
    }

    /**
     * Opens the name overlay with its shadow, focuses the field, shows the keyboard and fills in
     * the saved name.
     */
    private void showNominationView() {
        binding.shadowView.setVisibility(View.VISIBLE);
        binding.nominationView.setVisibility(View.VISIBLE);
        binding.nominationEditText.requestFocus();
        showKeyboard();
        activity.setToolbarShadowVisibility(View.VISIBLE);
        showCargoName();
    }

    /**
     * Closes the name overlay and its shadow, resets its height, hides the suggestions and the
     * keyboard.
     */
    private void hideNominationView() {
        // Resets the height a selection may have changed, so the next opening starts at content
        // height.
        binding.nominationView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        binding.nominationRecyclerView.setVisibility(View.GONE);
        binding.shadowView.setVisibility(View.GONE);
        binding.nominationView.setVisibility(View.GONE);
        activity.setToolbarShadowVisibility(View.GONE);
        hideKeyboard();
    }

    /**
     * Shows the soft keyboard through KeyboardUtil.
     */
    private void showKeyboard() {
        KeyboardUtil.showKeyboard(getActivity());
    }

    /**
     * The root view is taken from the fragment's view, so this needs the view to exist.
     */
    private void hideKeyboard() {
        KeyboardUtil.hideKeyboardFromFragment(getContext(), getView().getRootView());
    }

    /**
     * True when DateHelper counts the stored intake period as a night pickup.
     */
    private boolean isNightTime() {
        return DateHelper.hasNightIntake(activity.getPriceCalculationData().getIntakePeriod());
    }

    /**
     * Hides all three transport rows, so initViews shows only the kinds present in the response.
     */
    private void hideTransportationViewChilds() {
        binding.transportContainer.aviaContainer.getRoot().setVisibility(View.GONE);
        binding.transportContainer.avtoContainer.getRoot().setVisibility(View.GONE);
        binding.transportContainer.expressContainer.getRoot().setVisibility(View.GONE);
    }

    /**
     * Returns the screen name constant.
     */
    @Override
    public String getFireBaseScreenName() {
        return SCREEN_NAME;
    }

    /**
     * Returns tomorrow as dd.MM.yyyy and stores it as the intake date while the fixed reference
     * constant is before tomorrow. Otherwise it returns the constant unchanged and stores nothing.
     */
    private String getDateIntake() {
        final String dateNow = "14.01.2019";
        org.joda.time.DateTime dateDB = DateTimeFormat.forPattern("dd.MM.yyyy").parseDateTime(dateNow);
        DateTime myLocalTime = new DateTime();
        myLocalTime = myLocalTime.plusDays(1);
        // Only this branch writes the intake date.
        if (dateDB.isBefore(myLocalTime)) {
            String date = DateTimeFormat.forPattern("dd.MM.yyyy").print(myLocalTime);
            activity.getPriceCalculationData().setDateIntake(date);
            return date;
        }

        return dateNow;
    }

    /**
     * Same choice as getDefaultIntakeDate, but from the intake calendar: today without storing
     * when there is no calendar, otherwise the second or third entry, which is then stored.
     */
    private String getDateIntakeFromIntakeCalendar() {
        ArrayList<DateTime> intakeCalendar = activity.getPriceCalculationData().getIntakeCalendar();
        if ((intakeCalendar == null) || intakeCalendar.isEmpty()) {
            return DateTimeFormat.forPattern("dd.MM.yyyy").print(new DateTime());
        }
        DateTime dateTime = intakeCalendar.get(checkHourOfDay() ? THIRD_DAY_FROM_CALENDAR : SECOND_DAY_FROM_CALENDAR);
        String date = DateTimeFormat.forPattern("dd.MM.yyyy").print(dateTime);
        activity.getPriceCalculationData().setDateIntake(date);
        return date;
    }

    /**
     * Builds cargo-name search parameters for the given name, sorted by name ascending and limited
     * to active entries.
     */
    CargoNameParams getCargoParams(String name) {
        CargoNameParams params = new CargoNameParams(name);
        HashMap<String, String> sort = new HashMap<>();
        sort.put("CargoName.Name", "ASC");
        params.setSort(sort);
        HashMap<String, Object> filter = new HashMap<>();
        // An anonymous FilterFields subclass sets its operator and value in an instance
        // initializer.
        filter.put("CargoName.IsActive", new FilterFields() {
            {
                setOperator("=");
                setValue("true");
            }
        });
        params.setFilter(filter);
        return params;
    }

    /**
     * Returns the name of the currency with the given uid from currencyList, or an empty string
     * when none matches.
     */
    private String getCurrencyFromLocalData(String uid) {
        for (Currency currency : currencyList) {
            if (currency.getUid().equals(uid)) {
                return currency.getName();
            }
        }
        // An empty string means no currency with that uid was found.
        return "";
    }

    /**
     * The symbol comes from CurrencyHelper for the given currency uid.
     */
    private String getCurrencySymbol(String currencyUid) {
        return CurrencyHelper.getSymbol(getContext(), currencyUid);
    }

    /**
     * Formats a price as a decimal followed by the tenge or ruble symbol, as the price data's
     * tenge-only flag decides.
     */
    private String getPriceString(Double price) {
        return NumberFormatter.formatAsDecimal(price) + " "
                + (activity.getPriceCalculationData().isTengeOnly() ? tengeSymbol : rubleSymbol);
    }

    /**
     * Sets up the autocomplete name field over the given cargo content models. The hint depends on
     * whether any name exists, and edits are stored through nominationCargoTextWatcher.
     */
    private void setNominationParams(List<CargoContentModel> cargoContentModels) {
        this.cargoContentModels = cargoContentModels;
        String cargoName = activity.getPriceCalculationData().getCargoName();
        AppCompatAutoCompleteTextView nominationTV = binding.nominationContainer.nominationTV;
        // The placeholder hint shows only when both the field and the saved name are empty.
        if (TextUtils.isEmpty(nominationTV.getText().toString()) && TextUtils.isEmpty(cargoName)) {
            binding.nominationContainer.nominationTIL.setHint(getString(R.string.cargo_nomination_hint));
        } else {
            binding.nominationContainer.nominationTIL.setHint(getString(R.string.cargo_nomination));
        }
        nominationTV.setOnFocusChangeListener((v, hasFocus) -> handleNominationFocusChange(nominationTV, v, hasFocus));
        nominationTV.setText(cargoName);
        CargoContentAutoCompleteAdapter autoCompleteAdapter = new CargoContentAutoCompleteAdapter(nominationTV,
                R.layout.item_filter_spinner, cargoContentModels);
        // Suggestions appear from the first typed character.
        nominationTV.setThreshold(1);
        nominationTV.setAdapter(autoCompleteAdapter);
        nominationTV.setInputType(InputType.TYPE_CLASS_TEXT);
        nominationTV.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Added after setText, so filling in the saved name does not trigger it.
        nominationTV.addTextChangedListener(nominationCargoTextWatcher);
    }

    /**
     * Leaving the field clears any text that matches no known cargo model and sets the saved name
     * to null. A name typed without choosing from the list is therefore dropped on blur.
     */
    public void handleNominationFocusChange(AutoCompleteTextView textView, View v, boolean hasFocus) {
        if (hasFocus) {
            binding.nominationContainer.nominationTIL.setHint(getString(R.string.cargo_nomination));
        } else {
            String text = binding.nominationContainer.nominationTV.getText().toString();
            if (text.isEmpty()) {
                binding.nominationContainer.nominationTIL.setHint(getString(R.string.cargo_nomination_hint));
            }
            // Runs on every loss of focus, so empty text is also checked against the models.
            if (!Utils.containsCargoContentModelWithName(cargoContentModels, text)) {
                binding.nominationContainer.nominationTIL.setHint(getString(R.string.cargo_nomination_hint));
                textView.setText("");
                if (activity.getPriceCalculationData() != null) {
                    activity.getPriceCalculationData().setCargoName(null);
                }
            }
        }
    }

    /**
     * Copies the delivery services from the returned data and saves the whole price data. A
     * missing extra changes nothing.
     */
    private void parseDeliveryOptionsActivityResult(Intent intent, PriceCalculatorData data) {
        PriceCalculatorData result = intent.getParcelableExtra("priceCalculationData");
        if (result == null) {
            return;
        }
        data.setDeliveryServices(result.getDeliveryServices());
        activity.savePriceCalcData(data);
    }

    /**
     * Copies the document service from the returned data and saves; a missing extra changes
     * nothing.
     */
    private void parseDocumentOptionsActivityResult(Intent intent, PriceCalculatorData data) {
        PriceCalculatorData result = intent.getParcelableExtra("priceCalculationData");
        if (result == null) {
            return;
        }
        data.setDocumentService(result.getDocumentService());
        activity.savePriceCalcData(data);
    }

    /**
     * Copies the insurance fields, including state, value, permissions, service and notice flag,
     * from the returned data and saves.
     */
    private void parseInsuranceActivityResult(Intent intent, PriceCalculatorData data) {
        // The insurance screen returns its data under its own key.
        PriceCalculatorData result = intent.getParcelableExtra("insurance_pcd");
        if (result == null) {
            return;
        }
        data.setInsuranceEnabled(result.isInsuranceEnabled());
        data.setInsuranceValue(result.getInsuranceValue());
        data.setRfRfInsuranceState(result.getRfRfInsuranceState());
        data.setInsuranceChangeAllowed(result.isInsuranceChangeAllowed());
        data.setInsuranceServiceAmount(result.getInsuranceServiceAmount());
        data.setInsuranceLimitNotifyed(result.isInsuranceLimitNotifyed());
        activity.savePriceCalcData(data);
    }

    /**
     * Copies the intake services from the returned data and saves.
     */
    private void parseIntakeOptionsActivityResult(Intent intent, PriceCalculatorData data) {
        // This key spells "Calculator", unlike the "Calculation" key read by the delivery,
        // document and package parsers.
        PriceCalculatorData result = intent.getParcelableExtra("priceCalculatorData");
        if (result == null) {
            return;
        }
        data.setIntakeServices(result.getIntakeServices());
        activity.savePriceCalcData(data);
    }

    /**
     * Copies the cargo list, the fragile and liquid flags, insurance enablement, the two-Russia
     * insurance state and the packing services from the returned data and saves.
     */
    private void parsePackageOptionsActivityResult(Intent intent, PriceCalculatorData data) {
        PriceCalculatorData result = intent.getParcelableExtra("priceCalculationData");
        if (result == null) {
            return;
        }
        data.setCargoDataModels(result.getCargoDataModels());
        data.setFragileCargo(result.isFragileCargo());
        data.setLiquidCargo(result.isLiquidCargo());
        data.setInsuranceEnabled(result.isInsuranceEnabled());
        data.setRfRfInsuranceState(result.getRfRfInsuranceState());
        data.setPackingServices(result.getPackingServices());
        activity.savePriceCalcData(data);
    }

    /**
     * Merges results from the option screens and from the department picker into the shared price
     * data, then updates the sum. Cancelled results and results without data go to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The early return after handling keeps super from running a second time for handled
        // results.
        if (resultCode == Activity.RESULT_OK && data != null) {
            boolean singlePayer = activity.getPriceCalculationData().isSinglePayer();
            Town town = null;
            // Without a single payer, any returned result clears the stored OCR service list.
            if (!singlePayer) {
                activity.getPriceCalculationData().setOcrServiceList(null);
            }
            PriceCalculatorData priceData = activity.getPriceCalculationData();
            // Option screens are dispatched by request code; the department picker is handled
            // separately below.
            if (requestCode != SelectOtherDepartmentActivity.REQUEST_CODE) {
                switch (requestCode) {
                    case InsuranceActivity.REQUEST_CODE:
                        parseInsuranceActivityResult(data, priceData);
                        showInsuranceOptionsPrice(priceData);
                        break;
                    case PackageOptionsActivity.REQUEST_CODE:
                        parsePackageOptionsActivityResult(data, priceData);
                        showPackageOptionsPrice(priceData);
                        break;
                    case DocumentOptionsActivity.REQUEST_CODE:
                        parseDocumentOptionsActivityResult(data, priceData);
                        showDocumentOptionsPrice(priceData);
                        break;
                    case IntakeOptionsActivity.REQUEST_CODE:
                        parseIntakeOptionsActivityResult(data, priceData);
                        showIntakeOptionsPrice(priceData);
                        break;
                    case DeliveryOptionsActivity.REQUEST_CODE:
                        parseDeliveryOptionsActivityResult(data, priceData);
                        showDeliveryOptionsPrice(priceData);
                        break;
                    // Unknown request codes with a result go to super, and the sum is still
                    // updated afterwards.
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
            } else {
                // The returned flag says which side was replaced, defaulting to the sender.
                boolean isSender = data.getBooleanExtra("DEPARTMENT_DIRECTION", true);
                if (isSender) {
                    Department senderDepartment = activity.getPriceCalculationData().getSenderDepartment();
                    Addresses senderAddress;
                    if (activity.getPriceCalculationData().getIsSenderAddress()) {
                        senderAddress = Utils.getSelectedAddressFromDepartment(senderDepartment);
                    } else {
                        senderAddress = Utils.getActualAddressFromDepartment(senderDepartment);
                    }
                    if (senderAddress != null) {
                        town = senderAddress.getAddress().getTown();
                    }
                } else {
                    Department receiverDepartment = activity.getPriceCalculationData().getReceiverDepartment();
                    Addresses receiverAddress;
                    if (activity.getPriceCalculationData().getIsReceiverAddress()) {
                        receiverAddress = Utils.getSelectedAddressFromDepartment(receiverDepartment);
                    } else {
                        receiverAddress = Utils.getActualAddressFromDepartment(receiverDepartment);
                    }
                    if (receiverAddress != null) {
                        town = receiverAddress.getAddress().getTown();
                    }
                }
                // The town was read from the old department before it is replaced, so the new
                // department's actual addresses inherit it.
                Department department = (Department) data.getSerializableExtra("DEPARTMENT");
                if (department != null) {
                    for (Addresses addresses : department.getAddressesList()) {
                        AddressType addressType = addresses.getAddressType();
                        if (addressType != null) {
                            String type = addressType.getAddressType();
                            // Addresses without a type, or with another type, keep their own town.
                            if (type != null && type.equals("Фактический")) {
                                addresses.getAddress().setTown(town);
                            }
                        }
                    }
                    // Only the side named by the flag is replaced.
                    if (isSender) {
                        priceData.setSenderDepartment(department);
                    } else {
                        priceData.setReceiverDepartment(department);
                    }
                    // After a department change the avia view is applied, because the picker is
                    // reached from the avia department check.
                    initDirectionsView();
                    updateAviaTransportationView();
                }
            }
            // Runs for every handled result, including option screens that left the data
            // unchanged.
            activity.updateSumAndDate();
            return;
        }
        // Cancelled results, or results without data, reach super unchanged.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Captures the host and the parent. The host must be an EditingInfoCalculationActivity and the
     * parent, if present, a FragmentReadyListener, or the casts throw.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every later use of the price data goes through this reference.
        activity = (EditingInfoCalculationActivity) getActivity();
        // Null when the fragment has no parent fragment; onResume checks for that.
        listener = (FragmentReadyListener) getParentFragment();
    }

    /**
     * Resets the timer before the rest of creation, so the path event measures from here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Resetting first keeps the time base independent of what super does.
        timeTracker.resetTime();
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout and creates the loading wheel used by the network paths.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Data binding is inflated without a binding component.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calculator_cargos, container, false, null);
        loadingWheel = LoadingWheel.createLoadingWheel(getContext());
        return binding.getRoot();
    }

    /**
     * Detaches the name watcher and drops pending runnables so they cannot run against a destroyed
     * view.
     */
    @Override
    public void onDestroyView() {
        // The nomination field's watcher is detached before the view goes away.
        binding.nominationContainer.nominationTV.removeTextChangedListener(nominationCargoTextWatcher);
        handler.removeCallbacks(runnableNextStep);
        handler.removeCallbacks(runnableAddCargo);
        handler.removeCallbacks(runnableAddCargos);
        super.onDestroyView();
    }

    /**
     * Reports readiness to the parent each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (listener != null) listener.isFragmentReady(true);
    }

    /**
     * Defers back handling to the base class.
     */
    @Override
    public boolean onBackPressed(Activity activity) {
        return super.onBackPressed(activity);
    }

    /**
     * Hides the keyboard whenever the fragment is shown.
     */
    @Override
    public void onFragmentShow(Activity activity) {
        helpers.ActivityHelper.hideKeyboard(activity);
    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {
        helpers.ActivityHelper.hideKeyboard(activity);
    }

    /**
     * Fills the overlay field with the saved name and places the caret at its end; an empty name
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
     * Sets up the screen once the view exists. It reads the arguments, swaps a non-null empty
     * cargo list for the defaults, wires option clicks and loads symbols and rates. It then builds
     * the view through dataReady, draws the option prices and finally runs updateList, which may
     * start the calculation.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without the key, needRequest keeps its current value.
        if (getArguments() != null && getArguments().containsKey(NEED_REQUEST)) {
            needRequest = getArguments().getBoolean(NEED_REQUEST, false);
        }

        PriceCalculatorData priceData = activity.getPriceCalculationData();
        // A null list is left alone; only an existing empty list is replaced by the default cargo.
        if (priceData.getCargoDataModels() != null && priceData.getCargoDataModels().isEmpty())
            priceData.setCargoDataModels(priceData.getDefaultCargoData());

        // These handlers use the price data captured here; controlServicesView later replaces them
        // when data is complete.
        binding.optionalServicesContainer.insurance.setOnClickListener(v -> openInsuranceScreen(priceData, v));
        binding.optionalServicesContainer.packaging.setOnClickListener(v -> openPackageScreen(priceData, v));
        binding.optionalServicesContainer.documents.setOnClickListener(v -> openDocumentScreen(priceData, v));
        binding.optionalServicesContainer.itemCalculatorIntakeService.setOnClickListener(v -> openIntakeScreen(priceData, v));
        binding.optionalServicesContainer.delivery.setOnClickListener(v -> openDeliveryScreen(priceData, v));

        screenEventTracker.sendScreenEvent(getContext(), SCREEN_NAME);
        // Loaded before dataReady so that any price formatting during setup has its symbols.
        tengeSymbol = getResources().getString(R.string.tenge);
        rubleSymbol = getResources().getString(R.string.rub);
        valuteSymbol = tengeOnly ? tengeSymbol : rubleSymbol;

        // Read after valuteSymbol is set on the line above, so that line still sees the field's
        // previous value.
        tengeOnly = priceData.isTengeOnly();
        tengeRate = priceData.getTengeRate();
        api = DatabaseService.with(getContext()).api();
        // Builds the whole view from the current price data.
        dataReady(false);

        KazakhstanHelper kazakhstanHelper = new KazakhstanHelper();
        // Decided before the five option prices are drawn, so they use the right display currency.
        showPriceInTenge = kazakhstanHelper.areBothSenderAndReceiverFromKazakhstan(activity, priceData);
        showInsuranceOptionsPrice(priceData);
        showPackageOptionsPrice(priceData);
        showIntakeOptionsPrice(priceData);
        showDeliveryOptionsPrice(priceData);
        showDocumentOptionsPrice(priceData);
        showOrHideNominationContainer();
        // Run last, so the list, top bar and calculation reflect everything set above.
        updateList();
    }

    /**
     * Refreshes the cargo list and title, resets default parameters for a non-null empty list, and
     * requests the calculation when both departments are real user choices.
     */
    @Override
    public void updateList() {
        // A null list shows the options, as in dataReady.
        stubVisible(activity.getPriceCalculationData().getCargoDataModels() != null && activity.getPriceCalculationData().getCargoDataModels().size() == 0);
        // Kept in step with the activity's list.
        this.cargoDataModels = activity.getPriceCalculationData().getCargoDataModels();
        if (activity.getPriceCalculationData().getCargoDataModels() == null || activity.getPriceCalculationData().getCargoDataModels().size() == 0)
            binding.cargoTitle.setVisibility(View.GONE);
        else {
            binding.cargoTitle.setVisibility(View.VISIBLE);
            // The adapter is rebuilt only for a non-empty list.
            initCargoList();
        }
        // An existing empty list resets the price data to default parameters and refreshes the top
        // bar.
        if (activity.getPriceCalculationData().getCargoDataModels() != null && activity.getPriceCalculationData().getCargoDataModels().size() == 0) {
            activity.getPriceCalculationData().setDefParams();
            activity.updateTopBar();
        }
        Department departmentFrom = activity.getPriceCalculationData().getSenderDepartment();
        Department departmentTo = activity.getPriceCalculationData().getReceiverDepartment();
        // Missing or default departments hide the option rows and skip the calculation.
        if (departmentFrom == null || departmentTo == null || checkDepartmentsAreDefault()) {
            binding.optionalServicesContainer.getRoot().setVisibility(View.GONE);
        } else {
            binding.optionalServicesContainer.getRoot().setVisibility(View.VISIBLE);
            calculateTransportation();
        }
    }
}
