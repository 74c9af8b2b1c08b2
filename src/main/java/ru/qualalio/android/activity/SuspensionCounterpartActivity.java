/*
 * Screen where the user picks which counterpart of a cargo a suspension applies to. A caller first
 * computes the eligible roles with getCounterpartForSuspend, then launches the screen with
 * startActivity. onCreate reads the cargo, roles and personal areas from the intent extras,
 * resolves each role to its counterpart, and shows one radio button per counterpart with the first
 * one selected. Next maps the selected button back to its role and opens the suspension info
 * screen under request code 313. An OK result for that code is passed straight back to this
 * screen's caller.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import ru.qualalio.android.R;
import ru.qualalio.android.databinding.ActivitySuspensionCounterpartBinding;
import ru.qualalio.android.enumType.CounterpartRoleType;
import ru.qualalio.android.network.model2.request.LinkedPersonalAreas;
import ru.qualalio.android.network.model2.request.PersonalArea;
import ru.qualalio.android.network.model2.response.CargoCounterParts;
import ru.qualalio.android.network.model2.response.CounterPart;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.model2.response.OCRService;

public class SuspensionCounterpartActivity extends AppCompatActivity {

    /**
     * setMargins and setPadding take these values as raw pixels. setTextSize reads its value as
     * scaled pixels by default.
     */
    private static final int RADIO_BUTTON_MARGIN_TOP = 24;
    private static final int RADIO_BUTTON_PADDING_LEFT = 16;
    private static final int RADIO_BUTTON_TEXT_SIZE = 16;

    /**
     * Insertion order follows the order of the role list, so the buttons appear in that order and
     * the first entry becomes the preselected one. A role repeated in the list overwrites its
     * earlier entry, giving one button per role.
     */
    private final LinkedHashMap<CounterpartRoleType, CounterPart> counterpartMap = new LinkedHashMap<>();

    private OCR ocr;
    private LinkedPersonalAreas areas;
    private ActivitySuspensionCounterpartBinding binding;

    private void addRadioButton(CounterpartRoleType counterpartRoleType, String radioName) {
        RadioButton radioButton = new RadioButton(this);
        // The enum ordinal is the view id so that onNextClick can recover the role through
        // values()[id]. Changing this id breaks that lookup.
        radioButton.setId(counterpartRoleType.ordinal());
        radioButton.setTag(counterpartRoleType);

        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, RADIO_BUTTON_MARGIN_TOP, 0, 0);
        radioButton.setLayoutParams(layoutParams);

        radioButton.setPadding(RADIO_BUTTON_PADDING_LEFT, 0, 0, 0);
        radioButton.setTextColor(getResources().getColor(R.color.black));
        radioButton.setTextSize(RADIO_BUTTON_TEXT_SIZE);
        radioButton.setText(radioName);
        binding.radioCounterpartiesGroup.addView(radioButton);
    }

    /**
     * Reads ocr, so it must run after ocr is set; parseIntent reads the OCR extra before calling
     * it. Sender and receiver are skipped when null, while PAYER is added whenever a
     * transportation service exists.
     */
    private void fillCounterpartMap(ArrayList<CounterpartRoleType> counterpartsForSuspend) {
        for (CounterpartRoleType roleType : counterpartsForSuspend) {
            switch (roleType) {
                case SENDER:
                    CounterPart senderCP = ocr.getCargo().getCounterparts().getSender();
                    if (senderCP != null) {
                        counterpartMap.put(CounterpartRoleType.SENDER, senderCP);
                    }
                    break;
                case RECEIVER:
                    CounterPart receiverCP = ocr.getCargo().getCounterparts().getReceiver();
                    if (receiverCP != null) {
                        counterpartMap.put(CounterpartRoleType.RECEIVER, receiverCP);
                    }
                    break;
                case PAYER:
                    if (ocr.getTransportationService() != null) {
                        counterpartMap.put(CounterpartRoleType.PAYER, ocr.getTransportationService().getCounterPartPayer());
                    }
                    break;
            }
        }
    }

    /**
     * Eligible roles are built in the order SENDER, PAYER, RECEIVER. A role counts only if its
     * counterpart matches an EDI-enabled principal. The payer is also dropped when it equals the
     * sender, and the receiver when it equals the sender or the payer. Example: sender A and
     * receiver B both match, and the payer is A. The payer is skipped as a duplicate of the
     * sender, giving [SENDER, RECEIVER].
     */
    public static ArrayList<CounterpartRoleType> getCounterpartForSuspend(OCR ocr, LinkedPersonalAreas areas) {
        CargoCounterParts counterparts = ocr.getCargo().getCounterparts();
        ArrayList<CounterpartRoleType> counterpartForSuspend = new ArrayList<>();
        if (counterparts.getSender() != null) {
            if (hasPrincipalsCounterpart(counterparts.getSender(), areas))  {
                counterpartForSuspend.add(CounterpartRoleType.SENDER);
            }
        }
        OCRService ocrService = ocr.getTransportationService();
        // The payer is treated as absent when the cargo has no transportation service.
        CounterPart counterPartPayer = ocrService != null ? ocrService.getCounterPartPayer() : null;
        if (needAddPayerCounterpart(counterPartPayer, areas, counterparts)) {
            counterpartForSuspend.add(CounterpartRoleType.PAYER);
        }
        if (counterparts.getReceiver() != null
                && !counterparts.getReceiver().isEquals(counterparts.getSender())
                && !counterparts.getReceiver().isEquals(counterPartPayer)) {
            if (hasPrincipalsCounterpart(counterparts.getReceiver(), areas)) {
                counterpartForSuspend.add(CounterpartRoleType.RECEIVER);
            }
        }
        return counterpartForSuspend;
    }

    /**
     * Name precedence is legal entity (name with its legal form), then individual entrepreneur,
     * then the person's full name.
     */
    private String getCounterpartName(CounterPart counterPart) {
        if(counterPart.getLegal() != null) {
            return counterPart.getLegal().getNameWithOpf();
        } else if (counterPart.getIndividualEnterpreneur() != null) {
            return counterPart.getIndividualEnterpreneur().getName();
        } else {
            return counterPart.getPerson().getFIO();
        }
    }

    private static boolean hasPrincipalsCounterpart(CounterPart counterpart, LinkedPersonalAreas areas) {
       // Null areas or a null principal list mean no match. A principal matches only if EDI is
       // available for it and its owner equals the counterpart.
       if (areas != null) {
           if (areas.getPrincipals() != null) {
               for (PersonalArea personalArea : areas.getPrincipals()) {
                   if (personalArea.getAvailableEDI() && counterpart.isEquals(personalArea.getOwner())) {
                       return true;
                   }
               }
           }
       }
       return false;
    }

    private void initActionBar() {
        binding.cargoCode.setText(ocr.getCargo().getCargoIndex());
        binding.close.setOnClickListener(view -> finish());
    }

    private void initRadioGroup(LinkedHashMap<CounterpartRoleType, CounterPart> counterpartMap) {
        // Clearing first keeps repeated calls from stacking duplicate buttons.
        binding.radioCounterpartiesGroup.removeAllViews();
        for (Map.Entry<CounterpartRoleType, CounterPart> entry : counterpartMap.entrySet()) {
            addRadioButton(entry.getKey(), getCounterpartName(entry.getValue()));
        }
        // Preselecting the first button gives onNextClick a valid checked id. With an empty map,
        // no button exists and nothing is checked.
        View radioButton = binding.radioCounterpartiesGroup.getChildAt(0);
        if (radioButton != null) {
            binding.radioCounterpartiesGroup.check(radioButton.getId());
        }
    }

    private static boolean needAddPayerCounterpart(CounterPart counterPartPayer,
                                                   LinkedPersonalAreas areas,
                                                   CargoCounterParts counterparts) {
        return counterPartPayer != null
                && !counterPartPayer.isEquals(counterparts.getSender())
                &&  hasPrincipalsCounterpart(counterPartPayer, areas);
    }

    private void parseIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ocr = extras.getParcelable("OCR");
            // The extra must be the ArrayList that startActivity stored under this key. The cast
            // is unchecked.
            fillCounterpartMap((ArrayList<CounterpartRoleType>) extras.getSerializable("COUNTERPART_FOR_SUSPEND"));
            areas = extras.getParcelable("AREAS");
        }
    }

    public static void startActivity(Activity activity, OCR ocr, LinkedPersonalAreas areas, ArrayList<CounterpartRoleType> counterpartForSuspension, int requestCode) {
        Intent intent = new Intent(activity, SuspensionCounterpartActivity.class);
        intent.putExtra("AREAS", areas);
        intent.putExtra("OCR", ocr);
        intent.putExtra("COUNTERPART_FOR_SUSPEND", counterpartForSuspension);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are forwarded. Cancelled results leave this screen open.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // 313 is the request code onNextClick uses to open the suspension info screen. Its
                // result data is handed back unchanged to whoever started this screen.
                case 313:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_suspension_counterpart);
        // Must run before initActionBar and initRadioGroup, which read ocr and the filled
        // counterpart map.
        parseIntent();
        initActionBar();
        initRadioGroup(counterpartMap);
        setClickListenerButtonNext();
    }

    private void setClickListenerButtonNext() {
        binding.buttonNext.setOnClickListener(this::onNextClick);
    }

    void onNextClick(View view) {
            int radioButtonId = binding.radioCounterpartiesGroup.getCheckedRadioButtonId();
            // Turns the checked id back into its role, relying on the ids set to ordinals in
            // addRadioButton.
            CounterpartRoleType roleType = CounterpartRoleType.values()[radioButtonId];
            // Without an agent owner in the personal areas, Next does nothing.
            if (areas.getAgent() != null && areas.getAgent().getOwner() != null) {
                CounterPart agent = areas.getAgent().getOwner();
                SuspensionInfoActivity.startActivity(this, ocr, agent, roleType, 313);
            }
    }
}
