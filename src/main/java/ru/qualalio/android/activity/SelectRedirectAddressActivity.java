/*
 * Lets the user choose a new delivery address for the cargo order (the OCR) passed in the intent,
 * by typing a query, picking a geocoder suggestion, and then choosing door delivery or a
 * department in a bottom sheet. Text changes are debounced into suggestion requests that fill the
 * GeocoderAdapter. Tapping a suggestion zips its resolved object with the order's delivery
 * department, then chains a delivery price calculation, a transportation calculation and a lookup
 * of the high-priority target department, filling the sheet's prices as results arrive. The fields
 * sourceDepartment, calculateTransportation and hightPriorityDepartment are written along that
 * chain and read later by the sheet's buttons. A separate path geocodes the query, or the target
 * town, and opens the map screen; that pending lookup lives in openMapDisposable so back or stop
 * can cancel it.
 */
package ru.qualalio.android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.yandex.mapkit.geometry.Point;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;


import ru.qualalio.android.App;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.delivery.SelectAddressMapForRedirectionActivity;
import ru.qualalio.android.activity.delivery.duu.DuuDeliverySummaryActivity;
import ru.qualalio.android.activity.delivery.duu.SelectOtherDepartmentActivityDUU;
import ru.qualalio.android.activity.delivery.duu.models.MapDepartmentModel;
import ru.qualalio.android.activity.delivery.duu.models.SelectedTransportationResult;
import ru.qualalio.android.activity.delivery.duu.repository.MapDepartmentModelRepository;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.data.models.RCSType;
import ru.qualalio.android.databinding.ActivitySelectRedirectAddressBinding;
import ru.qualalio.android.databinding.BottomSheetSelectDeliveryTypeBinding;
import ru.qualalio.android.dialog.insurance.DialogOk;
import ru.qualalio.android.fragment.calculator.destination.GeocoderAdapter;
import ru.qualalio.android.helper.CurrencyHelper;
import ru.qualalio.android.helper.DialogServerLoadError;
import ru.qualalio.android.helper.EditTextHelper;
import ru.qualalio.android.helper.JsonDeliveryCalculateErrorUtil;
import ru.qualalio.android.helper.KeyboardUtil;
import ru.qualalio.android.helper.MoneyHelper;
import ru.qualalio.android.helper.NetworkMonitor;
import ru.qualalio.android.helper.PointUtil;
import ru.qualalio.android.helper.PriceCalculatorDataCreator;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.helper.SearchUtil;
import ru.qualalio.android.network.QualalioApi2;
import ru.qualalio.android.network.model.request.orederdelivery.OrderDeliveryDeliveryCoordinates;
import ru.qualalio.android.network.model.response.FeatureMember;
import ru.qualalio.android.network.model.response.SuggestResponse;
import ru.qualalio.android.network.model2.GeoPosition;
import ru.qualalio.android.network.model2.request.IntakeDeliveryParams;
import ru.qualalio.android.network.model2.response.Address;
import ru.qualalio.android.network.model2.response.CalculateTransportation;
import ru.qualalio.android.network.model2.response.DeliveryResponse;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.HistoryAddressResponse;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.android.network.utils.TransportationRateUtils;


public class SelectRedirectAddressActivity extends AppCompatActivity {

    /**
     * Screen name handed to the error dialog and to App.toast when loading fails.
     */
    private static final String FIREBASE_SCREEN_NAME = "duu_enter_address";

    private ActivitySelectRedirectAddressBinding binding;
    /**
     * Holds the suggestion requests, the per-suggestion town lookups and the department zip;
     * submitQuery clears it before each new query, which also cancels a zip still running from an
     * earlier tap.
     */
    private CompositeDisposable disposable;
    private SearchUtil searchUtil;
    private BottomSheetDialog bottomSheetDialog;
    private Department sourceDepartment;
    /**
     * Target department found at the end of the price chain; null until that chain succeeds, and
     * read by the address and department buttons, the edit icon and openNextStepActivity.
     */
    private Department hightPriorityDepartment;
    private GeocoderAdapter adapter;
    private QualalioApi2 api;
    /**
     * Handle of the most recent price chain from loadAndFillDeliveryInfo; a new tap overwrites it,
     * and back and destroy dispose whatever it holds.
     */
    private Disposable calculateDisposable;
    private Disposable searchViewDisposable;
    private DialogServerLoadError dialogServerLoadError;
    /**
     * Holds only the geocoding lookup that opens the map; onBackPressed uses its size to decide
     * whether back cancels that lookup or leaves the screen.
     */
    private final CompositeDisposable openMapDisposable = new CompositeDisposable();
    /**
     * Stored by loadHightPriorityDepartment before the department lookup, so fillDeliveryInfoViews
     * and openNextStepActivity can read the rates later.
     */
    private CalculateTransportation calculateTransportation;
    /**
     * Set when a suggestion tap writes text into the search view, so onQueryEdited swallows the
     * debounced echo of that text once instead of searching again.
     */
    private boolean isQueryEditedByCode = false;
    private BottomSheetSelectDeliveryTypeBinding bottomSheetBinding;

    /**
     * Values for setDeliveryButtonStyle; any other value leaves the button unchanged.
     */
    private static final int BUTTON_STYLE_NO_OVERPAY = 0;
    private static final int BUTTON_STYLE_OVERPAY = 1;
    private static final int BUTTON_STYLE_UNAVAILABLE = 2;

    /**
     * The OCR is stored under its class name, the same key getOCR reads back, so every other
     * method depends on it being present.
     */
    public static Intent createIntent(Context context, OCR intent) {
        Intent i = new Intent(context, SelectRedirectAddressActivity.class);
        i.putExtra(OCR.class.getName(), intent);
        return i;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_redirect_address);

        disposable = new CompositeDisposable();
        searchUtil = new SearchUtil(this);

        adapter = new GeocoderAdapter(getLayoutInflater());
        adapter.setIconInvisible();

        api = NetworkServiceV2_1.with(this).api();
        // The dialog is given a callback that does nothing, so dismissing it triggers no retry.
        dialogServerLoadError = createDialogServerLoadError();

        // The adapter must exist before these calls: initRecyclerView attaches it, and the map
        // button set up in configSearchView reads its suggestions.
        initRecyclerView();
        configSearchView();
    }

    private DialogServerLoadError createDialogServerLoadError() {
        return DialogServerLoadError.create(this, FIREBASE_SCREEN_NAME, () -> {
        });
    }

    private void initRecyclerView() {
        binding.rvRedirectAddresses.setHasFixedSize(true);
        binding.rvRedirectAddresses.setAdapter(adapter);
        // The list stays hidden until onSuggestionsLoaded shows it.
        binding.rvRedirectAddresses.setVisibility(View.GONE);
        adapter.setListener(geocoderListener);
    }

    /**
     * Returning null keeps the input unchanged; otherwise the disallowed characters are dropped,
     * e.g. typing "12a 3" inserts "12 3", because the Latin letter fails the check.
     */
    static InputFilter getFilterCyrillicWithSpacesAndNumbers() {
        // keeps only spaces, Cyrillic letters, '*' and digits
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder filtered = new StringBuilder(end - start);
            boolean isAllowedCharsOnly = true;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // Each character is matched on its own, so a mixed paste is kept in part rather
                // than rejected whole.
                if (Pattern.matches("[ \u0430-\u044f\u0410-\u042f\u0451\u0401*\\d]+", String.valueOf(c))) {
                    filtered.append(c);
                } else {
                    isAllowedCharsOnly = false;
                }
            }
            if (isAllowedCharsOnly) {
                return null;
            }
            // Spans are copied only when the source is styled, so formatted input keeps its
            // formatting.
            if (source instanceof Spanned) {
                SpannableString spannable = new SpannableString(filtered);
                TextUtils.copySpansFrom((Spanned) source, start, filtered.length(), null, spannable, 0);
                return spannable;
            }
            return filtered;
        };
    }

    private void configSearchView() {

        binding.searchView.setFilters(new InputFilter[]{getFilterCyrillicWithSpacesAndNumbers()});
        binding.searchView.requestFocus();
        // Only the initial empty state hides the button with GONE; later, onSearchTextChanged
        // toggles it between INVISIBLE and VISIBLE.
        if (TextUtils.isEmpty(binding.searchView.getText().toString())) {
            binding.clearQuery.setVisibility(View.GONE);
        }
        binding.clearQuery.setOnClickListener(this::onClearQueryClick);
        binding.backButton.setOnClickListener(this::onBackButtonClick);
        OCR ocr = getOCR();

        binding.btnRedirectSetAddressOnMap.setOnClickListener(view -> {
                // With at least two typed characters and loaded suggestions, the first suggestion
                // is geocoded; the progress overlay is shown only in this branch.
                if(binding.searchView.getText().length() > 1 && adapter.getSuggests().size() > 0) {
                    SuggestResponse.SuggestResult suggest = adapter.getSuggests().get(0);
                    binding.progress.setVisibility(View.VISIBLE);
                    getCoordsAndOpenMapToSetAddress(suggest, ocr);
                } else {
                    // Otherwise, the town of the first address of the cargo's target department is
                    // used as both search and geocode text, so the map opens on that town.
                    String towmName = ocr.getCargo().getTargetDepartment().getAddressesList().get(0).getAddress().getTown().getTownName();
                    SuggestResponse.SuggestResult result = new SuggestResponse.SuggestResult();
                    result.search = towmName;
                    result.searchGeocode = towmName;
                    getCoordsAndOpenMapToSetAddress(result, ocr);
                }
            KeyboardUtil.hideKeyboardFromFragment(this, binding.searchView);
            KeyboardUtil.hideKeyboard(this);
        });


        // skipInitialValue ignores the text present at subscription, doOnNext updates the UI on
        // every keystroke, and debounce emits only after 500 ms without change, e.g. "ab" then
        // "abc" within 300 ms gives one query "abc". observeOn returns to the main thread because
        // debounce emits on RxJava's computation scheduler.
        searchViewDisposable =
                RxTextView.textChanges(binding.searchView)
                        .skipInitialValue()
                        .doOnNext(this::onSearchTextChanged)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .map(CharSequence::toString)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onQueryEdited);
    }

    /**
     * Resolves the suggestion to coordinates before opening the map. The subscription sits in
     * openMapDisposable, so back or leaving the screen cancels a pending lookup.
     */
    private void getCoordsAndOpenMapToSetAddress(SuggestResponse.SuggestResult result, OCR ocr) {
        // The outcome goes to onDepartmentAddressResolved; keeping the subscription in
        // openMapDisposable lets onBackPressed and onStop cancel it.
        openMapDisposable.add(searchUtil.getObjects(result)
                .compose(RxUtils.ui())
                .map(io.reactivex.internal.functions.Functions.identity())
                .subscribe(suggest -> onDepartmentAddressResolved(ocr, result, suggest), throwable -> {
                    // Clearing the container here stops onBackPressed from treating the failed
                    // lookup as still pending.
                    throwable.printStackTrace();
                    openMapDisposable.clear();
                    binding.progress.setVisibility(View.GONE);
                    showServerErrorLayout(throwable);
                }));
    }

    /**
     * Runs before debounce on every change; below two characters the list hides at once, matching
     * the two-character minimum in submitQuery.
     */
    void onSearchTextChanged(CharSequence c) throws Exception {
        boolean isEmpty = c.toString().isEmpty();
        binding.clearQuery.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        showStub(isEmpty);
        if (c.length() < 2) {
            binding.rvRedirectAddresses.setVisibility(View.GONE);
        }
    }

    private void focusSearchAndShowKeyboard() {
        binding.searchView.requestFocus();
        KeyboardUtil.showKeyboard(this);
    }

    /**
     * The emptied text also flows through the text stream, so the clear button and list update
     * there, and submitQuery later drops the empty query.
     */
    void onClearQueryClick(View view) {
        binding.searchView.setText("");
        showStub(true);
    }

    private void onQueryEdited(String query) throws Exception {
        // The flag is consumed by exactly one debounced emission, the one caused by the code's own
        // setText.
        if (!isQueryEditedByCode) {
            submitQuery(query.trim());
        } else {
            isQueryEditedByCode = false;
        }
    }

    /**
     * Pending suggestion, town and zip work is cleared first, so results of an older query cannot
     * overwrite newer ones; queries under two characters stop after that clear.
     */
    @SuppressLint("CheckResult")
    private void submitQuery(String query) {
        disposable.clear();
        if (query == null || query.length() < 2)
            return;

        // The progress background stays visible until onSuggestionsLoaded or onSubmitQueryError
        // hides it.
        binding.progressBarBackground.setVisibility(View.VISIBLE);
        disposable.add(searchUtil.suggest(query).subscribe(suggests -> onSuggestionsLoaded(suggests), this::onSubmitQueryError));
    }


    private final GeocoderAdapter.Listener geocoderListener = new GeocoderAdapter.Listener() {


        @Override
        public void onClickSuggestItem(SuggestResponse.SuggestResult result) {
            // When offline, nothing starts: the error dialog appears and any sheet is dismissed.
            if (!NetworkMonitor.getInstance(SelectRedirectAddressActivity.this).isNetworkAvailable()) {
                showServerErrorLayout(null);
                return;
            }

            EditTextHelper.setTextAndSelectAfterText(binding.searchView, result.search);
            // Set right after setText; the echo emission arrives at least 500 ms later on the main
            // thread, so the flag is already true when onQueryEdited sees it.
            isQueryEditedByCode = true;
            KeyboardUtil.hideKeyboardFromFragment(SelectRedirectAddressActivity.this, binding.searchView);
            KeyboardUtil.hideKeyboard(SelectRedirectAddressActivity.this);

            // The sheet is shown with its progress cover before the requests start, and the zip
            // waits for both the geocoded object and the order's delivery department.
            initAndShowDeliveryTypesBottomSheet(result);
            showBottomSheetProgressBar();
            disposable.add(
                    Single.zip(searchUtil.getObjects(result), getOCR().requestDeliveryDepartment(NetworkServiceV2_1.with(SelectRedirectAddressActivity.this)), this::selectMemberForDepartment)
                    .compose(RxUtils.ui())
                    .subscribe(this::loadDeliveryInfo, this::onSelectDepartmentError)
            );


        }

        @Override
        public void onClickSearchHistoryItem(SuggestResponse.SuggestResult item) {

        }


        @Override
        public void onClickHistoryAddressItem(HistoryAddressResponse item) {

        }

        // Zip combiner: keeps the department for loadCalculateTransportation and
        // openNextStepActivity and passes the geocoded member on.
        private FeatureMember selectMemberForDepartment(SuggestResponse.SuggestResult result, Department department) throws Exception {
            sourceDepartment = department;
            return result.member;
        }

        // Resets sourceDepartment, cancels any map lookup, shows the connection toast and closes
        // the sheet opened for this tap.
        private void onSelectDepartmentError(Throwable throwable) throws Exception {
            sourceDepartment = null;
            throwable.printStackTrace();
            openMapDisposable.clear();
            loadCargosError(throwable);
            bottomSheetDialog.dismiss();
        }

        private void loadDeliveryInfo(FeatureMember featureMember) throws Exception {
            loadAndFillDeliveryInfo(featureMember);
        }

    };

    // The listener's zip combiner and error handler above, for callers outside it.
    static FeatureMember selectMemberForDepartment(SelectRedirectAddressActivity activity, SuggestResponse.SuggestResult result, Department department) {
        activity.sourceDepartment = department;
        return result.member;
    }

    /**
     * Uses the activity's bottomSheetDialog, so it needs a sheet to have been created first.
     */
    static void onSelectDepartmentError(SelectRedirectAddressActivity activity, Throwable throwable) {
        activity.sourceDepartment = null;
        throwable.printStackTrace();
        activity.openMapDisposable.clear();
        activity.loadCargosError(throwable);
        activity.bottomSheetDialog.dismiss();
    }

    /**
     * Builds the price request from the cargo's size, volume, weight and places, plus an address
     * that carries only coordinates from getAddress.
     */
    private Single<DeliveryResponse> calculateDelivery(Address address) {
        OCR ocr = getOCR();

        IntakeDeliveryParams intakeDeliveryParams = new IntakeDeliveryParams();
        intakeDeliveryParams.setMaxDimension(ocr.getCargo().getMaxDimension());
        intakeDeliveryParams.setTotalVolume(ocr.getCargo().getTotalVolume());
        intakeDeliveryParams.setTotalWeight(ocr.getCargo().getTotalWeight());
        intakeDeliveryParams.setCargoPlaces(ocr.getCargo().getCargoPlaceList());
        intakeDeliveryParams.setTotalCountPlaces(ocr.getCargo().getCountPlaces());
        intakeDeliveryParams.setAddress(address);

        return api.getDeliveryPrice(intakeDeliveryParams).compose(RxUtils.ui());
    }

    private void loadCargosError(Throwable e) {
        // The toast carries the screen name and the cargo index; the throwable is not used.
        App.toast(FIREBASE_SCREEN_NAME, R.string.internet_fail, getOCR().getCargo().getCargoIndex());
    }

    /**
     * After the list is filled, one getTowns request per suggestion is started and kept in
     * disposable, so a new query cancels them; each captures its row position.
     */
    void onSuggestionsLoaded(List<SuggestResponse.SuggestResult> suggests) throws Exception {
        showStub(suggests.isEmpty());

        binding.progressBarBackground.setVisibility(View.GONE);
        binding.rvRedirectAddresses.setVisibility(View.VISIBLE);
        adapter.setData(suggests, false);
        binding.rvRedirectAddresses.scrollToPosition(0);

        int size = suggests.size();
        for (int i = 0; i < size; i++) {
            final int position = i;
            SuggestResponse.SuggestResult result = suggests.get(i);
            disposable.add(searchUtil.getTowns(result).subscribe(townResult -> onSuggestTownLoaded(position, townResult),
                    Throwable::printStackTrace));
        }
    }

    void onSuggestTownLoaded(int position, SuggestResponse.SuggestResult result) throws Exception {
        // The row at that position is redrawn only when the town has departments; otherwise the
        // row is left as first drawn.
        if (result.haveDepartments) {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Same as the suggestion path's end, hiding the progress background, but via the server error
     * dialog.
     */
    void onSubmitQueryError(Throwable e) throws Exception {
        binding.progressBarBackground.setVisibility(View.GONE);
        dialogServerLoadError.show(e);
        e.printStackTrace();
    }

    void onBackButtonClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back works in two stages: while a map lookup is pending, the first back cancels it and
        // hides the progress; the next back leaves the screen.
        if (openMapDisposable.size() > 0) {
            openMapDisposable.clear();
            binding.progress.setVisibility(View.GONE);
            return;
        }
        if (calculateDisposable != null) {
            calculateDisposable.dispose();
        }
        if (searchViewDisposable != null) {
            searchViewDisposable.dispose();
        }
        KeyboardUtil.hideKeyboardFromFragment(this, binding.searchView);
        KeyboardUtil.hideKeyboard(this);
        super.onBackPressed();
    }

    /**
     * Compares the branch UIDs of the cargo's target department and the high-priority department,
     * so hightPriorityDepartment must already be loaded.
     */
    private boolean isHightPrioritetDepartmentInsideBranch(OCR ocr) {
        return ocr.getCargo().getTargetDepartment().getBranch().getUID().equals(hightPriorityDepartment.getBranch().getUID());
    }

    private RCSType getRcsTypeByHightPriorityDepartment(OCR ocr) {
        if (isHightPrioritetDepartmentInsideBranch(ocr)) {
            return RCSType.REQUEST_REDIRECTION_TO_OFFICE_INSIDE_BRANCH;
        } else {
            return RCSType.REQUEST_REDIRECTION_TO_OFFICE_OUTSIDE_BRANCH;
        }
    }

    /**
     * The first inflated view only serves as the parent whose layout params the binding uses; with
     * attachToRoot false it is not attached. Each tap creates a new dialog and binding and
     * replaces both fields.
     */
    private void initAndShowDeliveryTypesBottomSheet(SuggestResponse.SuggestResult result) {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_select_delivery_type, null);
        bottomSheetBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.bottom_sheet_select_delivery_type, (ViewGroup) view, false, null);
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(bottomSheetBinding.layoutBottomDeliveryType);
        bottomSheetDialog.show();
        configDeliveryTypesLayout(result);
    }

    private void hideBottomSheetProgressBar() {
        bottomSheetBinding.progressBar.setVisibility(View.GONE);
        bottomSheetBinding.viewContentCover.setVisibility(View.GONE);
    }

    private void showBottomSheetProgressBar() {
        bottomSheetBinding.progressBar.setVisibility(View.VISIBLE);
        bottomSheetBinding.viewContentCover.setVisibility(View.VISIBLE);
    }

    /**
     * The click handlers read hightPriorityDepartment and sourceDepartment when clicked, not now,
     * so they see the values the price chain fills in later.
     */
    private void configDeliveryTypesLayout(SuggestResponse.SuggestResult result) {
        OCR ocr = getOCR();
        bottomSheetDialog.findViewById(R.id.btn_close).setOnClickListener(this::onBottomSheetCloseClick);
        bottomSheetDialog.findViewById(R.id.btn_type_address).setOnClickListener(v -> {
            SelectAddressMapForRedirectionActivity.startActivity(this, result.member, ocr, hightPriorityDepartment);
        });
        bottomSheetDialog.findViewById(R.id.btn_type_department).setOnClickListener(this::onContinueClick);
        bottomSheetDialog.findViewById(R.id.iv_edit).setOnClickListener(v -> {
            onSelectOtherDepartmentClick(ocr, v);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is reopened only when no sheet is showing.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
        } else {
            focusSearchAndShowKeyboard();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtil.hideKeyboard(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen cancels a pending map lookup.
        openMapDisposable.clear();
    }

    void onBottomSheetCloseClick(View view) {
        bottomSheetDialog.dismiss();
    }

    void onContinueClick(View view) {
        openNextStepActivity(sourceDepartment);
    }

    void onSelectOtherDepartmentClick(OCR ocr, View view) {
            startActivity(SelectOtherDepartmentActivityDUU.getIntent(this, PointUtil.getPointFromDepartment(hightPriorityDepartment), ocr, getRcsTypeByHightPriorityDepartment(ocr)));
    }

    private OCR getOCR() {
        // Reads the intent on each call; the result is null if the activity was started without
        // createIntent.
        return getIntent().getParcelableExtra(OCR.class.getName());
    }

    /**
     * Rounds up to whole units, e.g. 149.2 gives "+ 150" followed by the ruble symbol.
     */
    private String constructPriceText(double deliveryPrice) {
        String currencySymbol = CurrencyHelper.getSymbol(this, CurrencyHelper.CURRENCY_RUB_UID);
        return "+ " + BigDecimal.valueOf(deliveryPrice).setScale(0, RoundingMode.CEILING).toString() + " " + currencySymbol;
    }

    /**
     * Adds the ruble price of the additional services to the delivery price and rounds up, e.g.
     * 120.40 + 350.10 = 470.50 gives 471.0.
     */
    private double getDeliveryPrice(List<Money> additionalServicePrice, double deliveryPrice) {
        return BigDecimal.valueOf(MoneyHelper.getRubleMoney(additionalServicePrice).getPrice())
                .add(BigDecimal.valueOf(deliveryPrice)).setScale(0, BigDecimal.ROUND_CEILING).doubleValue();
    }

    /**
     * The model is built from the chosen department, the high-priority department and the stored
     * transportation rates. Without cash on delivery, the counterparts screen gets the
     * high-priority department's coordinates as strings; with it, the summary screen opens
     * directly.
     */
    private void openNextStepActivity(Department selectedDepartment) {
        OCR ocr = getOCR();
        RCSType rcsType = getRcsTypeByHightPriorityDepartment(ocr);

        MapDepartmentModel mapDepartmentModel = MapDepartmentModelRepository.getMapDepartmentModel(selectedDepartment, hightPriorityDepartment, calculateTransportation);
        SelectedTransportationResult selectedTransportationResult = new SelectedTransportationResult(
                mapDepartmentModel,
                mapDepartmentModel.getFromService(),
                mapDepartmentModel.getToService());


        PriceCalculatorData priceCalculatorData = PriceCalculatorDataCreator.createFromOCR(this, ocr);

        if (!ocr.hasCashOnDeliver()) {
            Point point = PointUtil.getPointFromDepartment(hightPriorityDepartment);
            ChooseCounterPartsForRdActivity.startActivity(this, new OrderDeliveryDeliveryCoordinates(String.valueOf(point.getLatitude()),
                    String.valueOf(point.getLongitude())), priceCalculatorData, ocr, selectedTransportationResult, rcsType);
        } else {
            startActivity(DuuDeliverySummaryActivity.getIntent(this, priceCalculatorData, ocr, selectedTransportationResult, rcsType));

        }
    }

    /**
     * The rates are stored before the lookup returns, so they are in place when
     * onHightPriorityDepartmentLoaded fills the views.
     */
    private SingleSource<Department> loadHightPriorityDepartment(CalculateTransportation calculateTransportation) throws Exception {
        this.calculateTransportation = calculateTransportation;
        return new MapDepartmentModelRepository(NetworkServiceV2_1.with(getBaseContext())).getHightPriorityTargetDepartment(calculateTransportation);
    }

    private void onHightPriorityDepartmentLoaded(List<Money> additionalServicesPrice, Department highPriorityDepartment) throws Exception {
        this.hightPriorityDepartment = highPriorityDepartment;
        // Only the first address entry is read; a null address shows the error dialog, which also
        // closes the sheet.
        Address address = highPriorityDepartment.getAddressesList().get(0).getAddress();
        if (address == null) {
            showServerErrorLayout(null);
            return;
        }

        fillDeliveryInfoViews(additionalServicesPrice, highPriorityDepartment, address);
        hideBottomSheetProgressBar();
    }

    private void fillDeliveryInfoViews(List<Money> additionalServicePrice, Department highPriorityDepartment, Address address) {
        // The transportation price is the ruble amount of the auto rate. The address button shows
        // it plus the services, while the department button shows transportation alone, e.g. 300
        // and 150.5 give "+ 451" and "+ 300".
        double transportationPrice = MoneyHelper.getRubleMoney(TransportationRateUtils.findAuto(calculateTransportation.getTransportationRate()).getDueAmounts()).getPrice();
        double deliveryPrice = getDeliveryPrice(additionalServicePrice, transportationPrice);
        bottomSheetBinding.btnTypeAddress.setText(constructPriceText(deliveryPrice));
        bottomSheetBinding.tvNearestName.setText(highPriorityDepartment.getDepartmentName());
        bottomSheetBinding.tvNearestAddress.setText(address.getRawAddress());
        // An exact zero means no surcharge, so the department button gets the plain style and
        // keeps no price text.
        if (transportationPrice == 0) {
            setDeliveryButtonStyle(bottomSheetBinding.btnTypeDepartment, BUTTON_STYLE_NO_OVERPAY);
            return;
        }
        bottomSheetBinding.btnTypeDepartment.setText(constructPriceText(transportationPrice));
        setDeliveryButtonStyle(bottomSheetBinding.btnTypeDepartment, BUTTON_STYLE_OVERPAY);
    }

    private void showServerErrorLayout(Throwable e) {
        dialogServerLoadError.show(e);
        // A sheet exists only after a suggestion tap, hence the null check.
        if (bottomSheetDialog != null)
            bottomSheetDialog.dismiss();
    }

    /**
     * Builds an address with coordinates only, with latitude and longitude as decimal strings.
     */
    private Address getAddress(Point point) {
        GeoPosition geoPosition = new GeoPosition();
        geoPosition.setLongitude(String.valueOf(point.getLongitude()));
        geoPosition.setLatitude(String.valueOf(point.getLatitude()));
        Address address = new Address();
        address.setCoordinates(geoPosition);
        return address;
    }


    /**
     * Price, then transportation, then department: the first step fills additionalServicesPrice
     * and the last subscriber reads it, so a new list is made per call. It needs sourceDepartment,
     * which the zip combiner sets before this runs.
     */
    void loadAndFillDeliveryInfo(FeatureMember featureMember) {
        Point point = PointUtil.getPointFromYandex(featureMember.getGeoObject().getPoint());
        Address address = getAddress(point);
        List<Money> additionalServicesPrice = new ArrayList<>();

        calculateDisposable = calculateDelivery(address)
                .flatMap(response -> loadCalculateTransportation(additionalServicesPrice, response))
                .flatMap(this::loadHightPriorityDepartment)
                .compose(RxUtils.ui())
                .subscribe(highPriorityDepartment -> onHightPriorityDepartmentLoaded(additionalServicesPrice, highPriorityDepartment), this::doErrorWileLoadingDepartment);
    }

    private SingleSource<CalculateTransportation> loadCalculateTransportation(List<Money> additionalServicesPrice, DeliveryResponse response) throws Exception {
        // The service amounts are added before the transportation request, so the list is full by
        // the time the chain finishes.
        additionalServicesPrice.addAll(response.getServiceAmount().getAmounts());
        // Rates are requested between the branch of the order's delivery department and the branch
        // of the department returned with the price.
        return new MapDepartmentModelRepository(NetworkServiceV2_1.with(getBaseContext())).getCalculateTransportationSingle(getOCR(), sourceDepartment.getBranch().getUID(), response.getDepartment().getBranch().getUID());
    }

    void onDepartmentAddressResolved(OCR ocr, SuggestResponse.SuggestResult result, SuggestResponse.SuggestResult suggest) throws Exception {
        // pos holds two numbers separated by a space; the second is passed before the first, e.g.
        // "37.6 55.7" passes 55.7 then 37.6.
        String position = suggest.member.getGeoObject().Point.pos;

        String[] split = position.split(" ");
        SelectAddressMapForRedirectionActivity.startActivity(this, null, ocr, ocr.getCargo().getTargetDepartment(), result.title, Double.parseDouble(split[1]), Double.parseDouble(split[0]));
        binding.progress.setVisibility(View.GONE);
    }

    /**
     * Both progress indicators are hidden first. Only a department-by-address error keeps the flow
     * inside this screen: the department button turns no-surcharge, the address button turns
     * unavailable and disabled, and a dialog replaces the sheet. Any other error shows the server
     * error dialog.
     */
    void doErrorWileLoadingDepartment(Throwable throwable) {
        throwable.printStackTrace();
        binding.progress.setVisibility(View.GONE);
        hideBottomSheetProgressBar();
        JsonDeliveryCalculateErrorUtil.Error errorType = JsonDeliveryCalculateErrorUtil.extractFromThrowable(throwable);
        if (errorType != JsonDeliveryCalculateErrorUtil.Error.DEPARTMENT_BY_ADDRESS_ERROR) {
            showServerErrorLayout(throwable);
            return;
        }

        setDeliveryButtonStyle(bottomSheetBinding.btnTypeDepartment, BUTTON_STYLE_NO_OVERPAY);
        setDeliveryButtonStyle(bottomSheetBinding.btnTypeAddress, BUTTON_STYLE_UNAVAILABLE);
        showErrorCallToManager();
    }

    /**
     * The overpay style leaves the text alone, so callers set the price text before applying it.
     */
    private void setDeliveryButtonStyle(Button button, int type) {
        switch (type) {
            case BUTTON_STYLE_UNAVAILABLE:
                button.setText(R.string.not_available);
                button.setBackground(getDrawable(R.drawable.bg_rounded_gray));
                button.setEnabled(false);
                button.setTextColor(getResources().getColor(R.color.white));
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                button.setTypeface(button.getTypeface(), Typeface.NORMAL);
                break;
            case BUTTON_STYLE_NO_OVERPAY:
                button.setText(R.string.redirection_select_delivery_type_no_surcharge);
                button.setBackground(getDrawable(R.drawable.btnborderthin_blue));
                button.setTextColor(getResources().getColor(R.color.primaryDark));
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                button.setTypeface(button.getTypeface(), Typeface.NORMAL);
                break;
            case BUTTON_STYLE_OVERPAY:
                button.setBackground(getDrawable(R.drawable.bg_rounded_blue));
                button.setTextColor(getResources().getColor(R.color.white));
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                button.setTypeface(button.getTypeface(), Typeface.BOLD);
                break;
        }
    }

    /**
     * The sheet is closed before the dialog appears, and confirming the dialog returns focus and
     * keyboard to the search field.
     */
    private void showErrorCallToManager() {
        bottomSheetDialog.dismiss();
        DialogOk dialogOk = new DialogOk();
        dialogOk.setOkText(getString(R.string.continueText));
        dialogOk.setText(getString(R.string.no_branches_found_choose_another_city));
        dialogOk.setCallback(this::focusSearchAndShowKeyboard);
        dialogOk.show(getSupportFragmentManager(), null);
    }

    /**
     * Great-circle distance in kilometres between two latitude/longitude points given in degrees.
     * Identical points give 0, and one degree of latitude along a meridian gives a ≈ 7.6e-5, c ≈
     * 0.01745 rad, so about 111.2 km.
     */
    public double calculateDistanceByHaversineFormula(double fromLatitude, double fromLongitude, double toLatitude, double toLongitude) {
        double latDistance = Math.toRadians(toLatitude - fromLatitude);
        double lonDistance = Math.toRadians(toLongitude - fromLongitude);
        double sinHalfLat = Math.sin(latDistance / 2.0);
        double sinHalfLon = Math.sin(lonDistance / 2.0);
        double a = sinHalfLat * sinHalfLat + sinHalfLon * sinHalfLon * Math.cos(Math.toRadians(fromLatitude)) * Math.cos(Math.toRadians(toLatitude));
        double c = 2.0 * Math.atan2(Math.sqrt(a), Math.sqrt(1.0 - a));
        // 6371 is the mean Earth radius in kilometres
        return 6371 * c;
    }


    /**
     * GONE rather than INVISIBLE, so the stub frees its space when hidden.
     */
    private void showStub(boolean show) {
        binding.tvRedirectStub.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both handles are checked for null because either may never have been created before
        // destroy.
        if (calculateDisposable != null) {
            calculateDisposable.dispose();
        }
        if (searchViewDisposable != null) {
            searchViewDisposable.dispose();
        }
    }
}
