/*
 * Runs one step of an extended personal-area form, where the user picks an identity document type
 * and enters its series, number and issue date. The host ExtendedPersonalAreaActivity supplies the
 * shared ExtendedPersonalAreaData in onAttach, and onViewCreated puts the stored values back into
 * the fields, installs text watchers and a date mask, and fetches the document-type list if none
 * is cached. Each watcher recomputes one of three correctness flags and then calls
 * checkFilledFields, which enables or disables the activity's next button and the local continue
 * button together. The continue click writes the fields back into the shared data, saves it
 * through the activity and moves to the next step.
 */
package ru.qualalio.android.fragment.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import androidx.core.content.ContextCompat;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.List;

import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.ExtendedPersonalAreaActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.models.ExtendedPersonalAreaData;
import ru.qualalio.android.database.DatabaseApi;
import ru.qualalio.android.database.service.DatabaseService;
import ru.qualalio.android.databinding.FragmentExtendedPersonalAreaDocumentBinding;
import ru.qualalio.android.databinding.ViewExtendedPersonalAreaTopBinding;
import ru.qualalio.android.helper.DateHelper;
import ru.qualalio.android.helper.DocumentDateHintTextWatcher;
import ru.qualalio.android.helper.DocumentValidationHelper;
import ru.qualalio.android.helper.EditTextHelper;
import ru.qualalio.android.helper.KeyboardUtil;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.helper.StausBarHelper;
import ru.qualalio.android.helper.TimeTracker;
import ru.qualalio.android.helper.UnderlineColorEditTextHelper;
import ru.qualalio.android.helper.Validator;
import ru.qualalio.android.network.model2.request.ListParams;
import ru.qualalio.android.network.model2.response.AddressType;
import ru.qualalio.android.network.model2.response.Addresses;
import ru.qualalio.android.network.model2.response.CalculateTransportationRate;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.slots.Slot;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

import io.reactivex.disposables.Disposable;

import watcher.TextWatcherAdapter;

public class FragmentExtendedPersonalAreaDocument extends BaseFragment {

    public static final String TAG = FragmentExtendedPersonalAreaDocument.class.getSimpleName();
    public static final String NEED_REQUEST = "NEED_REQUEST";

    /**
     * Keeps its default of true unless the fragment was built with the NEED_REQUEST argument,
     * which onViewCreated reads into it.
     */
    public boolean needRequest = true;
    public DatabaseApi api;
    public ViewExtendedPersonalAreaTopBinding ui;
    /**
     * Captured from the activity in onAttach and handed to the onActivityResult parsers.
     */
    public ExtendedPersonalAreaData activityPcd;
    public LoadingWheel loadingWheel;
    public ArrayList<CalculateTransportationRate> transportationRate;
    /**
     * Handle for the document-type request started in onViewCreated. onPause disposes it, so a
     * late response cannot reach a detached view.
     */
    private Disposable documentTypesListDisposable;
    private FragmentExtendedPersonalAreaDocumentBinding binding;
    /**
     * Shared form data read from the activity in onViewCreated. The watchers, the selection
     * listener and the continue click all read and write this same object.
     */
    private ExtendedPersonalAreaData mPriceCalculationData;

    private TimeTracker timeTracker = new TimeTracker();

    /**
     * Validation state. documentSeriesCorrect, documentNumberCorrect and documentDateCorrect start
     * false and change only inside the text watchers, so the continue button stays disabled until
     * every field has been edited or filled in from stored data.
     */
    private boolean isContainSeries, documentSeriesCorrect, documentNumberCorrect, documentDateCorrect;
    private ExtendedPersonalAreaActivity activity;
    private DocumentValidationHelper.DocumentTypes currentDocumentType;

    /**
     * Cached in onCreateView so that handleDateFocusChange does not resolve the colour resources
     * on every focus change.
     */
    private int errorColor, normalTextColor, normalFloatinglabelTextColor, underlineColor;

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    private static final String FIREBASE_SCREEN_NAME = "expansion_lk_document";

    /**
     * Registers the watcher before calling setText, so a stored series goes through
     * documentSeriesWatcher and sets documentSeriesCorrect just as typed input would.
     */
    private void invalidateDocumentSeries() {
        UnderlineColorEditTextHelper.observeEditText(binding.documentSeries);

        binding.documentSeries.setOnEditorActionListener(this::handleDocumentSeriesEditorAction);

        binding.documentSeries.addTextChangedListener(documentSeriesWatcher);

        // With no stored series the field stays empty and documentSeriesCorrect keeps its current
        // value until the user types.
        if (mPriceCalculationData.getIndividualDocumentSeries() != null) {
            binding.documentSeries.setText(mPriceCalculationData.getIndividualDocumentSeries());
        }
    }

    /**
     * Sets up the number field. setOnEditorActionListener keeps only one listener, so in the
     * branch with no stored number the second call replaces the first one. That field then moves
     * focus to the date on NEXT instead of clearing its own focus.
     */
    private void invalidateDocumentNumber() {
        UnderlineColorEditTextHelper.observeEditText(binding.documentNumber);

        binding.documentNumber.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                EditTextHelper.clearFocus(binding.documentNumber);
            }
            // Returning false lets the keyboard carry out its default handling of the action as
            // well.
            return false;
        });
        binding.documentNumber.addTextChangedListener(documentNumberWatcher);

        // As with the series, the number watcher is already registered at this point, so restoring
        // a stored number also recomputes documentNumberCorrect.
        if (mPriceCalculationData.getIndividualDocumentNumber() != null) {
            binding.documentNumber.setText(mPriceCalculationData.getIndividualDocumentNumber());
            binding.hintDateEditText.addTextChangedListener(new DocumentDateHintTextWatcher());
        } else {
            binding.documentNumber.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    binding.date.requestFocus();
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * Sets up the date field. Its input type gives a date keyboard, the watcher tracks validity,
     * and the focus handler swaps hints and colours.
     */
    private void invalidateDocumentDate() {
        UnderlineColorEditTextHelper.observeEditText(binding.date);
        binding.date.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        binding.date.addTextChangedListener(documentDateWatcher);
        binding.date.setOnFocusChangeListener(this::handleDateFocusChange);

        // Each underscore becomes a digit slot and the dots stay literal. createTerminated stops
        // input once all slots are filled, so the text is at most 10 characters, as in
        // "05.03.2019".
        String mask = "__.__.____";
        Slot[] slots = new UnderscoreDigitSlotsParser().parseSlots(mask);
        MaskFormatWatcher textWatcher = new MaskFormatWatcher(MaskImpl.createTerminated(slots));
        textWatcher.installOn(binding.date);

        // Runs after the watcher and the mask are installed, so a restored date is formatted by
        // the mask and checked by documentDateWatcher.
        updateDate();

        binding.date.setOnEditorActionListener(this::handleDateEditorAction);
    }

    /**
     * Colours the series underline to show whether the length fits the selected type, then updates
     * documentSeriesCorrect.
     */
    private final TextWatcher documentSeriesWatcher = new TextWatcherAdapter() {

        @Override
        public void afterTextChanged(Editable s) {
            if (mPriceCalculationData.getIndividualDocumentType() != null) {
                // For the two literal type names compared here, the underline turns to the accent
                // colour only at exactly 4 characters: "1234" gets the accent colour, while "123"
                // and "12345" keep the normal underline.
                if (mPriceCalculationData.getIndividualDocumentType().equals("Паспорт гражданина РФ")) {
                    if (s != null && s.toString().length() == 4) {
                        binding.documentSeries.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    } else {
                        binding.documentSeries.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.underline_color));
                    }
                } else if (mPriceCalculationData.getIndividualDocumentType().equals("Водительское удостоверение")) {
                    if (s != null && s.toString().length() == 4) {
                        binding.documentSeries.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    } else {
                        binding.documentSeries.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.underline_color));
                    }
                } else {
                    if (s != null && s.toString().length() > 0) {
                        binding.documentSeries.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    } else {
                        binding.documentSeries.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.underline_color));
                    }
                }
            } else {
                if (s != null && s.toString().length() > 0) {
                    binding.documentSeries.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                } else {
                    binding.documentSeries.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.underline_color));
                }
            }

            // A type without a series counts as correct whatever the hidden field holds. Otherwise
            // the flag is only recomputed when a current type exists, so it keeps its previous
            // value while currentDocumentType is null.
            if (!isContainSeries) {
                documentSeriesCorrect = true;
            } else if (s != null && currentDocumentType != null) {
                documentSeriesCorrect = DocumentValidationHelper.isDocumentSeriesValid(currentDocumentType.toString(), s.toString());
            }

            checkFilledFields();
        }
    };

    /**
     * Same pattern as the series watcher, but for the two literal type names the length has to be
     * exactly 6, for example "123456".
     */
    private final TextWatcher documentNumberWatcher = new TextWatcherAdapter() {

        @Override
        public void afterTextChanged(Editable s) {
            if (mPriceCalculationData.getIndividualDocumentType() != null) {
                if (mPriceCalculationData.getIndividualDocumentType().equals("Паспорт гражданина РФ")) {
                    if (s != null && s.toString().length() == 6) {
                        binding.documentNumber.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    } else {
                        binding.documentNumber.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.underline_color));
                    }
                } else if (mPriceCalculationData.getIndividualDocumentType().equals("Водительское удостоверение")) {
                    if (s != null && s.toString().length() == 6) {
                        binding.documentNumber.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    } else {
                        binding.documentNumber.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.underline_color));
                    }
                } else {
                    if (s != null && s.toString().length() > 0) {
                        binding.documentNumber.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    } else {
                        binding.documentNumber.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.underline_color));
                    }
                }
            } else {
                if (s != null && s.toString().length() > 0) {
                    binding.documentNumber.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                } else {
                    binding.documentNumber.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.underline_color));
                }
            }

            // Unlike the series there is no exemption here: with a current type set, the number is
            // always validated by DocumentValidationHelper.
            if (s != null && currentDocumentType != null) {
                documentNumberCorrect = DocumentValidationHelper.isDocumentNumberValid(currentDocumentType.toString(), s.toString());
            }

            checkFilledFields();
        }
    };

    private final TextWatcher documentDateWatcher = new TextWatcherAdapter() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Resets the text to the normal colour before each edit. afterTextChanged then
            // switches it to the accent colour again if the result is not a valid partial date.
            binding.date.setTextColor(ContextCompat.getColor(getActivity(), R.color.calculator_exit_texts_color));
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();

            // Copies the typed text into hintDateEditText on every change, so the two views always
            // show the same characters.
            binding.hintDateEditText.setText(text);

            if (Validator.isValidPartialDate(text)) {
                binding.date.setTextColor(ContextCompat.getColor(getActivity(), R.color.calculator_exit_texts_color));
                binding.date.setFloatingLabelTextColor(ContextCompat.getColor(getActivity(), R.color.calculator_exit_texts_color));
                binding.hintDateEditText.setTextColor(ContextCompat.getColor(getActivity(), R.color.underline_color));
            } else {
                binding.date.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                binding.date.setFloatingLabelTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                binding.hintDateEditText.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            }

            // An empty field always gets the normal floating-label colour, overriding the accent
            // colour the invalid branch may have set.
            if (text.length() == 0) {
                binding.date.setFloatingLabelTextColor(ContextCompat.getColor(getActivity(), R.color.calculator_exit_texts_color));
            }

            // documentDateCorrect can only become true when all 10 masked characters are present
            // and pass isValidPartialDate. For example, "31.12" leaves it false, and a full, valid
            // "31.12.2020" sets it true.
            if (text.length() == 10) {
                if (Validator.isValidPartialDate(text)) {
                    binding.date.setTextColor(ContextCompat.getColor(getActivity(), R.color.calculator_exit_texts_color));
                    documentDateCorrect = true;
                } else {
                    binding.date.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    documentDateCorrect = false;
                }
            }
            // Any shorter text, including text that was valid and then partly deleted, resets the
            // flag to false.
            if (s.toString().length() < 10) {
                documentDateCorrect = false;
            }

            // Runs on every change, so the buttons follow the date as it is typed.
            checkFilledFields();

        }
    };

    /**
     * Puts text, as a Spannable, into both the hint and the floating label of edt.
     * handleDateFocusChange uses it to restore the date label when the field is left empty.
     */
    private void setStarTextSpan(MaterialEditText edt, String text, boolean floatingLabelSpan) {
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        String starText = "" + text;
        Spannable spannable = new SpannableString(starText);
        spannable.setSpan(boldSpan, 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(colorSpan, 0, 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        edt.setHint(spannable);
        edt.setFloatingLabelText(spannable);
    }

    /**
     * Builds the fragment with empty arguments, so onViewCreated finds no NEED_REQUEST key and
     * needRequest keeps its default of true.
     */
    public static FragmentExtendedPersonalAreaDocument newInstance() {
        Bundle args = new Bundle();
        FragmentExtendedPersonalAreaDocument fragment = new FragmentExtendedPersonalAreaDocument();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the flag under NEED_REQUEST. onViewCreated reads it back into needRequest.
     */
    public static FragmentExtendedPersonalAreaDocument newInstance(boolean needRequest) {
        FragmentExtendedPersonalAreaDocument fragment = new FragmentExtendedPersonalAreaDocument();
        Bundle bundle = new Bundle();
        bundle.putBoolean(NEED_REQUEST, needRequest);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only successful results that carry data are handled here. Each known request code goes to
     * its own parser, and everything else, including cancelled results, is passed to the
     * superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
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
                case 5555: {
                    parseInsuranceActivityResult(data, activityPcd);
                    break;
                }
                // Reads a Department extra and, for each of its addresses whose type string equals
                // the literal compared below, sets the town to null on that address object.
                case 541:
                    Department department = (Department) data.getSerializableExtra("DEPARTMENT");
                    if (department != null) {
                        for (Addresses addresses : department.getAddressesList()) {
                            AddressType addressType = addresses.getAddressType();
                            if (addressType != null) {
                                String actualAddressType = addressType.getAddressType();
                                if (actualAddressType != null && actualAddressType.equals("Фактический")) {
                                    addresses.getAddress().setTown(null);
                                }
                            }
                        }
                    }
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The returned extra is checked for null and then saved in place of pcd.
     */
    private void parsePackageOptionsActivityResult(Intent data, ExtendedPersonalAreaData pcd) {
        ExtendedPersonalAreaData priceCalculationData = data.getParcelableExtra("priceCalculationData");
        if (priceCalculationData == null) return;
        activity.saveExtendedPersonalAreaData(priceCalculationData);
    }

    /**
     * Same steps as the package parser. The document, delivery and insurance parsers below differ
     * only in the extra key they read.
     */
    private void parseDocumentOptionsActivityResult(Intent data, ExtendedPersonalAreaData pcd) {
        ExtendedPersonalAreaData priceCalculationData = data.getParcelableExtra("priceCalculationData");
        if (priceCalculationData == null) return;
        activity.saveExtendedPersonalAreaData(priceCalculationData);
    }

    private void parseDeliveryOptionsActivityResult(Intent data, ExtendedPersonalAreaData pcd) {
        ExtendedPersonalAreaData priceCalculationData = data.getParcelableExtra("priceCalculationData");
        if (priceCalculationData == null) return;
        activity.saveExtendedPersonalAreaData(priceCalculationData);
    }

    private void parseInsuranceActivityResult(Intent data, ExtendedPersonalAreaData pcd) {
        // Reads the "insurance_pcd" key, unlike the "priceCalculationData" key used by the
        // package, document and delivery parsers.
        ExtendedPersonalAreaData priceCalculatorData = data.getParcelableExtra("insurance_pcd");
        if (priceCalculatorData == null) return;
        activity.saveExtendedPersonalAreaData(priceCalculatorData);
    }

    private void parseIntakeOptionsActivityResult(Intent data, ExtendedPersonalAreaData pcd) {
        // Reads the "priceCalculatorData" key. A result stored under any other key is ignored and
        // nothing is saved.
        ExtendedPersonalAreaData priceCalculatorData = data.getParcelableExtra("priceCalculatorData");
        if (priceCalculatorData == null) return;
        activity.saveExtendedPersonalAreaData(priceCalculatorData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_extended_personal_area_document, container, false, null);
        ui = DataBindingUtil.inflate(inflater, R.layout.view_extended_personal_area_top, container, false, null);
        loadingWheel = LoadingWheel.createLoadingWheel(getContext());

        errorColor = ContextCompat.getColor(getActivity(), R.color.colorAccent);
        normalTextColor = ContextCompat.getColor(getActivity(), R.color.calculator_exit_texts_color);
        normalFloatinglabelTextColor = ContextCompat.getColor(getActivity(), R.color.calculator_floating_label_color);
        underlineColor = ContextCompat.getColor(getActivity(), R.color.underline_color);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Resets the tracker before super.onCreate, so the measured time starts when the fragment
        // is created.
        timeTracker.resetTime();
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The argument overrides needRequest only when the key is present; newInstance() without a
        // flag leaves the default.
        if (getArguments() != null && getArguments().containsKey(NEED_REQUEST)) {
            needRequest = getArguments().getBoolean(NEED_REQUEST, false);
        }
        // The activity field was set in onAttach, which runs before this method, so the shared
        // data can be read here.
        mPriceCalculationData = activity.getExtendedPersonalAreaData();

        ui.progressView.probableDateTextView.setText("Данные документа");

        api = DatabaseService.with(getContext()).api();

        ExtendedPersonalAreaData pcd = mPriceCalculationData;

        initTopContainer();

        // The selection listener is cleared before the adapter and the initial setSelection, and
        // attached again only at the end. This keeps the restore step from running the clearing
        // logic in onItemSelected.
        binding.documentType.setOnItemSelectedListener(null);
        binding.documentType.createAdapter(DocumentValidationHelper.DocumentTypes.values());

        // Finds the index whose DocumentTypes name matches the stored type, then selects it,
        // configures the inputs and sets currentDocumentType through setDocumentSeriesVisibility.
        // This must happen before the invalidate calls, so the restored text is validated against
        // the right type.
        if (pcd.getIndividualDocumentType() != null && pcd.getIndividualDocumentType().length() > 0) {
            for (int i = 0; i < DocumentValidationHelper.DocumentTypes.values().length; i++) {
                if (DocumentValidationHelper.DocumentTypes.values()[i].toString().equals(pcd.getIndividualDocumentType())) {
                    binding.documentType.setSelection(i);
                    DocumentValidationHelper.identifyInputs(i, binding.documentSeries, binding.documentNumber);
                    setDocumentSeriesVisibility(i);
                    break;
                }
            }
        } else {
            // With no stored type, index 1 of DocumentTypes becomes the current type and decides
            // whether the series field is shown.
            setDocumentSeriesVisibility(1);
        }

        if (mPriceCalculationData != null) {
            invalidateDocumentSeries();
            invalidateDocumentNumber();
            invalidateDocumentDate();
            invalidateContinueButton();
        }

        // The type list is requested only when the shared data has none cached, and
        // storeDocumentTypes fills that cache. doFinally hides the loading wheel after either
        // success or error.
        if (mPriceCalculationData.getDocumentTypesList() == null || mPriceCalculationData.getDocumentTypesList().isEmpty()) {
            loadingWheel.show();
            documentTypesListDisposable = NetworkServiceV2_1.with(activity).api()
                    .getDocumentTypesList(new ListParams())
                    .compose(RxUtils.ui())
                    .doFinally(this::hideLoadingWheel)
                    .subscribe(this::storeDocumentTypes, FragmentExtendedPersonalAreaDocument::logError);
        }

        // Focuses the series field and forces the soft keyboard open. onPause hides it again.
        binding.documentSeries.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        binding.documentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                if (pos >= 0) {
                    DocumentValidationHelper.identifyInputs(pos, binding.documentSeries, binding.documentNumber);
                    setDocumentSeriesVisibility(pos);
                    // The position indexes both DocumentTypes.values() and getDocumentsArray(), so
                    // the two must list types in the same order. Choosing a different type clears
                    // all three fields, which makes the watchers reset the flags, and clears the
                    // stored series, number and date.
                    if (pcd.getIndividualDocumentType() == null || !pcd.getIndividualDocumentType().equals(ExtendedPersonalAreaData.getDocumentsArray()[pos])) {
                        binding.documentSeries.setText("");
                        binding.documentNumber.setText("");
                        binding.date.setText("");
                        pcd.setIndividualDocumentDate(0L);
                        pcd.setIndividualDocumentSeries(null);
                        pcd.setIndividualDocumentNumber(null);
                    }
                    pcd.setIndividualDocumentType(ExtendedPersonalAreaData.getDocumentsArray()[pos]);
                } else {
                    pcd.setIndividualDocumentType(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Fills the date field from the stored value, formatted without time. If nothing is stored,
     * the field is left unchanged.
     */
    public void updateDate() {
        if (mPriceCalculationData.getIndividualDocumentDate() != null) {
            String dateString = DateHelper.getFormatedDateWithoutTime(mPriceCalculationData.getIndividualDocumentDate());
            binding.date.setText(dateString);
        }
    }

    /**
     * i must be a valid index into DocumentTypes.values(). The series field and its divider are
     * hidden for types without a series, and the series watcher then treats the series as correct.
     */
    private void setDocumentSeriesVisibility(int i) {
        isContainSeries = DocumentValidationHelper.isDocumentContainsSeries(i);
        currentDocumentType = DocumentValidationHelper.DocumentTypes.values()[i];
        binding.documentSeries.setVisibility(isContainSeries ? View.VISIBLE : View.GONE);
        binding.divider.setVisibility(isContainSeries ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host to ExtendedPersonalAreaActivity, so this fragment can only be attached to
        // that activity.
        activity = (ExtendedPersonalAreaActivity) getActivity();
        activityPcd = activity.getExtendedPersonalAreaData();
    }

    @Override
    public void onPause() {
        // Cancels a pending document-type request and hides the keyboard through the container's
        // window token before the fragment pauses.
        if (documentTypesListDisposable != null) documentTypesListDisposable.dispose();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(binding.container.getWindowToken(), 0);
        super.onPause();
    }

    private void hideLoadingWheel() {
        loadingWheel.dismiss();
    }

    /**
     * Error callback for the type request. String.valueOf logs the text "null" when the throwable
     * has no message.
     */
    public static void logError(Throwable throwable) {
        Log.d("Logs.counter_agent", String.valueOf(throwable.getMessage()));
    }

    private void initTopContainer() {
        // Pads the top view by the status-bar height so its content starts below the status bar.
        ui.progressView.getRoot().setPadding(0, StausBarHelper.getStatusBarHeight(getContext()), 0, 0);
    }

    /**
     * Moves to the number field on DONE, NEXT or Enter, and returns false so the default action
     * handling still runs.
     */
    public boolean handleDocumentSeriesEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_NEXT ||
                event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            EditTextHelper.touchEditText(binding.documentNumber);
        }

        return false;
    }

    private void invalidateContinueButton() {
        binding.continueButton.setOnClickListener(this::handleContinueClick);
    }

    /**
     * Handles leaving and entering the date field. On blur, an 8-character entry is first passed
     * through DateHelper.fixEnteredDate and written back. A non-empty result that fails
     * isValidDate turns all date colours to the error colour.
     */
    public void handleDateFocusChange(View v, boolean hasFocus) {
        String inputText = binding.date.getText().toString();

        if (!hasFocus) {
            if (inputText.length() == 8) {
                inputText = DateHelper.fixEnteredDate(inputText);
                binding.date.setText(inputText);
            }
            if (inputText.length() > 0 && !Validator.isValidDate(inputText)) {
                binding.date.setTextColor(errorColor);
                binding.date.setFloatingLabelTextColor(errorColor);
                binding.hintDateEditText.setTextColor(errorColor);
            }

            // An empty field gets its label text back as both hint and floating label through
            // setStarTextSpan.
            if (inputText.length() == 0) {
                String text = getResources().getString(R.string.document_date);
                setStarTextSpan(binding.date, text, true);
            }

        } else {
            // On focus, a valid partial date returns the colours to normal, and an empty field
            // shows the mask hint so the expected format is visible while typing.
            if (Validator.isValidPartialDate(inputText)) {
                binding.date.setTextColor(normalTextColor);
                binding.date.setFloatingLabelTextColor(normalFloatinglabelTextColor);
                binding.hintDateEditText.setTextColor(underlineColor);
            }

            if (inputText.length() == 0) {
                binding.date.setHint(getResources().getString(R.string.document_date_mask));
            }
        }

        // Checked on the live text, which may have just been rewritten by fixEnteredDate. The
        // layout shows "* " plus the date label only while the empty field has focus, and an empty
        // hint otherwise.
        if (binding.date.getText().length() == 0) {
            binding.dateTextInputLayout.setHintTextAppearance(R.style.CustomHintNormalStyle);
            binding.dateTextInputLayout.setHint(hasFocus ? "* " + getResources().getString(R.string.document_date) : "");
        }

        UnderlineColorEditTextHelper.setUnderlineColor(binding.date);
    }

    /**
     * Only DONE closes the keyboard and drops focus, which ends input with the date. Returning
     * false keeps the default handling.
     */
    public boolean handleDateEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtil.hideKeyboard(getActivity());
            EditTextHelper.clearFocus(binding.date);
        }

        return false;
    }

    /**
     * Caches the fetched list in the shared data, so later visits skip the request in
     * onViewCreated.
     */
    public void storeDocumentTypes(List types) {
        mPriceCalculationData.setDocumentTypesList(types);
    }

    /**
     * Checks the flags again and writes the type, series, number and parsed date into the shared
     * data, then saves it through the activity and moves to the next step. If a flag is false,
     * only a warning toast is shown.
     */
    public void handleContinueClick(View view) {
        if (checkFilledFields()) {
            ExtendedPersonalAreaData data = mPriceCalculationData;

            if (data != null) {
                data.setIndividualDocumentType(currentDocumentType.toString());
                data.setIndividualDocumentSeries(binding.documentSeries.getText().toString());
                data.setIndividualDocumentNumber(binding.documentNumber.getText().toString());
                data.setIndividualDocumentDate(DateHelper.parseDateInLong(binding.date.getText().toString()));
                activity.saveExtendedPersonalAreaData(data);
                activity.nextStep();
            }
        } else {
            showToast(R.string.extended_area_documents_countinue_warning);
        }
    }

    /**
     * Returns true only when all three flags are true, and applies the same result to both the
     * activity's next button and the local continue button so they never disagree.
     */
    private boolean checkFilledFields() {
        boolean fillAll = false;

        if (documentSeriesCorrect && documentNumberCorrect && documentDateCorrect) fillAll = true;

        activity.setNextButtonEnable(fillAll);
        binding.continueButton.setEnabled(fillAll);

        return fillAll;
    }

}
