/*
 * Lets the user pick a person type from radio buttons, as one step of the extended personal area
 * flow run by ExtendedPersonalAreaActivity. onViewCreated builds one button per entry of
 * ExtendedPersonalAreaData.getPersonTypeArray() and enables only the first. It pre-checks that
 * button when the activity's data already has a person type. Choosing a button sets the type to
 * CounterAgentType.PERSON and sets isCheckedComplete. checkFilledFields reads that flag to enable
 * both the skip button and the activity's next button. A skip click saves the data and advances
 * the activity. Activity results are dispatched by request code, and some replace the activity's
 * data with a returned parcel.
 */
package ru.qualalio.android.fragment.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.ExtendedPersonalAreaActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.activity.calculator.SwitchingClickListener;
import ru.qualalio.android.data.models.CounterAgentType;
import ru.qualalio.android.data.models.ExtendedPersonalAreaData;
import ru.qualalio.android.database.DatabaseApi;
import ru.qualalio.android.database.service.DatabaseService;
import ru.qualalio.android.databinding.FragmentExtendedPersonalAreaPersonTypeBinding;
import ru.qualalio.android.databinding.ViewExtendedPersonalAreaTopBinding;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.helper.StausBarHelper;
import ru.qualalio.android.helper.TimeTracker;
import ru.qualalio.android.network.model2.response.AddressType;
import ru.qualalio.android.network.model2.response.Addresses;
import ru.qualalio.android.network.model2.response.CalculateTransportationRate;
import ru.qualalio.android.network.model2.response.Department;

public class FragmentExtendedPersonalAreaPersonType extends BaseFragment {

    public static final String TAG = FragmentExtendedPersonalAreaPersonType.class.getSimpleName();
    private static final String FIREBASE_SCREEN_NAME = "expansion_lk_person_type";
    private TimeTracker timeTracker = new TimeTracker();

    public static FragmentExtendedPersonalAreaPersonType newInstance() {
        final Bundle args = new Bundle();
        FragmentExtendedPersonalAreaPersonType fragment = new FragmentExtendedPersonalAreaPersonType();
        fragment.setArguments(args);
        return fragment;
    }

    public DatabaseApi api;
    public ArrayList<CalculateTransportationRate> transportationRate;
    private ExtendedPersonalAreaActivity activity;
    /**
     * This snapshot of the activity's data, taken in onAttach, is what onActivityResult passes to
     * the parse helpers. onViewCreated and the click handler fetch the data again instead of using
     * it.
     */
    public ExtendedPersonalAreaData activityPcd;
    public LoadingWheel loadingWheel;
    public ViewExtendedPersonalAreaTopBinding ui;
    private FragmentExtendedPersonalAreaPersonTypeBinding binding;

    public static final String NEED_REQUEST = "NEED_REQUEST";
    public boolean needRequest = true;
    /**
     * This flag is the only input to checkFilledFields. It starts false and becomes true once a
     * radio button is checked, either by pre-selection or by the user. No shown code sets it back
     * to false.
     */
    private boolean isCheckedComplete = false;

    public FragmentExtendedPersonalAreaPersonType() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        activity = (ExtendedPersonalAreaActivity) getActivity();
        // This runs before onCreateView, so both activity and activityPcd are ready when
        // checkFilledFields first runs there.
        activityPcd = activity.getExtendedPersonalAreaData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        timeTracker.resetTime();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_extended_personal_area_person_type, container, false, null);
        ui = DataBindingUtil.inflate(inflater, R.layout.view_extended_personal_area_top, container, false, null);
        loadingWheel = LoadingWheel.createLoadingWheel(getContext());

        // isCheckedComplete is still false at this point, so this call disables the skip button
        // and the activity's next button until a selection exists.
        checkFilledFields();

        return binding.getRoot();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);

        if (getArguments() != null) {
            if (getArguments().containsKey(NEED_REQUEST)) {
                this.needRequest = getArguments().getBoolean(NEED_REQUEST, false);
            }
        }
        final ExtendedPersonalAreaData extendedPersonalAreaData = activity.getExtendedPersonalAreaData();
        // This replaces the text of probableDateTextView in the separately inflated top-bar
        // progress view.
        ui.progressView.probableDateTextView.setText("Данные документа");
        api = DatabaseService.with(getContext()).api();

        initTopContainer();
        invalidateContinueButton();

        // No buttons are built when the array is null or empty. The group then stays empty and the
        // step cannot be completed.
        if(ExtendedPersonalAreaData.getPersonTypeArray() != null
                && ExtendedPersonalAreaData.getPersonTypeArray().length > 0){
            for(int i = 0; i < ExtendedPersonalAreaData.getPersonTypeArray().length; i++){
               RadioButton radioButton = new RadioButton(activity);
               radioButton.setText(" "+ExtendedPersonalAreaData.getPersonTypeArray()[i]);
               // Ids are offset from 100 by the array index, so an array of three entries gives
               // ids 100, 101 and 102. The listener below looks buttons up by these ids.
               radioButton.setId(100 + i);

               // If the saved data already has any person type, only the first button (i == 0) is
               // checked, whatever that type is. The flag is set and the buttons are enabled right
               // away.
               if(extendedPersonalAreaData.getIndividualPersonType() != null){
                   if(extendedPersonalAreaData.getIndividualPersonType() != null && i == 0){
                       radioButton.setChecked(true);
                       isCheckedComplete = true;
                       // The button is checked before the change listener is attached below, so
                       // this pre-selection does not run the listener. The flag and the buttons
                       // are therefore updated here directly.
                       checkFilledFields();
                   }
               }

                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.WRAP_CONTENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT);

                // These margins are in pixels: 15 above and 15 below each button, with none at the
                // sides.
                params.setMargins(0,15,0,15);

               radioButton.setLayoutParams(params);

               // Every button after the first is disabled, so only index 0 can be chosen by the
               // user.
               if(i > 0){
                   radioButton.setEnabled(false);
               }

               binding.radioBtnGroup.addView(radioButton);
            }
        }

        binding.radioBtnGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The listener looks up the button by the checked id and acts only when it is checked.
            // It always sets PERSON, whichever button fired, on the data object fetched at the
            // start of onViewCreated.
            RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
            boolean isChecked = radioButton.isChecked();
            if(isChecked){
                isCheckedComplete = isChecked;
                extendedPersonalAreaData.setIndividualPersonType(CounterAgentType.PERSON);
                checkFilledFields();
            }
        });
    }

    /**
     * Проверка заполнены ли все обязательные поля. Передаём кнопке жизни.
     *
     */
    private boolean checkFilledFields() {
        boolean isFilled = isCheckedComplete;

        // The flag is pushed to two places, the skip button and the activity's shared next button,
        // so the two controls stay in agreement.
        binding.skipButton.setEnabled(isFilled);
        activity.setNextButtonEnable(isFilled);
        return isFilled;
    }

    private void initTopContainer() {
        int paddingTop = StausBarHelper.getStatusBarHeight(getContext());
        ui.progressView.getRoot().setPadding(0, paddingTop, 0, 0);
    }

    private void invalidateContinueButton() {
        // Clicks go through a SwitchingClickListener built with this fragment and the code 27, not
        // straight to handleSkipClick.
        binding.skipButton.setOnClickListener(new SwitchingClickListener(this, 27));
    }

    /**
     * This is a static entry point that forwards a click to the private handler for the given
     * fragment.
     */
    public static void onSkipClicked(FragmentExtendedPersonalAreaPersonType fragment, View view) {
        fragment.handleSkipClick(view);
    }

    private void handleSkipClick(View view) {
        // The skip click advances only when a selection has been made. Otherwise it shows the
        // warning toast.
        if (checkFilledFields()) {
            ExtendedPersonalAreaData extendedPersonalAreaData = activity.getExtendedPersonalAreaData();
            if (extendedPersonalAreaData != null) {
                // PERSON is set again on freshly fetched data before saving, so the saved data
                // carries the type even if the listener wrote to a different instance. If the
                // activity has no data object, nothing is saved and the step does not advance.
                extendedPersonalAreaData.setIndividualPersonType(CounterAgentType.PERSON);
                activity.saveExtendedPersonalAreaData(extendedPersonalAreaData);
                activity.nextStep();
            }
        } else {
            showToast(R.string.counterpart_countinue_warning);
        }
    }

    /**
     * Stores need_request under NEED_REQUEST. onViewCreated copies it into needRequest, replacing
     * the default true.
     */
    public static FragmentExtendedPersonalAreaPersonType newInstance(boolean need_request) {
        final Bundle args = new Bundle();
        args.putBoolean(NEED_REQUEST, need_request);

        FragmentExtendedPersonalAreaPersonType fragment = new FragmentExtendedPersonalAreaPersonType();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results that carry an Intent are handled here. Anything else goes
        // straight to the superclass.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 5555:
                    parseInsuranceActivityResult(data, activityPcd);
                    break;
                case 5556:
                    parsePackageOptionsActivityResult(data, activityPcd);
                    break;
                case 5557:
                    parseDocumentOptionsActivityResult(data, activityPcd);
                    break;
                case 5558:
                    parseIntakeOptionsActivityResult(data, activityPcd);
                    break;
                case 5559:
                    parseDeliveryOptionsActivityResult(data, activityPcd);
                    break;
                case 541:
                    // For code 541, each address in the returned Department whose type name equals
                    // "Фактический" gets its town set to null on the received object. Null types
                    // and null type names are skipped.
                    final Department result = (Department) data.getSerializableExtra("DEPARTMENT");
                    if (result != null) {
                        for (Addresses addresses : result.getAddressesList()) {
                            AddressType type = addresses.getAddressType();
                            if (type != null) {
                                String typeName = type.getAddressType();
                                if (typeName != null) {
                                    if (typeName.equals("Фактический")) {
                                        addresses.getAddress().setTown(null);
                                    }
                                }
                            }
                        }
                    }
                    break;
                default:
                    // Request codes not listed above are passed on to the superclass.
                    super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each parse helper reads its extra, returns if the extra is missing, and otherwise saves the
     * parsed object in place of the activity's current data.
     */
    private void parseDeliveryOptionsActivityResult(Intent data, ExtendedPersonalAreaData activityPcd) {
        final ExtendedPersonalAreaData personalAreaData =
                data.getParcelableExtra("priceCalculationData");
        if (personalAreaData == null) return;
        activity.saveExtendedPersonalAreaData(personalAreaData);
    }

    private void parseDocumentOptionsActivityResult(Intent data, ExtendedPersonalAreaData activityPcd) {
        final ExtendedPersonalAreaData pcd =
                data.getParcelableExtra("priceCalculationData");
        if (pcd == null) return;
        activity.saveExtendedPersonalAreaData(pcd);
    }

    private void parseIntakeOptionsActivityResult(Intent data, ExtendedPersonalAreaData activityPcd) {
        // This helper reads the extra "priceCalculatorData", unlike the delivery, document and
        // package helpers, which read "priceCalculationData".
        final ExtendedPersonalAreaData pcd =
                data.getParcelableExtra("priceCalculatorData");
        if (pcd == null) return;
        activity.saveExtendedPersonalAreaData(pcd);
    }

    private void parsePackageOptionsActivityResult(Intent data, ExtendedPersonalAreaData activityPcd) {
        final ExtendedPersonalAreaData pcd =
                data.getParcelableExtra("priceCalculationData");
        if (pcd == null) return;
        activity.saveExtendedPersonalAreaData(pcd);
    }

    private void parseInsuranceActivityResult(Intent data, ExtendedPersonalAreaData activityPcd) {
        final ExtendedPersonalAreaData insurancePcd =
                data.getParcelableExtra("insurance_pcd");
        if (insurancePcd == null) return;
        activity.saveExtendedPersonalAreaData(insurancePcd);
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

}
