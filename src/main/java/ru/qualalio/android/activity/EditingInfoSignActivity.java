/*
 * Shows the signing step for a cargo order held in an OCR object: the cargo code, a total price
 * summed from its services (with a tenge figure when Kazakhstan is involved) and an instruction
 * text naming the owner and sender. Callers start it through startActivityForEditingResult, which
 * puts the OCR and the owner name into the intent. onCreate reads them back, and onPostCreate then
 * builds the code-send request and wires the buttons. The confirm button sends an SMS code and
 * then opens SMS input. On an OK result for request code 6269 the screen returns the cargo code
 * and closes.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import lombok.val;
import ru.qualalio.android.App;
import ru.qualalio.android.FeatureService.FeatureService;
import ru.qualalio.android.R;
import ru.qualalio.android.data.UserData;
import ru.qualalio.android.data.models.APIEvents;
import ru.qualalio.android.data.models.CounterPartDataForView;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.CargoFullDetailInfoSignBinding;
import ru.qualalio.android.helper.DialogServerLoadError;
import ru.qualalio.android.helper.KazakhstanHelper;
import ru.qualalio.android.helper.LoadIndicator;
import ru.qualalio.android.helper.MoneyHelper;
import ru.qualalio.android.helper.NetworkMonitor;
import ru.qualalio.android.helper.NumberFormatter;
import ru.qualalio.android.helper.PriceCalculatorDataCreator;
import ru.qualalio.android.helper.PriceHelper;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.network.model2.request.CISCodeSendRequest;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.model2.response.OCRService;
import ru.qualalio.android.network.service.NetworkServiceV2_1;

public class EditingInfoSignActivity extends AppCompatActivity {

    /**
     * Extra key for the parcelable OCR, shared by startActivityForEditingResult and parseIntent.
     */
    public static final String OCR = "OCR";
    public static final int REQUEST_CODE = 6259;
    private static final String FIREBASE_SCREEN_NAME = "order_forwarder_step_4";
    private static final String FULL_NAME_OWNER_EXPANSION_LK = "fullNameOwnerExpansionLK";
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * The resend and back buttons both open the calculation screen and differ only in the flag
     * passed to start: true for resend, false for back.
     */
    public View.OnClickListener openReviewCargoOrderActivity = viewHelper -> start(true);
    public View.OnClickListener openEditCargoOrderActivity   = viewHelper -> start(false);
    public View.OnClickListener smsCodeActivity              = viewHelper -> toSmsCodeActivity();
    /**
     * Reads this.ocr when clicked, not when the field is set, so it sees the value parseIntent
     * assigns later.
     */
    public View.OnClickListener showCheckView                = viewHelper -> CargoAmountFullInfoActivity.startActivity(this, this.ocr);
    private CargoFullDetailInfoSignBinding binding;
    private PriceCalculatorData priceCalculatorData;
    private OCR ocr;
    private String fullNameOwnerExpansionLK;
    private DialogServerLoadError dialogServerError;
    private CISCodeSendRequest cisCodeSendRequest;
    private LoadIndicator loadIndicator;

    private DialogServerLoadError createDialogServerError() {
        // getCargoIndex reads ocr here, so this must run after parseIntent. Retry shows the dialog
        // again only while the network is up; cancel closes the screen.
        return DialogServerLoadError.create(this,
                FIREBASE_SCREEN_NAME,
                this::showServerErrorIfOnline,
                this::finish,
                getCargoIndex()
        );
    }

    private String getFamiliarizationText() {
        val sender = ocr.getCargo().getCounterparts().getSender();
        val senderInfo = CounterPartDataForView.create(sender, true);

        // LEGAL and INDIVIDUAL_ENTREPRENEUR senders get the template with both the owner name and
        // the sender name; every other type gets the personal template with only the owner name.
        switch (sender.getCounterAgentType()) {
            case LEGAL:
            case INDIVIDUAL_ENTREPRENEUR: //В краткой инструкции указываем вместо фио отправителя наименование отправителя. Для юр.лица и ИП
                return getString(R.string.familiarization_legal_text, fullNameOwnerExpansionLK, senderInfo.getName());
            default:
                return getString(R.string.familiarization_personal_text, fullNameOwnerExpansionLK);
        }
    }

    private void showServerErrorIfOnline() {
        if (NetworkMonitor.getInstance(this).isNetworkAvailable()) {
            dialogServerError.show();
        }
    }

    private void parseIntent() {
        val bundle = getIntent().getExtras();
        // Assumes the intent carries extras; both values are written by
        // startActivityForEditingResult.
        ocr = bundle.getParcelable(OCR);
        fullNameOwnerExpansionLK = bundle.getString(FULL_NAME_OWNER_EXPANSION_LK);
    }

    public static void startActivityForEditingResult(Activity activity, OCR ocr, String fullNameOwnerExpansionLK) {
        val intent = new Intent(activity, EditingInfoSignActivity.class);
        intent.putExtra(FULL_NAME_OWNER_EXPANSION_LK, fullNameOwnerExpansionLK);
        intent.putExtra(OCR, ocr);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    private void toSmsCodeActivity() {
        // The code is sent first, and SMS input opens only after a successful response. Errors are
        // printed and shown in a toast. The subscription is tied to
        // compositeDisposable so that onDestroy disposes it.
        compositeDisposable.add(NetworkServiceV2_1
                .with(this)
                .api()
                .cisSendSMSCode(cisCodeSendRequest)
                .compose(RxUtils.ui())
                .compose(loadIndicator.single())
                .subscribe(
                        msgSendResponse -> {
                            SmsInputActivity.startActivityForSmsInputResult(this, ocr);
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            App.toast(FIREBASE_SCREEN_NAME, throwable);
                        }
                )
        );
    }

    /**
     * Parses a JSON object stored in user data into cargo-guid to number pairs. When nothing is
     * stored, or parsing throws, the empty HashMap is returned instead.
     */
    public Map<String, Long> getSignPersonalTimerArrayList(){

        val signPersonalTimerParam = UserData.create(this).getSignPersonalTimerParam();
        val objectMapper = new ObjectMapper();

        Map<String, Long> signPersonalTimerMap = new HashMap<>();
        try {
            if (signPersonalTimerParam != null) {
                signPersonalTimerMap = objectMapper.readValue(signPersonalTimerParam, new TypeReference<Map<String, Long>>() {
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return signPersonalTimerMap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 6269 is handled; on it the cargo code goes back to
        // the caller under "CARGO_CODE" and the screen closes. Other results leave the screen
        // open.
        if (resultCode == Activity.RESULT_OK && requestCode == 6269) {
            val intent = new Intent();
            intent.putExtra("CARGO_CODE", getCargoIndex());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.cargo_full_detail_info_sign);
        loadIndicator = new LoadIndicator(this);

        // Must come first, since price data, the cargo code, the error dialog and the timer lookup
        // all read ocr.
        parseIntent();
        priceCalculatorData = PriceCalculatorDataCreator.createFromOCRData(this, ocr);

        //Цифровой (предварительный) Код груза
        String index = ocr.getCargo().getIndex();
        // An empty or missing index leaves the cargo code view as the layout defines it.
        if (index != null && !index.equals("")) {
            binding.cargoFullDetailInfoSignCargoCodeTv.setText(index);
        }

        dialogServerError = createDialogServerError();

        // A stored timer entry for this cargo's guid opens SMS input at once. This skips the
        // send-code request, which runs only from the confirm button.
        val  signPersonalTimerMap = getSignPersonalTimerArrayList();

        if (signPersonalTimerMap != null){
            if (signPersonalTimerMap.get(ocr.getCargo().getGuid())!=null ){
                SmsInputActivity.startActivityForSmsInputResult(this, ocr);

            }
        }

        binding.cargoFullDetailInfoSignClosePageIv.setOnClickListener(view -> {
            finish();
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any pending SMS-code request so its callbacks do not reach a destroyed
        // activity.
        compositeDisposable.dispose();
        binding.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home button reports RESULT_CANCELED, unlike the close icon, which only
            // calls finish.
            setResultAndFinish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // init APIEvents, CISCodeSendRequest
        APIEvents apiEvents = new APIEvents();
        apiEvents.setAlias("OCRCargoOnlineRegistration");
        // The confirm button listener uses this request, so it is built before the listeners are
        // attached below.
        cisCodeSendRequest = new CISCodeSendRequest(apiEvents, ocr);

        // init values and click listeners
        updateSumAndDate();
        binding.actionBack.setOnClickListener(openEditCargoOrderActivity);
        binding.action.setOnClickListener(smsCodeActivity);
        binding.resend.setOnClickListener(openReviewCargoOrderActivity);
        binding.showCheckView.setOnClickListener(showCheckView);

        // With the feature flag on, the back button is hidden and only the other actions remain.
        if (FeatureService.getInstance().needHideOnlineRegistrationEditing()) {
            binding.actionBack.setVisibility(View.GONE);
        }
    }

    public void setResultAndFinish() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private String getCargoIndex() {
        return ocr.getCargo().getCargoIndex();
    }

    public void setSum(Money finalSumMoney) {
        // Without calculator data the price views are neither filled nor made visible.
        if (priceCalculatorData == null)
            return;

        String text = PriceHelper.getPriceWithCurrencySymbolSpaced(this, finalSumMoney);
        binding.finalPriceTextView.setText(text);

        val kazakhstanHelper = new KazakhstanHelper();
        if (kazakhstanHelper.isSenderOrReceiverFromKazakhstan(this, priceCalculatorData)) {
            double rub = finalSumMoney.getPrice();
            // The tenge hint multiplies the ruble price by the stored rate. For example, 1000
            // rubles at a rate of 5 gives 5000, shown as an integer with the tenge label.
            // Otherwise the hint shows the plain final-price label.
            double tg = rub * priceCalculatorData.getTengeRate();
            text = NumberFormatter.formatAsInteger(tg) + " " + getString(R.string.tenge_str_2);
            binding.finalPriceHintTextView.setText(text);
        } else {
            binding.finalPriceHintTextView.setText(R.string.final_price);
        }

        binding.finalPriceTextView.setVisibility(View.VISIBLE);
        binding.finalPriceHintTextView.setVisibility(View.VISIBLE);
    }

    public void updateSumAndDate() {

        // sum all prices
        Money finalPrice = Money.rubZero();

        // Adds each service's ruble amount into one Money by rewriting its amount. For example,
        // services of 100 and 250 rubles give 350.
        for (OCRService ocrService : ocr.getOCRServiceList()) {
            double accummulatedFinalPrice = finalPrice.getPrice();
            accummulatedFinalPrice += MoneyHelper.getRubleMoney(ocrService.getServiceAmount().amounts).getPrice();
            finalPrice.setAmount(accummulatedFinalPrice);
        }

        setSum(finalPrice);
        if (priceCalculatorData != null) {
            // Runs after setSum and only when calculator data exists; the instruction text is
            // refreshed either way.
            priceCalculatorData.updateServicesModels(this);
        }

        binding.detailText.setText(getFamiliarizationText());
    }

    private void start(boolean forReview) {
        boolean isForeverAlone = forReview;
        // Passes the flag through unchanged; true comes from the resend button and false from the
        // back button.
        EditingInfoCalculationActivity.startActivity(this, ocr, isForeverAlone);
    }
}
