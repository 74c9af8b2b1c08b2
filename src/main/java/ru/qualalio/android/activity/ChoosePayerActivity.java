/*
 * Asks the user who pays for a shipment and returns the choice to the caller together with an
 * updated PriceCalculatorData. The caller starts it through startActivityForResult with the data,
 * and ChoosePayerFragment reports the choice through the listener methods. A sender or recipient
 * choice builds the single-payer service list and finishes at once. A third-party or unknown
 * choice opens a dialog that launches CounterAgentActivity for one of three party kinds. That
 * result is folded back into the data before finishing, and a multi-payer choice goes to
 * PayerServicesActivity, whose result is passed through.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import by.soldeto.lib.helper.array.SweetList;

import java.util.List;

import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.dialog.DialogNewCounterAgent;
import ru.qualalio.android.enumType.CounterpartyType;
import ru.qualalio.android.fragment.ChoosePayerFragment;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.network.model2.response.CounterPart;
import ru.qualalio.android.network.model2.response.OCRService;

public class ChoosePayerActivity extends BaseActivity implements ChoosePayerFragment.OnChoosePayerListener {

    public static final String PRICE_CALCULATION_MODEL = "PRICE_CALCULATION_MODEL";
    public static final String PAYER_TYPE = "PAYER_TYPE";
    public static final int REQUEST_CODE = 2019;
    private static final String TAG = "ChooseAuthorActivity";
    public LoadingWheel loadingWheel;
    /**
     * Holds the calculator state from the launch intent. Child activity results replace it, and it
     * is sent back in every result intent.
     */
    private PriceCalculatorData priceCalculatorData;
    private DialogNewCounterAgent dialogNewCounter;
    private io.reactivex.disposables.Disposable mCounterAgentHistroryDisposable;

    public ChoosePayerActivity() {
        super(TAG);
    }

    public ChoosePayerActivity(String tag) {
        super(TAG);
    }

    public static void startActivityForResult(Activity a, PriceCalculatorData priceCalculatorData) {
        Intent i = new Intent(a, ChoosePayerActivity.class);
        i.putExtra(PRICE_CALCULATION_MODEL, priceCalculatorData);
        // REORDER_TO_FRONT brings an existing instance of this activity forward instead of
        // stacking a second one.
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        a.startActivityForResult(i, REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingWheel = LoadingWheel.createLoadingWheel(this);
        priceCalculatorData = getIntent().getParcelableExtra(PRICE_CALCULATION_MODEL);
    }

    @Override
    public List<BaseFragment> onCreateFragments(Bundle savedInstanceState) {
        SweetList<BaseFragment> fragments = new SweetList<>();
        fragments.appendTrimmed(ChoosePayerFragment.newInstance(savedInstanceState));
        return fragments;
    }

    public void setResultAndFinish(CounterpartyType payerType) {
        Intent intent = new Intent();
        intent.putExtra(PAYER_TYPE, payerType);
        // The data is always returned alongside the payer type, so the caller gets both the choice
        // and any service list written just before.
        intent.putExtra(PRICE_CALCULATION_MODEL, priceCalculatorData);
        setResultAndFinish(intent);
    }

    public void setResultAndFinish(Intent intent) {
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled child activities are ignored, so the user stays on this screen and can choose
        // again.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1111) {
                // Results arriving with request code 1111 are forwarded to the caller unchanged,
                // intent and all.
                setResultAndFinish(data);
            } else if (requestCode == CreateThirdPersonActivity.REQUEST_CODE) {
                // CreateThirdPersonActivity puts its data under the same key string, so it can be
                // read back with this constant.
                priceCalculatorData = data.getParcelableExtra(PRICE_CALCULATION_MODEL);
                setResultAndFinish(CounterpartyType.THIRD_PART);
            } else if (requestCode == 9530) {
                priceCalculatorData = data.getParcelableExtra("counter_agent_price_calculation_data");
                // CounterAgentActivity returns the filled party under the THIRD_PERSON slot. It is
                // copied into the third-party field so the service list built next uses it.
                CounterPart counterPart = priceCalculatorData.getCounterPart(CounterAgentActivity.ChooseType.THIRD_PERSON);
                priceCalculatorData.setCounterPartThirdPart(counterPart);
                createOCRServiceListAndFinish(CounterpartyType.THIRD_PART);
            }
        }
    }

    @Override
    public void onChooseSinglePayer(CounterpartyType payerType) {
        switch (payerType) {
            // UNKNOWN is handled like THIRD_PART, so it also asks for a new counterparty first.
            case UNKNOWN:
            case THIRD_PART:
                showDialogNewCounterAgent();
                break;
            case SENDER:
            case RECIPIENT:
                createOCRServiceListAndFinish(payerType);
                break;
        }
    }

    /**
     * По заданному типу плательщика, создаём список услуг и возвращаем результат
     *
     * @param payerType тип плательщика
     */
    private void createOCRServiceListAndFinish(CounterpartyType payerType) {
        List<OCRService> serviceList = priceCalculatorData.createSinglePayerOCRServiceList(payerType);
        // The list is stored in the data before the result intent is built, so it travels back to
        // the caller.
        priceCalculatorData.setOcrServiceList(serviceList);
        setResultAndFinish(payerType);
    }

    @Override
    public void onChooseMultyPay() {
        PayerServicesActivity.startActivityForResult(this, priceCalculatorData);
    }

    @Override
    public void onPause() {
        // Dismissing here keeps the dialog from outliving the paused activity, and disposing the
        // subscription stops its callbacks from arriving after this point.
        if (dialogNewCounter != null)
            dialogNewCounter.dismissDialog();
        if (mCounterAgentHistroryDisposable != null)
            mCounterAgentHistroryDisposable.dispose();
        super.onPause();
    }

    private void showDialogNewCounterAgent() {

        // Each of the three buttons launches the same screen and differs only in the action string
        // sent.
        dialogNewCounter = new DialogNewCounterAgent(this, new DialogNewCounterAgent.OnDialogNewCounterAgentClick() {
            @Override
            public void onEntityClick() {
                launchThirdPersonData(ChoosePayerActivity.this, "action_enity");
            }

            @Override
            public void onIndividualEntrepreneurClick() {
                launchThirdPersonData(ChoosePayerActivity.this, "action_individual_entrepreneur");
            }

            @Override
            public void onIndividualClick() {
                launchThirdPersonData(ChoosePayerActivity.this, "action_individual");
            }
        });
    }

    public static void launchThirdPersonData(ChoosePayerActivity activity, String action) {
        activity.startThirdPersonData(action);
    }

    private void startThirdPersonData(String type) {
        // Request code 9530 is the value onActivityResult matches to handle this screen's reply,
        // and the price data goes out and comes back under the same key.
        startActivityForResult(new Intent(this, CounterAgentActivity.class)
                        .setAction(type)
                        .putExtra("counter_agent_data_is_editable", true)
                        .putExtra("counter_agent_price_calculation_data", priceCalculatorData)
                        .putExtra("counter_agent_is_sender", CounterAgentActivity.ChooseType.THIRD_PERSON),
                9530);
    }
}
