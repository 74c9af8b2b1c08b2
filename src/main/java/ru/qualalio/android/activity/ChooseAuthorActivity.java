/*
 * Lets the user pick who places the order: the sender, the receiver or a third party. It returns
 * RESULT_OK with the chosen CounterpartyType and the calculator data, on which the author type is
 * also set. Sender and receiver finish at once. Choosing the third party finishes only if one is
 * already stored; otherwise DialogNewCounterAgent asks for its kind and CounterAgentActivity is
 * started under a private request code. The data that activity returns replaces the field and
 * finishes the screen with THIRD_PART. The toolbar's back finishes with no result, so the caller
 * sees RESULT_CANCELED.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import ru.qualalio.android.R;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.ActivityChooseAuthorBinding;
import ru.qualalio.android.dialog.DialogNewCounterAgent;
import ru.qualalio.android.enumType.CounterpartyType;

/**
 * Lets the user pick who places the order (sender, receiver or a third party) and returns the
 * chosen CounterpartyType with the updated PriceCalculatorData under REQUEST_CODE.
 */
public class ChooseAuthorActivity extends AppCompatActivity {

    public static final String PRICE_CALCULATION_MODEL = "PRICE_CALCULATION_MODEL";
    public static final String AUTHOR_TYPE = "AUTHOR_TYPE";
    public static final int REQUEST_CODE = 2020;
    /**
     * Private code that marks the CounterAgentActivity result in onActivityResult, apart from any
     * other result arriving here.
     */
    private static final int REQUEST_CODE_THIRD_PERSON = 9530;

    private ActivityChooseAuthorBinding binding;
    private PriceCalculatorData priceCalculatorData;
    /**
     * Kept in a field only so onPause can dismiss the dialog; each third-party click with no third
     * party stored creates a new one.
     */
    private DialogNewCounterAgent dialogNewCounterAgent;

    public static void startActivityForResult(Activity activity, PriceCalculatorData priceCalculatorData) {
        Intent intent = new Intent(activity, ChooseAuthorActivity.class);
        intent.putExtra(PRICE_CALCULATION_MODEL, priceCalculatorData);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void chooseSender(ChooseAuthorActivity activity, View view) {
        activity.setResultAndFinish(CounterpartyType.SENDER);
    }

    public static void chooseRecipient(ChooseAuthorActivity activity, View view) {
        activity.setResultAndFinish(CounterpartyType.RECIPIENT);
    }

    /**
     * A third party already entered becomes the author; otherwise one is entered first.
     */
    public static void chooseThirdPart(ChooseAuthorActivity activity, View view) {
        if (activity.priceCalculatorData.getCounterPartThirdPart() != null) {
            activity.setResultAndFinish(CounterpartyType.THIRD_PART);
        } else {
            activity.showDialogNewCounterAgent();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_author);
        // The extra is required: the name lookups just below and every choice call methods on it
        // without a null check.
        priceCalculatorData = getIntent().getParcelableExtra(PRICE_CALCULATION_MODEL);

        // No result is set here, so the caller gets RESULT_CANCELED and no data.
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        binding.loadingContainer.setVisibility(View.GONE);
        binding.senderName.setText(priceCalculatorData.getSenderName(true));
        binding.receiverName.setText(priceCalculatorData.getReceiverName(true));
        // The third party's name is shown only when one is stored; its button stays and, when
        // nothing is stored, leads to the dialog.
        if (priceCalculatorData.getCounterPartThirdPart() != null) {
            binding.thirdPayerName.setText(priceCalculatorData.getThirdPayerName(true));
            binding.thirdPayerName.setVisibility(View.VISIBLE);
        } else {
            binding.thirdPayerName.setVisibility(View.GONE);
        }

        binding.chooseSenderAsAuthor.setOnClickListener(view -> chooseSender(this, view));
        binding.chooseReceiverAsAuthor.setOnClickListener(view -> chooseRecipient(this, view));
        binding.chooseThirdPayerAsAuthor.setOnClickListener(view -> chooseThirdPart(this, view));
    }

    @Override
    public void onPause() {
        // Pausing, for example when CounterAgentActivity comes to the front, dismisses the open
        // dialog.
        if (dialogNewCounterAgent != null) {
            dialogNewCounterAgent.dismissDialog();
        }
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_THIRD_PERSON && data != null) {
            // The data returned by CounterAgentActivity replaces the whole field, so everything
            // entered there travels on to the caller.
            priceCalculatorData = data.getParcelableExtra("counter_agent_price_calculation_data");
            // Copies the counterparty stored under THIRD_PERSON into the third-party slot, the one
            // chooseThirdPart and onCreate test for presence.
            priceCalculatorData.setCounterPartThirdPart(priceCalculatorData.getCounterPart(CounterAgentActivity.ChooseType.THIRD_PERSON));
            setResultAndFinish(CounterpartyType.THIRD_PART);
        }
    }

    private void setResultAndFinish(CounterpartyType authorType) {
        // The type is stored in the data and also sent as its own extra, so the caller can read it
        // either way.
        priceCalculatorData.setAuthorType(authorType);
        Intent intent = new Intent();
        intent.putExtra(AUTHOR_TYPE, authorType);
        intent.putExtra(PRICE_CALCULATION_MODEL, priceCalculatorData);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showDialogNewCounterAgent() {
        dialogNewCounterAgent = new DialogNewCounterAgent(this, new DialogNewCounterAgent.OnDialogNewCounterAgentClick() {
            @Override
            public void onEntityClick() {
                // These action strings equal CounterAgentActivity's ACTION_ENTITY,
                // ACTION_INDIVIDUAL_ENTREPRENEUR and ACTION_INDIVIDUAL. Sent with the editable
                // flag set, they make it open the form directly rather than the INN search.
                startThirdPersonData("action_enity");
            }

            @Override
            public void onIndividualEntrepreneurClick() {
                startThirdPersonData("action_individual_entrepreneur");
            }

            @Override
            public void onIndividualClick() {
                startThirdPersonData("action_individual");
            }
        });
    }

    private void startThirdPersonData(String action) {
        // The extra keys equal CounterAgentActivity's IS_EDITABLE, PRICE_CALCULATION_DATA and
        // CHOOSE_TYPE constants, which that activity reads in onCreate.
        startActivityForResult(new Intent(this, CounterAgentActivity.class)
                        .setAction(action)
                        .putExtra("counter_agent_data_is_editable", true)
                        .putExtra("counter_agent_price_calculation_data", priceCalculatorData)
                        .putExtra("counter_agent_is_sender", CounterAgentActivity.ChooseType.THIRD_PERSON),
                REQUEST_CODE_THIRD_PERSON);
    }
}
