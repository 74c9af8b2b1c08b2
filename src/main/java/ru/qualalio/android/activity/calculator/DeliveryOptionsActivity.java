/*
 * Lets the user pick extra delivery services (loading and unloading, lifting to a floor, carrying
 * over a distance, lift availability and special-vehicle options) and shows their prices. It
 * starts from the PriceCalculatorData passed in the launching Intent and builds one row per
 * service it finds there. Text and toggle listeners update the shared service list and the
 * chosen-service fields. Each change sends a delivery-price request built from those fields, and
 * the response refreshes the list and the prices. The result goes back to the caller either as an
 * activity result or by handing the updated data on to the counterparty-selection screen.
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

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.ChooseCounterPartsForRdActivity;
import ru.qualalio.android.data.ServiceAssignment;
import ru.qualalio.android.data.ServiceType;
import ru.qualalio.android.data.models.CargoDataModel;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.data.models.RCSType;
import ru.qualalio.android.databinding.ActivityDeliveryOptionsBinding;
import ru.qualalio.android.helper.CurrencyHelper;
import ru.qualalio.android.helper.MoneyHelper;
import ru.qualalio.android.helper.OptionActivityHelper;
import ru.qualalio.android.helper.PriceHelper;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.helper.UnderlineColorEditTextHelper;
import ru.qualalio.android.helper.Utils;
import ru.qualalio.android.network.model.request.orederdelivery.OrderDeliveryDeliveryCoordinates;
import ru.qualalio.android.network.model2.request.IntakeDeliveryParams;
import ru.qualalio.android.network.model2.response.DeliveryResponse;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.model2.response.ParamValueType;
import ru.qualalio.android.network.model2.response.Parameters;
import ru.qualalio.android.network.model2.response.Service;
import ru.qualalio.android.network.model2.response.ServiceAmount;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.android.view.OptionalServiceView;
import watcher.TextWatcherAdapter;

public class DeliveryOptionsActivity extends AppCompatActivity {
    /**
     * Intent extra keys that only startRD writes and only parseIntent and
     * startChooseSenderPayerActivity read.
     */
    private static final String OCR_BUNDLE_KEY = "OCR_BUNDLE_KEY";
    private static final String POINT_BUNDLE_KEY = "POINT_BUNDLE_KEY";

    public static final String EXTRA_SHOW_PRICE = "show_price";
    public static final String EXTRA_DIFFENT_NEXT_BUTTON = "different_next_button";
    public static final String EXTRA_PRICE_CALCULATOR_DATA = "priceCalculationData";
    public static final String EXTRA_CARGO_DELIVERY_SERVICE = "EXTRA_CARGO_DELIVERY_SERVICE";
    public static final String PREFIX_PLUS = "+";

    /**
     * Request code callers can use when they start this screen for a result.
     */
    public static final int REQUEST_CODE = 5559;

    /**
     * OCR object read from the start Intent and passed unchanged to the next screen.
     */
    private OCR cargoOcr;
    /**
     * PRR entry, first taken from the incoming list and then replaced by the one in each price
     * response. getActiveServices sends its service on every request.
     */
    private ServiceAmount prrService;
    /**
     * Lift, lift-up, move and vehicle-pickup fields hold a service only while its option is
     * chosen, and null otherwise. getActiveServices collects the non-null ones for the price
     * request.
     */
    public Service liftService;
    private Service liftUpService;
    public Service moveService;
    private Service vehiclePickupService;
    private PriceCalculatorData priceCalculationData;
    /**
     * Working list of service entries. parseIntent loads it from priceCalculationData, and it is
     * re-read from there after each price response. It is written back before the screen finishes.
     */
    private List<ServiceAmount> mDeliveryServiceAmounts;
    private ActivityDeliveryOptionsBinding binding;
    private Intent startIntent;
    /**
     * Gate for calculateDelivery. initUi keeps it false while it fills the fields, so the text
     * watchers fired by setText send no requests, then sets it true and sends a single request.
     */
    private boolean needRequest;
    private boolean showPrice = true;
    private boolean showDiffNextButton;
    /**
     * Stays DEFAULT unless the start Intent has an RCSType extra. initUi hides the special-vehicle
     * section for the three request types it checks.
     */
    private RCSType rscType = RCSType.DEFAULT;

    @SuppressLint("CheckResult")
    private void calculateDelivery() {
        if (needRequest) {
            IntakeDeliveryParams deliveryParams = new IntakeDeliveryParams();
            deliveryParams.setMaxDimension(priceCalculationData.getMaxDimension());
            deliveryParams.setTotalVolume(priceCalculationData.getCargoTotalVolume());
            deliveryParams.setTotalWeight(priceCalculationData.getCargoTotalWeight());
            deliveryParams.setCargoPlaces(priceCalculationData.getCargoPlaces());
            deliveryParams.setOnePlace(priceCalculationData.isOnePlace());
            // The intake date is expected as day.month.four-digit-year. An empty value leaves the
            // delivery date unset.
            DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd.MM.yyyy");
            String dateIntake = priceCalculationData.getDateIntake();
            if (!TextUtils.isEmpty(dateIntake)) {
                deliveryParams.setDeliveryDateByIntakeDate(dateFormatter.parseDateTime(dateIntake));
            }
            Department receiverDepartment = priceCalculationData.getReceiverDepartment();
            try {
                // Uses the selected address when the receiver uses an address, and the
                // department's actual address otherwise.
                if (priceCalculationData.getIsReceiverAddress()) {
                    deliveryParams.setAddress(Utils.getSelectedAddressFromDepartment(receiverDepartment).getAddress());
                } else {
                    deliveryParams.setAddress(Utils.getActualAddressFromDepartment(receiverDepartment).getAddress());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            deliveryParams.setServices(getActiveServices());
            setLoadingState(true);
            // Results are delivered through RxUtils.ui(). On error only the loading state is
            // cleared, so the prices shown before stay as they were.
            NetworkServiceV2_1.with(this).api().getDeliveryPrice(deliveryParams)
                    .compose(RxUtils.ui())
                    .subscribe(response -> handleDeliveryResponse(response),
                            error -> setLoadingState(false));
        }
    }

    /**
     * Shows the lift and carry block along with the PRR row's state. Each hint is shown only when
     * the block is visible and its field already has text, so an empty field shows no hint.
     */
    public void changeAdditionalLayoutVisibility(boolean visible) {
        binding.liftingGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.floorHintTextView.setVisibility(binding.floorET.getText().length() > 0 && visible ? View.VISIBLE : View.GONE);
        binding.metersHitTextView.setVisibility(binding.carryOverDistanceET.getText().length() > 0 && visible ? View.VISIBLE : View.GONE);
    }

    /**
     * When the PRR row is not selected, the helper unchecks the intake-delivery services in the
     * working list before the list is handed on.
     */
    private void clearServiceIfServiceIsNotSelected() {
        OptionalServiceView service = binding.deliveryCargo;
        if (!service.isServiceSelected()) {
            OptionActivityHelper.unCheckIntakeDeliveryServices(mDeliveryServiceAmounts);
        }
    }

    /**
     * Returns the entry whose service guid matches. With duplicates the last match wins, because
     * the loop does not stop early. It returns null when nothing matches or the list is empty.
     */
    private ServiceAmount findService(String guid, List<ServiceAmount> arrayList) {
        ServiceAmount service = null;
        for (ServiceAmount value : arrayList) {
            if (value.getService().getGuid().equals(guid)) {
                service = value;
            }
        }
        return service;
    }

    /**
     * Writes the working list into priceCalculationData and returns it to the caller with
     * RESULT_OK.
     */
    void finishWithResult() {
        clearServiceIfServiceIsNotSelected();
        Intent intent = new Intent();
        priceCalculationData.setDeliveryServices(mDeliveryServiceAmounts);
        intent.putExtra(EXTRA_PRICE_CALCULATOR_DATA, priceCalculationData);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Collects the chosen services in a fixed order: PRR, lift, lift-up, vehicle pickup, move.
     * Null fields are skipped, so an empty list means nothing is chosen.
     */
    private List<Service> getActiveServices() {
        final List<Service> services = new ArrayList<>();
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
     * Returns the largest dimension read from any cargo model. It starts from 0, so an empty list
     * returns 0.
     */
    private Double getMaxDimensions(List<CargoDataModel> cargoData) {
        Double maxDimension = Double.valueOf(0);
        for (CargoDataModel model : cargoData) {
            List<Double> dim = new ArrayList<>();
            dim.add(Double.valueOf(model.getFHeight()));
            dim.add(Double.valueOf(model.getFWidth()));
            dim.add(Double.valueOf(model.getFHeight()));
            Double localMax = Collections.max(dim);
            if (localMax > maxDimension) {
                maxDimension = localMax;
            }
        }
        return maxDimension;
    }

    /**
     * Returns the RUB amount of the last entry matching the guid, or null when none matches.
     */
    private Money getServiceAmount(String guid, List<ServiceAmount> arrayList) {
        Money money = null;
        for (ServiceAmount value : arrayList) {
            if (value.getService().getGuid().equals(guid)) {
                money = MoneyHelper.getAmount(value.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID);
            }
        }
        return money;
    }

    /**
     * Expands or collapses the special-vehicle options and swaps the arrow icon. In the two-button
     * mode the arrow points up when expanded and down when collapsed. Otherwise it points down
     * when expanded and right when collapsed, which matches the first icon initUi sets.
     */
    public void handleTitleSpecialClick() {
        View content = binding.vehicleOptions.content;
        int id;
        if (showDiffNextButton) {
            if (content.getVisibility() != View.VISIBLE) {
                id = R.drawable.ic_arrow_up_24dp;
                content.setVisibility(View.VISIBLE);
            } else {
                id = R.drawable.ic_arrow_down_24dp;
                content.setVisibility(View.GONE);
            }
        } else if (content.getVisibility() != View.VISIBLE) {
            id = R.drawable.ic_arrow_down_24dp;
            content.setVisibility(View.VISIBLE);
        } else {
            id = R.drawable.ic_arrow_right_24dp;
            content.setVisibility(View.GONE);
        }
        Drawable drawable = getResources().getDrawable(id, getTheme());
        binding.titleSpecialPackage.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Shows one of two next buttons. In the two-button mode the alternative button moves on to
     * counterparty selection and the title changes. Otherwise the toolbar button returns a result.
     */
    private void initActionBar() {
        binding.toolbarBackButton.setOnClickListener(v -> onBackPressed());
        binding.diffNext.setVisibility(showDiffNextButton ? View.VISIBLE : View.GONE);
        binding.toolbarNextButton.setVisibility(!showDiffNextButton ? View.VISIBLE : View.GONE);
        if (showDiffNextButton) {
            binding.diffNext.setOnClickListener(v -> startChooseSenderPayerActivity());
            binding.toolbarTitle.setText(R.string.request_delivery_additional_sevices_title);
        } else {
            binding.toolbarNextButton.setOnClickListener(v -> finishWithResult());
        }
    }

    /**
     * Wires the PRR toggle, the section title and both numeric fields. Each edit updates the
     * matching service in the working list, then afterTextChanged requests new prices.
     */
    private void initEventHandlers() {
        UnderlineColorEditTextHelper.observeEditText(binding.floorET);
        UnderlineColorEditTextHelper.observeEditText(binding.carryOverDistanceET);
        binding.titleSpecialPackage.setOnClickListener(v -> handleTitleSpecialClick());
        binding.deliveryCargo.setStateListener(isChecked -> changeAdditionalLayoutVisibility(isChecked));
        binding.floorET.setOnFocusChangeListener(this::updateFloorHint);
        binding.carryOverDistanceET.setOnFocusChangeListener(this::updateCarryOverHint);
        binding.floorET.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // An empty field counts as floor 0. Floor 0 unchecks the lift service, clears its
                // parameters and nulls liftService, so it is no longer sent.
                Integer floor = s.length() != 0 ? Integer.parseInt(s.toString()) : 0;
                if (s.length() == 0 || floor == 0) {
                    for (ServiceAmount serviceAmount : mDeliveryServiceAmounts) {
                        if (serviceAmount.getService().getGuid().equals(ServiceType.CARGO_LIFT.getGuid())) {
                            serviceAmount.setChecked(false);
                            serviceAmount.getService().getParameters().clear();
                            liftService = null;
                        }
                    }
                } else {
                    // A positive floor checks the lift service and replaces its parameters with a
                    // single required INT parameter holding the floor. For example, typing 5
                    // stores 5 and sets liftService.
                    for (ServiceAmount serviceAmount : mDeliveryServiceAmounts) {
                        if (serviceAmount.getService().getGuid().equals(ServiceType.CARGO_LIFT.getGuid())) {
                            serviceAmount.setChecked(true);
                            serviceAmount.getService().getParameters().clear();
                            List<Parameters> parameters = new ArrayList<>();
                            Parameters parameter = new Parameters();
                            parameter.setKey("riseSecondFloorFloor");
                            parameter.setName("На какой этаж поднимать");
                            parameter.setType(ParamValueType.INT);
                            parameter.setValues(floor);
                            parameter.setInputType("TEXT");
                            parameter.setRequired(true);
                            parameters.add(parameter);
                            serviceAmount.getService().setParameters(parameters);
                            liftService = serviceAmount.getService();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Runs after onTextChanged has updated liftService, so the request already carries
                // the new floor.
                calculateDelivery();
            }
        });
        binding.carryOverDistanceET.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Empty or 0 meters uncheck the carry service and null moveService. The same text
                // is parsed again below for the non-zero case.
                int meter = s.length() != 0 ? Integer.parseInt(s.toString()) : 0;
                if (s.length() == 0 || meter == 0) {
                    for (ServiceAmount serviceAmount : mDeliveryServiceAmounts) {
                        if (serviceAmount.getService().getGuid().equals(ServiceType.CARGO_TRANSFER.getGuid())) {
                            serviceAmount.setChecked(false);
                            serviceAmount.getService().getParameters().clear();
                            moveService = null;
                        }
                    }
                } else {
                    int m = Integer.parseInt(s.toString());
                    // A positive distance checks the carry service and stores the meters as its
                    // single required INT parameter. For example, 20 stores 20 and sets
                    // moveService.
                    for (ServiceAmount serviceAmount : mDeliveryServiceAmounts) {
                        if (serviceAmount.getService().getGuid().equals(ServiceType.CARGO_TRANSFER.getGuid())) {
                            serviceAmount.setChecked(true);
                            serviceAmount.getService().getParameters().clear();
                            List<Parameters> parameters = new ArrayList<>();
                            Parameters parameter = new Parameters();
                            parameter.setKey("handTransferCargoMeter");
                            parameter.setName("На сколько метров требуется перенести груз");
                            parameter.setType(ParamValueType.INT);
                            parameter.setValues(m);
                            parameter.setInputType("TEXT");
                            parameter.setRequired(true);
                            parameters.add(parameter);
                            serviceAmount.getService().setParameters(parameters);
                            moveService = serviceAmount.getService();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Runs after moveService is updated, so the request includes the new distance.
                calculateDelivery();
            }
        });
    }

    private void initUi() {
        // Turned off so that the setText calls below, which fire the text watchers, only update
        // the service fields and send no request for each field.
        needRequest = false;
        binding.deliveryCargo.setPriceVisible(showPrice);

        // These request types never show the special-vehicle section.
        if (rscType == RCSType.REQUEST_DELIVERY ||
                rscType == RCSType.REQUEST_REDIRECTION_TO_OFFICE_INSIDE_BRANCH_WITH_DELIVERY ||
                rscType == RCSType.REQUEST_REDIRECTION_TO_OFFICE_INSIDE_BRANCH) {
            binding.titleSpecialPackage.setVisibility(View.GONE);
            binding.vehicleFrame.setVisibility(View.GONE);

        }
        int id = showDiffNextButton ? R.drawable.ic_arrow_down_24dp : R.drawable.ic_arrow_right_24dp;
        Drawable drawable = getResources().getDrawable(id);
        binding.titleSpecialPackage.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        // True when the working list holds any one of the five vehicle-related services. It
        // decides whether the fallback branch below hides those rows.
        boolean hasVehicleServices = findService(ServiceType.LOAD_UNDLOAD_SPECIAL.getGuid(), mDeliveryServiceAmounts) != null
                || findService(ServiceType.WITHOUT_AWNING.getGuid(), mDeliveryServiceAmounts) != null
                || findService(ServiceType.VEHICLE_OPEN.getGuid(), mDeliveryServiceAmounts) != null
                || findService(ServiceType.SIDE_LOADING.getGuid(), mDeliveryServiceAmounts) != null
                || findService(ServiceType.FLOOR_PLACEMENT.getGuid(), mDeliveryServiceAmounts) != null;
        // Builds one row per service guid. Lift and carry get numeric fields filled from their
        // stored parameter, and the vehicle services get toggle rows.
        for (ServiceAmount service : mDeliveryServiceAmounts) {
            if (service.getService().getGuid().equals(ServiceType.PRR.getGuid())) {
                setServiceDeliveryView(binding.deliveryCargo, service, "+");
                if (service.isChecked()) {
                    binding.deliveryCargo.setServiceSelected();
                } else {
                    binding.deliveryCargo.setServiceUnselected();
                }
            } else if (service.getService().getGuid().equals(ServiceType.CARGO_LIFT_AVAILABILITY.getGuid())) {
                setServiceDeliveryView(binding.liftUp, service, "+");
            } else if (service.getService().getGuid().equals(ServiceType.CARGO_TRANSFER.getGuid())) {
                binding.carryOverDistanceET.setVisibility(View.VISIBLE);
                binding.carryOverDistanceTIL.setVisibility(View.VISIBLE);
                List<Parameters> parametersList = service.getService().getParameters();
                if (parametersList != null && !parametersList.isEmpty()) {
                    // The first parameter's value is cast to Integer. A value of 0 or less leaves
                    // the field empty, so it shows no number and does not check the service.
                    Integer value = (Integer) parametersList.get(0).getValues();
                    String counted = "";
                    if (value > 0) {
                        counted = String.valueOf(value);
                    }
                    binding.carryOverDistanceET.setText(counted);
                }
            } else if (service.getService().getGuid().equals(ServiceType.CARGO_LIFT.getGuid())) {
                binding.floorET.setVisibility(View.VISIBLE);
                binding.florTIL.setVisibility(View.VISIBLE);
                List<Parameters> parametersList = service.getService().getParameters();
                if (parametersList != null && !parametersList.isEmpty()) {
                    Integer value = (Integer) parametersList.get(0).getValues();
                    String floor = "";
                    if (value > 0) {
                        floor = String.valueOf(value);
                    }
                    binding.floorET.setText(floor);
                    // The floor hint shows when a floor was restored, because the field has no
                    // focus yet.
                    if (!TextUtils.isEmpty(floor)) {
                        binding.floorHintTextView.setVisibility(View.VISIBLE);
                    }
                }
            } else if (service.getService().getGuid().equals(ServiceType.LOAD_UNDLOAD_SPECIAL.getGuid())) {
                setServiceDeliveryView(binding.vehiclePickup, service, PREFIX_PLUS);
            } else if (service.getService().getGuid().equals(ServiceType.WITHOUT_AWNING.getGuid())) {
                setServiceDeliveryView(binding.vehicleOptions.withoutAwning, service, PREFIX_PLUS);
            } else if (service.getService().getGuid().equals(ServiceType.VEHICLE_OPEN.getGuid())) {
                setServiceDeliveryView(binding.vehicleOptions.vehicleOpen, service, PREFIX_PLUS);
            } else if (service.getService().getGuid().equals(ServiceType.SIDE_LOADING.getGuid())) {
                setServiceDeliveryView(binding.vehicleOptions.sideLoading, service, PREFIX_PLUS);
            } else if (service.getService().getGuid().equals(ServiceType.FLOOR_PLACEMENT.getGuid())) {
                setServiceDeliveryView(binding.vehicleOptions.floorPlacement, service, PREFIX_PLUS);
            } else if (!hasVehicleServices) {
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

        // Enabled only once all fields are filled, so the single request below reflects the
        // restored state.
        needRequest = true;
        calculateDelivery();
    }

    /**
     * Takes the PRR entry from the response, computes the combined PRR price, merges the response
     * into the working list and updates row visibility and prices. It then clears the loading
     * state.
     */
    private void handleDeliveryResponse(DeliveryResponse response) throws Exception {
        prrService = findService(ServiceType.PRR.getGuid(), response.getServiceAmountList());

        // The PRR price shown includes the prices of its sub-services assigned to PRR
        List<String> services = ServiceType.getServiceTypeGuidListByAssignment(ServiceAssignment.PRR_ASSIGNMENT);
        // Example: PRR costs 1000 and two PRR-assigned sub-services cost 200 and 300, so 1500 is
        // shown. Sub-services missing from the response add 0.
        double priceForExternalServices = 0;
        for (String service : prrService.getService().getServices()) {
            if (services.contains(service)) {
                Money money = getServiceAmount(service, response.getServiceAmountList());
                priceForExternalServices += money == null ? 0 : money.getPrice();
            }
        }
        Money professionalShipper = MoneyHelper.getAmount(prrService.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID);
        double price = professionalShipper.getPrice() + priceForExternalServices;
        String amountCurrency = professionalShipper.getAmountCurrency();
        Money amount = new Money(price, amountCurrency);

        // Merges the response amounts with the current services and the chosen-service fields. The
        // list is then re-read from priceCalculationData, so the working list is the one the data
        // object holds.
        List<ServiceAmount> servicesAmount = OptionActivityHelper.getServiceAmountListForUpdate(response.getServiceAmountList(),
                priceCalculationData.getDeliveryServices(),
                prrService.getService(),
                liftService,
                liftUpService,
                vehiclePickupService,
                moveService
        );
        priceCalculationData.updateDeliveryServices(servicesAmount, true);
        mDeliveryServiceAmounts = priceCalculationData.getDeliveryServices();

        binding.deliveryCargo.setPrice(amount);
        // The lift-up row's visibility follows the showOnFront flag of the lift service, and its
        // price stays hidden.
        ServiceAmount liftUps = findService(ServiceType.CARGO_LIFT.getGuid(), servicesAmount);
        binding.liftUp.setVisibility(liftUps.getService().isShowOnFront() ? View.VISIBLE : View.GONE);
        binding.liftUp.setPriceVisible(false);
        // The special-vehicle row is shown when the response contains that service. Otherwise it
        // is hidden.
        ServiceAmount vehiclePickups = findService(ServiceType.LOAD_UNDLOAD_SPECIAL.getGuid(), servicesAmount);
        if (vehiclePickups != null) {
            binding.vehiclePickup.setVisibility(vehiclePickups.getService().isShowOnFront() ? View.VISIBLE : View.GONE);
            Money vehiclePickupMoney = MoneyHelper.getAmount(vehiclePickups.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID);
            binding.vehiclePickup.setPrice(vehiclePickupMoney);
        } else {
            binding.vehiclePickup.setVisibility(View.GONE);
        }
        setLoadingState(false);
    }

    /**
     * The floor hint shows while the field has focus or has text, and the underline color is
     * refreshed.
     */
    void updateFloorHint(View v, boolean hasFocus) {
        boolean isFloorHintVisible = binding.floorET.getText().length() > 0 || hasFocus;
        binding.floorHintTextView.setVisibility(isFloorHintVisible ? View.VISIBLE : View.GONE);
        UnderlineColorEditTextHelper.setUnderlineColor(binding.floorET);
    }

    /**
     * Same rule as the floor hint, applied to the carry-over distance field.
     */
    void updateCarryOverHint(View v, boolean hasFocus) {
        boolean isCarryOverHintVisible = binding.carryOverDistanceET.getText().length() > 0 || hasFocus;
        binding.metersHitTextView.setVisibility(isCarryOverHintVisible ? View.VISIBLE : View.GONE);
        UnderlineColorEditTextHelper.setUnderlineColor(binding.carryOverDistanceET);
    }

    /**
     * Runs when a toggle row changes. The PRR row also shows or hides the lift and carry block.
     * Every row stores the checked flag.
     */
    void applyServiceState(OptionalServiceView view, ServiceAmount service, boolean isChecked) {

        if (view == binding.deliveryCargo) {
            changeAdditionalLayoutVisibility(isChecked);
        }

        service.setChecked(isChecked);
        // For lift-up and vehicle pickup, the first parameter is set to 1 when on and 0 when off.
        // The service is kept in or removed from its field, and prices are requested again. Other
        // rows only change the flag, with no new request.
        if (view.equals(binding.liftUp)) {
            service.getService().getParameters().get(0).setValues(isChecked ? 1 : 0);
            liftUpService = isChecked ? service.getService() : null;
            calculateDelivery();
        } else if (view.equals(binding.vehiclePickup)) {
            service.getService().getParameters().get(0).setValues(isChecked ? 1 : 0);
            vehiclePickupService = isChecked ? service.getService() : null;
            calculateDelivery();
        }
    }

    /**
     * Reads the launch data. A null service list becomes empty, and prrService is seeded only when
     * entries exist. The price display defaults to on, the two-button mode to off and the request
     * type to DEFAULT.
     */
    private void parseIntent() {
        startIntent = getIntent();
        priceCalculationData = startIntent.getParcelableExtra(EXTRA_PRICE_CALCULATOR_DATA);
        mDeliveryServiceAmounts = priceCalculationData.getDeliveryServices();
        if (mDeliveryServiceAmounts == null) {
            mDeliveryServiceAmounts = new ArrayList<>();
        }
        if (!mDeliveryServiceAmounts.isEmpty()) {
            prrService = findService(ServiceType.PRR.getGuid(), mDeliveryServiceAmounts);
        }
        showPrice = startIntent.getBooleanExtra(EXTRA_SHOW_PRICE, true);
        showDiffNextButton = startIntent.getBooleanExtra(EXTRA_DIFFENT_NEXT_BUTTON, false);
        cargoOcr = startIntent.getParcelableExtra(OCR_BUNDLE_KEY);
        if (startIntent.hasExtra(RCSType.class.getName())) {
            rscType = (RCSType) startIntent.getSerializableExtra(RCSType.class.getName());
        }
    }

    /**
     * Disables the toolbar next button and shows progress on the PRR row while a price request
     * runs.
     */
    private void setLoadingState(boolean isLoading) {
        binding.toolbarNextButton.setEnabled(!isLoading);
        binding.deliveryCargo.setLoading(isLoading);
    }

    /**
     * Keeps the view's active and selected state in step, so a checked service is both active and
     * selected.
     */
    private void setOptionalServiceViewChecked(OptionalServiceView optionalServiceView, boolean isChecked) {
        if (isChecked) {
            optionalServiceView.setServiceActive();
            optionalServiceView.setServiceSelected();
        } else {
            optionalServiceView.setServiceInactive();
            optionalServiceView.setServiceUnselected();
        }
    }

    /**
     * Shows a service row with its price and a toggle handler. A row whose amount is null is
     * hidden, has its price hidden and is locked unselected.
     */
    private void setServiceDeliveryView(OptionalServiceView optionalServiceView, ServiceAmount service, String prefix) {
        optionalServiceView.setVisibility(View.VISIBLE);
        Money amount;
        double activeServicePrice = 0.0;
        String currency = "";
        // The PRR row's price is the sum of the checked PRR-assigned services in the working list.
        // Their currency is taken from the last one summed. With none checked it shows 0 with an
        // empty currency, and the row stays visible.
        if (optionalServiceView == binding.deliveryCargo) {
            if (mDeliveryServiceAmounts != null && !mDeliveryServiceAmounts.isEmpty()) {
                final List<String> services = ServiceType.getServiceTypeGuidListByAssignment(ServiceAssignment.PRR_ASSIGNMENT);
                for (ServiceAmount serviceAmount : mDeliveryServiceAmounts) {
                    String serviceGuid = serviceAmount.getService().getGuid();
                    if (serviceAmount.isChecked() && services.contains(serviceGuid)) {
                        Money sa = MoneyHelper.getAmount(serviceAmount.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID);
                        activeServicePrice += sa.getAmount();
                        currency = MoneyHelper.getAmount(serviceAmount.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID).getAmountCurrency();
                    }
                }

            }
            Double price = activeServicePrice;
            amount = new Money(price, currency);
        } else {
            amount = MoneyHelper.getAmount(service.getAmounts(), CurrencyHelper.CURRENCY_RUB_UID);
        }
        Double price = amount.getAmount();
        if (price != null) {
            // The price is formatted with the given prefix and with whether both addresses are in
            // Kazakhstan.
            optionalServiceView.setPrice(PriceHelper.getPrice(this, priceCalculationData.isBothAddressFromKazakhstan(), price, prefix));
            optionalServiceView.setStateListener(isChecked -> applyServiceState(optionalServiceView, service, isChecked));
            setOptionalServiceViewChecked(optionalServiceView, service.isChecked());
        } else {
            optionalServiceView.setVisibility(View.GONE);
            optionalServiceView.setPriceVisible(false);
            optionalServiceView.setServiceUnselectedLocked();
        }
    }

    /**
     * Builds the Intent for the result mode: the toolbar next button, no coordinates or OCR, and
     * the DEFAULT request type.
     */
    public static Intent start(Context context, PriceCalculatorData priceCalculationData, boolean showPrice) {
        Intent intent = new Intent(context, DeliveryOptionsActivity.class);
        intent.putExtra(EXTRA_PRICE_CALCULATOR_DATA, priceCalculationData);
        intent.putExtra(EXTRA_SHOW_PRICE, showPrice);
        intent.putExtra(EXTRA_DIFFENT_NEXT_BUTTON, false);
        return intent;
    }

    /**
     * Writes the working list back into priceCalculationData, then finishes this screen and opens
     * counterparty selection with the coordinates, OCR and request type it was started with.
     */
    void startChooseSenderPayerActivity() {
        clearServiceIfServiceIsNotSelected();
        priceCalculationData.setDeliveryServices(mDeliveryServiceAmounts);
        OrderDeliveryDeliveryCoordinates requestDeliveryCoordinates = (OrderDeliveryDeliveryCoordinates) startIntent.getSerializableExtra(POINT_BUNDLE_KEY);
        finish();
        ChooseCounterPartsForRdActivity.startActivity(this, requestDeliveryCoordinates, priceCalculationData, cargoOcr, rscType);
    }

    /**
     * Builds the Intent for the two-button mode, which also carries the coordinates, OCR and
     * request type that startChooseSenderPayerActivity passes on.
     */
    public static Intent startRD(Context context, PriceCalculatorData priceCalculationData, OrderDeliveryDeliveryCoordinates requestDeliveryCoordinates, boolean showPrice, OCR cargoOcr, RCSType rscType) {
        Intent intent = new Intent(context, DeliveryOptionsActivity.class);
        intent.putExtra(EXTRA_PRICE_CALCULATOR_DATA, priceCalculationData);
        intent.putExtra(EXTRA_SHOW_PRICE, showPrice);
        intent.putExtra(POINT_BUNDLE_KEY, requestDeliveryCoordinates);
        intent.putExtra(OCR_BUNDLE_KEY, cargoOcr);
        intent.putExtra(EXTRA_DIFFENT_NEXT_BUTTON, true);
        intent.putExtra(RCSType.class.getName(), rscType);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_delivery_options);
        // parseIntent must run first, because the later steps read showDiffNextButton and the
        // working list. initEventHandlers runs before initUi so the restored field text reaches
        // the service fields before the first request.
        parseIntent();
        initActionBar();
        initEventHandlers();
        initUi();
    }
}
