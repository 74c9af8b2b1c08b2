/*
 * Offers three loading options for a delivery (from the car, to the door with floor and elevator
 * inputs, or the customer's own) and shows a ruble price for the first two. When the user
 * continues, it passes the chosen service list onward. Prices come from one network call,
 * getPriceSingle, fed a list of Service objects; calculateSumm then adds up each service's RUB
 * amount from the response by GUID. The screen opens with one request for the default to-door set,
 * and every floor edit or elevator toggle fires onPramsChange, which cancels the previous change
 * request and issues a new one. openScreenRequest is shared state that stays non-null only while
 * the opening request is in flight, so a change made meanwhile chains after it. All inputs travel
 * in the launching Intent under extra keys equal to class names, written by createIntent and read
 * by the getters.
 */
package ru.qualalio.android.activity.delivery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.qualalio.android.App;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.ChooseCounterPartsForRdActivity;
import ru.qualalio.android.activity.delivery.duu.DuuDeliverySummaryActivity;
import ru.qualalio.android.activity.delivery.duu.models.MapDepartmentModel;
import ru.qualalio.android.activity.delivery.duu.models.SelectedTransportationResult;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.data.models.RCSType;
import ru.qualalio.android.enumType.CounterpartyType;
import ru.qualalio.android.helper.CurrencyHelper;
import ru.qualalio.android.helper.KeyboardUtil;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.network.model.request.orederdelivery.OrderDeliveryDeliveryCoordinates;
import ru.qualalio.android.network.model2.request.IntakeDeliveryParams;
import ru.qualalio.android.network.model2.response.Address;
import ru.qualalio.android.network.model2.response.DeliveryResponse;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.model2.response.Service;
import ru.qualalio.android.network.service.NetworkServiceV2_1;

import helpers.ActivityHelper;

import io.reactivex.Single;

import io.reactivex.disposables.Disposable;

public class DeliveryServicesActivity extends AppCompatActivity {

    /**
     * Passed as the first argument of every App.toast call made through showToast.
     */
    private static final String FIREBASE_SCREEN_NAME = "duu_select_prr";

    @BindView(R.id.upload_from_car)
    public RadioButton uploadFromCar;

    @BindView(R.id.from_car_price)
    public TextView fromCarPrice;

    @BindView(R.id.upload_to_door)
    public RadioButton uploadToDoor;

    @BindView(R.id.to_door_price)
    public TextView toDoorPrice;

    @BindView(R.id.upload_own)
    public RadioButton uploadOwn;

    @BindView(R.id.upload_to_door_params)
    public View uploadToDoorParamsInner;

    @BindView(R.id.has_elevator)
    public CheckBox hasElevator;

    @BindView(R.id.floor)
    public EditText floor;

    @BindView(R.id.continue_button)
    public TextView continueButton;

    @BindView(R.id.continue_button_click_area)
    public View continueButtonClickArea;

    @BindView(R.id.upload_to_door_params_is_free_layout)
    public View isFreeLayout;

    @BindView(R.id.upload_from_car_progress)
    public View fromCarProgress;

    @BindView(R.id.upload_to_door_progress)
    public View toDoorProgress;

    /**
     * Used for both price labels; an empty service list sums to 0 and shows as "+ 0 ₽".
     */
    public final String MONEY_FORMAT = "+ %.0f ₽";
    /**
     * Holds the opening and from-car price subscriptions so onDestroy can dispose them together;
     * the parameter-change subscription is kept apart in onParametrChangeDisposable.
     */
    public io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Latest parameter-change subscription; onPramsChange disposes it before each new request so
     * an older, slower response never overwrites the price for newer inputs.
     */
    public Disposable onParametrChangeDisposable = null;
    /**
     * Floor used for the opening request and for checkIsFree; getSelectedServiceForDeliveryToDoor
     * uses its own literal 1 as the blank-field fallback.
     */
    public final int DEFAULT_FLOOR = 1;
    /**
     * Passed to generateCargoTransferSercie in every to-door set; nothing on this screen changes
     * it.
     */
    public final int DEFAULT_LONG = 30;
    /**
     * Set in onCreate and cleared by the first result or error of the opening request;
     * onPramsChange checks it to decide whether to chain.
     */
    public Single<DeliveryResponse> openScreenRequest = null;

    public DeliveryServicesActivity() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_services);
        // Views must be bound before the listeners below touch hasElevator, floor and
        // continueButton.
        ButterKnife.bind(this);

        // Toggling the elevator reprices the to-door option; CompoundButton calls this only when
        // the checked state actually changes.
        hasElevator.setOnCheckedChangeListener((buttonView, isChecked) -> onPramsChange());

        floor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke, including deleting the last digit, starts a new price request.
                onPramsChange();
                // Activated mirrors whether any floor text exists, separately from the enabled
                // state that checkToDoorFilled sets.
                continueButton.setActivated(charSequence.length() != 0);
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
        floor.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
        // Replaces the listener set just above
        floor.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                KeyboardUtil.hideKeyboard(this);
            }
        });
        // The list is kept and handed to applyInitialPrice so the to-door sum uses exactly the
        // services that were requested.
        List<Service> services = getServiceForDeliveryToDoor(false, DEFAULT_FLOOR);
        openScreenRequest = getPriceSingle(services);
        // Stored in openScreenRequest before subscribing, so a floor edit arriving while this is
        // pending sees it and waits.
        compositeDisposable.add(openScreenRequest
                .subscribe(
                        (price) -> {
                            applyInitialPrice(services, price);
                        },
                        (ex) -> {
                            showInitialPriceError(ex);
                        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
        // The change subscription lives outside compositeDisposable and is null until the first
        // parameter change, hence the separate guarded dispose.
        if (onParametrChangeDisposable != null) {
            onParametrChangeDisposable.dispose();
        }
    }

    private void applyInitialPrice(List<Service> query, DeliveryResponse s) {
        // The root layout is made visible only here, on a successful response; the error path
        // leaves its visibility untouched.
        findViewById(R.id.activity_delivery_services_root_rl).setVisibility(View.VISIBLE);
        // Cleared before any view updates, so a floor change triggered by checkIsFree below
        // requests its price directly instead of chaining on the finished request.
        openScreenRequest = null;
        try {
            // The initial request prices the default to-door set, which holds the from-car
            // service, so both options are priced from it. MONEY_FORMAT rounds to whole units,
            // e.g. 1499.6 shows as "+ 1500 ₽".
            String price = String.format(Locale.getDefault(), MONEY_FORMAT, calculateSumm(getServicesForDeliveryFromCar(), s));
            fromCarPrice.setText(price);
            toDoorPrice.setText(String.format(Locale.getDefault(), MONEY_FORMAT, calculateSumm(query, s)));
            checkIsFree(s);
        } catch (Exception e) {
            // Any exception from the amount lookup, summing or checkIsFree lands here, leaving the
            // labels as they were and showing a toast.
            e.printStackTrace();
            showToast(R.string.could_not_calculate);
        } finally {
            // Both spinners are hidden whether pricing succeeded or failed.
            toDoorProgress.setVisibility(View.GONE);
            fromCarProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the RUB price of each requested service, found in the response by that service's GUID;
     * e.g. amounts 500 and 250 give 750. An empty list returns 0, and any exception from the
     * lookup propagates to the caller's catch.
     */
    private double calculateSumm(List<Service> query, DeliveryResponse s) {
        double summ = 0;
        for (Service service : query) {
            summ += s.findServiceAmount(service.getGuid()).getPriceFromCurency(CurrencyHelper.Currency.RUB);
        }
        return summ;
    }

    /**
     * Shows isFreeLayout when any service of the default to-door set is marked non-free, and hides
     * it when all are free.
     */
    private void checkIsFree(DeliveryResponse s) {
        // Always judged on the default set (no elevator, floor 1), not on the floor the user
        // typed.
        List<Service> query = getServiceForDeliveryToDoor(false, DEFAULT_FLOOR);
        // Starts true and is ANDed with each service's isFree, so one non-free service makes it
        // false; e.g. free, free, paid, free gives false.
        boolean isFree = true;
        for (Service service : query) {
            boolean isFreeService = isFree && s.findServiceAmount(service.getGuid()).getService().isFree;
            isFree = isFreeService;
        }
        isFreeLayout.setVisibility(isFree ? View.GONE : View.VISIBLE);
        // When all services are free, the inputs are reset to floor 1 with no elevator. Each
        // change fires onPramsChange, which requests the price again; a floor already at 1 is
        // left as it is, so the answer to that request does not ask once more.
        if (isFree) {
            if (!"1".equals(floor.getText().toString())) floor.setText("1");
            hasElevator.setChecked(false);
        }
    }

    /**
     * Also clears openScreenRequest so later parameter changes stop chaining on a failed request;
     * the root view stays as it was.
     */
    private void showInitialPriceError(Throwable ex) {
        openScreenRequest = null;
        ex.printStackTrace();
        fromCarProgress.setVisibility(View.GONE);
        toDoorProgress.setVisibility(View.GONE);
        showToast(R.string.could_not_calculate);
    }

    @OnClick
    public void onUploadFromCarClick() {
        // Resets all options and the continue touch handler before marking this one chosen.
        delselectAll();
        selectUploadFromCar();
        // From-car needs no further input, so continue is enabled at once.
        continueButton.setEnabled(true);
        fromCarPrice.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.green));

        // Requests a price only if the label is still empty, e.g. when the opening request failed
        // or has not answered yet; otherwise the price from the opening response is kept.
        if (TextUtils.isEmpty(fromCarPrice.getText().toString())) {
            List<Service> services = getServicesForDeliveryFromCar();
            compositeDisposable.add(getPriceSingle(services)
                    .subscribe(
                            (price) -> {
                                applyUploadFromCarPrice(services, price);
                            },
                            (ex) -> {
                                showUploadFromCarPriceError(ex);
                            }));
        }
    }

    private void applyUploadFromCarPrice(List<Service> query, DeliveryResponse s) {
        // checkIsFree runs before formatting and again after it, both inside the try, so a missing
        // service there is caught.
        try {
            checkIsFree(s);
            String price = String.format(Locale.getDefault(), MONEY_FORMAT, calculateSumm(query, s));
            fromCarPrice.setText(price);
            checkIsFree(s);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(R.string.could_not_calculate);
        } finally {
            fromCarProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the opening error handler, this leaves openScreenRequest and the to-door spinner
     * alone.
     */
    private void showUploadFromCarPriceError(Throwable ex) {
        ex.printStackTrace();
        fromCarProgress.setVisibility(View.GONE);
        showToast(R.string.could_not_calculate);
    }

    @OnClick
    public void onUploadToDoorClick() {
        delselectAll();
        // Replaces the plain forwarding handler set by delselectAll: a release with an empty floor
        // shows a toast and is not forwarded, so the button sees the press but never the release
        // and no click fires. With a floor entered, or for any other action, the event goes to
        // continueButton unchanged; returning true makes the click area consume every event.
        continueButtonClickArea.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (TextUtils.isEmpty(floor.getText().toString())) {
                    showToast(R.string.select_floor);
                } else {
                    continueButton.onTouchEvent(event);
                }
            } else {
                continueButton.onTouchEvent(event);
            }
            return true;
        });
        // Also shows the floor and elevator inputs.
        selectUploadToDoor();

        // Continue stays disabled until the floor field has text.
        checkToDoorFilled();
        toDoorPrice.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.green));
    }

    @OnClick
    public void onContinueClick() {
        startPayerSelect();
    }

    /**
     * Own unloading adds no services, so getSelectedServices returns an empty list and no price is
     * requested.
     */
    @OnClick
    public void onUploadOwnClick() {
        delselectAll();
        selectUploadOwn();
        continueButton.setEnabled(true);
    }

    /**
     * Builds the SelectedTransportationResult from the map department and its from and to
     * services, then adds the delivery address; mapDepartmentModel must not be null since its
     * getters are called here.
     */
    public static Intent createIntent(
            Context from,
            PriceCalculatorData priceCalculatorData,
            OrderDeliveryDeliveryCoordinates coordinates,
            OCR ocr,
            RCSType rcsType,
            Address address,
            MapDepartmentModel mapDepartmentModel) {
        Intent intent =
                createIntent(
                        from,
                        priceCalculatorData,
                        coordinates,
                        ocr,
                        rcsType,
                        new SelectedTransportationResult(
                                mapDepartmentModel,
                                mapDepartmentModel.getFromService(),
                                mapDepartmentModel.getToService()));
        // Keyed by the Address class name, the key getDeliveryAddress reads and getPriceSingle
        // then sends with each request.
        intent.putExtra(Address.class.getName(), address);
        return intent;
    }

    public static Intent createIntent(
            Context from,
            PriceCalculatorData data,
            OrderDeliveryDeliveryCoordinates coordinates,
            OCR ocr,
            RCSType type,
            SelectedTransportationResult selected) {
        // Every extra is keyed by its class's full name; the getters and startPayerSelect read
        // back with the same keys, so renaming or moving one of these classes changes its key on
        // both sides alike.
        Intent intent = new Intent(from, DeliveryServicesActivity.class);
        intent.putExtra(PriceCalculatorData.class.getName(), data);
        intent.putExtra(OrderDeliveryDeliveryCoordinates.class.getName(), coordinates);
        intent.putExtra(OCR.class.getName(), ocr);
        intent.putExtra(RCSType.class.getName(), type);
        intent.putExtra(SelectedTransportationResult.class.getName(), selected);
        return intent;
    }

    private void selectUploadFromCar() {
        uploadFromCar.setChecked(true);
    }

    private void selectUploadOwn() {
        uploadOwn.setChecked(true);
    }

    private void selectUploadToDoor() {
        uploadToDoor.setChecked(true);
        uploadToDoorParamsInner.setVisibility(View.VISIBLE);
    }

    private void hideAll() {
        uploadToDoorParamsInner.setVisibility(View.GONE);
    }

    /**
     * Brings the screen back to no option chosen: unchecks all three radio buttons, greys both
     * prices, hides the to-door inputs and restores a touch handler that forwards every event to
     * continueButton.
     */
    private void delselectAll() {
        ActivityHelper.prepare(this);
        continueButtonClickArea.setOnTouchListener((v, event) -> {
            return continueButton.onTouchEvent(event);
        });
        uploadOwn.setChecked(false);
        uploadFromCar.setChecked(false);
        uploadToDoor.setChecked(false);

        fromCarPrice.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.app_dark_gray));
        toDoorPrice.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.app_dark_gray));

        hideAll();
    }

    private void showToast(Integer resId) {
        // Reads the OCR extra on every call and passes its cargo index with the message, so that
        // extra and its cargo must be present.
        App.toast(FIREBASE_SCREEN_NAME, resId, getOCR().getCargo().getCargoIndex());
    }

    /**
     * From-car wins if several were checked; with own or nothing chosen the list is empty, and
     * startPayerSelect still stores it.
     */
    private List<Service> getSelectedServices() {
        if (uploadFromCar.isChecked()) {
            return getServicesForDeliveryFromCar();
        }
        if (uploadToDoor.isChecked()) {
            return getSelectedServiceForDeliveryToDoor();
        }
        return new ArrayList<>();
    }

    private List<Service> getSelectedServiceForDeliveryToDoor() {
        // Blank or whitespace-only text falls back to floor 1; e.g. " 3 " is trimmed and parsed as
        // 3, while text that is not an int makes Integer.parseInt throw NumberFormatException.
        String floorStr = floor.getText().toString().trim();
        int intFloor = 1;
        if (!TextUtils.isEmpty(floorStr)) {
            intFloor = Integer.parseInt(floorStr);
        }
        return getServiceForDeliveryToDoor(hasElevator.isChecked(), intFloor);
    }

    /**
     * Runs on every floor edit and elevator toggle, including those made by checkIsFree.
     */
    void onPramsChange() {
        checkToDoorFilled();
        // Cancels the previous change request so only the newest inputs can write the to-door
        // price.
        if (onParametrChangeDisposable != null) {
            onParametrChangeDisposable.dispose();
        }
        toDoorProgress.setVisibility(View.VISIBLE);
        // The label stays empty with the spinner shown until applyToDoorPrice or
        // showToDoorPriceError runs.
        toDoorPrice.setText("");

        // The same list goes to the request and to applyToDoorPrice, so the sum covers exactly
        // what was asked.
        List<Service> query = getSelectedServiceForDeliveryToDoor();
        Single<DeliveryResponse> priceSingle = getPriceSingle(query);
        Single<DeliveryResponse> source = priceSingle;
        // While the initial request is still running, wait for it before requesting the new price
        if (openScreenRequest != null) {
            // An error from the opening request also ends in showToDoorPriceError, and the new
            // price is then never requested.
            source = openScreenRequest.flatMap((s) -> {
                return priceSingle;
            });
        }
        onParametrChangeDisposable = source
                .subscribe((price) -> {
                    applyToDoorPrice(query, price);
                },
                        (ex) -> {
                            showToDoorPriceError(ex);
                        });
    }


    /**
     * Unlike applyInitialPrice, updates only the to-door label, then re-runs checkIsFree, which
     * may reset the inputs and so start yet another request.
     */
    public void applyToDoorPrice(List<Service> query, DeliveryResponse s) {
        try {
            toDoorPrice.setText(String.format(Locale.getDefault(), MONEY_FORMAT, calculateSumm(query, s)));
            checkIsFree(s);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(R.string.could_not_calculate);
        } finally {
            toDoorProgress.setVisibility(View.GONE);
        }
    }

    private void showToDoorPriceError(Throwable ex) {
        ex.printStackTrace();
        toDoorProgress.setVisibility(View.GONE);
        showToast(R.string.could_not_calculate);
    }

    /**
     * Enabled only while the floor field has text; called on each parameter change and when
     * to-door is picked.
     */
    private void checkToDoorFilled() {
        continueButton.setEnabled(!TextUtils.isEmpty(floor.getText().toString()));
    }

    private PriceCalculatorData getPcData() {
        return (PriceCalculatorData) getIntent().getParcelableExtra(PriceCalculatorData.class.getName());
    }

    private SelectedTransportationResult getSelected() {
        return (SelectedTransportationResult)
                getIntent().getParcelableExtra(SelectedTransportationResult.class.getName());
    }

    private OCR getOCR() {
        return (OCR) getIntent().getParcelableExtra(OCR.class.getName());
    }

    /**
     * Returns null when the Intent was built with the overload that takes no address;
     * getPriceSingle checks for that.
     */
    private Address getDeliveryAddress() {
        return (Address) getIntent().getSerializableExtra(Address.class.getName());
    }

    @Override
    @OnClick
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Writes the chosen services into the PriceCalculatorData taken from the Intent, then forwards
     * it down one of two paths.
     */
    private void startPayerSelect() {
        Intent fromIntent = getIntent();
        PriceCalculatorData priceCalculatorData = getPcData();
        OrderDeliveryDeliveryCoordinates coordinates =
                (OrderDeliveryDeliveryCoordinates)
                        fromIntent.getSerializableExtra(OrderDeliveryDeliveryCoordinates.class.getName());
        OCR ocr = (OCR) fromIntent.getParcelableExtra(OCR.class.getName());
        RCSType type = (RCSType) fromIntent.getSerializableExtra(RCSType.class.getName());
        priceCalculatorData.setDeliveryPRRServices(getSelectedServices());
        // A delivered OCR goes to counterparty selection; otherwise the flow goes straight to the
        // delivery summary.
        boolean isDelivered = ocr.isDelivered();
        if (isDelivered) {
            startSelectPayerActivity(priceCalculatorData, coordinates, ocr, type);
        } else {
            startDuuSummaryActivity(priceCalculatorData, ocr, type);
        }
    }

    private void startSelectPayerActivity(
            PriceCalculatorData priceCalculatorData,
            OrderDeliveryDeliveryCoordinates coordinates,
            OCR ocr,
            RCSType type) {
        ChooseCounterPartsForRdActivity.startActivity(
                this,
                coordinates,
                priceCalculatorData,
                ocr,
                getSelected(),
                type,
                getDeliveryAddress());
    }

    private void startDuuSummaryActivity(
            PriceCalculatorData priceCalculatorData,
            OCR ocr,
            RCSType type) {
        // The receiver comes from the OCR cargo's counterparts; the two null arguments and
        // CounterpartyType.RECIPIENT are passed as fixed values.
        startActivity(
                DuuDeliverySummaryActivity.getIntent(
                        this,
                        ocr.getCargo().getCounterparts().getReceiver(),
                        null,
                        null,
                        ocr,
                        getSelected(),
                        type,
                        priceCalculatorData,
                        getDeliveryAddress(),
                        CounterpartyType.RECIPIENT));
    }

    /**
     * A fresh one-item list on every call, so callers may keep it; the same PRR service is also
     * the first item of the to-door set.
     */
    private List<Service> getServicesForDeliveryFromCar() {
        return new ArrayList<Service>() {
            {
                add(Service.generatePRRService());
            }
        };
    }

    /**
     * Four services in fixed order: PRR, cargo transfer built from DEFAULT_LONG, lift for the
     * given floor, elevator availability. The parameters hasElevator and floor shadow the view
     * fields inside this method.
     */
    private List<Service> getServiceForDeliveryToDoor(boolean hasElevator, int floor) {
        return new ArrayList<Service>() {
            {
                add(Service.generatePRRService());
                add(Service.generateCargoTransferSercie(DEFAULT_LONG));
                add(Service.generateCargoLiftService(floor));
                add(Service.generateCargoLiftAvalabiltyService(hasElevator));
            }
        };
    }

    private Single<DeliveryResponse> getPriceSingle(List<Service> services) {
        // Builds the request body from the OCR extra, the given services, an address and the
        // one-place flag of the PriceCalculatorData.
        IntakeDeliveryParams intakeDeliveryParams = getOCR().createParams();
        intakeDeliveryParams.setServices(services);
        if (getDeliveryAddress() != null) {
            Address deliveryAddress = getDeliveryAddress();
            intakeDeliveryParams.setAddress(deliveryAddress);
        }
        OrderDeliveryDeliveryCoordinates intentCoordinates = (OrderDeliveryDeliveryCoordinates)
                getIntent().getSerializableExtra(OrderDeliveryDeliveryCoordinates.class.getName());
        // The address built from the coordinates extra is set after the optional delivery address,
        // so it is the address the request carries.
        Address addressFromCoordinate = Address.fromDeliveryDeliveryCoordinate(intentCoordinates);
        intakeDeliveryParams.setAddress(addressFromCoordinate);
        // getPcData must return a non-null value here, since its flag is read directly.
        intakeDeliveryParams.setOnePlace(getPcData().isOnePlace());
        return NetworkServiceV2_1.with(this)
                .api()
                .getDeliveryPrice(intakeDeliveryParams)
                .compose(RxUtils.ui());
    }

}
