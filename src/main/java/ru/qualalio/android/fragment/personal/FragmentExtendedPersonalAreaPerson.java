/*
 * Collects the person's surname, first name and optional middle name as one step of the extended
 * personal area flow run by ExtendedPersonalAreaActivity. onViewCreated pre-fills the three fields
 * from the activity's ExtendedPersonalAreaData, limits what can be typed, and watches the surname
 * and first name. After each edit, checkFilledFields enables or disables both this fragment's
 * continue button and the activity's next button. A valid continue click copies the three texts
 * back into the activity's data, saves it and advances the activity. Activity results are
 * dispatched by request code, and some of them replace the activity's data with a parcel that came
 * back.
 */
package ru.qualalio.android.fragment.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;

import app.cells.CommonUtils;

import androidx.core.content.ContextCompat;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.ExtendedPersonalAreaActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.activity.calculator.MixedClickListener;
import ru.qualalio.android.data.models.ExtendedPersonalAreaData;
import ru.qualalio.android.database.DatabaseApi;
import ru.qualalio.android.database.service.DatabaseService;
import ru.qualalio.android.databinding.FragmentExtendedPersonalAreaPersonBinding;
import ru.qualalio.android.databinding.ViewExtendedPersonalAreaTopBinding;
import ru.qualalio.android.helper.EditTextHelper;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.helper.StausBarHelper;
import ru.qualalio.android.helper.TimeTracker;
import ru.qualalio.android.network.model2.response.AddressType;
import ru.qualalio.android.network.model2.response.Addresses;
import ru.qualalio.android.network.model2.response.CalculateTransportationRate;
import ru.qualalio.android.network.model2.response.Department;

import ru.qualalio.android.helper.Validator;

import watcher.TextWatcherAdapter;

public class FragmentExtendedPersonalAreaPerson extends BaseFragment {

    public static final String TAG = FragmentExtendedPersonalAreaPerson.class.getSimpleName();
    private static final String FIREBASE_SCREEN_NAME = "expansion_lk_fio";
    private TimeTracker timeTracker = new TimeTracker();

    public static FragmentExtendedPersonalAreaPerson newInstance() {
        final Bundle args = new Bundle();
        FragmentExtendedPersonalAreaPerson fragment = new FragmentExtendedPersonalAreaPerson();
        fragment.setArguments(args);
        return fragment;
    }

    public DatabaseApi api;
    public ArrayList<CalculateTransportationRate> transportationRate;
    private ExtendedPersonalAreaActivity activity;
    public LoadingWheel loadingWheel;
    public ViewExtendedPersonalAreaTopBinding ui;
    private FragmentExtendedPersonalAreaPersonBinding binding;

    public static final String NEED_REQUEST = "NEED_REQUEST";
    public boolean needRequest = true;

    public FragmentExtendedPersonalAreaPerson() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must be an ExtendedPersonalAreaActivity, or this cast throws
        // ClassCastException. Later steps read and save all their data through this cached
        // reference, so it must be set before onViewCreated runs.
        activity = (ExtendedPersonalAreaActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        timeTracker.resetTime();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_extended_personal_area_person, container, false, null);
        // The top-bar binding is inflated on its own with attachToParent false, so it is not part
        // of the view this method returns. initTopContainer only adjusts the padding of its
        // progress view.
        ui = DataBindingUtil.inflate(inflater, R.layout.view_extended_personal_area_top, container, false, null);
        loadingWheel = LoadingWheel.createLoadingWheel(getContext());

        return binding.getRoot();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);

        // needRequest is overwritten only when the key is present, so an instance made by the
        // no-argument newInstance keeps the default true. The false fallback in getBoolean is
        // never used, because the key has already been checked.
        if (getArguments() != null) {
            if (getArguments().containsKey(NEED_REQUEST)) {
                this.needRequest = getArguments().getBoolean(NEED_REQUEST, false);
            }
        }
        final ExtendedPersonalAreaData extendedPersonalAreaData = activity.getExtendedPersonalAreaData();
        api = DatabaseService.with(getContext()).api();

        // The saved values are set before the text watchers are attached, so pre-filling does not
        // trigger validation. The explicit isFilledFields call at the end of this method syncs the
        // button state instead.
        if (extendedPersonalAreaData.getIndividualName() != null) {
            binding.name.setText(extendedPersonalAreaData.getIndividualName());
        }
        if (extendedPersonalAreaData.getIndividualSurname() != null) {
            binding.surname.setText(extendedPersonalAreaData.getIndividualSurname());
        }
        if (extendedPersonalAreaData.getIndividualMiddlename() != null) {
            binding.middleName.setText(extendedPersonalAreaData.getIndividualMiddlename());
        }

        binding.name.addTextChangedListener(personalFirstNameWatcher);
        // The length filter lets up to 30 characters through, but checkFilledFields requires fewer
        // than 30. For example, a first name of exactly 30 characters can be typed, but it keeps
        // the continue button disabled.
        binding.name.setFilters(new InputFilter[]{EditTextHelper.getCyrillicAndSpacesFilter(), new InputFilter.LengthFilter(30)});
        binding.surname.addTextChangedListener(personalLastNameWatcher);
        binding.surname.setFilters(new InputFilter[]{EditTextHelper.getCyrillicAndSpacesFilter(), new InputFilter.LengthFilter(30)});
        // The middle name gets no watcher because checkFilledFields never looks at it. It is
        // optional and cannot change whether the user may continue.
        binding.middleName.setFilters(new InputFilter[]{EditTextHelper.getCyrillicAndSpacesFilter(), new InputFilter.LengthFilter(30)});

        initTopContainer();
        invalidateHints();

        invalidateContinueButton();
        // The return value is ignored here. The call is made only so that it sets both buttons to
        // match the pre-filled text.
        isFilledFields(this);
    }

    /**
     * The surname watcher and the first-name watcher have the same logic. Each re-runs the whole
     * validation after every edit, so the buttons always reflect the latest text in both required
     * fields.
     */
    private final TextWatcher personalLastNameWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            isFilledFields(FragmentExtendedPersonalAreaPerson.this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };

    private final TextWatcher personalFirstNameWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            isFilledFields(FragmentExtendedPersonalAreaPerson.this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };

    /**
     * This is a static entry point that forwards to the private check and returns its result. The
     * buttons are updated as a side effect of every call.
     */
    public static boolean isFilledFields(FragmentExtendedPersonalAreaPerson fragment) {
        return fragment.checkFilledFields();
    }

    /**
     * Проверка заполнены ли все обязательные поля. Передаём кнопке жизни.
     *
     */
    private boolean checkFilledFields() {
        boolean isFilled;
        // A name passes only with a length of 2 to 29 and a Validator.isValidName pass. The first name is
        // checked first, and the surname is checked only when the first name is valid.
        if (binding.name.length() < 2 || binding.name.length() >= 30 || !Validator.isValidName(binding.name.getText().toString())) {
            isFilled = false;
        } else {
            isFilled = !(binding.surname.length() < 2 || binding.surname.length() >= 30 || !Validator.isValidName(binding.surname.getText().toString()));
        }
        // The result is pushed to two places: this fragment's own continue button and the
        // activity's shared next button. This keeps the two controls in agreement.
        binding.continueButton.setEnabled(isFilled);
        activity.setNextButtonEnable(isFilled);
        return isFilled;
    }

    private void initTopContainer() {
        int paddingTop = StausBarHelper.getStatusBarHeight(getContext());
        ui.progressView.getRoot().setPadding(0, paddingTop, 0, 0);
    }

    private void invalidateContinueButton() {
        // Clicks go through a MixedClickListener built with this fragment and the code 22, not
        // straight to handleContinueClick.
        binding.continueButton.setOnClickListener(new MixedClickListener(this, 22));
    }

    /**
     * This is a static entry point that forwards a click to the private handler for the given
     * fragment.
     */
    public static void onContinueClicked(FragmentExtendedPersonalAreaPerson fragment, View view) {
        fragment.handleContinueClick(view);
    }

    private void setStarTextSpan(MaterialEditText editText, String text, boolean required) {
        // Required fields get a "* " prefix, and optional ones get no prefix. For an optional
        // field the spans below therefore cover the empty range 0..0 and style nothing.
        String star = required ? "* " : "";
        StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        String fullText = CommonUtils.concat(star, text);
        SpannableString spannableString = new SpannableString(fullText);
        // Both spans cover only the star, from 0 to star.length(). For a required field with text
        // "Name", the result is "* Name", with characters 0 and 1 shown bold in colorAccent and
        // the rest left plain.
        spannableString.setSpan(boldSpan, 0, star.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, 0, star.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The same spannable is used both as the hint and as the floating label, so the star stays
        // visible after the label floats above the entered text.
        editText.setHint(spannableString);
        editText.setFloatingLabelText(spannableString);
    }

    private void invalidateHints() {
        setStarTextSpan(binding.surname, getResources().getString(R.string.last_name), true);
        setStarTextSpan(binding.name, getResources().getString(R.string.first_name), true);
        setStarTextSpan(binding.middleName, getResources().getString(R.string.middle_name), false);
    }

    private void handleContinueClick(View view) {
        // Validation runs again on click, so a click that reaches this handler while the fields
        // are invalid shows the warning toast instead of advancing.
        if (checkFilledFields()) {
            ExtendedPersonalAreaData extendedPersonalAreaData = activity.getExtendedPersonalAreaData();
            // If the activity has no data object, nothing is saved and the step does not advance.
            // No toast is shown in that case either.
            if (extendedPersonalAreaData != null) {
                extendedPersonalAreaData.setIndividualName(binding.name.getText().toString());
                extendedPersonalAreaData.setIndividualSurname(binding.surname.getText().toString());
                // The middle name is stored as whatever text the field holds, which can be an
                // empty string when the optional field is left blank.
                extendedPersonalAreaData.setIndividualMiddlename(binding.middleName.getText().toString());
                // The data is saved before nextStep so that the next step reads the updated names.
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
    public static FragmentExtendedPersonalAreaPerson newInstance(boolean need_request) {
        final Bundle args = new Bundle();
        args.putBoolean(NEED_REQUEST, need_request);

        FragmentExtendedPersonalAreaPerson fragment = new FragmentExtendedPersonalAreaPerson();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results that carry an Intent are handled here. A cancelled result, or
        // one with no data, goes straight to the superclass.
        if (resultCode == Activity.RESULT_OK && data != null) {
            final ExtendedPersonalAreaData activityPcd = activity.getExtendedPersonalAreaData();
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
                    // For code 541, the Department comes back as a Serializable extra. For each of
                    // its addresses whose type name equals "Фактический", the town is set to null
                    // on the received object. Null types and null type names are skipped.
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
     * Each parse* helper checks that its extra is present and then saves the parsed object in
     * place of the activity's current data.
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
        // This helper reads the extra "priceCalculatorData", while the delivery, document and
        // package helpers read "priceCalculationData". The sending side must use the matching key,
        // or the result is silently dropped.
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
