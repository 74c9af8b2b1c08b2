/*
 * Shows a summary of a cargo request (redirection to another office, delivery, or change of
 * receiver) and submits it. Every input arrives as an intent extra and is read again on each use.
 * When a selected transportation is present, onPostCreate runs a three-step network chain: terms
 * by cargo index, terms recomputed for the new target department, then the delivery price.
 * applyDeliveryResult passes the result to fillUi. Without a selected transportation, fillUi runs
 * with nulls and the params and price blocks stay hidden. onContinueClick writes payer, author,
 * recipient and department data into the OCR. It then either asks for an SMS code and opens
 * EnterCodeActivity, or sends cargoUpdate directly and opens RequestSuccessActivity.
 */
package ru.qualalio.android.activity.delivery.duu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.qualalio.android.App;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.CounterAgentActivity;
import ru.qualalio.android.activity.auth.EnterCodeActivity;
import ru.qualalio.android.activity.auth.EnterCodeReason;
import ru.qualalio.android.activity.delivery.DetailDeliveryActivity;
import ru.qualalio.android.activity.delivery.duu.models.SelectedTransportationResult;
import ru.qualalio.android.activity.delivery.duu.request.ClientTransportationTermByCargoRequest;
import ru.qualalio.android.data.ServiceType;
import ru.qualalio.android.data.models.APIEvents;
import ru.qualalio.android.data.models.CounterPartDataForView;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.data.models.RCSType;
import ru.qualalio.android.enumType.CounterpartyType;
import ru.qualalio.android.enumType.TransportationEvent;
import ru.qualalio.android.helper.CurrencyHelper;
import ru.qualalio.android.helper.DateHelper;
import ru.qualalio.android.helper.DialogServerLoadError;
import ru.qualalio.android.helper.DuuDeliveryActivityHelper;
import ru.qualalio.android.helper.FormatHelper;
import ru.qualalio.android.helper.JsonRpcCisErrorUtil;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.helper.ServiceAmountHelper;
import ru.qualalio.android.helper.ServicesDecorator;
import ru.qualalio.android.helper.TransportTermList;
import ru.qualalio.android.network.model.request.orederdelivery.OrderDeliveryPayer;
import ru.qualalio.android.network.model2.request.CISCodeSendRequest;
import ru.qualalio.android.network.model2.request.CargoUpdateRequestParam;
import ru.qualalio.android.network.model2.request.ClientTransportationTermRequest;
import ru.qualalio.android.network.model2.request.IntakeDeliveryParams;
import ru.qualalio.android.network.model2.response.Address;
import ru.qualalio.android.network.model2.response.Cargo;
import ru.qualalio.android.network.model2.response.CargoCounterParts;
import ru.qualalio.android.network.model2.response.CargoTransportation;
import ru.qualalio.android.network.model2.response.CounterPart;
import ru.qualalio.android.network.model2.response.DeliveryResponse;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.MSGSendResponse;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.model2.response.OCRService;
import ru.qualalio.android.network.model2.response.ParamValueType;
import ru.qualalio.android.network.model2.response.Parameters;
import ru.qualalio.android.network.model2.response.Service;
import ru.qualalio.android.network.model2.response.ServiceAmount;
import ru.qualalio.android.network.model2.response.TransportationTerm;
import ru.qualalio.android.network.model2.response.TransportationTermAction;
import ru.qualalio.android.network.service.NetworkServiceV2_1;

/**
 * Views are bound by ButterKnife in onCreate and are null before that. All request inputs live in
 * the intent, so a recreated activity still reads the same values.
 */
public class DuuDeliverySummaryActivity extends AppCompatActivity {

    /**
     * Both keys are used by getIntent for writing and by getAuthor and getPayer for reading.
     * Renaming one side without the other makes the getter return null.
     */
    private static final String AUTHOR_INTENT_KEY = "author_intent_key";
    private static final String PAYER_INTENT_KEY = "payer_intent_key";
    /**
     * These three ids are compared with OrderDeliveryPayer.getType() in createPayerCounterPart's
     * switch. They must match the values that type returns.
     */
    public static final String SENDER_PAYER_ID = "1";
    public static final String RECIPIENT_PAYER_ID = "2";
    public static final String THIRD_PERSON_PAYER_ID = "3";
    /**
     * Passed to every App.toast call and to DialogServerLoadError, so all messages from this
     * screen carry the same screen name.
     */
    private static final String FIREBASE_SCREEN_NAME = "duu_result";
    @BindView(R.id.activityDeliverySummaryOrderAuthor)
    public TextView orderAuthor;
    @BindView(R.id.activityDeliverySummaryOrderAuthorHint)
    public TextView orderAuthorHint;
    @BindView(R.id.continue_button)
    public TextView continueButton;
    @BindView(R.id.show_detail_calculation_text)
    public View detailButtonTextView;
    @BindView(R.id.continue_loading)
    public ProgressBar continueLoading;
    @BindView(R.id.activityDeliverySummaryParamsAddressLabel)
    public TextView paramsAddressLabel;
    @BindView(R.id.activityDeliverySummaryRecipientContainerCl)
    public ConstraintLayout recipientContainer;
    @BindView(R.id.activityDeliverySummaryRecipientINN)
    public TextView recipientINN;
    @BindView(R.id.activityDeliverySummaryRecipientKPP)
    public TextView recipientKPP;
    @BindView(R.id.activityDeliverySummaryRecipientName)
    public TextView recipientName;
    @BindView(R.id.activityDeliverySummaryRecipientContactName)
    public TextView recipientContactName;
    @BindView(R.id.activityDeliverySummaryRecipientPhoneTv)
    public TextView recipientPhone;
    @BindView(R.id.activityDeliverySummaryRecipientDocumentName)
    public TextView recipientDocumentName;
    @BindView(R.id.activityDeliverySummaryRecipientDocumentNumber)
    public TextView recipientDocumentNumber;
    @BindView(R.id.activityDeliverySummaryRecipientContainerProcurationHint)
    public TextView recipientProcurationHint;
    @BindView(R.id.activityDeliverySummaryRecipientContainerTitleTv)
    public TextView recipientContainerTitle;
    @BindView(R.id.activityDeliverySummaryDetailBtn)
    public View activityDeliverySummaryDetailBtn;
    @BindView(R.id.activityDeliverySummaryParamsDeliveryServices)
    public TextView paramsDeliveryServices;
    @BindView(R.id.activityDeliverySummaryParamsDivider)
    public View paramsDivider;
    @BindView(R.id.activityDeliverySummaryParamsServicesHint)
    public TextView paramsServicesHint;
    @BindView(R.id.activityDeliverySummaryTitleTv)
    public TextView activityDeliverySummaryTitleTv;
    @BindView(R.id.activityDeliverySummaryParamsDepartmentName)
    public TextView paramsDepartmentName;
    @BindView(R.id.activityDeliverySummaryParamsAddress)
    public TextView paramsAddress;
    @BindView(R.id.activityDeliverySummaryPriceTv)
    public TextView activityDeliverySummaryPriceTv;
    @BindView(R.id.priceHint)
    public TextView priceHint;
    @BindView(R.id.activityDeliverySummaryDateHintTv)
    public TextView dateHint;
    @BindView(R.id.activityDeliverySummaryPayerFillerContainerCl)
    public ConstraintLayout activityDeliverySummaryPayerFillerContainerCl;
    @BindView(R.id.activityDeliverySummaryPayerNameTv)
    public TextView activityDeliverySummaryPayerNameTv;
    @BindView(R.id.activityDeliverySummaryProcurotoryText)
    public TextView procurotoryText;

    @BindView(R.id.activityDeliverySummaryDateTv)
    public TextView activityDeliverySummaryDateTv;

    @BindView(R.id.progress)
    public View progress;

    @BindView(R.id.activityDeliverySummaryPriceContainerCl)
    public ConstraintLayout activityDeliverySummaryPriceContainerCl;
    @BindView(R.id.activityDeliverySummaryShowDetailCalculationArrowIv)
    public ImageView activityDeliverySummaryShowDetailCalculationArrowIv;
    @BindView(R.id.activityDeliverySummaryParamsContainerCl)
    public ConstraintLayout paramsContainer;

    /**
     * Holds the price-loading chain and the continue requests. onDestroy clears it so their
     * callbacks do not reach views of a destroyed activity.
     */
    private final io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Set once in onCreate. It is true only when a recipient extra exists and differs from the
     * cargo's current receiver. It selects the recipient title, forces SMS confirmation and
     * decides whether the receiver in the OCR is replaced.
     */
    private boolean isRecipientChanged;
    /**
     * Created in onCreate so it exists before onPostCreate can start the load that may fail.
     */
    private DialogServerLoadError dialogServerLoadError;

    /**
     * RCSType, Address and CounterpartyType are read back with getSerializableExtra, and the
     * others with getParcelableExtra. The recipient uses the literal key "recipientCounterPart",
     * which getRecipient must repeat exactly.
     */
    public static Intent getIntent(Context context,
                                   CounterPart payer,
                                   CounterPart recipient,
                                   CounterPart author,
                                   OCR ocr,
                                   SelectedTransportationResult selectedTransportationResult,
                                   RCSType rcsType,
                                   PriceCalculatorData pcData,
                                   Address deliveryAddress,
                                   CounterpartyType payerType) {
        final Intent intent = new Intent(context, DuuDeliverySummaryActivity.class);
        intent.putExtra(PAYER_INTENT_KEY, payer);
        intent.putExtra("recipientCounterPart", recipient);
        intent.putExtra(AUTHOR_INTENT_KEY, author);
        intent.putExtra(OCR.class.getName(), ocr);
        intent.putExtra(SelectedTransportationResult.class.getName(), selectedTransportationResult);
        intent.putExtra(RCSType.class.getName(), rcsType);
        intent.putExtra(PriceCalculatorData.class.getName(), pcData);
        intent.putExtra(Address.class.getName(), deliveryAddress);
        intent.putExtra(CounterpartyType.class.getName(), payerType);
        return intent;
    }

    /**
     * Passes null for payer, recipient, author, delivery address and payer type. The screen then
     * hides the payer and recipient blocks, leaves the author hidden, and prices against the
     * target department's own address.
     */
    public static Intent getIntent(Context context,
                                   PriceCalculatorData pcData,
                                   OCR ocr,
                                   SelectedTransportationResult selectedTransportationResult,
                                   RCSType rcsType) {
        return getIntent(context, null, null, null, ocr, selectedTransportationResult, rcsType, pcData, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_summary);
        ButterKnife.bind(this);
        // Inside-branch request types label the button as a direct request. Those are the types
        // that onContinueClick can send with cargoUpdate without an SMS code, as long as the
        // recipient is unchanged.
        if (isInsideBranch()) {
            continueButton.setText(R.string.send_request);
        } else {
            continueButton.setText(R.string.continueText);
        }
        // The OCR extra with its cargo and counterparts must be present. This line and many later
        // ones dereference it without checks.
        CounterPart counterPart = getRecipient();
        // A null recipient means nothing changed. An equal recipient also leaves the flag false,
        // so re-selecting the same receiver does not trigger the change-of-recipient event.
        isRecipientChanged = counterPart != null
                && !counterPart.isEquals(getOcr().getCargo().getCounterparts().getReceiver());
        dialogServerLoadError = createDialogServerLoadError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    /**
     * The load starts here rather than in onCreate, so bound views and the error dialog already
     * exist.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The price and the dates both need the department from the selected transportation.
        // Without it, fillUi receives nulls and hides those blocks.
        if (getSelectedTransportation() == null) {
            fillUi(null, null);
        } else {
            calculateDeliveryAndLoadTransportationTermsAndFillUi();
        }
    }

    /**
     * Also used as the retry action of the error dialog, so each retry adds a new subscription to
     * the same composite. The progress view is hidden again by applyDeliveryResult or by
     * handleDeliveryLoadError.
     */
    public void calculateDeliveryAndLoadTransportationTermsAndFillUi() {
        progress.setVisibility(View.VISIBLE);

        compositeDisposable.add(prepareDatePrice()
                .compose(RxUtils.ui())
                .doOnError(Throwable::printStackTrace)
                .subscribe(this::applyDeliveryResult, this::handleDeliveryLoadError));
    }

    /**
     * Each step feeds the next. The cargo-index terms supply the arrival date for the recomputed
     * terms, and the recomputed terms supply the planned arrival date for the price. A failure at
     * any step ends the whole chain in handleDeliveryLoadError.
     */
    private io.reactivex.Single<Pair<DeliveryResponse, TransportTermList>> prepareDatePrice() {
        return NetworkServiceV2_1.with(getBaseContext()).api()
                .getClientTransportationTermByCargo(new ClientTransportationTermByCargoRequest(getOcr().getCargo().getCargoIndex()))
                .flatMap(this::fetchClientTransportationTerm)
                .flatMap(this::createDeliveryPriceSource);
    }

    /**
     * Keeps only the terms that DuuDeliveryActivityHelper picks as departure and arrival. It is
     * static so it can be used as a method reference in map.
     */
    @NonNull
    private static TransportTermList buildTransportTermList(List<TransportationTerm> it) throws Exception {
        List<TransportationTerm> departureAndArrivalTransportationTerms =
                DuuDeliveryActivityHelper.getDepartureAndArrivalTransportationTerms(it);
        return new TransportTermList(departureAndArrivalTransportationTerms);
    }

    /**
     * Rewrites the cargo for the new route before asking the server again. The current arrival
     * date becomes the cargo's togive date, the cargo's old target becomes the source, and the
     * selected department becomes the target.
     */
    public io.reactivex.SingleSource<TransportTermList> fetchClientTransportationTerm(TransportTermList transportTermList) throws Exception {

        final String clientArriveDate = transportTermList.getTransportationTermDate(TransportationEvent.ARRIVAL);

        Department duuDepartment = getSelectedTransportation().getMapDepartmentModel().getTransportationDepartments().getTargetDepartment();
        // The old target must be read here, before the setTargetDepartment call below overwrites
        // it. Otherwise the source would become the new department.
        Department cargoDepartment = getOcr().getCargo().getTargetDepartment();

        final Cargo cargo = getOcr().getCargo();
        cargo.setTogiveDate(clientArriveDate);
        cargo.setSourceDepartment(cargoDepartment);
        cargo.setTargetDepartment(duuDepartment);

        final List<Service> services = getOcr().getServicesList();

        // Only services whose guid equals the SHIPPING guid are changed. In each one, every
        // parameter keyed CargoTransportation gets the same source and target as the cargo. The
        // cast assumes that key always carries CargoTransportation values.
        for (Service service : services) {
            if (ServiceType.SHIPPING.getGuid().equals(service.getGuid())) {
                List<Parameters> parameters = service.getParameters();
                for (int i = 0; i < parameters.size(); i++) {
                    if (ParamValueType.CargoTransportation.getKey().equals(parameters.get(i).getKey())) {
                        CargoTransportation values = (CargoTransportation) parameters.get(i).getValues();
                        values.setSourceDepartment(cargoDepartment);
                        values.setTargetDepartment(duuDepartment);
                        Parameters updatedParam = parameters.get(i);
                        updatedParam.setValues(values);
                        parameters.set(i, updatedParam);

                        service.setParameters(parameters);
                    }
                }
            }
        }

        // The server returns terms for the changed cargo and services. They are filtered again to
        // departure and arrival before building the price request.
        return NetworkServiceV2_1.with(getBaseContext()).api()
                .getClientTransportationTerm(new ClientTransportationTermRequest(cargo, services))
                .map(DuuDeliverySummaryActivity::buildTransportTermList);
    }

    /**
     * Reached only from the price container click, which fillPriceContainerAndSetClickListener
     * sets when the price is positive and terms exist. Delivery request types open the detail
     * screen in the with-delivery case.
     */
    public void openDetailScreen(DeliveryResponse deliveryResponse,
                                 List<ServiceAmount> serviceAmounts,
                                 List<TransportationTerm> transportationTerm) {
        OCR ocr = getOcr();
        DetailDeliveryActivity.DetailCase detailCase = this.isRcsWithDelivery()
                ? DetailDeliveryActivity.DetailCase.REDIRECTION_WITH_DELIVERY
                : DetailDeliveryActivity.DetailCase.REDIRECTION;
        startActivity(DetailDeliveryActivity.createIntent(this, ocr,
                getPcData(),
                transportationTerm,
                serviceAmounts,
                deliveryResponse,
                detailCase));
    }

    /**
     * Title, payer, author and recipient come from extras and are filled on every call. The params
     * and price blocks depend on the loaded data and hide themselves when their arguments are
     * null.
     */
    private void fillUi(@Nullable DeliveryResponse deliveryResponse,
                        @Nullable List<TransportationTerm> transportationTermList) {

        SelectedTransportationResult selectedTransportationResult = getSelectedTransportation();

        fillFragmentTitle();
        fillParamsContainer(selectedTransportationResult, deliveryResponse);
        fillPayer();
        fillAuthor();
        fillRecipient();
        fillPriceContainerAndSetClickListener(selectedTransportationResult, deliveryResponse, transportationTermList);
    }

    /**
     * Three types return true, and every other value, including future enum constants, falls to
     * false. The RCS type extra must be present, because switching on a null enum throws
     * NullPointerException.
     */
    private boolean isInsideBranch() {
        switch (getRcsType()) {
            case REQUEST_DELIVERY:
            case REQUEST_REDIRECTION_TO_OFFICE_INSIDE_BRANCH:
            case REQUEST_REDIRECTION_TO_OFFICE_INSIDE_BRANCH_WITH_DELIVERY:
                return true;
            case REQUEST_CHANGE_OF_RECEIVER:
            case REQUEST_DELIVERY_OUTSIDE_BRANCH:
            case REQUEST_REDIRECTION_TO_OFFICE_OUTSIDE_BRANCH:
            case REQUEST_REDIRECTION_TO_OFFICE_OUTSIDE_BRANCH_WITH_DELIVERY:
            default:
                return false;
        }
    }

    /**
     * The author views are only ever made visible here. When there is no author they keep whatever
     * visibility the layout gives them.
     */
    private void fillAuthor() {
        CounterPart author = getAuthor();
        if (author != null) {
            CounterPartDataForView counterPartDataForView = CounterPartDataForView.create(author);
            orderAuthor.setText(counterPartDataForView.getName());
            orderAuthor.setVisibility(View.VISIBLE);
            orderAuthorHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The title tells the user whether this is a new receiver. The isRecipientChanged flag is also
     * passed to CounterPartDataForView.create, which builds the shown fields.
     */
    private void fillRecipient() {
        CounterPart counterPart = getRecipient();
        if (counterPart != null) {
            recipientContainer.setVisibility(View.VISIBLE);
            recipientContainerTitle.setText(isRecipientChanged ? R.string.new_receiver : R.string.recipient);
            CounterPartDataForView counterPartDataForView = CounterPartDataForView.create(counterPart, isRecipientChanged);

            recipientName.setText(counterPartDataForView.getName());
            DuuDeliveryActivityHelper.setTextOrHide(recipientINN, counterPartDataForView.getInn());
            DuuDeliveryActivityHelper.setTextOrHide(recipientKPP, counterPartDataForView.getKpp());
            DuuDeliveryActivityHelper.setTextOrHide(recipientContactName, counterPartDataForView.getContactName());
            DuuDeliveryActivityHelper.setTextOrHide(recipientPhone, counterPartDataForView.getPhone());
            DuuDeliveryActivityHelper.setTextOrHide(recipientDocumentName, counterPartDataForView.getDocumentName());
            DuuDeliveryActivityHelper.setTextOrHide(recipientDocumentNumber, counterPartDataForView.getDocumentNumber());

        } else {
            recipientContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A null payer, as with the short getIntent overload, hides the whole payer block rather than
     * showing an empty name.
     */
    private void fillPayer() {
        CounterPart payer = getPayer();
        if (payer != null) {
            CounterPartDataForView counterPartDataForView = CounterPartDataForView.create(payer);
            activityDeliverySummaryPayerNameTv.setText(counterPartDataForView.getName());
        } else {
            activityDeliverySummaryPayerFillerContainerCl.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the delivery price to the base price only for delivery request types. For example, a
     * base of 350 and a delivery price of 120.5 give 470.5.
     */
    @NonNull
    private BigDecimal getFinalPrice(@NonNull SelectedTransportationResult selectedTransportationResult, @NonNull DeliveryResponse deliveryResponse) {
        BigDecimal basePrice = BigDecimal.valueOf(selectedTransportationResult.getMapDepartmentModel().calculatePrice());
        if (isRcsWithDelivery()) {
            return basePrice.add(BigDecimal.valueOf(calculateDeliveryPrice(deliveryResponse)));
        } else {
            return basePrice;
        }
    }

    private void fillPriceContainerAndSetClickListener(@Nullable SelectedTransportationResult selectedTransportationResult,
                                                       @Nullable DeliveryResponse deliveryResponse,
                                                       @Nullable List<TransportationTerm> transportationTerm) {
        // All three values arrive together from applyDeliveryResult. If any is null, the block is
        // hidden and no click listener is set.
        if (selectedTransportationResult != null && deliveryResponse != null && transportationTerm != null) {
            activityDeliverySummaryPriceContainerCl.setVisibility(View.VISIBLE);
            BigDecimal finalPrice = getFinalPrice(selectedTransportationResult, deliveryResponse);
            // CEILING rounding to whole units always rounds up. For example, 470.5 shows as "471"
            // and 470.0 as "470".
            String price = finalPrice.setScale(0, RoundingMode.CEILING).toString();
            activityDeliverySummaryPriceTv.setText(getString(R.string.price_str, price));
            // The zero check uses the unrounded price, so 0.2 is still shown, as "1". At exactly
            // zero the price text, hint, detail button and arrow are hidden, but the container
            // stays visible for the date.
            if (finalPrice.doubleValue() == 0) {
                activityDeliverySummaryDetailBtn.setVisibility(View.GONE);
                activityDeliverySummaryPriceTv.setVisibility(View.GONE);
                priceHint.setVisibility(View.GONE);
                activityDeliverySummaryShowDetailCalculationArrowIv.setVisibility(View.GONE);
                detailButtonTextView.setVisibility(View.GONE);
            }

            // Without terms there is no date column. A horizontal bias of 0 pins the price hint to
            // the start side of its constraints.
            if (transportationTerm.isEmpty()) {
                activityDeliverySummaryDetailBtn.setVisibility(View.GONE);
                dateHint.setVisibility(View.GONE);
                activityDeliverySummaryDateTv.setVisibility(View.GONE);

                ConstraintLayout.LayoutParams priceHintParams = (ConstraintLayout.LayoutParams) priceHint.getLayoutParams();
                priceHintParams.horizontalBias = 0f;
                priceHint.setLayoutParams(priceHintParams);
            }

            // The container only opens the detail screen when both a price and dates exist.
            // Otherwise no listener is attached and tapping does nothing.
            if (finalPrice.doubleValue() > 0 && !transportationTerm.isEmpty()) {
                DeliveryResponse finalDeliveryResponse = deliveryResponse;
                activityDeliverySummaryPriceContainerCl.setOnClickListener(v -> openDetailScreen(finalDeliveryResponse,
                        getServiceAmounts(finalDeliveryResponse, selectedTransportationResult),
                        transportationTerm));
            }

            // The same list object is captured by the click listener above. Sorting it here means
            // the detail screen later receives the terms in date order.
            if (!transportationTerm.isEmpty()) {
                parseAndfillApproximatelyDeliveryDate(transportationTerm);
            }
        } else {
            activityDeliverySummaryPriceContainerCl.setVisibility(View.GONE);
        }
    }

    /**
     * Converts the response's delivery amounts to a RUB price. Delivery request types pass it with
     * the PRR services to build the with-delivery service list. Other types only need the target
     * department.
     */
    @NonNull
    private List<ServiceAmount> getServiceAmounts(@NonNull DeliveryResponse deliveryResponse, @NonNull SelectedTransportationResult result) {
        double deliveryPrice = CurrencyHelper.getMoneyWithTargetCurrency(
                deliveryResponse.getServiceAmount().amounts,
                CurrencyHelper.Currency.RUB).getPrice();

        Department targetDepartment = result
                .getMapDepartmentModel().getTransportationDepartments().getTargetDepartment();

        return this.isRcsWithDelivery()
                ? result.getServicesRedirectWithDelivery(
                deliveryResponse,
                deliveryPrice,
                getPcData().getDeliveryPRRServices(),
                targetDepartment)
                : result.getServicesRedirectToDepartment(targetDepartment);
    }

    /**
     * Maps each request type to a title resource. A type not listed here leaves titleFormatId
     * null, and the title is then just the formatted cargo index.
     */
    private void fillFragmentTitle() {
        Integer titleFormatId = null;
        switch (getRcsType()) {
            case REQUEST_DELIVERY:
            case REQUEST_DELIVERY_OUTSIDE_BRANCH:
            case REQUEST_REDIRECTION_TO_OFFICE_INSIDE_BRANCH_WITH_DELIVERY:
            case REQUEST_REDIRECTION_TO_OFFICE_OUTSIDE_BRANCH_WITH_DELIVERY:
                titleFormatId = R.string.delivery_order;
                break;
            case REQUEST_REDIRECTION_TO_OFFICE_INSIDE_BRANCH:
            case REQUEST_REDIRECTION_TO_OFFICE_OUTSIDE_BRANCH:
                titleFormatId = R.string.change_location_title;
                break;
            case REQUEST_CHANGE_OF_RECEIVER:
                titleFormatId = R.string.change_recipient_title;
                break;
        }
        String cargoId = FormatHelper.formatTvelwedigitString(getOcr().getCargo().getIndex());
        String title;
        if (titleFormatId != null) {
            // The change-of-receiver title is fetched without the cargo id argument, while every
            // other title formats the cargo id into the string.
            if (getRcsType() != RCSType.REQUEST_CHANGE_OF_RECEIVER) {
                title = getString(titleFormatId, cargoId);
            } else {
                title = getResources().getString(titleFormatId);
            }
        } else {
            title = cargoId;
        }
        activityDeliverySummaryTitleTv.setText(title);
    }

    /**
     * Needs both the selection and a loaded response. On the null path used when there is no
     * selected transportation, the whole params block is hidden.
     */
    private void fillParamsContainer(@Nullable SelectedTransportationResult selectedTransportationResult, @Nullable DeliveryResponse deliveryResponse) {
        if (selectedTransportationResult != null && deliveryResponse != null) {
            paramsContainer.setVisibility(View.VISIBLE);
            paramsDepartmentName.setText(selectedTransportationResult
                    .getMapDepartmentModel()
                    .getTransportationDepartments()
                    .getTargetDepartment().getDepartmentName());

            Address deliveryAddress = getDeliveryAddress();

            // The delivery address is shown only for delivery types that actually carry one.
            // Otherwise the label says the cargo is picked up in the office, using the
            // department's first address, so its address list must not be empty.
            if (isRcsWithDelivery() && deliveryAddress != null) {
                paramsAddress.setText(getDeliveryAddress().getRawAddress());
                paramsAddressLabel.setText(R.string.deliver_cargo_to);
            } else {
                paramsAddress.setText(selectedTransportationResult
                        .getMapDepartmentModel()
                        .getTransportationDepartments()
                        .getTargetDepartment().getAddressesList()
                        .get(0)
                        .getAddress()
                        .getRawAddress());
                paramsAddressLabel.setText(R.string.direct_receive_cargo_in_office);
            }

            fillAdditionalServices(deliveryResponse);
        } else {
            paramsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The three views start hidden and are shown only when there are PRR services and the
     * decorated text is not empty. With an empty service list no text is set at all. The
     * price-calculator extra must be present.
     */
    private void fillAdditionalServices(@NonNull DeliveryResponse deliveryResponse) {

        int visibilityAttribute = View.GONE;

        if (getPcData().getDeliveryPRRServices().size() != 0) {
            String deliveryPRRServices = ServicesDecorator.makeTextListOfServies(
                    getBaseContext(),
                    getPcData().getDeliveryPRRServices(),
                    deliveryResponse.getServiceAmountList(), getPcData().getCargoDataModels());

            if (!deliveryPRRServices.isEmpty()) {
                visibilityAttribute = View.VISIBLE;
            }

            paramsDeliveryServices.setText(deliveryPRRServices);
        }

        paramsDivider.setVisibility(visibilityAttribute);
        paramsDeliveryServices.setVisibility(visibilityAttribute);
        paramsServicesHint.setVisibility(visibilityAttribute);
    }

    @Override
    @OnClick
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The button is swapped for a loader until a handler restores it. The SMS and error paths
     * restore it, but the cargoUpdate success path leaves the loader showing while the success
     * screen opens.
     */
    @OnClick
    public void onContinueClick() {
        continueButton.setVisibility(View.INVISIBLE);
        continueLoading.setVisibility(View.VISIBLE);

        OCR ocr = getOcr();
        // For change of receiver, the OCR's target department, shipping parameters and payer
        // services are left unchanged.
        if (getRcsType() != RCSType.REQUEST_CHANGE_OF_RECEIVER) {
            updateOcrWithPayerInfo(ocr, getPayer());
        }

        CounterPart author = getAuthor();
        if (author != null) {
            ocr.setCounterPartAuthor(author);
        }

        CounterPart recipient = getRecipient();
        // The receiver is replaced after updateOcrWithPayerInfo has run. The payer type is
        // therefore decided against the original receiver, not the new one.
        if (recipient != null && isRecipientChanged) {
            ocr.getCargo().getCounterparts().setReceiver(recipient);
        }

        // SMS confirmation is needed when the recipient changed or the type is outside the branch.
        // For example, REQUEST_DELIVERY with the same recipient goes straight to cargoUpdate,
        // while REQUEST_DELIVERY_OUTSIDE_BRANCH goes through cisSendSMSCode.
        if (isRecipientChanged || !isInsideBranch()) {
            APIEvents apiEvents = isRecipientChanged
                    ? new APIEvents("OCRCargoChangeRecipient")
                    : DuuDeliveryActivityHelper.getApiEventByRcsType(getRcsType());
            CISCodeSendRequest request = new CISCodeSendRequest(apiEvents, ocr);
            compositeDisposable.add(NetworkServiceV2_1.with(this).api().cisSendSMSCode(request)
                    .compose(RxUtils.ui())
                    .subscribe(response -> handleSmsCodeSent(ocr, response), this::showErrorToast));
        } else {
            compositeDisposable.add(NetworkServiceV2_1.with(this).api().cargoUpdate(new CargoUpdateRequestParam.Builder()
                    .ocr(ocr)
                    .apiEvent(DuuDeliveryActivityHelper.getApiEventByRcsType(getRcsType()))
                    .build())
                    .compose(RxUtils.ui())
                    .subscribe(response -> handleRequestSuccess(ocr, response), this::handleContinueError));
        }
    }

    /**
     * The payer type is SENDER, RECIPIENT or THIRD_PART from getPayerType, or null when there is
     * no payer. The target department is always updated. Delivery and PRR services replace the OCR
     * services only when a payer type exists and the type is a delivery one, which then needs a
     * non-null delivery address.
     */
    private void updateOcrWithPayerInfo(@NonNull OCR ocr, @Nullable CounterPart payer) {
        CounterpartyType payerType = null;
        if (payer != null) {
            payerType = getPayerType(ocr.getCargo().getCounterparts(), payer);
        }
        ocr = updateTargetDepartment(ocr,
                getSelectedTransportation()
                        .getMapDepartmentModel().getTransportationDepartments().getTargetDepartment(),
                payer,
                payerType);

        if (payerType != null && isRcsWithDelivery()) {
            List<OCRService> services = createDeliveryWithPrrOcrServiceList(getDeliveryAddress(), payer, payerType);
            ocr.replaceOcrServices(services);
        }
        // A payer that is neither sender nor receiver is also stored as the cargo's third party,
        // so the cargo's counterparts name the payer.
        if (payer != null && CounterpartyType.THIRD_PART.equals(payerType)) {
            ocr.getCargo().getCounterparts().setThirdPart(payer);
        }
    }

    @Nullable
    private CounterPart createPayerCounterPart(OrderDeliveryPayer payer) {
        CounterPart customServicePayer = null;
        if (payer != null) {
            switch (payer.getType()) {
                case SENDER_PAYER_ID:
                    customServicePayer = getOcr().getCargo().getCounterparts().getSender();
                    break;
                case RECIPIENT_PAYER_ID:
                    customServicePayer = getRecipient() != null
                            ? getRecipient()
                            : getOcr().getCargo().getCounterparts().getReceiver();
                    break;
                case THIRD_PERSON_PAYER_ID:
                    customServicePayer = getPcData().getCounterPart(CounterAgentActivity.ChooseType.THIRD_PERSON);
                    break;
                default:
                    break;
            }
        }
        return customServicePayer;
    }

    /**
     * Sets the cargo's target department for every type. The shipping parameters, payer and payer
     * type are also changed for every type except
     * REQUEST_REDIRECTION_TO_OFFICE_INSIDE_BRANCH_WITH_DELIVERY.
     */
    private OCR updateTargetDepartment(@NonNull OCR ocr, @NonNull Department department, @Nullable CounterPart payer, @Nullable CounterpartyType counterpartyType) {
        ocr.getCargo().setTargetDepartment(department);
        // Returns the same OCR instance it was given, already mutated.
        switch (getRcsType()) {
            case REQUEST_REDIRECTION_TO_OFFICE_INSIDE_BRANCH_WITH_DELIVERY:
                break;
            default:
                // The for-each loop runs over a copy of the list, so the matching parameter can be
                // removed from the list and then appended again. Only the first shipping service
                // is changed, because of the break below.
                for (OCRService ocrService : ocr.getOCRServiceList()) {
                    Service service = ocrService.getServiceAmount().getService();
                    if (ServiceType.SHIPPING.getGuid().equals(service.getGuid())) {
                        for (Parameters p : new ArrayList<>(service.getParameters())) {
                            if (p.getType() == ParamValueType.CargoTransportation) {
                                service.getParameters().remove(p);
                                CargoTransportation transportation = (CargoTransportation) p.getValues();
                                transportation.setTargetDepartment(department);
                                p.setValues(transportation);
                                List<Parameters> parameters = service.getParameters();
                                parameters.add(p);
                                service.setParameters(parameters);
                            }
                        }
                        // Writes the changed service back through its ServiceAmount, so the
                        // OCRService holds the service whose parameters were just changed.
                        ServiceAmount serviceAmount = ocrService.getServiceAmount();
                        serviceAmount.setService(service);
                        ocrService.setServiceAmount(serviceAmount);
                        if (payer != null) {
                            ocrService.setCounterPartPayer(payer);
                        }
                        // This runs even when counterpartyType is null, so a missing payer clears
                        // any payer type the shipping service had. The payer itself is only
                        // replaced when one is given.
                        ocrService.setPayerType(counterpartyType);
                        break;
                    }
                }
        }
        return ocr;
    }

    /**
     * The OCR prepared in onContinueClick goes on to the code screen, which completes the request
     * after the code is entered.
     */
    void handleSmsCodeSent(OCR ocr, MSGSendResponse response) throws Exception {
        startEnterCodeActivity(ocr);
    }

    /**
     * Builds the success screen text from the OCR and the request type through
     * DuuDeliveryActivityHelper.
     */
    private void handleRequestSuccess(OCR ocr, MSGSendResponse response) throws Exception {
        if (response != null) {
            startActivity(RequestSuccessActivity.getIntent(this,
                    DuuDeliveryActivityHelper.getSuccessScreenInfo(ocr, getRcsType())));
        }
    }

    /**
     * Brings the button back so the user can try again, and shows a generic error tagged with the
     * cargo index.
     */
    private void handleContinueError(Throwable e) throws Exception {
        if (e != null) {
            e.printStackTrace();
            continueButton.setVisibility(View.VISIBLE);
            continueLoading.setVisibility(View.GONE);
            App.toast(FIREBASE_SCREEN_NAME, R.string.error, getOcr().getCargo().getCargoIndex());
            e.printStackTrace();
        }
    }

    /**
     * Hides the loader first, so the dialog does not sit over a spinning view. The dialog either
     * reruns the whole load or closes the screen.
     */
    private void handleDeliveryLoadError(Throwable e) throws Exception {
        progress.setVisibility(View.GONE);
        e.printStackTrace();
        dialogServerLoadError.show(e);
    }

    /**
     * The button is restored before leaving, so returning from the code screen shows a usable
     * button.
     */
    private void startEnterCodeActivity(OCR ocr) {
        continueLoading.setVisibility(View.GONE);
        continueButton.setVisibility(View.VISIBLE);
        startActivity(EnterCodeActivity.getIntent(this, ocr, EnterCodeReason.REMOTELY_CONTROLLED_SERVICES, getRcsType()));
    }

    /**
     * Only two CIS errors get their own message, a wrong confirmation code and a phone not found.
     * Any other error, or a throwable with no CIS error, shows the generic error text.
     */
    private void showErrorToast(Throwable throwable) {
        continueButton.setVisibility(View.VISIBLE);
        continueLoading.setVisibility(View.GONE);
        int messageId = R.string.error;
        JsonRpcCisErrorUtil.Error error = JsonRpcCisErrorUtil.extractFromThrowable(throwable);
        if (error != null) {
            switch (error) {
                case WRONG_CONFIRM_CODE:
                    messageId = R.string.cis_error_wrong_confirm_code;
                    break;
                case NOT_FOUND:
                    messageId = R.string.cis_error_phone_not_found;
                    break;
                default:
                    break;
            }
        }
        App.toast(FIREBASE_SCREEN_NAME, messageId, getOcr().getCargo().getCargoIndex());
        throwable.printStackTrace();
    }


    /**
     * Uses the arrival date of the recomputed terms as the planned arrival date. The price
     * response is paired with those terms, so applyDeliveryResult gets both from one emission.
     */
    private io.reactivex.SingleSource<Pair<DeliveryResponse, TransportTermList>> createDeliveryPriceSource(@NonNull TransportTermList deliveryTerms) throws Exception {
        IntakeDeliveryParams params = getIntakeDeliveryParams();
        String targetDate = deliveryTerms.getTransportationTermDate(TransportationEvent.ARRIVAL);
        params.setPlannedArrivalDate(targetDate);

        return NetworkServiceV2_1.with(getBaseContext()).api()
                .getDeliveryPrice(params)
                .map(response -> Pair.create(response, deliveryTerms));
    }

    /**
     * Prices delivery to the chosen address when there is one. Otherwise it builds a new Address
     * from the target department's first address, copying only its raw text and coordinates.
     */
    private Address getTargetAddress() {
        Address targetAddress;

        if (getDeliveryAddress() != null) {
            targetAddress = getDeliveryAddress();
        } else {
            targetAddress = new Address();
            targetAddress.setRawAddress(getSelectedTransportationAddress().getRawAddress());
            targetAddress.setCoordinates(getSelectedTransportationAddress().getCoordinates());
        }
        return targetAddress;
    }

    private Address getSelectedTransportationAddress() {
        return getSelectedTransportation().getMapDepartmentModel().
                getTransportationDepartments().
                getTargetDepartment().
                getAddressesList().get(0).getAddress();
    }

    /**
     * Weight, volume, largest dimension and places all come from the OCR's cargo. PRR services are
     * added only when the price-calculator data has a list.
     */
    private IntakeDeliveryParams getIntakeDeliveryParams() {
        IntakeDeliveryParams params = new IntakeDeliveryParams();
        params.setAddress(getTargetAddress());
        params.setCargoPlaces(getOcr().getCargo().getCargoPlaceList());
        params.setMaxDimension(getOcr().getCargo().getMaxDimension());
        params.setTotalVolume(getOcr().getCargo().getTotalVolume());
        params.setTotalWeight(getOcr().getCargo().getTotalWeight());
        params.setOnePlace(getPcData().isOnePlace());

        if (getPcData() != null && getPcData().getDeliveryPRRServices() != null) {
            params.setServices(getPcData().getDeliveryPRRServices());
        }

        return params;
    }

    /**
     * called from {@link #calculateDeliveryAndLoadTransportationTermsAndFillUi()} using lambda
     * <p>
     * Applies the loaded delivery price and client transportation terms to the UI
     *
     * @param pair - pair of DeliveryResponse and TransportTermList
     * @throws Exception thrown exception will be forwarded to call stack
     */
    private void applyDeliveryResult(Pair<DeliveryResponse, TransportTermList> pair) throws Exception {
        DeliveryResponse deliveryResponse = null;
        List<TransportationTerm> clientTransportationTerms = null;

        if (pair != null) {
            deliveryResponse = pair.first;
            if (pair.second != null) {
                clientTransportationTerms = pair.second.getTransportationTerms();
            }

            // For delivery types, a DELIVERY term dated with the nearest delivery date is
            // appended. If arrival is on the 10th and delivery on the 12th, the screen shows the
            // 12th. This mutates the list held by the TransportTermList.
            if (isRcsWithDelivery() && deliveryResponse != null && clientTransportationTerms != null) {
                clientTransportationTerms.add(new TransportationTerm(
                        deliveryResponse.getNearestDeliveryDate(),
                        new TransportationTermAction(TransportationEvent.DELIVERY)));
            }
        }

        fillUi(deliveryResponse, clientTransportationTerms);
        progress.setVisibility(View.GONE);
    }

    /**
     * Sorts the list in place, oldest first, and shows the last entry, which is the latest date.
     * Every term date must parse, or the comparator fails.
     */
    private void parseAndfillApproximatelyDeliveryDate(List<TransportationTerm> transportationTerms) {

        Collections.sort(transportationTerms, (first, second) ->
                DateHelper.parseDateTime(first.getDate()).compareTo(DateHelper.parseDateTime(second.getDate())));
        TransportationTerm transportationTerm = transportationTerms.get(transportationTerms.size() - 1);

        final Calendar calendar = Calendar.getInstance();
        final Date dateTime = DateHelper.parseDateTime(transportationTerm.getDate());

        calendar.setTime(dateTime);
        // Prints day and abbreviated month in the device locale. The dot is removed because some
        // locales abbreviate month names with one.
        activityDeliverySummaryDateTv.setText(
                new SimpleDateFormat("dd MMM", Locale.getDefault())
                        .format(calendar.getTime())
                        .replace(".", ""));
    }

    /**
     * Calculates delivery price
     *
     * @param deliveryResponse - response of delivery price request
     * @return price of delivery in roubles
     */
    private double calculateDeliveryPrice(DeliveryResponse deliveryResponse) {
        // If the response has no amounts, the NullPointerException is caught and the base stays 0,
        // so only the PRR services are counted. For example, a RUB amount of 300 plus PRR services
        // of 150 returns 450.
        double finalPrice = 0.0d;
        try {
            finalPrice += CurrencyHelper
                    .getMoneyWithTargetCurrency(deliveryResponse.getServiceAmount().amounts, CurrencyHelper.Currency.RUB)
                    .getPrice();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
        if (getPcData() != null && getPcData().getDeliveryPRRServices() != null) {
            finalPrice += ServicesDecorator.calculateServicesPrice(
                    getPcData().getDeliveryPRRServices(),
                    deliveryResponse.getServiceAmountList(),
                    CurrencyHelper.Currency.RUB);
        }
        return finalPrice;
    }

    /**
     * Each getter below reads the extra again on every call. None caches its value.
     */
    @Nullable
    private CounterPart getPayer() {
        return getIntent().getParcelableExtra(PAYER_INTENT_KEY);
    }

    @Nullable
    private PriceCalculatorData getPcData() {
        return getIntent().getParcelableExtra(PriceCalculatorData.class.getName());
    }

    @Nullable
    private CounterPart getRecipient() {
        // The literal key must stay equal to the one used in getIntent.
        return getIntent().getParcelableExtra("recipientCounterPart");
    }

    private OCR getOcr() {
        return getIntent().getParcelableExtra(OCR.class.getName());
    }

    private SelectedTransportationResult getSelectedTransportation() {
        return getIntent().getParcelableExtra(SelectedTransportationResult.class.getName());
    }

    private RCSType getRcsType() {
        return (RCSType) getIntent().getSerializableExtra(RCSType.class.getName());
    }

    private CounterPart getAuthor() {
        return getIntent().getParcelableExtra(AUTHOR_INTENT_KEY);
    }

    private Address getDeliveryAddress() {
        return (Address) getIntent().getSerializableExtra(Address.class.getName());
    }

    /**
     * Delegates to the RCS type, so a missing type extra throws here.
     */
    private boolean isRcsWithDelivery() {
        return getRcsType().isDelivery();
    }

    /**
     * Builds one OCRService per PRR service from the price-calculator data, which must be present.
     * Each one is attached to a parent delivery service amount from ServiceAmountHelper and
     * carries the payer when given and the payer type even when null.
     */
    @NonNull
    private List<OCRService> createDeliveryPrrOCRServiceList(@Nullable CounterPart payer,
                                                             @Nullable CounterpartyType payerType) {
        final List<OCRService> services = new ArrayList<>();
        for (Service service : getPcData().getDeliveryPRRServices()) {
            OCRService ocrService = new OCRService();
            if (payer != null) {
                ocrService.setCounterPartPayer(payer);
            }
            ocrService.setPayerType(payerType);
            ServiceAmount serviceAmount = new ServiceAmount();
            serviceAmount.setService(service);
            ocrService.setServiceAmount(serviceAmount);
            ocrService.setParentServiceAmount(ServiceAmountHelper.INSTANCE.createDeliveryServiceAmount());
            services.add(ocrService);
        }
        return services;
    }

    /**
     * The delivery service comes first, followed by the PRR services. updateOcrWithPayerInfo swaps
     * this whole list into the OCR.
     */
    @NonNull
    private List<OCRService> createDeliveryWithPrrOcrServiceList(@NonNull Address deliveryAddress,
                                                                 @Nullable CounterPart payer,
                                                                 @Nullable CounterpartyType payerType) {
        final List<OCRService> services = new ArrayList<>();
        services.add(createDeliveryOcrService(deliveryAddress, payer, payerType));
        services.addAll(createDeliveryPrrOCRServiceList(payer, payerType));

        return services;
    }

    /**
     * The delivery service is generated from the address, and the payer is set only when it is not
     * null.
     */
    @NonNull
    private OCRService createDeliveryOcrService(Address deliveryAddress, @Nullable CounterPart payer, @Nullable CounterpartyType payerType) {

        final OCRService service = new OCRService();
        final ServiceAmount serviceAmount = new ServiceAmount();
        final Service deliveryService = Service.generateDeliveryService(deliveryAddress);

        serviceAmount.setService(deliveryService);
        service.setServiceAmount(serviceAmount);
        service.setPayerType(payerType);
        if (payer != null) {
            service.setCounterPartPayer(payer);
        }


        return service;
    }

    /**
     * Checks the sender first, so a payer equal to both sender and receiver is treated as SENDER.
     * A payer matching neither becomes THIRD_PART. Both counterparts must be non-null.
     */
    private CounterpartyType getPayerType(@NonNull CargoCounterParts cargoCounterParts, @NonNull CounterPart selectedPayer) {
        if (cargoCounterParts.getSender().isEquals(selectedPayer)) {
            return CounterpartyType.SENDER;
        } else if (cargoCounterParts.getReceiver().isEquals(selectedPayer)) {
            return CounterpartyType.RECIPIENT;
        } else {
            return CounterpartyType.THIRD_PART;
        }
    }


    /**
     * The dialog's retry action reruns the full load chain, and its other action finishes the
     * activity.
     */
    private DialogServerLoadError createDialogServerLoadError() {
        return DialogServerLoadError.create(this, FIREBASE_SCREEN_NAME,
                this::calculateDeliveryAndLoadTransportationTermsAndFillUi,
                this::finish
        );
    }
}
