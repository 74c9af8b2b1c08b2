/*
 * Runs the payment as fragments swapped in one container. loadCargoPayments shows the unpaid
 * services, a paid notice or an error. The services step calls onNextButtonClicked, the payer step
 * opens the checkout screen, and onActivityResult sends the payment with the token it returns. A
 * created payment finishes at once, opens its confirmation URL or has its status checked;
 * pendingPaymentUid carries it across leaving the app so that onResume checks it. servicesForPay,
 * costServices and loyaltyPaymentUid are written by the services step and read by the later ones,
 * and all four requests share compositeDisposable and the load indicator.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;

import io.reactivex.disposables.CompositeDisposable;

import ru.qualalio.android.App;
import ru.qualalio.android.R;
import ru.qualalio.android.data.UserData;
import ru.qualalio.android.data.models.PaymentPersonData;
import ru.qualalio.android.databinding.FragmentOnlinePaymentSearchBinding;
import ru.qualalio.android.enumType.CashReceiptSendType;
import ru.qualalio.android.fragment.OnlinePaymentPersonFragment;
import ru.qualalio.android.fragment.OnlinePaymentServicesErrorFragment;
import ru.qualalio.android.fragment.OnlinePaymentServicesFragment;
import ru.qualalio.android.fragment.OnlinePaymentServicesPayed;
import ru.qualalio.android.helper.LoadIndicator;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.network.model2.request.CargoPayments;
import ru.qualalio.android.network.model2.request.CreateCargoPaymentRequest;
import ru.qualalio.android.network.model2.request.GetCargoPaymentRequest;
import ru.qualalio.android.network.model2.request.GetOrderRequest;
import ru.qualalio.android.network.model2.request.OCRGetRequest;
import ru.qualalio.android.network.model2.response.CargoPaymentsResponse;
import ru.qualalio.android.network.model2.response.CreateCargoPayments;
import ru.qualalio.android.network.model2.response.PaymentService;
import ru.qualalio.android.network.model2.response.YAKASSAPaymentMethod;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.android.qrcode.CaptureActivity;
import ru.evtatia.sdk.kassa.payments.Checkout;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters;

/**
 * Online payment of a cargo's services: the unpaid services, the payer, then the payment SDK's
 * checkout screen, whose payment token is sent with the payment; a paid payment goes back to the
 * caller under REQUEST_CODE. The search above them opens the payment of another cargo by its code,
 * typed or scanned.
 */
public class OnlinePaymentSearchActivity extends AppCompatActivity implements
        OnlinePaymentServicesFragment.OnlinePaymentServicesInterface,
        OnlinePaymentPersonFragment.PaymentPersonFragmentListener {

    /**
     * Callers match REQUEST_CODE in their own onActivityResult. The two private codes tell the
     * checkout result and the scan result apart here.
     */
    public static final int REQUEST_CODE = 6254;
    private static final int CHECKOUT_REQUEST_CODE = 6255;
    private static final int SCAN_REQUEST_CODE = 6256;
    /**
     * CARGO_INDEX is read from the start intent and written again into the result. CARGO_UID is
     * only read on start.
     */
    public static final String CARGO_INDEX = "cargo_index";
    public static final String CARGO_UID = "cargo_uid";
    /**
     * Result extras written by finishWithPayment, both as strings.
     */
    public static final String TOTAL_COST = "TOTAL_COST";
    public static final String TRANSACTION_NUMBER = "TRANSACTION_NUMBER";
    /**
     * Screen name passed to every network call and toast of this screen.
     */
    private static final String FIREBASE_SCREEN_NAME = "pay_search";
    private static final String STATUS_SUCCEEDED = "succeeded";
    private static final String CLIENT_IP = "0.0.0.0";

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private FragmentOnlinePaymentSearchBinding binding;
    private LoadIndicator loadIndicator;
    private String cargoIndex;
    private String cargoUid;
    /**
     * Written by onNextButtonClicked. Until then the list is null and the cost is 0, and the
     * checkout and the request read whatever is stored.
     */
    private ArrayList<PaymentService> servicesForPay;
    private double costServices;
    private String loyaltyPaymentUid;
    /**
     * Set by handleCreateCargoPaymentsResult and cleared only when a status check answers anything
     * but succeeded. A failed check keeps it, so the next onResume checks again.
     */
    private String pendingPaymentUid;
    /**
     * Payer and services prepared for the checkout, without a token. It is non-null only between
     * onOpenYandexKassa and the checkout result, which takes it and clears it.
     */
    private CargoPayments checkoutPayment;

    public static void startActivityForResult(Activity activity, String cargoIndex, String cargoUid) {
        Intent intent = new Intent(activity, OnlinePaymentSearchActivity.class);
        intent.putExtra(CARGO_INDEX, cargoIndex);
        intent.putExtra(CARGO_UID, cargoUid);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * A null payment list or an empty service list counts as fully paid. Neither fragment goes to
     * the back stack, so a new search replaces the shown one. activity.cargoUid may already hold
     * the value set by searchCargo.
     */
    public static void handleCargoPaymentsResponse(OnlinePaymentSearchActivity activity, String cargoIndex, CargoPaymentsResponse response) {
        ru.qualalio.android.network.model2.response.CargoPayments cargoPayments = response.getCargoPayments();
        if (cargoPayments == null || cargoPayments.getServices().isEmpty()) {
            activity.showFragment(OnlinePaymentServicesPayed.newInstance(cargoIndex), false);
        } else {
            activity.showFragment(OnlinePaymentServicesFragment.newInstance(cargoPayments, cargoIndex, activity.cargoUid), false);
        }
    }

    public static void handleCargoPaymentListError(OnlinePaymentSearchActivity activity, String cargoIndex, Throwable throwable) {
        // Only the throwable's message reaches the error fragment, together with the cargo code.
        activity.showFragment(OnlinePaymentServicesErrorFragment.newInstance(throwable.getMessage(), cargoIndex), false);
    }

    /**
     * A payment that needs the payer's confirmation opens the payment page; its status is checked
     * when the user comes back.
     */
    public static void handleCreateCargoPaymentsResult(OnlinePaymentSearchActivity activity, CreateCargoPayments payment) {
        // Stored before branching so that both the return from the browser (through onResume) and
        // the direct check below have the uid.
        activity.pendingPaymentUid = payment.getUID();
        if (STATUS_SUCCEEDED.equals(payment.getStatus())) {
            activity.finishWithPayment(payment);
        } else if (payment.getConfirmation() != null && payment.getConfirmation().getConfirmationURL() != null) {
            // The confirmation page opens outside the app. Coming back triggers onResume, which
            // checks the status because pendingPaymentUid is set.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(payment.getConfirmation().getConfirmationURL())));
        } else {
            // Neither succeeded nor a confirmation URL: the status is asked for right away.
            activity.checkPaymentStatus();
        }
    }

    public static void handleCreateCargoPaymentError(OnlinePaymentSearchActivity activity, CreateCargoPaymentRequest request, Throwable throwable) {
        // Only a toast is shown. The payer step stays on screen, and checkoutPayment is already
        // cleared.
        App.toast(FIREBASE_SCREEN_NAME, throwable);
    }

    public static void handlePaymentStatusError(OnlinePaymentSearchActivity activity, String cargoIndex, String paymentUid, Throwable throwable) {
        // Only a toast is shown. pendingPaymentUid stays set, so the check repeats on the next
        // onResume.
        App.toast(FIREBASE_SCREEN_NAME, throwable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is bound as the activity's own content. Its container holds the step
        // fragments.
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_online_payment_search);
        loadIndicator = new LoadIndicator(this);
        cargoIndex = getIntent().getStringExtra(CARGO_INDEX);
        cargoUid = getIntent().getStringExtra(CARGO_UID);
        // The search field starts with the cargo code the screen was opened for.
        binding.searchView.setText(cargoIndex);
        // searchCargo always returns true, so every editor action counts as handled and starts a
        // search with the field's text.
        binding.searchView.setOnEditorActionListener((view, actionId, event) -> searchCargo(view.getText().toString()));
        binding.backButton.setOnClickListener(view -> onBackPressed());
        binding.menuToolbarClearButton.setOnClickListener(view -> binding.searchView.setText(""));
        // The scanned code comes back in onActivityResult under SCAN_REQUEST_CODE.
        binding.menuToolbarScanButton.setOnClickListener(view ->
                startActivityForResult(new Intent(this, CaptureActivity.class), SCAN_REQUEST_CODE));
        // Loads only on first creation. After recreation the fragment manager restores the shown
        // fragment, so the list is not fetched again.
        if (savedInstanceState == null) {
            loadCargoPayments();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs on return from the checkout screen and the browser. A status check
        // repeats on every resume while a uid is pending.
        if (pendingPaymentUid != null) {
            checkPaymentStatus();
        }
    }

    @Override
    public void onDestroy() {
        // Disposes pending requests so that their callbacks do not reach a destroyed activity.
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public void onNextButtonClicked(ArrayList<PaymentService> servicesForPay, double costServices, String paymentUid) {
        // Kept for the checkout amount, the request and the TOTAL_COST fallback in
        // finishWithPayment.
        this.servicesForPay = servicesForPay;
        this.costServices = costServices;
        this.loyaltyPaymentUid = paymentUid;
        // The payer step starts with the user's stored name (or an empty string if none), email
        // and phone. The other fields are left null.
        UserData userData = UserData.create(this);
        PaymentPersonData personData = new PaymentPersonData(
                userData.getName() != null ? userData.getName() : "",
                null,
                null,
                userData.getEmail(),
                userData.getPhone(),
                null,
                true);
        // Put on the back stack, so back returns from the payer step to the services list.
        showFragment(OnlinePaymentPersonFragment.newInstance(personData, cargoIndex, false), true);
    }

    @Override
    public void onOpenYandexKassa(String firstName, String lastName, String middleName, String formattedPhone,
                                  CashReceiptSendType sendType, YAKASSAPaymentMethod paymentMethod,
                                  boolean isSaveGooglePay, boolean saveCardAsPaymentWay) {
        UserData userData = UserData.create(this);
        // The email goes in only when the receipt is sent by EMAIL, and the method uid only when
        // one was chosen. The token stays null until the checkout answers.
        checkoutPayment = new CargoPayments(
                cargoIndex,
                firstName,
                lastName,
                middleName,
                sendType == CashReceiptSendType.EMAIL ? userData.getEmail() : null,
                formattedPhone,
                servicesForPay,
                null,
                paymentMethod != null ? paymentMethod.getUID() : null,
                CLIENT_IP,
                saveCardAsPaymentWay);
        // The amount is costServices in roubles, so 1500.0 gives BigDecimal 1500.0 RUB. The title
        // is the online_payment string, a space and the cargo code. Only bank cards are offered,
        // with the chosen saved method id passed on.
        PaymentParameters parameters = new PaymentParameters(
                new Amount(BigDecimal.valueOf(costServices), Currency.getInstance("RUB")),
                getString(R.string.online_payment) + " " + cargoIndex,
                Collections.singleton(PaymentMethodType.BANK_CARD),
                checkoutPayment.getPaymentMethodID());
        startActivityForResult(Checkout.createTokenizeIntent(this, parameters), CHECKOUT_REQUEST_CODE);
    }

    /**
     * The scan answers RESULT_OK with the code it read. The checkout screen answers RESULT_OK with
     * the payment token; any other answer is not paid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scanned code is searched like a typed one. A cancelled scan falls through and is
        // dropped by the next check, since its code is not CHECKOUT_REQUEST_CODE.
        if (requestCode == SCAN_REQUEST_CODE && resultCode == RESULT_OK) {
            searchCargo(data.getStringExtra(CaptureActivity.SCAN_RESULT));
            return;
        }
        // Other request codes, and a checkout result with nothing prepared, are ignored.
        if (requestCode != CHECKOUT_REQUEST_CODE || checkoutPayment == null) {
            return;
        }
        CargoPayments checked = checkoutPayment;
        // Cleared before the result is looked at. A cancelled checkout therefore leaves nothing
        // pending, and a second result for the same checkout returns at the check above.
        checkoutPayment = null;
        if (resultCode != RESULT_OK || data == null) {
            App.toast(FIREBASE_SCREEN_NAME, R.string.payment_not_completed);
            return;
        }
        // The same fields as prepared, with the payment token read from the checkout result added.
        CargoPayments payment = new CargoPayments(
                checked.getCargoIndex(),
                checked.getPayerFirstName(),
                checked.getPayerLastName(),
                checked.getPayerMiddleName(),
                checked.getEmail(),
                checked.getPhone(),
                checked.getServices(),
                Checkout.createTokenizationResult(data).getPaymentToken(),
                checked.getPaymentMethodID(),
                checked.getClientIP(),
                checked.getPaymentMethodSave());
        // The loyalty payment uid from the services step travels with the payment.
        CreateCargoPaymentRequest request = new CreateCargoPaymentRequest(payment, loyaltyPaymentUid);
        compositeDisposable.add(NetworkServiceV2_1.with(this, FIREBASE_SCREEN_NAME).api()
                .createCargoPayment(request)
                .compose(RxUtils.ui())
                .compose(loadIndicator.single())
                .subscribe(result -> handleCreateCargoPaymentsResult(this, result),
                        throwable -> handleCreateCargoPaymentError(this, request, throwable)));
    }

    /** Puts the code into the search field and opens the payment of the cargo found by it. */
    private boolean searchCargo(String code) {
        // Scans also pass through here, so the field shows the scanned code.
        binding.searchView.setText(code);
        compositeDisposable.add(NetworkServiceV2_1.with(this, FIREBASE_SCREEN_NAME).api()
                .getOCRByCargoIndex(new OCRGetRequest(code))
                .compose(RxUtils.ui())
                .compose(loadIndicator.single())
                .subscribe(response -> {
                    // The code and uid are replaced only on success, so a failed search keeps the
                    // current cargo. loadCargoPayments then reads the new values.
                    cargoIndex = code;
                    cargoUid = response.getOcr().getCargo().getGuid();
                    loadCargoPayments();
                }, throwable -> App.toast(FIREBASE_SCREEN_NAME, throwable)));
        // True tells the editor the action was handled.
        return true;
    }

    private void loadCargoPayments() {
        // Always uses the current cargoIndex. The result replaces the container's fragment without
        // adding to the back stack.
        compositeDisposable.add(NetworkServiceV2_1.with(this, FIREBASE_SCREEN_NAME).api()
                .getCargoPayments(new GetOrderRequest(cargoIndex))
                .compose(RxUtils.ui())
                .compose(loadIndicator.single())
                .subscribe(response -> handleCargoPaymentsResponse(this, cargoIndex, response),
                        throwable -> handleCargoPaymentListError(this, cargoIndex, throwable)));
    }

    private void checkPaymentStatus() {
        // Captured so that the error handler gets the uid this request was sent with.
        String paymentUid = pendingPaymentUid;
        compositeDisposable.add(NetworkServiceV2_1.with(this, FIREBASE_SCREEN_NAME).api()
                .getCargoPaymentStatus(new GetCargoPaymentRequest(cargoIndex, paymentUid))
                .compose(RxUtils.ui())
                .compose(loadIndicator.single())
                .subscribe(payment -> {
                    // Only succeeded finishes with a result. Any other status clears the uid, so
                    // later resumes stop checking, and a toast says the payment is not completed.
                    if (STATUS_SUCCEEDED.equals(payment.getStatus())) {
                        finishWithPayment(payment);
                    } else {
                        pendingPaymentUid = null;
                        App.toast(FIREBASE_SCREEN_NAME, R.string.payment_not_completed);
                    }
                }, throwable -> handlePaymentStatusError(this, cargoIndex, paymentUid, throwable)));
    }

    private void finishWithPayment(CreateCargoPayments payment) {
        Intent data = new Intent();
        data.putExtra(CARGO_INDEX, cargoIndex);
        // Uses the paid amount's price when the payment has one, otherwise costServices. With no
        // amount and costServices 1500.0 the extra is "1500.0".
        data.putExtra(TOTAL_COST, payment.amount != null ? String.valueOf(payment.amount.getPrice()) : String.valueOf(costServices));
        // The rrn when present, otherwise the payment's uid.
        data.putExtra(TRANSACTION_NUMBER, payment.getRrn() != null ? payment.getRrn() : payment.getUID());
        setResult(RESULT_OK, data);
        finish();
    }

    private void showFragment(Fragment fragment, boolean addToBackStack) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(binding.counterAgentContainer.getId(), fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // Network callbacks can arrive after the state is saved, when a plain commit would throw.
        // Allowing state loss lets the swap go through then.
        transaction.commitAllowingStateLoss();
    }
}
