/*
 * Lets the user choose intake options for a price calculation (loading and unloading, lift, floor,
 * carry distance and vehicle options), re-requests the intake price as the choices change, and
 * hands the updated data back to the caller. onCreate reads the intent into priceCalculatorData
 * and mIntakeServiceAmounts, registers listeners, then initUi routes each service to its view and
 * sends the first request. Text watchers and state listeners edit the ServiceAmount entries and
 * the fields moveService, liftService, liftUpService and vehiclePickupService, which
 * getActiveServices gathers into each request. handleIntakeResponse merges the answer into
 * priceCalculatorData and refreshes prices. The next button returns the data with RESULT_OK.
 */
package ru.qualalio.android.activity.calculator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.data.ServiceAssignment;
import ru.qualalio.android.data.ServiceType;
import ru.qualalio.android.data.models.CargoDataModel;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.ActivityPickingOptionsBinding;
import ru.qualalio.android.helper.CurrencyHelper;
import ru.qualalio.android.helper.MoneyHelper;
import ru.qualalio.android.helper.OptionActivityHelper;
import ru.qualalio.android.helper.PriceHelper;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.helper.UnderlineColorEditTextHelper;
import ru.qualalio.android.helper.Utils;
import ru.qualalio.android.network.model2.request.IntakeDeliveryParams;
import ru.qualalio.android.network.model2.response.Addresses;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.IntakeResponse;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.ParamValueType;
import ru.qualalio.android.network.model2.response.Parameters;
import ru.qualalio.android.network.model2.response.Service;
import ru.qualalio.android.network.model2.response.ServiceAmount;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.android.view.OptionalServiceView;

public class IntakeOptionsActivity extends AppCompatActivity {

    public static final String EXTRA_PRICE_CALCULATOR_DATA = "priceCalculatorData";
    public static final String EXTRA_SHOW_PRICE = "show_price";
    public static final int REQUEST_CODE = 5558;
    private boolean showPrice = true;
    /**
     * Each of these four Service fields is non-null only while its option is chosen;
     * getActiveServices sends exactly the non-null ones, so clearing a field drops that service
     * from the next request.
     */
    public Service moveService;
    public Service liftService;
    private Service vehiclePickupService;
    private Service liftUpService;
    /**
     * Working list of intake services: taken from the intent in parseIntent, then re-read from
     * priceCalculatorData after every response, so the watchers always edit the latest merged
     * list.
     */
    private List<ServiceAmount> mIntakeServiceAmounts;
    private PriceCalculatorData priceCalculatorData;
    /**
     * Stays false until initUi has finished routing services. The setText calls in initUi fire the
     * text watchers, whose afterTextChanged calls calculateIntake; this flag makes those calls
     * return without a request, so only the single call at the end of initUi goes out.
     */
    private boolean needRequest;
    /**
     * Found in the incoming list in parseIntent, then replaced by the response's entry in
     * handleIntakeResponse; while non-null its Service is always the first one getActiveServices
     * sends.
     */
    private ServiceAmount prrService;
    private ActivityPickingOptionsBinding binding;

    /**
     * Packs the calculator data and the price flag into the extras that parseIntent reads back;
     * showPrice falls back to true there when the extra is absent.
     */
    public static Intent start(Context context, PriceCalculatorData priceCalculatorData, boolean showPrice) {
        Intent intent = new Intent(context, IntakeOptionsActivity.class);
        intent.putExtra(EXTRA_PRICE_CALCULATOR_DATA, priceCalculatorData);
        intent.putExtra(EXTRA_SHOW_PRICE, showPrice);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_picking_options);

        // parseIntent must run first, because initUi iterates mIntakeServiceAmounts and reads
        // showPrice. Listeners are registered before initUi, so the text initUi writes into the
        // floor and distance fields runs the watchers and restores liftService and moveService
        // from the saved parameter values.
        parseIntent();
        initActionBar();
        initEventHandlers();
        initUi();

    }

    @SuppressLint("CheckResult")
    private void calculateIntake() {
        // Does nothing until initUi sets needRequest. The request carries total weight and volume,
        // the largest single dimension, the intake date, the sender address and the currently
        // active services.
        if (needRequest) {
            double cargoTotalWeight = priceCalculatorData.getCargoTotalWeight();
            double totalCargoVolume = priceCalculatorData.getCargoTotalVolume();
            double maxDimension = getMaxDimensions(priceCalculatorData.getCargoDataModels());
            IntakeDeliveryParams intakeDeliveryParams = new IntakeDeliveryParams();
            intakeDeliveryParams.setMaxDimension(maxDimension);
            intakeDeliveryParams.setTotalVolume(totalCargoVolume);
            intakeDeliveryParams.setTotalWeight(cargoTotalWeight);

            // The stored intake date must be text in day.month.year form with two-digit day and
            // month; Joda's parseDateTime throws IllegalArgumentException on any other form.
            intakeDeliveryParams.setIntakeDate(org.joda.time.format.DateTimeFormat.forPattern("dd.MM.yyyy")
                    .parseDateTime(priceCalculatorData.getCalculateIntakeDate()));

            Department senderDepartment = priceCalculatorData.getSenderDepartment();
            // With getIsSenderAddress true the address the user selected in the department is
            // sent, otherwise the department's actual address; if the helper finds no address,
            // null is sent.
            if (priceCalculatorData.getIsSenderAddress()) {
                Addresses addresses = Utils.getSelectedAddressFromDepartment(senderDepartment);
                intakeDeliveryParams.setAddress(addresses != null ? addresses.getAddress() : null);
            } else {
                Addresses addresses = Utils.getActualAddressFromDepartment(senderDepartment);
                intakeDeliveryParams.setAddress(addresses != null ? addresses.getAddress() : null);
            }
            intakeDeliveryParams.setServices(getActiveServices());
            intakeDeliveryParams.setCargoPlaces(priceCalculatorData.getCargoPlaces());
            intakeDeliveryParams.setOnePlace(priceCalculatorData.isOnePlace());
            // Loading starts before the call; handleIntakeResponse and onIntakeError both end it,
            // so the next button stays disabled until one of them runs.
            setLoadingState(true);
            NetworkServiceV2_1.with(this).api().getIntakePrice(intakeDeliveryParams)
                    .compose(RxUtils.ui())
                    .subscribe(result -> {
                                handleIntakeResponse(result);
                            },
                            it -> {
                                onIntakeError(it);
                            });
        }
    }

    private void initUi() {
        // Blocks requests from the watchers while the fields are filled in below.
        needRequest = false;

        // When showPrice is false the pick-up view hides its price, but requests and selection
        // still work.
        binding.pickUpCargo.setPriceVisible(showPrice);

        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_right_24dp);
        binding.titleSpecialPackage.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        // Worked out over the whole list before the loop, because the fallback branch below must
        // know whether any vehicle service exists anywhere in the list, not only among the entries
        // already visited.
        boolean hasVehicleServices = findService(ServiceType.LOAD_UNDLOAD_SPECIAL.getGuid(), mIntakeServiceAmounts) != null
                || findService(ServiceType.WITHOUT_AWNING.getGuid(), mIntakeServiceAmounts) != null
                || findService(ServiceType.VEHICLE_OPEN.getGuid(), mIntakeServiceAmounts) != null
                || findService(ServiceType.SIDE_LOADING.getGuid(), mIntakeServiceAmounts) != null
                || findService(ServiceType.FLOOR_PLACEMENT.getGuid(), mIntakeServiceAmounts) != null;
        for (ServiceAmount serviceAmount : mIntakeServiceAmounts) {
            // Each service is routed to its view by GUID; a service matching none of the known
            // GUIDs hides and locks every vehicle option view when the list has no vehicle
            // service at all.
            if (serviceAmount.getService().getGuid().equals(ServiceType.PRR.getGuid())) {
                // For the pick-up view setServiceIntakeView shows the sum of all checked intake
                // services rather than this entry's own price.
                setServiceIntakeView(binding.pickUpCargo, serviceAmount, "+");
                if (serviceAmount.isChecked()) {
                    binding.pickUpCargo.setServiceSelected();
                } else {
                    binding.pickUpCargo.setServiceUnselected();
                }
            } else if (serviceAmount.getService().getGuid().equals(ServiceType.CARGO_LIFT_AVAILABILITY.getGuid())) {
                setServiceIntakeView(binding.liftUp, serviceAmount, "+");
            } else if (serviceAmount.getService().getGuid().equals(ServiceType.CARGO_TRANSFER.getGuid())) {
                binding.carryOverDistanceET.setVisibility(View.VISIBLE);
                binding.carryOverDistanceTIL.setVisibility(View.VISIBLE);
                List<Parameters> params = serviceAmount.getService().getParameters();
                if (params != null && !params.isEmpty()) {
                    // The first parameter holds the meter count as an Integer. A value of 0 or
                    // less leaves the field empty; 15 becomes "15", and setting it fires the
                    // distance watcher, which checks the service again and stores it in
                    // moveService.
                    Integer countValue = (Integer) params.get(0).getValues();
                    String countText = "";
                    if (countValue > 0) {
                        countText = String.valueOf(countValue);
                    }
                    binding.carryOverDistanceET.setText(countText);
                }
            } else if (serviceAmount.getService().getGuid().equals(ServiceType.CARGO_LIFT.getGuid())) {
                binding.floorET.setVisibility(View.VISIBLE);
                binding.florTIL.setVisibility(View.VISIBLE);
                List<Parameters> parameters = serviceAmount.getService().getParameters();
                if (parameters != null && !parameters.isEmpty()) {
                    // Same pattern for the floor: 3 becomes "3" and the floor hint is shown, while
                    // 0 leaves the field empty and the hint hidden.
                    Integer floorValue = (Integer) parameters.get(0).getValues();
                    String floorText = "";
                    if (floorValue > 0) {
                        floorText = String.valueOf(floorValue);
                    }
                    binding.floorET.setText(floorText);
                    if (!TextUtils.isEmpty(floorText)) {
                        binding.floorHintTextView.setVisibility(View.VISIBLE);
                    }
                }
            } else if (serviceAmount.getService().getGuid().equals(ServiceType.LOAD_UNDLOAD_SPECIAL.getGuid())) {
                setServiceIntakeView(binding.vehiclePickup, serviceAmount, "+");
            } else if (serviceAmount.getService().getGuid().equals(ServiceType.WITHOUT_AWNING.getGuid())) {
                setServiceIntakeView(binding.vehicleOptions.withoutAwning, serviceAmount, "+");
            } else if (serviceAmount.getService().getGuid().equals(ServiceType.VEHICLE_OPEN.getGuid())) {
                setServiceIntakeView(binding.vehicleOptions.vehicleOpen, serviceAmount, "+");
            } else if (serviceAmount.getService().getGuid().equals(ServiceType.SIDE_LOADING.getGuid())) {
                setServiceIntakeView(binding.vehicleOptions.sideLoading, serviceAmount, "+");
            } else if (serviceAmount.getService().getGuid().equals(ServiceType.FLOOR_PLACEMENT.getGuid())) {
                setServiceIntakeView(binding.vehicleOptions.floorPlacement, serviceAmount, "+");
            } else if (!hasVehicleServices) {
                // Any other service hides and locks the vehicle options
                binding.vehiclePickup.setServiceUnselectedLocked();
                binding.vehiclePickup.setVisibility(View.GONE);
                binding.vehicleOptions.vehicleOpen.setServiceUnselectedLocked();
                binding.vehicleOptions.vehicleOpen.setVisibility(View.GONE);
                binding.vehicleOptions.withoutAwning.setServiceUnselectedLocked();
                binding.vehicleOptions.withoutAwning.setVisibility(View.GONE);
                binding.vehicleOptions.sideLoading.setServiceUnselectedLocked();
                binding.vehicleOptions.sideLoading.setVisibility(View.GONE);
                binding.vehicleOptions.floorPlacement.setServiceUnselectedLocked();
                binding.vehicleOptions.floorPlacement.setVisibility(View.GONE);
                binding.titleSpecialPackage.setVisibility(View.GONE);
                binding.divider.setVisibility(View.GONE);
            }
        }
        // Only now may requests go out; this call sends the first one, carrying whatever the
        // watchers restored above.
        needRequest = true;
        calculateIntake();
    }


    private void handleIntakeResponse(IntakeResponse response) throws Exception {
        // The PRR total is the RUB price of each sub-service listed in the PRR service that also
        // belongs to the PRR assignment, plus PRR's own RUB price. Sub-services priced 200 and 300
        // with an own price of 500 show 1000 on the pick-up view.
        prrService = findService(ServiceType.PRR.getGuid(), response.getServiceAmountList());
        List<String> prrList = ServiceType.getServiceTypeGuidListByAssignment(ServiceAssignment.PRR_ASSIGNMENT);
        double prrAmount = 0;
        for (String value : prrService.getService().getServices()) {
            if (prrList.contains(value)) {
                Money amount = getServiceAmount(value, response.getServiceAmountList());
                // A listed sub-service missing from the response adds 0.
                prrAmount += amount != null ? amount.getPrice() : 0;
            }
        }

        // Price and currency both come from PRR's RUB entry; the currency of the total is that
        // entry's currency.
        prrAmount += MoneyHelper.getAmount(prrService.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getPrice();
        String currency = MoneyHelper.getAmount(prrService.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmountCurrency();
        Money prrTotalMoney = new Money(prrAmount, currency);

        // The helper merges the response list with the previous intake services and the current
        // selections; the result is stored in priceCalculatorData and then read back as the
        // working list.
        List<ServiceAmount> listWithCheckedStateForUpdate = OptionActivityHelper.getServiceAmountListForUpdate(response.getServiceAmountList(), priceCalculatorData.getIntakeServices(),
                prrService.getService(), liftService, liftUpService, vehiclePickupService, moveService
        );
        priceCalculatorData.updateIntakeServices(listWithCheckedStateForUpdate, true);

        // This local shadows the field liftService; the field keeps the Service chosen through the
        // floor field and is not changed here. The CARGO_LIFT entry's isShowOnFront decides
        // whether the lift-up view is visible.
        ServiceAmount liftService = findService(ServiceType.CARGO_LIFT.getGuid(), listWithCheckedStateForUpdate);
        mIntakeServiceAmounts = priceCalculatorData.getIntakeServices();

        binding.pickUpCargo.setPrice(prrTotalMoney);
        binding.liftUp.setVisibility(liftService.getService().isShowOnFront() ? View.VISIBLE : View.GONE);
        // The lift-up view shows no price after any response, even if one was shown in initUi.
        binding.liftUp.setPriceVisible(false);

        // The vehicle pickup view is shown when the response contains that service; otherwise
        // it is hidden after each response.
        ServiceAmount vehicleService = findService(ServiceType.LOAD_UNDLOAD_SPECIAL.getGuid(), listWithCheckedStateForUpdate);
        if (vehicleService != null) {
            binding.vehiclePickup.setVisibility(vehicleService.getService().isShowOnFront() ? View.VISIBLE : View.GONE);
            binding.vehiclePickup.setPrice(MoneyHelper.getAmount(vehicleService.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID));
        } else {
            binding.vehiclePickup.setVisibility(View.GONE);
        }

        // Runs only if every step above completed.
        setLoadingState(false);
    }

    /**
     * Only ends the loading state: the screen keeps the last prices and no message is shown.
     */
    public void onIntakeError(Throwable throwable) throws Exception {
        setLoadingState(false);
    }

    private void initActionBar() {
        // Back goes through onBackPressed without setResult, so the caller receives
        // RESULT_CANCELED and none of the changes made here.
        binding.toolbarBackButton.setOnClickListener(this::onBackClicked);

        binding.toolbarNextButton.setOnClickListener(this::onNextClicked);
    }

    private void initEventHandlers() {
        binding.titleSpecialPackage.setOnClickListener(this::onTitleSpecialClicked);

        // This listener only toggles the extra layout. setServiceIntakeView sets a listener on the
        // same view that goes through onServiceStateChanged, and handleCarryOverFocusChange sets
        // this simple one again.
        binding.pickUpCargo.setStateListener(this::changeAdditionalLayoutVisibility);

        binding.floorET.addTextChangedListener(new watcher.TextWatcherAdapter() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text counts as 0. Any floor above 0, for example "4", checks the entry
                // with the GUID below, replaces its parameters with one required INT parameter
                // holding 4 and stores its Service in liftService; 0 or empty unchecks it, empties
                // its parameters and clears liftService.
                Integer floorValue = s.length() != 0 ? Integer.parseInt(s.toString()) : 0;
                if (s.length() != 0 && floorValue != 0) {
                    for (ServiceAmount check : mIntakeServiceAmounts) {
                        if (check.getService().getGuid().equals("4993bdab-03fd-46ab-a2a2-dc5e5989da64")) {
                            check.setChecked(true);
                            check.getService().getParameters().clear();
                            List<Parameters> parameters = new ArrayList<>();
                            Parameters param1 = new Parameters();
                            param1.setKey("riseSecondFloorFloor");
                            param1.setName("На какой этаж поднимать");
                            param1.setType(ParamValueType.INT);
                            param1.setValues(floorValue);
                            param1.setInputType("TEXT");
                            param1.setRequired(true);
                            parameters.add(param1);
                            check.getService().setParameters(parameters);
                            // подъем на этаж устанавливаем в карго лифтингст
                            liftService = check.getService();
                        }
                    }
                } else {
                    for (ServiceAmount check : mIntakeServiceAmounts) {
                        if (check.getService().getGuid().equals("4993bdab-03fd-46ab-a2a2-dc5e5989da64")) {
                            check.setChecked(false);
                            check.getService().getParameters().clear();
                            liftService = null;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit asks for a new price; during initUi needRequest turns these calls into
                // no-ops.
                calculateIntake();
            }
        });

        binding.carryOverDistanceET.addTextChangedListener(new watcher.TextWatcherAdapter() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rules as the floor field, for the entry with the GUID below: a distance
                // above 0, for example "25", becomes one required INT parameter of 25 and
                // moveService; 0 or empty unchecks the entry and clears moveService.
                Integer distanceValue = s.length() != 0 ? Integer.parseInt(s.toString()) : 0;
                if (s.length() != 0 && distanceValue != 0) {
                    for (ServiceAmount check : mIntakeServiceAmounts) {
                        if (check.getService().getGuid().equals("fb8c66b3-db18-41bd-80fd-0dc1f7c3c3db")) {
                            check.setChecked(true);
                            check.getService().getParameters().clear();
                            List<Parameters> parameters = new ArrayList<>();
                            Parameters param1 = new Parameters();
                            param1.setKey("handTransferCargoMeter");
                            param1.setName("На сколько метров требуется перенести груз");
                            param1.setType(ParamValueType.INT);
                            param1.setValues(distanceValue);
                            param1.setInputType("TEXT");
                            param1.setRequired(true);
                            parameters.add(param1);
                            check.getService().setParameters(parameters);
                            // перенесем мы установим сервис в карго транспортировка
                            moveService = check.getService();
                        }
                    }
                } else {
                    for (ServiceAmount check : mIntakeServiceAmounts) {
                        if (check.getService().getGuid().equals("fb8c66b3-db18-41bd-80fd-0dc1f7c3c3db")) {
                            check.setChecked(false);
                            check.getService().getParameters().clear();
                            moveService = null;
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit of the distance re-prices the intake, as with the floor field.
                calculateIntake();
            }
        });

        UnderlineColorEditTextHelper.observeEditText(binding.floorET);
        UnderlineColorEditTextHelper.observeEditText(binding.carryOverDistanceET);
        binding.carryOverDistanceET.setOnFocusChangeListener(this::handleCarryOverFocusChange);
        // The floor hint stays visible while the field has focus or holds text, and hides
        // otherwise.
        binding.floorET.setOnFocusChangeListener((v, hasFocus) -> {
            boolean shouldShowHint = binding.floorET.getText().length() > 0 || hasFocus;
            binding.floorHintTextView.setVisibility(shouldShowHint ? View.VISIBLE : View.GONE);
            UnderlineColorEditTextHelper.setUnderlineColor(binding.floorET);
        });
    }

    private void clearServiceIfServiceIsNotSelected() {
        // When the pick-up option is off, the helper unchecks the intake delivery services so the
        // caller does not receive them as chosen.
        if (!binding.pickUpCargo.isServiceSelected()) {
            OptionActivityHelper.unCheckIntakeDeliveryServices(mIntakeServiceAmounts);
        }
    }

    private void finishWithResult() {
        // Must run before the list is stored, so the returned data already reflects a deselected
        // pick-up option.
        clearServiceIfServiceIsNotSelected();
        priceCalculatorData.setIntakeServices(mIntakeServiceAmounts);
        Intent data = new Intent();
        data.putExtra(EXTRA_PRICE_CALCULATOR_DATA, priceCalculatorData);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Fixed order: PRR, lift, lift-up, vehicle pickup, move; each is added only when non-null, so
     * with nothing chosen the request gets an empty list.
     */
    private List<Service> getActiveServices() {
        ArrayList<Service> services = new ArrayList<>();
        if (prrService != null) {
            services.add(prrService.getService());
        }
        if (liftService != null) {
            services.add(liftService);
        }
        if (liftUpService != null) {
            services.add(liftUpService);
        }
        if (vehiclePickupService != null) {
            services.add(vehiclePickupService);
        }
        if (moveService != null) {
            services.add(moveService);
        }
        return services;
    }

    /**
     * Scans the whole list and returns the last entry whose GUID matches, or null when none does.
     */
    private ServiceAmount findService(String guid, List<ServiceAmount> serviceAmountList) {
        ServiceAmount returnObject = null;
        for (ServiceAmount serviceAmount : serviceAmountList) {
            String serviceGuid = serviceAmount.getService().getGuid();
            if (serviceGuid.equals(guid)) {
                returnObject = serviceAmount;
            }
        }
        return returnObject;
    }

    /**
     * Shows the meters hint while the distance field is focused or holds text, and also sets the
     * pick-up view's state listener back to the plain layout toggle.
     */
    void handleCarryOverFocusChange(View v, boolean hasFocus) {
        boolean shouldShowHint = binding.carryOverDistanceET.getText().length() > 0 || hasFocus;
        binding.metersHitTextView.setVisibility(shouldShowHint ? View.VISIBLE : View.GONE);
        binding.pickUpCargo.setStateListener(checked -> changeAdditionalLayoutVisibility(checked));

        UnderlineColorEditTextHelper.setUnderlineColor(binding.carryOverDistanceET);
    }

    void onBackClicked(View v) {
        onBackPressed();
    }

    void onNextClicked(View v) {
        finishWithResult();
    }

    public void onTitleSpecialClicked(View v) {
        handleTitleSpecialClick();
    }

    /**
     * Called by the listeners set in setServiceIntakeView. Every view updates its entry's checked
     * flag; only lift-up and vehicle pickup also write 1 or 0 into their first parameter, set or
     * clear their field and ask for a new price. The vehicle option views change only the flag and
     * send no request.
     */
    void onServiceStateChanged(
            OptionalServiceView v,
            ServiceAmount serviceAmount,
            boolean checked
    ) {
        if (v == binding.pickUpCargo) {
            changeAdditionalLayoutVisibility(checked);
        }
        serviceAmount.setChecked(checked);

        if (v.equals(binding.liftUp)) {
            // Expects the service to carry at least one parameter; its value marks the option as
            // taken (1) or not (0).
            serviceAmount.getService().getParameters().get(0).setValues(checked ? 1 : 0);
            liftUpService = checked ? serviceAmount.getService() : null;
            calculateIntake();
        } else if (v.equals(binding.vehiclePickup)) {
            serviceAmount.getService().getParameters().get(0).setValues(checked ? 1 : 0);
            vehiclePickupService = checked ? serviceAmount.getService() : null;
            calculateIntake();
        }
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // A null intake list becomes a new empty list, so later loops simply do nothing;
        // prrService is looked up only in a non-empty list.
        priceCalculatorData = intent.getParcelableExtra(EXTRA_PRICE_CALCULATOR_DATA);
        List<ServiceAmount> list = priceCalculatorData.getIntakeServices();
        if (list != null) {
            mIntakeServiceAmounts = list;
            if (!list.isEmpty()) {
                prrService = findService(ServiceType.PRR.getGuid(), mIntakeServiceAmounts);
            }
        } else {
            mIntakeServiceAmounts = new ArrayList<>();
        }
        showPrice = intent.getBooleanExtra(EXTRA_SHOW_PRICE, true);
    }



    private void handleTitleSpecialClick() {
        int drawableTopId;
        // Toggles the vehicle option panel: expanded shows a down arrow, collapsed a right arrow,
        // matching the right arrow initUi puts there first.
        if (binding.vehicleOptions.content.getVisibility() != View.VISIBLE) {
            drawableTopId = R.drawable.ic_arrow_down_24dp;
            binding.vehicleOptions.content.setVisibility(View.VISIBLE);
        } else {
            drawableTopId = R.drawable.ic_arrow_right_24dp;
            binding.vehicleOptions.content.setVisibility(View.GONE);
        }
        Drawable end = getResources().getDrawable(drawableTopId, getTheme());
        binding.titleSpecialPackage.setCompoundDrawablesWithIntrinsicBounds(null, null, end, null);
    }

    /**
     * Returns the largest dimension over all cargo places, or 0 for an empty list. Height, width
     * and length are added once per place, so the list always has three entries.
     */
    private double getMaxDimensions(List<CargoDataModel> cargoDataModels) {
        double maxDimension = 0;
        for (CargoDataModel data : cargoDataModels) {
            List<Double> dimensions = new ArrayList<>();
            dimensions.add(Double.valueOf(data.getFHeight()));
            dimensions.add(Double.valueOf(data.getFWidth()));
            dimensions.add(Double.valueOf(data.getFLength()));
            // Places of 1.2 × 0.8 × 0.5 and 0.4 × 2.0 × 0.3 give 1.2, then 2.0, so 2.0 is sent as
            // the max dimension.
            double tempMaxDimension = Collections.max(dimensions);
            if (tempMaxDimension > maxDimension) {
                maxDimension = tempMaxDimension;
            }
        }
        return maxDimension;
    }

    /**
     * Returns the RUB amount of the last entry whose GUID matches, or null when none does.
     */
    private Money getServiceAmount(String value, List<ServiceAmount> serviceAmountList) {
        Money money = null;
        for (ServiceAmount serviceAmount : serviceAmountList) {
            if (serviceAmount.getService().getGuid().equals(value)) {
                Money amount = MoneyHelper.getAmount(serviceAmount.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID);
                money = amount;
            }
        }
        return money;
    }

    /**
     * Hints appear only when the group is shown and their field holds text; hiding the group
     * always hides both hints.
     */
    private void changeAdditionalLayoutVisibility(boolean show) {
        binding.liftingGroup.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.floorHintTextView.setVisibility(binding.floorET.getText().length() > 0 && show ? View.VISIBLE : View.GONE);
        binding.metersHitTextView.setVisibility(binding.carryOverDistanceET.getText().length() > 0 && show ? View.VISIBLE : View.GONE);
    }

    private void setLoadingState(boolean progress) {
        // While progress is true the next button is disabled, so finishWithResult cannot run until
        // the response or the error clears the state.
        binding.toolbarNextButton.setEnabled(!progress);
        binding.pickUpCargo.setLoading(progress);
    }

    private void setOptionalServiceViewChecked(OptionalServiceView serviceView, boolean checked) {
        // Checked means active and selected; unchecked means inactive and unselected.
        if (checked) {
            serviceView.setServiceActive();
            serviceView.setServiceSelected();
        } else {
            serviceView.setServiceInactive();
            serviceView.setServiceUnselected();
        }
    }

    private void setServiceIntakeView(OptionalServiceView serviceView, ServiceAmount serviceAmount, String prefix) {
        serviceView.setVisibility(View.VISIBLE);
        Money amount = null;
        // For the pick-up view the price is the RUB sum over checked PRR, lift availability, lift,
        // transfer and load/unload special entries. With PRR 500 checked, transfer 200 checked and
        // lift 300 unchecked it shows 700. The currency comes from the last entry summed and stays
        // empty when none is checked, giving 0.
        if (serviceView == binding.pickUpCargo) {
            double checkedServicesSum = 0;
            String currency = "";
            if (mIntakeServiceAmounts != null && !mIntakeServiceAmounts.isEmpty()) {
                for (ServiceAmount serviceAmountCheck : mIntakeServiceAmounts) {
                    String checkGuid = serviceAmountCheck.getService().getGuid();
                    if (checkGuid.equals(ServiceType.INTAKE_DOCS.getGuid()) && checkGuid.equals(ServiceType.TRANSPORTATION_AT_NIGHT.getGuid())) {
                        // excluded from the sum
                    } else if ((checkGuid.equals(ServiceType.PRR.getGuid())
                            || checkGuid.equals(ServiceType.CARGO_LIFT_AVAILABILITY.getGuid())
                            || checkGuid.equals(ServiceType.CARGO_LIFT.getGuid())
                            || checkGuid.equals(ServiceType.CARGO_TRANSFER.getGuid())
                            || checkGuid.equals(ServiceType.LOAD_UNDLOAD_SPECIAL.getGuid()))
                            && serviceAmountCheck.isChecked()) {
                        checkedServicesSum += MoneyHelper.getAmount(serviceAmountCheck.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmount();
                        currency = MoneyHelper.getAmount(serviceAmountCheck.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmountCurrency();
                    }
                }
            }
            amount = new Money(checkedServicesSum, currency);
        } else {
            // Every other view shows only its own RUB amount.
            amount = MoneyHelper.getAmount(serviceAmount.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID);
        }

        Double price = amount.getAmount();
        // With no price the view is hidden, locked and unselected, and no state listener is
        // attached, so it cannot be toggled.
        if (price != null) {
            serviceView.setPrice(PriceHelper.getPrice(
                    this,
                    priceCalculatorData.isBothAddressFromKazakhstan(),
                    price,
                    prefix
            ));
            // Each toggle goes to onServiceStateChanged together with this entry, so the listener
            // edits this same ServiceAmount object.
            serviceView.setStateListener(checked -> onServiceStateChanged(serviceView, serviceAmount, checked));
            setOptionalServiceViewChecked(serviceView, serviceAmount.isChecked());
        } else {
            serviceView.setVisibility(View.GONE);
            serviceView.setPriceVisible(false);
            serviceView.setServiceUnselectedLocked();
        }
    }
}
