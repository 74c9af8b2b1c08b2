/*
 * Lets the user choose who pays for calculator services and returns the updated calculation to the
 * caller. The calculation arrives in the intent, and createCounterpartThirdPart stores a copy and
 * builds the payer-type dialog. Each dialog choice opens CounterAgentActivity with request code
 * 9530. An OK result from that screen fills in the third-party payer and copies it onto the
 * matching OCR services. The screen then finishes with RESULT_OK and the data under
 * PRICE_CALCULATION_MODEL.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.dialog.DialogNewCounterAgent;
import ru.qualalio.android.enumType.CounterpartyType;
import ru.qualalio.android.fragment.calculator.FragmentPayerServices;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.network.model2.response.OCRService;
import io.reactivex.disposables.Disposable;

public class PayerServicesActivity extends BaseActivity {

    private static final String TAG = PayerServicesActivity.class.getSimpleName();

    public static final int REQUEST_CODE = 1111;

    public static final String PRICE_CALCULATION_MODEL = "PRICE_CALCULATION_MODEL";

    public DialogNewCounterAgent dialogNewCounterAgent;
    public LoadingWheel loadingWheel;

    private final PayerServicesActivity activity = this;
    /**
     * Working copy of the calculation, replaced by createCounterpartThirdPart and again by the
     * counter-agent result.
     */
    private PriceCalculatorData priceCalculatorData;
    private Disposable mCounterAgentHistroryDisposable;

    public static void startActivityForResult(Activity activity, PriceCalculatorData priceCalculatorData) {
        Intent intent = new Intent(activity, PayerServicesActivity.class);
        intent.putExtra(PRICE_CALCULATION_MODEL, priceCalculatorData);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public PayerServicesActivity() {
        super(TAG);
    }

    private void showDialogNewCounterAgent() {
        // The three choices all open the counter-agent form and differ only in the action string
        // set on the intent.
        dialogNewCounterAgent = new DialogNewCounterAgent(this, new DialogNewCounterAgent.OnDialogNewCounterAgentClick() {
            @Override
            public void onEntityClick() {
                startThirdPerson(activity, "action_enity");
            }

            @Override
            public void onIndividualClick() {
                startThirdPerson(activity, "action_individual");
            }

            @Override
            public void onIndividualEntrepreneurClick() {
                startThirdPerson(activity, "action_individual_entrepreneur");
            }
        });
    }

    public void createCounterpartThirdPart(PriceCalculatorData priceCalculatorData) {
        this.priceCalculatorData = priceCalculatorData;
        showDialogNewCounterAgent();
    }

    /**
     * The cast throws ClassCastException when the activity returned by BaseActivity.get is of
     * another type.
     */
    public static PayerServicesActivity get(Context ctx) {
        return (PayerServicesActivity) BaseActivity.get(ctx);
    }

    private void startThirdPersonData(String typePerson) {
        // Sends the current calculation under the same key that onActivityResult reads it back
        // from, with the form flagged editable and set to the third-person choice.
        Intent intent = new Intent(PayerServicesActivity.this, CounterAgentActivity.class)
                .setAction(typePerson)
                .putExtra("counter_agent_data_is_editable", true)
                .putExtra("counter_agent_price_calculation_data", priceCalculatorData)
                .putExtra("counter_agent_is_sender", CounterAgentActivity.ChooseType.THIRD_PERSON);
        startActivityForResult(intent, 9530);
    }

    private void updateOCRServicesWithThirdPartData() {
        List<OCRService> ocrServices = priceCalculatorData.getOcrServiceList();
        // Every service whose payer type is THIRD_PART gets the stored third-party counterpart; of
        // three services with two marked THIRD_PART, only those two change. Calling equals on the
        // constant means a null payer type simply doesn't match.
        for (OCRService ocrService : ocrServices) {
            if (CounterpartyType.THIRD_PART.equals(ocrService.getPayerType())) {
                ocrService.setCounterPartPayer(priceCalculatorData.getCounterPartThirdPart());
            }
        }
        priceCalculatorData.setOcrServiceList(ocrServices);
    }

    public static void startThirdPerson(PayerServicesActivity payerServicesActivity, String typePerson) {
        payerServicesActivity.startThirdPersonData(typePerson);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the form acts, and a cancelled form leaves this screen open. On
        // OK, the data intent must hold the calculation or the next lines throw.
        if (resultCode == Activity.RESULT_OK && requestCode == 9530) {
            priceCalculatorData = data.getParcelableExtra("counter_agent_price_calculation_data");
            // Sets the third-party counterpart first, because the service update below copies
            // exactly that field.
            priceCalculatorData.setCounterPartThirdPart(priceCalculatorData.getCounterPart(CounterAgentActivity.ChooseType.THIRD_PERSON));
            updateOCRServicesWithThirdPartData();
            setResultAndFinish(priceCalculatorData);
        }
    }

    public static void kill(Context context) {
        BaseActivity.kill(context, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadingWheel = LoadingWheel.createLoadingWheel(this);
        priceCalculatorData = getIntent().getParcelableExtra(PRICE_CALCULATION_MODEL);
    }

    @Override
    public List<BaseFragment> onCreateFragments(Bundle savedInstanceState) {
        Fragment fragment = new FragmentPayerServices();
        // A fresh launch still gets an empty bundle, so the fragment's arguments are never null.
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();
        }
        fragment.setArguments(savedInstanceState);
        List fragments = new ArrayList<>();
        fragments.add(fragment);
        return fragments;
    }

    @Override
    public void onPause() {
        // Dismisses the dialog and disposes any held subscription so that neither outlives the
        // paused screen.
        if (dialogNewCounterAgent != null) {
            dialogNewCounterAgent.dismissDialog();
        }

        if (mCounterAgentHistroryDisposable != null) {
            mCounterAgentHistroryDisposable.dispose();
        }
        super.onPause();
    }

    public void setResultAndFinish(PriceCalculatorData priceCalculatorData) {
        Intent intent = new Intent();
        intent.putExtra(PRICE_CALCULATION_MODEL, priceCalculatorData);
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }
}
