/*
 * Walks the user through picking the counterparts of a cargo request: the receiver, the payer and
 * the author, with one instance of this screen per role. Each pick is written back into the
 * screen's own Intent extras. The next role's screen is started with a copy of all those extras
 * plus its ChooseType, so the picks build up along the chain until the summary screen gets them
 * all at once. Tapping the "new" block opens a dialog and CounterAgentActivity for a third person,
 * whose result is saved and then sent through the same next-step routing. For cash-on-delivery
 * cargo the payer is set to the receiver with no tap, and the author step is skipped.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import ru.qualalio.android.App;
import ru.qualalio.android.CrashHelper;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.delivery.duu.DuuDeliverySummaryActivity;
import ru.qualalio.android.activity.delivery.duu.models.SelectedTransportationResult;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.data.models.CounterPartDataForView;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.data.models.RCSType;
import ru.qualalio.android.dialog.DialogNewCounterAgent;
import ru.qualalio.android.enumType.ClientCargoActionType;
import ru.qualalio.android.enumType.CounterpartyType;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.listeners.OnSuccessComplete;
import ru.qualalio.android.network.model.request.orederdelivery.OrderDeliveryDeliveryCoordinates;
import ru.qualalio.android.network.model.response.CISGet.CisGetResponse;
import ru.qualalio.android.network.model2.request.ListParams;
import ru.qualalio.android.network.model2.response.Address;
import ru.qualalio.android.network.model2.response.CounterPart;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.service.NetworkServiceV2_1;

/**
 * The screen keeps almost no state of its own: chosen values live in the Intent, and every getter
 * below reads the Intent again each time rather than caching.
 */
public class ChooseCounterPartsForRdActivity extends AppCompatActivity {
    private static final String FIREBASE_SCREEN_NAME = "duu_choose_counterparts";
    private static final String TAG = ChooseCounterPartsForRdActivity.class.getSimpleName();
    /**
     * Keys for the picked author, payer and recipient; because startActivityToGetNextCounterPart
     * copies all extras, a value saved here is still readable on every later screen and on the
     * summary.
     */
    private static final String AUTHOR_INTENT_KEY = "author_intent_key";
    private static final String PAYER_INTENT_KEY = "payer_intent_key";
    private static final String RECIPIENT_INTENT_KEY = "recipient_intent_key";

    @BindView(R.id.back)
    public View backButton;
    @BindView(R.id.blockNew)
    public RelativeLayout blockNew;
    @BindView(R.id.blockReceiver)
    public RelativeLayout blockReceiver;
    @BindView(R.id.blockSender)
    public RelativeLayout blockSender;
    @BindView(R.id.loading_layout)
    public FrameLayout loadingLayout;
    @BindView(R.id.nameReceiver)
    public TextView nameReceiver;
    @BindView(R.id.nameSender)
    public TextView nameSender;
    @BindView(R.id.newText)
    public TextView newText;
    @BindView(R.id.title)
    public TextView title;
    /**
     * Role this screen picks; set once in onCreate, but openNextStepActivity switches it from
     * RECEIVER to PAYER on the cash-on-delivery path.
     */
    private CounterAgentActivity.ChooseType currentCounterPartType;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; results come back in onCounterAgentResult.
     */
    private final ActivityResultLauncher<Intent> counterAgentActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCounterAgentResult);
    /**
     * Cached from the OCR in onCreate; it drives the automatic payer choice and the skipping of
     * the author step.
     */
    private boolean hasOcrCashOnDeliver = false;

    /**
     * Which block the user tapped, as opposed to ChooseType, which is the role being filled:
     * SENDER and RECEIVER reuse the OCR's counterparts, OTHER creates a third person.
     */
    public enum CounterPartType {
        SENDER,
        RECEIVER,
        OTHER
    }

    public static void startActivity(Activity activity, OrderDeliveryDeliveryCoordinates coordinates,
                                     PriceCalculatorData pcData, OCR ocr, RCSType rcsType) {
        // Delegates with no transport result and no delivery address, so both extras are null.
        startActivity(activity, coordinates, pcData, ocr, null, rcsType, null);
    }

    public static void startActivity(Activity activity,
                                     OrderDeliveryDeliveryCoordinates coordinates,
                                     PriceCalculatorData pcData,
                                     OCR ocr,
                                     SelectedTransportationResult transportResult,
                                     RCSType type) {
        // Same as above but with a transport result; the delivery address extra stays null.
        startActivity(activity, coordinates, pcData, ocr, transportResult, type, null);
    }

    public static void startActivity(Context context, OrderDeliveryDeliveryCoordinates coordinates,
                                     PriceCalculatorData pcData, OCR ocr, SelectedTransportationResult transportResult,
                                     RCSType rcsType, Address deliveryAddress) {
        // No ChooseType extra is added here, so this first screen works out its role in
        // initCurrentCounterPartType.
        Intent intent = new Intent(context, ChooseCounterPartsForRdActivity.class);
        intent.putExtra(OrderDeliveryDeliveryCoordinates.class.getName(), coordinates);
        intent.putExtra(OCR.class.getName(), ocr);
        intent.putExtra(SelectedTransportationResult.class.getName(), transportResult);
        intent.putExtra(RCSType.class.getName(), rcsType);
        intent.putExtra(PriceCalculatorData.class.getName(), pcData);
        // The cast picks one putExtra overload for the null; without it the call would be
        // ambiguous in Java.
        intent.putExtra("EXTRA_CARGO_DELIVERY_SERVICE", (Parcelable) null);
        intent.putExtra(Address.class.getName(), deliveryAddress);
        context.startActivity(intent);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_counterparts_for_rd);
        ButterKnife.bind(this);
        // Must run before initToolbar and fillUI, which both switch on the role; a null role would
        // throw in those switches.
        initCurrentCounterPartType();
        initToolbar();
        fillUI();

        // Needs a non-null OCR extra; every screen in the chain has one because extras are copied
        // forward.
        hasOcrCashOnDeliver = getOcr().hasCashOnDeliver();

        // On a cash-on-delivery payer screen the payer becomes the receiver and the flow moves on
        // at once, without waiting for a tap.
        if (hasOcrCashOnDeliver && (currentCounterPartType == CounterAgentActivity.ChooseType.PAYER)) {
            buildPayerAndStartNext(CounterPartType.RECEIVER);
        }
    }

    @Override public void onDestroy() {
        // Drops pending network calls so their callbacks do not touch views or start screens after
        // destruction.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initCurrentCounterPartType() {
        // Later screens in the chain get their role from the extra set by
        // startActivityToGetNextCounterPart.
        if (getIntent().hasExtra(CounterAgentActivity.ChooseType.class.getName())) {
            currentCounterPartType = (CounterAgentActivity.ChooseType) getIntent().getSerializableExtra(CounterAgentActivity.ChooseType.class.getName());
        } else {
            // First screen: for example, a non-delivery request whose OCR has CHANGE_RECIPIENT
            // starts at RECEIVER; a delivery request, or one without that action, starts at PAYER.
            boolean isReceiverChange = getOcr().hasClientAction(ClientCargoActionType.CHANGE_RECIPIENT);
            currentCounterPartType = !getRcsType().isDelivery() && isReceiverChange ?
                    CounterAgentActivity.ChooseType.RECEIVER : CounterAgentActivity.ChooseType.PAYER;
        }
    }

    private void initToolbar() {
        backButton.setOnClickListener(this::onBackButtonClick);
        // -1 means no title was chosen; the default branch is reached for any other ChooseType
        // such as THIRD_PERSON, and finish() does not stop onCreate from going on.
        int stringId = -1;
        switch (currentCounterPartType) {

            case AUTHOR:
                stringId = R.string.who_fill_request;
                break;
            case RECEIVER:
                stringId = R.string.choose_receiver;
                break;
            case PAYER:
                stringId = R.string.choose_payer;
                break;
            default:
                showUnknownToast();
                finish();
        }
        if (stringId != -1) title.setText(stringId);
    }

    private void fillUI() {
        // The sender block always shows the OCR sender, while the receiver block prefers a
        // recipient picked earlier in the chain.
        nameSender.setText(getNameFromOCR(getOcr(), true));
        nameReceiver.setText(getRecipientName());

        // Same role switch as the toolbar, here for the label of the "new" block.
        int stringId = -1;
        switch (currentCounterPartType) {
            case AUTHOR:
                stringId = R.string.third_person;
                break;
            case RECEIVER:
                stringId = R.string.new_receiver;
                break;
            case PAYER:
                stringId = R.string.new_payer;
                break;
            default:
                showUnknownToast();
                finish();
        }
        if (stringId != -1) newText.setText(stringId);
        // All three blocks go through goToNextStep, which combines the tapped block with this
        // screen's role.
        blockSender.setOnClickListener(this::onSenderBlockClick);
        blockReceiver.setOnClickListener(this::onReceiverBlockClick);
        blockNew.setOnClickListener(this::onNewCounterAgentClick);
    }

    /**
     * A counterpart with an empty GUID counts as absent and the generic label is shown; getCargo()
     * and getCounterparts() are expected to be non-null.
     */
    private String getNameFromOCR(OCR ocr, boolean sender) {
        String txt;
        CounterPart counterpart;

        if (sender) {
            counterpart = ocr.getCargo().getCounterparts().getSender();
            if (counterpart != null && !TextUtils.isEmpty(counterpart.getGuid())) {
                CounterPartDataForView data = CounterPartDataForView.create(counterpart);
                txt = data.getName();
            } else {
                txt = getString(R.string.sender);
            }
        } else {
            counterpart = ocr.getCargo().getCounterparts().getReceiver();
            if (counterpart != null && !TextUtils.isEmpty(counterpart.getGuid())) {
                CounterPartDataForView data = CounterPartDataForView.create(counterpart);
                txt = data.getName();
            } else {
                txt = getString(R.string.receiver);
            }
        }
        return txt;
    }

    /**
     * Picks the builder for this screen's role and passes it the tapped block; each builder saves
     * a value and then calls openNextStepActivity, or opens the new-counterpart dialog.
     */
    private void goToNextStep(CounterPartType type) {
        switch (currentCounterPartType) {
            case AUTHOR:
                buildAuthorAndStartNext(type);
                break;
            case RECEIVER:
                buildRecipientAndStartNext(type);
                break;
            case PAYER:
                buildPayerAndStartNext(type);
                break;
            default:
                showUnknownToast();
                finish();
        }
    }

    /**
     * For RECEIVER the author is the recipient picked earlier in the chain if there is one,
     * otherwise the OCR receiver; OTHER defers saving until onCounterAgentResult.
     */
    private void buildAuthorAndStartNext(CounterPartType type) {
        switch (type) {
            case SENDER:
                saveAuthor(getOcr().getCargo().getCounterparts().getSender());
                openNextStepActivity();
                break;
            case RECEIVER:
                CounterPart authorExtraCandidate = getRecipient();
                CounterPart author;
                if (authorExtraCandidate != null) {
                    author = authorExtraCandidate;
                } else {
                    author = getOcr().getCargo().getCounterparts().getReceiver();
                }
                saveAuthor(author);
                openNextStepActivity();
                break;
            case OTHER:
                showDialogNewCounterAgent();
                break;
        }
    }

    /**
     * The payer type is saved before the switch, so even OTHER records THIRD_PART before the
     * dialog opens; the default branch is the OTHER case.
     */
    public void buildPayerAndStartNext(CounterPartType type) {
        savePayerType(getPayerType(type));
        switch (type) {
            case SENDER:
                savePayer(getOcr().getCargo().getCounterparts().getSender());
                openNextStepActivity();
                break;
            case RECEIVER:
                // Prefers a recipient changed earlier in the chain over the OCR receiver, so a new
                // receiver can also be the payer.
                CounterPart payerExtraCandidate = getRecipient();
                CounterPart payer;
                if (payerExtraCandidate != null) {
                    payer = payerExtraCandidate;
                } else {
                    payer = getOcr().getCargo().getCounterparts().getReceiver();
                }
                savePayer(payer);
                openNextStepActivity();
                break;
            default:
                showDialogNewCounterAgent();
        }
    }

    /**
     * Here the receiver branch reads the OCR receiver directly, since this is the screen where the
     * recipient is being chosen.
     */
    private void buildRecipientAndStartNext(CounterPartType type) {
        switch (type) {
            case SENDER:
                saveRecipient(getOcr().getCargo().getCounterparts().getSender());
                openNextStepActivity();
                break;
            case RECEIVER:
                saveRecipient(getOcr().getCargo().getCounterparts().getReceiver());
                openNextStepActivity();
                break;
            case OTHER:
                showDialogNewCounterAgent();
                break;
        }
    }

    /**
     * Routes onward once a value for the current role is saved: AUTHOR always ends at the summary,
     * RECEIVER may lead to a payer, and PAYER may lead to an author.
     */
    private void openNextStepActivity() {
        boolean needAuthor = true;
        RCSType rcsType = getRcsType();
        switch (currentCounterPartType) {
            case AUTHOR:
                goToSummaryScreen();
                break;
            case RECEIVER:
                // Example: a non-delivery request whose transport price comes out as 0 goes
                // straight to the summary; delivery types always need a payer.
                if (notNeedChoosePayer(rcsType, getTransportResult())) {
                    goToSummaryScreen();
                } else if (hasOcrCashOnDeliver) {
                    // Switching the role first makes the nested call save the just-picked
                    // recipient as payer; its own openNextStepActivity call then takes the PAYER
                    // branch.
                    currentCounterPartType = CounterAgentActivity.ChooseType.PAYER;
                    buildPayerAndStartNext(CounterPartType.RECEIVER);
                } else {
                    startActivityToGetNextCounterPart(CounterAgentActivity.ChooseType.PAYER);
                }
                break;
            case PAYER:
                // Redirection requests go to the summary without asking for the author
                if (rcsType == RCSType.REQUEST_REDIRECTION_TO_OFFICE_INSIDE_BRANCH ||
                        rcsType == RCSType.REQUEST_REDIRECTION_TO_OFFICE_OUTSIDE_BRANCH ||
                        rcsType == RCSType.REQUEST_REDIRECTION_TO_OFFICE_OUTSIDE_BRANCH_WITH_DELIVERY ||
                        rcsType == RCSType.REQUEST_REDIRECTION_TO_OFFICE_INSIDE_BRANCH_WITH_DELIVERY &&
                                getOcr().hasClientAction(ClientCargoActionType.CHANGE_DEPARTMENT_WITH_BRANCH)) {
                    needAuthor = false;
                }
                // Non-delivery requests, or any cash-on-delivery request, end either at the author
                // screen or at the summary; REQUEST_DELIVERY and REQUEST_DELIVERY_OUTSIDE_BRANCH
                // without cash on delivery first try to take the author from the signed-in client.
                if ((rcsType != RCSType.REQUEST_DELIVERY && rcsType != RCSType.REQUEST_DELIVERY_OUTSIDE_BRANCH) ||
                        hasOcrCashOnDeliver) {
                    // Cash on delivery never asks for an author, even when needAuthor is true.
                    if (needAuthor && !hasOcrCashOnDeliver) {
                        startActivityToGetNextCounterPart(CounterAgentActivity.ChooseType.AUTHOR);
                    } else {
                        goToSummaryScreen();
                    }
                } else {
                    // onSummaryDecision gets true only when an author was found and saved.
                    chooseAuthor(this::onSummaryDecision);
                }
                break;
        }
    }

    private void goToSummaryScreen() {
        // Everything comes from the Intent; roles that were skipped, such as the author, reach the
        // summary as null.
        Intent intent = DuuDeliverySummaryActivity.getIntent(this,
                getPayer(), getRecipient(), getAuthor(), getOcr(),
                getTransportResult(), getRcsType(), getPcData(),
                getDeliveryAddress(), getPayerType());
        startActivity(intent);
    }

    /**
     * The current screen is not finished, so going back from the next screen returns here with the
     * earlier picks still in place.
     */
    private void startActivityToGetNextCounterPart(CounterAgentActivity.ChooseType type) {
        Intent intent = new Intent(this, ChooseCounterPartsForRdActivity.class);
        // Carries forward every saved pick and all the original request data.
        intent.putExtras(getIntent().getExtras());
        intent.putExtra(CounterAgentActivity.ChooseType.class.getName(), type);
        startActivity(intent);
    }

    private void saveCounterAgentFromPriceCalcDate(PriceCalculatorData pcData) {
        // CounterAgentActivity returns the new person as the THIRD_PERSON entry, which is saved
        // under whichever role this screen fills.
        CounterPart counterPart = pcData.getCounterPart(CounterAgentActivity.ChooseType.THIRD_PERSON);
        switch (currentCounterPartType) {
            case AUTHOR:
                saveAuthor(counterPart);
                break;
            case RECEIVER:
                CounterPart receiver = pcData.getCounterPart(CounterAgentActivity.ChooseType.THIRD_PERSON);
                saveRecipient(receiver);
                break;
            case PAYER:
                savePayer(counterPart);
                break;
            default:
                showUnknownToast();
                CrashHelper.recordException(new IllegalArgumentException("нет обработчика для текущего значения" +
                        " currentCounterPartType: " + currentCounterPartType.name()));
                finish();
        }
    }

    private void showDialogNewCounterAgent() {
        // Starts loading the lookup lists while the dialog is on screen, so the form opened next
        // can use them; each dialog option passes its own kind string.
        loadAndSaveLegalFormAndDocumentType();
        new DialogNewCounterAgent(this, new DialogNewCounterAgent.OnDialogNewCounterAgentClick() {
            @Override public void onEntityClick() {
                startCounterAgentActivityForResult("action_enity");
            }

            @Override public void onIndividualClick() {
                startCounterAgentActivityForResult("action_individual");
            }

            @Override public void onIndividualEntrepreneurClick() {
                startCounterAgentActivityForResult("action_individual_entrepreneur");
            }
        });
    }

    /**
     * Fetches only when either list is missing, and then fetches both in one zip with a limit of
     * 100; on failure the error is only logged and the lists stay empty.
     */
    private void loadAndSaveLegalFormAndDocumentType() {
        PriceCalculatorData pcData = getPcData();
        boolean isLegalFormListEmpty = pcData.getLegalFormTypesList() == null || pcData.getLegalFormTypesList().isEmpty();
        boolean isDocumentTypeListEmpty = pcData.getDocumentTypesList() == null ||
                pcData.getDocumentTypesList().isEmpty();
        if (isLegalFormListEmpty || isDocumentTypeListEmpty) {
            ListParams listParams = new ListParams();
            listParams.setLimit(100);
            compositeDisposable.add(
                    Single.zip(
                            NetworkServiceV2_1.with(this).api().getLegalFormTypesList(listParams),
                            NetworkServiceV2_1.with(this).api().getDocumentTypesList(listParams),
                            Pair::new)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    pair -> onLegalFormAndDocumentTypesLoaded(pcData, pair),
                                    ChooseCounterPartsForRdActivity::logLegalFormLoadError));
        }
    }

    void onLegalFormAndDocumentTypesLoaded(PriceCalculatorData pcData, Pair pair)
            throws Exception {
        pcData.setLegalFormTypesList((List) pair.first);
        pcData.setDocumentTypesList((List) pair.second);
        // Putting the object back under the same key makes the loaded lists what later getPcData
        // calls return.
        getIntent().putExtra(PriceCalculatorData.class.getName(), pcData);
    }

    private void onCounterAgentResult(ActivityResult result) {
        // A cancelled or failed result leaves the screen as it was, so the user can tap another
        // block; on RESULT_OK the returned Intent is expected to carry the price data.
        if (result.getResultCode() == RESULT_OK) {
            PriceCalculatorData pcData = result.getData().getParcelableExtra("counter_agent_price_calculation_data");
            pcData = updateLocalePriceCalcData(pcData);
            saveCounterAgentFromPriceCalcDate(pcData);
            openNextStepActivity();
        }
    }

    /**
     * The returned data may lack the lookup lists; they are filled from this screen's copy, and
     * the result is stored so later screens get it.
     */
    private PriceCalculatorData updateLocalePriceCalcData(PriceCalculatorData pcData) {
        if (pcData.getLegalFormTypesList() == null || pcData.getLegalFormTypesList().isEmpty()) {
            pcData.setLegalFormTypesList(getPcData().getLegalFormTypesList());
        }
        if (pcData.getDocumentTypesList() == null || pcData.getDocumentTypesList().isEmpty()) {
            pcData.setDocumentTypesList(getPcData().getDocumentTypesList());
        }
        getIntent().putExtra(PriceCalculatorData.class.getName(), pcData);
        return pcData;
    }

    private void startCounterAgentActivityForResult(String type) {
        // Clears any earlier third person before launching, so the form does not start from a
        // previous entry.
        getPcData().clearThirdPersonData();
        Intent intent = CounterAgentActivity.createIntent(this, getPcData(),
                CounterAgentActivity.ChooseType.THIRD_PERSON, type);
        counterAgentActivityLauncher.launch(intent);
    }

    /**
     * Each save stores into this screen's Intent; the value may be null, for example when the OCR
     * has no sender.
     */
    private void saveAuthor(CounterPart counterPart) {
        getIntent().putExtra(AUTHOR_INTENT_KEY, counterPart);
    }

    private void savePayer(CounterPart counterPart) {
        getIntent().putExtra(PAYER_INTENT_KEY, counterPart);
    }

    private void saveRecipient(CounterPart counterPart) {
        getIntent().putExtra(RECIPIENT_INTENT_KEY, counterPart);
    }

    private void savePayerType(CounterpartyType counterpartyType) {
        getIntent().putExtra(CounterpartyType.class.getName(), counterpartyType);
    }

    /**
     * The cargo index goes into the toast call along with the screen name.
     */
    private void showUnknownToast() {
        App.toast(FIREBASE_SCREEN_NAME, R.string.unknow_err, getOcr().getCargo().getCargoIndex());
    }

    /**
     * Prefers the recipient picked earlier in the chain and falls back to the OCR receiver or its
     * generic label.
     */
    private String getRecipientName() {
        CounterPart counterPart = getRecipient();
        String txt;
        if (counterPart != null) {
            CounterPartDataForView userData = CounterPartDataForView.create(counterPart);
            txt = userData.getName();
        } else {
            txt = getNameFromOCR(getOcr(), false);
        }
        return txt;
    }

    /**
     * True only for non-delivery types that are a change of receiver, have no transport, or whose
     * transport price is at most 0; example: a price of 250 on a non-delivery request gives false,
     * so a payer is asked for.
     */
    private boolean notNeedChoosePayer(RCSType rcsType, SelectedTransportationResult transportResult) {
        return (rcsType == RCSType.REQUEST_CHANGE_OF_RECEIVER || transportResult == null ||
                transportResult.getMapDepartmentModel().calculatePrice() <= 0) &&
                !rcsType.isDelivery();
    }

    private OrderDeliveryDeliveryCoordinates getCoords() {
        return (OrderDeliveryDeliveryCoordinates) getIntent().getSerializableExtra(OrderDeliveryDeliveryCoordinates.class.getName());
    }

    /**
     * Each getter reads the Intent again, so it sees values saved by the save methods and by the
     * result callbacks.
     */
    private OCR getOcr() {
        return getIntent().getParcelableExtra(OCR.class.getName());
    }

    private CounterPart getAuthor() {
        return getIntent().getParcelableExtra(AUTHOR_INTENT_KEY);
    }

    private CounterPart getPayer() {
        return getIntent().getParcelableExtra(PAYER_INTENT_KEY);
    }

    private CounterPart getRecipient() {
        return getIntent().getParcelableExtra(RECIPIENT_INTENT_KEY);
    }

    private SelectedTransportationResult getTransportResult() {
        return getIntent().getParcelableExtra(SelectedTransportationResult.class.getName());
    }

    private PriceCalculatorData getPcData() {
        return getIntent().getParcelableExtra(PriceCalculatorData.class.getName());
    }

    private RCSType getRcsType() {
        return (RCSType) getIntent().getSerializableExtra(RCSType.class.getName());
    }

    private Address getDeliveryAddress() {
        return (Address) getIntent().getSerializableExtra(Address.class.getName());
    }

    private CounterpartyType getPayerType() {
        return (CounterpartyType) getIntent().getSerializableExtra(CounterpartyType.class.getName());
    }

    // Takes the agent owner of the signed-in client as the request author
    private void chooseAuthor(OnSuccessComplete<Boolean> completeListener) {
        // A client who is not signed in gets false at once, with no network call, and so goes to
        // the author screen.
        if (!OAuthData.create(this).isSigned()) {
            completeListener.onComplete(false);
            return;
        }
        // The loading overlay is shown while the request runs; any null in the owner chain, or a
        // null owner, ends in onComplete(false), through the error handler or the null check.
        compositeDisposable.add(NetworkServiceV2_1.with(this)
                .api()
                .getCisInfo(new ListParams())
                .compose(RxUtils.ui())
                .doOnSubscribe(this::showLoadingLayoutBody)
                .doFinally(this::hideLoadingLayoutBody)
                .map(ChooseCounterPartsForRdActivity::readCisOwner)
                .subscribe(counterPart -> onAuthorPartChosen(completeListener, counterPart),
                        throwable -> onChooseAuthorError(completeListener, throwable)));
    }

    /**
     * Maps the tapped block to the payer type stored for the summary; the three cases cover every
     * CounterPartType.
     */
    private CounterpartyType getPayerType(CounterPartType type) {
        CounterpartyType counterpartyType = null;
        switch (type) {
            case SENDER:
                counterpartyType = CounterpartyType.SENDER;
                break;
            case RECEIVER:
                counterpartyType = CounterpartyType.RECIPIENT;
                break;
            case OTHER:
                counterpartyType = CounterpartyType.THIRD_PART;
                break;
        }
        return counterpartyType;
    }

    /**
     * The error itself is ignored; false sends the user to the manual author screen.
     */
    private static void onChooseAuthorError(OnSuccessComplete<Boolean> completeListener, Throwable throwable) {
        completeListener.onComplete(false);
    }

    /**
     * The Disposable parameter only matches doOnSubscribe's consumer signature.
     */
    void showLoadingLayoutBody(Disposable disposable) {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    void hideLoadingLayoutBody() {
        loadingLayout.setVisibility(View.GONE);
    }

    private static CounterPart readCisOwner(CisGetResponse response) {
        return
                response.getCis()
                        .getAreas()
                        .getAgent()
                        .getOwner();
    }

    /**
     * Saves the owner as the author before reporting success, so goToSummaryScreen reads it from
     * the Intent.
     */
    private void onAuthorPartChosen(OnSuccessComplete<Boolean> completeListener, CounterPart counterPart) {
        if (counterPart == null) {
            completeListener.onComplete(false);
        } else {
            saveAuthor(counterPart);
            completeListener.onComplete(true);
        }
    }

    /**
     * Only logs; the dialog flow goes on without the lookup lists.
     */
    private static void logLegalFormLoadError(Throwable throwable) {
        Log.d(TAG, throwable.getMessage());
    }

    void onSenderBlockClick(View view) {
        goToNextStep(CounterPartType.SENDER);
    }

    void onReceiverBlockClick(View view) {
        goToNextStep(CounterPartType.RECEIVER);
    }

    void onNewCounterAgentClick(View view) {
        goToNextStep(CounterPartType.OTHER);
    }

    /**
     * Finishing returns to the previous screen in the chain, which still holds its own earlier
     * picks.
     */
    void onBackButtonClick(View view) {
        finish();
    }

    /**
     * True means the author was taken from the client's data, so the summary opens; false leaves
     * the author to be picked by hand.
     */
    void onSummaryDecision(Boolean completeListener) {
        if (completeListener) {
            goToSummaryScreen();
        } else {
            startActivityToGetNextCounterPart(CounterAgentActivity.ChooseType.AUTHOR);
        }
    }

}
