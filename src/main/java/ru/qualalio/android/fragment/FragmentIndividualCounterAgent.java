/*
 * Collects a private person's phone, name, email and identity-document details for one role of a
 * shipment (sender, receiver, author, or a third party that also stands for payer and filler) and
 * writes them into the PriceCalculatorData passed in the fragment arguments. onCreateView reads
 * the role and data, then the invalidate methods attach a text watcher to each field and restore
 * any stored values, and that restoring runs those same watchers. Each watcher updates a validity
 * flag and a changed flag for its field and calls checkFilledFields, which enables the continue
 * button only while all seven validity flags hold. On continue the data object is filled from the
 * fields, a counterpart history record is sent when any changed flag is set, and the host activity
 * receives the data through OnContinueIndividualListener.
 */
package ru.qualalio.android.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.cells.CommonUtils;
import app.cells.StringConcat;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.List;

import ru.qualalio.android.FeatureService.FeatureService;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.CounterAgentActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.data.models.CounterAgentType;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.data.models.RCSType;
import ru.qualalio.android.databinding.FragmentNewIndividualCounterAgentBinding;
import ru.qualalio.android.helper.Constants;
import ru.qualalio.android.helper.CounterPartHistoryCreator;
import ru.qualalio.android.helper.DateHelper;
import ru.qualalio.android.helper.DocumentDateHintTextWatcher;
import ru.qualalio.android.helper.DocumentValidationHelper;
import ru.qualalio.android.helper.EditTextHelper;
import ru.qualalio.android.helper.KeyboardUtil;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.helper.MaterialEditTextFocusChangeListener;
import ru.qualalio.android.helper.OnCreateToolbarListener;
import ru.qualalio.android.helper.PhoneValidationHelper;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.helper.SpinnerInteractionListener;
import ru.qualalio.android.helper.TextHelper;
import ru.qualalio.android.helper.UnderlineColorEditTextHelper;
import ru.qualalio.android.helper.Utils;
import ru.qualalio.android.helper.Validator;
import ru.qualalio.android.network.model2.request.CounterPartHistoryParams;
import ru.qualalio.android.network.model2.response.CounterPartHistoryResponse;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.slots.Slot;
import ru.tinkoff.decoro.watchers.FormatWatcher;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

import androidx.core.content.ContextCompat;
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser;
import watcher.TextWatcherAdapter;


/**
 * The host activity must implement both OnContinueIndividualListener and OnCreateToolbarListener,
 * or onAttach throws. The arguments must carry a PriceCalculatorData under
 * "counter_agent_price_calculation_data", because every watcher and change check dereferences
 * mPriceCalculationData and only onCreateView assigns it.
 */
public class FragmentIndividualCounterAgent
            extends BaseFragment {

    /**
     * Holds the subscriptions of counterpart history requests. It is created in onCreateView and
     * disposed in onDestroyView, so a request still in flight when the view goes away is dropped
     * rather than delivered.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;

    /**
     * Inflated in onCreateView. All watchers, editor actions and focus handlers read their views
     * through this binding, so none of them may run before onCreateView has assigned it.
     */
    private FragmentNewIndividualCounterAgentBinding mBinding;

    /**
     * Factory for a caller that already knows the role. The key "counter_agent_is_sender" holds
     * any ChooseType, not only SENDER, and onCreateView reads both values back under exactly these
     * keys.
     */
    public static FragmentIndividualCounterAgent newInstance(PriceCalculatorData data,
            CounterAgentActivity.ChooseType type) {
        FragmentIndividualCounterAgent fragment = new FragmentIndividualCounterAgent();
        Bundle args = new Bundle();
        args.putSerializable("counter_agent_is_sender", type);
        args.putParcelable("counter_agent_price_calculation_data", data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts true because email is optional: emailWatcher accepts an empty string, so a field that
     * is never filled must not keep the continue button disabled. The other validity flags start
     * false and become true only once their watcher accepts the text.
     */
    private boolean emailCorrect = true;
    private boolean phoneCorrect;
    private boolean firstNameCorrect;
    private boolean lastNameCorrect;
    private boolean documentSeriesCorrect;
    private boolean documentNumberCorrect;
    private boolean documentDateCorrect;
    /**
     * Set by setDocumentSeriesVisibility from the chosen document type. While false the series
     * field is hidden and documentSeriesWatcher counts the series as valid whatever it holds.
     */
    private boolean isContainSeries;
    private PriceCalculatorData mPriceCalculationData;
    /**
     * Set when the document type spinner reports a selection. It controls whether the date row is
     * shown and, through isDocumentDateValid, whether the date counts toward enabling continue at
     * all.
     */
    private boolean isDrivingLicenseSelected;

    /**
     * Each changed flag records whether a field differs from the value stored in
     * mPriceCalculationData for the current role. Only areFieldsChanged reads them, to decide
     * whether onContinueClicked sends a counterpart history record.
     */
    private boolean isPhoneChanged;
    private boolean isNameChanged;
    private boolean isEmailChanged;
    private boolean isCurrentDocumentTypeChanged;
    private boolean isDocumentSeriesChanged;
    private boolean isDocumentNumberChanged;
    private boolean isDocumentDateChanged;

    /**
     * Resolved once in onCreateView, before any field is wired, so the phone focus listener and
     * onDocumentDateFocusChanged can recolor fields without looking the colors up again.
     */
    private int errorColor;
    private int normalTextColor;
    private int normalFloatinglabelTextColor;
    private int underlineColor;
    private LoadingWheel loadingWheel;

    /**
     * A true argument hides the date row. The spinner listener passes !isDrivingLicenseSelected,
     * so the date row is visible only while the driving licence type is selected.
     */
    private void changeVisibilityDocumentDate(boolean b) {
        if (b) {
            mBinding.flDocumentDateRl.setVisibility(View.GONE);
        } else {
            mBinding.flDocumentDateRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Implemented by the host activity, which onAttach checks. It receives the same
     * PriceCalculatorData instance that this fragment has just filled in.
     */
    public interface OnContinueIndividualListener {
        void onContinueIndividual(PriceCalculatorData priceCalculatorData);
    }

    private OnContinueIndividualListener mCallback;

    /**
     * Runs after each edit of the phone field, including edits made by the installed mask and by
     * setText while values are restored. It validates only the local part against the phone type
     * looked up from the region code, then turns the underline accent-colored when valid.
     */
    private final TextWatcher phoneTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            String newText = s.toString();
            // The spinner item is a PhoneTypes value, so this is its toString. Prefixing it gives
            // the same shape of string that updatePriceCalculatorData stores, so checkPhoneChanged
            // can compare the two with equals.
            String code = mBinding.phoneRegionCode.getSelectedItem().toString();
            checkPhoneChanged(code + newText);
            Integer phoneType = PhoneValidationHelper.getPhoneTypeByCode(code);
            phoneCorrect = PhoneValidationHelper.isPhoneValid(newText, phoneType);
            mBinding.phoneMain
                    .setUnderlineColor(ContextCompat.getColor(getActivity(), phoneCorrect ? R.color.colorAccent : R.color.underline_color));
            checkFilledFields();
        }
    };

    private FormatWatcher phoneWatcher;

    /**
     * For each role the rule has the same shape: the phone counts as changed when a stored phone
     * exists and differs exactly from the new text, or when none is stored and the new text is not
     * empty. THIRD_PERSON, PAYER and FILLER all compare against the third-payer phone, and any
     * other role leaves the flag untouched.
     */
    private void checkPhoneChanged(String newText) {
        switch (mChooseType) {
            case RECEIVER:
                isPhoneChanged = !((mPriceCalculationData.getReceiverIndividualPhone() == null || newText
                        .equals(mPriceCalculationData.getReceiverIndividualPhone())) && (mPriceCalculationData.getReceiverIndividualPhone() != null || newText
                        .equals("")));
                break;
            case AUTHOR:
                isPhoneChanged = !((mPriceCalculationData.getAuthorIndividualPhone() == null || newText
                        .equals(mPriceCalculationData.getAuthorIndividualPhone())) && (mPriceCalculationData.getAuthorIndividualPhone() != null || newText
                        .equals("")));
                break;
            case SENDER:
                isPhoneChanged = !((mPriceCalculationData.getSenderIndividualPhone() == null || newText
                        .equals(mPriceCalculationData.getSenderIndividualPhone())) && (mPriceCalculationData.getSenderIndividualPhone() != null || newText
                        .equals("")));
                break;
            case THIRD_PERSON:
            case PAYER:
            case FILLER:
                isPhoneChanged = !((mPriceCalculationData.getThirdPayerIndividualPhone() == null || newText
                        .equals(mPriceCalculationData.getThirdPayerIndividualPhone())) &&
                        (mPriceCalculationData.getThirdPayerIndividualPhone() != null || newText
                                .equals("")));
                break;
        }
    }

    private final TextWatcher emailWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            checkEmailChanged(str);
            emailCorrect = str.length() == 0 || Patterns.EMAIL_ADDRESS.matcher(str).matches();
            checkFilledFields();
        }
    };

    private void checkEmailChanged(String str) {
        switch (mChooseType) {
            case RECEIVER:
                isEmailChanged = !((mPriceCalculationData.getReceiverIndividualEmail() == null ||
                        mPriceCalculationData.getReceiverIndividualEmail().contains(str)) && (mPriceCalculationData.getReceiverIndividualEmail() != null || str
                        .equals("")));
                break;
            case AUTHOR:
                isEmailChanged = !((mPriceCalculationData.getAuthorIndividualEmail() == null ||
                        mPriceCalculationData.getAuthorIndividualEmail().contains(str)) && (mPriceCalculationData.getAuthorIndividualEmail() != null || str
                        .equals("")));
                break;
            case SENDER:
                isEmailChanged = !((mPriceCalculationData.getSenderIndividualEmail() == null ||
                        mPriceCalculationData.getSenderIndividualEmail().contains(str)) && (mPriceCalculationData.getSenderIndividualEmail() != null || str
                        .equals("")));
                break;
            case THIRD_PERSON:
            case PAYER:
            case FILLER:
                isEmailChanged = !((mPriceCalculationData.getThirdPayerIndividualEmail() == null ||
                        mPriceCalculationData.getThirdPayerIndividualEmail().contains(str)) && (mPriceCalculationData.getThirdPayerIndividualEmail() != null || str
                        .equals("")));
                break;
        }
    }

    /**
     * Unlike the other name watchers, this one sets no validity flag and does not call
     * checkFilledFields, so the patronymic never affects the continue button. It checks for a name
     * change only while isNameChanged is still false, so once any name field has differed the flag
     * stays true.
     */
    private final TextWatcher patronymicWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString().replace(" ", "");
            if (!isNameChanged) checkNameChanged(text);
            TextHelper.INSTANCE.textSpaceDeleter(mBinding.counterAgentMiddleName);
            Utils.toUpperCase(mBinding.counterAgentMiddleName, text);
        }
    };

    /**
     * Compares one part of the name with the whole stored full name by containment. With "ИВАНОВ
     * ИВАН ИВАНОВИЧ" stored, a surname of "ИВАНОВ" is found in it and stays unchanged, while
     * "ПЕТРОВ" is not and sets the flag. Because all three name watchers share this one flag, any
     * part that differs marks the whole name as changed.
     */
    private void checkNameChanged(String text) {
        switch (mChooseType) {
            case RECEIVER:
                isNameChanged = !((mPriceCalculationData.getReceiverIndividualName() == null ||
                        mPriceCalculationData.getReceiverIndividualName().contains(text)) && (mPriceCalculationData.getReceiverIndividualName() != null || text
                        .equals("")));
                break;
            case AUTHOR:
                isNameChanged = !((mPriceCalculationData.getAuthorIndividualName() == null ||
                        mPriceCalculationData.getAuthorIndividualName().contains(text)) && (mPriceCalculationData.getAuthorIndividualName() != null || text
                        .equals("")));
                break;
            case SENDER:
                isNameChanged = !((mPriceCalculationData.getSenderIndividualName() == null ||
                        mPriceCalculationData.getSenderIndividualName().contains(text)) &&
                        (mPriceCalculationData.getSenderIndividualName() != null || text.equals("")));
                break;
            case THIRD_PERSON:
            case PAYER:
            case FILLER:
                isNameChanged = !((mPriceCalculationData.getThirdPayerIndividualName() == null ||
                        mPriceCalculationData.getThirdPayerIndividualName().contains(text)) && (mPriceCalculationData.getThirdPayerIndividualName() != null || text
                        .equals("")));
                break;
        }
    }

    /**
     * Spaces are removed before the change check and the length test. The three name watchers
     * share isNameChanged, so whichever field runs first after a real difference decides it.
     */
    private final TextWatcher personalLastNameWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString().replace(" ", "");
            if (!isNameChanged) checkNameChanged(text);
            TextHelper.INSTANCE.textSpaceDeleter(mBinding.counterAgentSurname);
            Utils.toUpperCase(mBinding.counterAgentSurname, text);
            // A surname needs at least 2 characters after space removal and must pass
            // Validator.isValidName. The patronymic has no such rule and does not affect the continue
            // button.
            lastNameCorrect = text.length() >= 2 && Validator.isValidName(text);
            checkFilledFields();
        }
    };

    /**
     * Same rule as the surname: with spaces removed, "И" fails the two-character minimum and
     * "ИВАН" passes if Validator.isValidName accepts it.
     */
    private final TextWatcher personalFirstNameWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString().replace(" ", "");
            if (!isNameChanged) checkNameChanged(text);
            TextHelper.INSTANCE.textSpaceDeleter(mBinding.counterAgentName);
            Utils.toUpperCase(mBinding.counterAgentName, text);
            firstNameCorrect = text.length() >= 2 && Validator.isValidName(text);
            checkFilledFields();
        }
    };

    /**
     * The underline color follows the sender's stored document type whichever role is being
     * edited. For the passport type string and the driving licence string, exactly 4 characters
     * turn the underline accent; for any other or missing type, any non-empty text does.
     */
    private final TextWatcher documentSeriesWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            if (mPriceCalculationData.getSenderIndividualDocumentType() != null &&
                    mPriceCalculationData.getSenderIndividualDocumentType().equals("Паспорт гражданина РФ")) {
                if (s != null && s.toString().length() == 4) {
                    mBinding.documentSeries
                            .setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                } else {
                    mBinding.documentSeries
                            .setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.underline_color));
                }
            } else if (mPriceCalculationData.getSenderIndividualDocumentType() != null &&
                    mPriceCalculationData.getSenderIndividualDocumentType().equals("Водительское удостоверение")) {
                if (s != null && s.toString().length() == 4) {
                    mBinding.documentSeries
                            .setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                } else {
                    mBinding.documentSeries
                            .setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.underline_color));
                }
            } else {
                if (s != null && s.toString().length() > 0) {
                    mBinding.documentSeries
                            .setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                } else {
                    mBinding.documentSeries
                            .setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.underline_color));
                }
            }

            // A type without a series always counts as valid here. When a series is required but
            // currentDocumentType is still null, the flag is left as it was.
            if (!isContainSeries) {
                documentSeriesCorrect = true;
            } else {
                if (s != null && currentDocumentType != null) {
                    documentSeriesCorrect = DocumentValidationHelper.isDocumentSeriesValid(currentDocumentType
                            .toString(), s.toString());
                }
            }
            // The change check runs only on non-null text; checkFilledFields runs either way so
            // the button reflects the new series flag.
            if (s != null) {
                checkDocumentSeriesChanged(s.toString());
            }
            checkFilledFields();
        }
    };

    /**
     * Uses containment like the email check: with "4510" stored, "45" or "4510" leaves the flag
     * false, while "4511" sets it. With no stored series, any non-empty text counts as changed.
     */
    private void checkDocumentSeriesChanged(String text) {
        switch (mChooseType) {
            case RECEIVER:
                isDocumentSeriesChanged = !((mPriceCalculationData.getReceiverIndividualDocumentSeries() == null ||
                        mPriceCalculationData.getReceiverIndividualDocumentSeries().contains(text)) && (mPriceCalculationData
                        .getReceiverIndividualDocumentSeries() != null || text
                        .equals("")));
                break;
            case AUTHOR:
                isDocumentSeriesChanged = !((mPriceCalculationData.getAuthorIndividualDocumentSeries() == null ||
                        mPriceCalculationData.getAuthorIndividualDocumentSeries().contains(text)) && (mPriceCalculationData.getAuthorIndividualDocumentSeries() != null || text
                        .equals("")));
                break;
            case SENDER:
                isDocumentSeriesChanged = !((mPriceCalculationData.getSenderIndividualDocumentSeries() == null ||
                        mPriceCalculationData.getSenderIndividualDocumentSeries().contains(text)) && (mPriceCalculationData.getSenderIndividualDocumentSeries() != null || text
                        .equals("")));
                break;
            case THIRD_PERSON:
            case PAYER:
            case FILLER:
                isDocumentSeriesChanged = !((mPriceCalculationData.getThirdPayerIndividualDocumentSeries() == null ||
                        mPriceCalculationData.getThirdPayerIndividualDocumentSeries().contains(text)) &&
                        (mPriceCalculationData.getThirdPayerIndividualDocumentSeries() != null || text
                                .equals("")));
                break;
        }
    }

    /**
     * Mirrors documentSeriesWatcher for the number: exactly 6 characters for the passport and
     * driving licence strings, any non-empty text otherwise. The underline again follows the
     * sender's stored document type, while validity comes from DocumentValidationHelper using the
     * type chosen in the spinner.
     */
    private final TextWatcher documentNumberWatcher =
            new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (mPriceCalculationData.getSenderIndividualDocumentType() != null &&
                            mPriceCalculationData.getSenderIndividualDocumentType()
                                    .equals("Паспорт гражданина РФ")) {
                        if (s != null && s.toString().length() == 6) {
                            mBinding.documentNumber
                                    .setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                        } else {
                            mBinding.documentNumber
                                    .setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.underline_color));
                        }
                    } else if (mPriceCalculationData.getSenderIndividualDocumentType() != null &&
                            mPriceCalculationData.getSenderIndividualDocumentType()
                                    .equals("Водительское удостоверение")) {
                        if (s != null && s.toString().length() == 6) {
                            mBinding.documentNumber
                                    .setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                        } else {
                            mBinding.documentNumber
                                    .setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.underline_color));
                        }
                    } else {
                        if (s != null && s.toString().length() > 0) {
                            mBinding.documentNumber
                                    .setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                        } else {
                            mBinding.documentNumber
                                    .setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.underline_color));
                        }
                    }
                    // When currentDocumentType is null the number flag keeps its previous value,
                    // which starts false.
                    if (s != null && currentDocumentType != null) {
                        documentNumberCorrect =
                                DocumentValidationHelper.isDocumentNumberValid(
                                        currentDocumentType.toString(), s.toString());
                    }
                    if (s != null) {
                        checkDocumentNumberChanged(s.toString());
                    }
                    checkFilledFields();
                }
            };

    /**
     * Containment rule as for series: with "123456" stored, "1234" reads as unchanged and "654321"
     * as changed. No stored number plus any non-empty text counts as changed.
     */
    private void checkDocumentNumberChanged(String text) {
        switch (mChooseType) {
            case RECEIVER:
                isDocumentNumberChanged = !((mPriceCalculationData.getReceiverIndividualDocumentNumber() == null ||
                        mPriceCalculationData.getReceiverIndividualDocumentNumber().contains(text)) && (mPriceCalculationData.getReceiverIndividualDocumentNumber() != null || text
                        .equals("")));
                break;
            case AUTHOR:
                isDocumentNumberChanged = !((mPriceCalculationData.getAuthorIndividualDocumentNumber() == null ||
                        mPriceCalculationData.getAuthorIndividualDocumentNumber().contains(text)) && (mPriceCalculationData.getAuthorIndividualDocumentNumber() != null || text
                        .equals("")));
                break;
            case SENDER:
                isDocumentNumberChanged = !((mPriceCalculationData.getSenderIndividualDocumentNumber() == null ||
                        mPriceCalculationData.getSenderIndividualDocumentNumber().contains(text)) && (mPriceCalculationData.getSenderIndividualDocumentNumber() != null || text
                        .equals("")));
                break;
            case THIRD_PERSON:
            case PAYER:
            case FILLER:
                isDocumentNumberChanged = !((mPriceCalculationData.getThirdPayerIndividualDocumentNumber() == null ||
                        mPriceCalculationData.getThirdPayerIndividualDocumentNumber().contains(text)) &&
                        (mPriceCalculationData.getThirdPayerIndividualDocumentNumber() != null || text
                                .equals("")));
                break;
        }
    }

    /**
     * Recolors and validates the document date on every edit. A date counts as complete only at 10
     * characters, the full length of the "__.__.____" mask; for example "12.03.2020" is checked
     * with Validator.isValidPartialDate, while "12.03.20" is incomplete and marked invalid.
     */
    private final TextWatcher documentDateWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            // Copies the text into the overlay field under the date input so its hint text lines
            // up with what has been typed so far.
            mBinding.hintDateEditText.setText(s.toString());

            if (Validator.isValidPartialDate(str)) {
                mBinding.date.setTextColor(ContextCompat.getColor(getActivity(), R.color.calculator_exit_texts_color));
                mBinding.date.setFloatingLabelTextColor(ContextCompat
                        .getColor(getActivity(), R.color.calculator_exit_texts_color));
                mBinding.hintDateEditText.setTextColor(ContextCompat.getColor(getActivity(), R.color.underline_color));
            } else {
                mBinding.date.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                mBinding.date.setFloatingLabelTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                mBinding.hintDateEditText.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
            }

            // With an empty field the floating label returns to the normal color even if the
            // partial check above failed.
            if (s.toString().length() == 0) {
                mBinding.date
                        .setFloatingLabelTextColor(ContextCompat
                                .getColor(getActivity(), R.color.calculator_exit_texts_color));
            }
            if (s.toString().length() == 10) {
                if (Validator.isValidPartialDate(str)) {
                    mBinding.date
                            .setTextColor(ContextCompat
                                    .getColor(getActivity(), R.color.calculator_exit_texts_color));
                    documentDateCorrect = true;
                } else {
                    mBinding.date
                            .setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    documentDateCorrect = false;
                }
            }
            // Anything shorter than 10 characters is incomplete, so an earlier true is cleared
            // while the user deletes characters.
            if (s.toString().length() < 10) {
                documentDateCorrect = false;
            }
            // The change check needs a complete, valid date because it compares the parsed value
            // from DateHelper.parseDateInLong.
            if (documentDateCorrect) {
                checkDocumentDateChanged(DateHelper.parseDateInLong(str));
            }
            // Applied last so that when the driving licence type is not selected the date always
            // counts as valid. With the passport type and an empty field, the length check sets
            // false here, then isDocumentDateValid turns it back to true.
            documentDateCorrect = isDocumentDateValid();
            checkFilledFields();
        }
    };

    /**
     * Only a stored date can be changed: when the role has none the flag becomes false, so a newly
     * entered date never by itself triggers a history record. Dates are compared by their parsed
     * value with equals.
     */
    private void checkDocumentDateChanged(Long str) {
        switch (mChooseType) {
            case RECEIVER:
                isDocumentDateChanged = !(
                        mPriceCalculationData.getReceiverIndividualDocumentDate() == null ||
                                mPriceCalculationData.getReceiverIndividualDocumentDate().equals(str));
                break;
            case AUTHOR:
                isDocumentDateChanged = !(
                        mPriceCalculationData.getAuthorIndividualDocumentDate() == null ||
                                mPriceCalculationData.getAuthorIndividualDocumentDate().equals(str));
                break;
            case SENDER:
                isDocumentDateChanged = !(
                        mPriceCalculationData.getSenderIndividualDocumentDate() == null ||
                                mPriceCalculationData.getSenderIndividualDocumentDate().equals(str));
                break;
            case THIRD_PERSON:
            case PAYER:
            case FILLER:
                isDocumentDateChanged = !(
                        mPriceCalculationData.getThirdPayerIndividualDocumentDate() == null ||
                                mPriceCalculationData.getThirdPayerIndividualDocumentDate().equals(str));
                break;
        }
    }

    /**
     * The position indexes DocumentTypes.values() directly, so the spinner's entries must follow
     * the enum's order, and a position beyond the enum throws ArrayIndexOutOfBoundsException. The
     * divider is hidden together with the series field.
     */
    private void setDocumentSeriesVisibility(int position) {
        Integer pos = position;
        isContainSeries = DocumentValidationHelper.isDocumentContainsSeries(pos);
        currentDocumentType = DocumentValidationHelper.DocumentTypes.values()[position];
        mBinding.documentTypeContainer.setVisibility(View.VISIBLE);
        mBinding.documentSeries.setVisibility(isContainSeries ? View.VISIBLE : View.GONE);
        mBinding.divider.setVisibility(isContainSeries ? View.VISIBLE : View.GONE);
    }

    /**
     * Reinstalls the phone mask whenever a region code is picked. The position indexes
     * PhoneTypes.values(), whose slots build the new mask.
     */
    public SpinnerInteractionListener phoneRegionCodeSpinnerInteractionListener =
            new SpinnerInteractionListener() {
                @Override
                public void handleSelection(Integer position) {
                    // The old mask watcher is removed before the text is cleared so it does not
                    // reformat, and the new one is installed afterwards. phoneTextWatcher stays
                    // attached, so clearing the text sets phoneCorrect false and disables continue
                    // until a new number is entered.
                    mBinding.phoneMain.removeTextChangedListener(phoneWatcher);
                    mBinding.phoneMain.setText("");
                    PhoneValidationHelper.PhoneTypes[] t = PhoneValidationHelper.PhoneTypes.values();
                    PhoneValidationHelper.PhoneTypes phoneType = t[position];
                    Slot[] slots = phoneType.getSlots();
                    final MaskImpl mask = new MaskImpl(slots, true);
                    phoneWatcher = new MaskFormatWatcher(mask);
                    phoneWatcher.installOn(mBinding.phoneMain);
                }
            };

    /**
     * Chosen through setDocumentSeriesVisibility. Series and number validation read it, and
     * updatePriceCalculatorData calls toString on it, so it must be set before continue succeeds.
     */
    private DocumentValidationHelper.DocumentTypes currentDocumentType;

    /**
     * Both casts fail fast with a message naming the host class, so a host missing either
     * interface throws here, before any view is created.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (OnContinueIndividualListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.getClass().getSimpleName() + " must implement " +
                    OnContinueIndividualListener.class.getSimpleName());
        }
        try {
            mCreateToolbarListener = (OnCreateToolbarListener) context;
        } catch (ClassCastException e) {
            throw new RuntimeException(context.toString() + " must implement OnCreateToolbarListener");
        }
    }

    private OnCreateToolbarListener mCreateToolbarListener;

    private CounterAgentActivity.ChooseType mChooseType;

    /**
     * Order matters: colors and arguments are read first, then hints are set and fields restored.
     * The document type spinner is set up before series and number so isContainSeries and
     * currentDocumentType are known when the restored text runs their watchers. Without price data
     * no field is wired and the continue button gets no click listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        loadingWheel = LoadingWheel.createLoadingWheel(getContext());
        mCreateToolbarListener.onCreateToolbar(true, true, null);
        mBinding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_new_individual_counter_agent, container, false, null);
        errorColor = ContextCompat.getColor(getActivity(), R.color.colorAccent);
        normalTextColor = ContextCompat.getColor(getActivity(), R.color.calculator_exit_texts_color);
        normalFloatinglabelTextColor = ContextCompat
                .getColor(getActivity(), R.color.calculator_floating_label_color);
        underlineColor = ContextCompat.getColor(getActivity(), R.color.underline_color);
        // The role key is the same for both factories; the RCSType factory also stores the
        // RCSType, under its class name, which this method never reads.
        if (getArguments() != null) {
            mPriceCalculationData = getArguments()
                    .getParcelable("counter_agent_price_calculation_data");
            mChooseType = (CounterAgentActivity.ChooseType) getArguments().getSerializable("counter_agent_is_sender");
        }
        if (mPriceCalculationData != null) {
            invalidateHints();
            invalidatePhone();
            invalidatePersonalData();
            invalidateEmail();
            // Must run before invalidateDocumentSeries and invalidateDocumentNumber, because their
            // restored text is validated against the type chosen here.
            invalidateDocumentTypeSpinner();
            invalidateDocumentSeries();
            invalidateDocumentNumber();
            invalidateDocumentDate();
            mBinding.continueButton.setOnClickListener(view -> onContinueClicked());
        }
        // Pans the window instead of resizing it, and asks for the keyboard to start hidden;
        // onViewCreated then requests focus and shows the keyboard explicitly.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return mBinding.getRoot();
    }

    /**
     * Disposing here drops any pending history request, whose result would otherwise arrive after
     * mBinding has been replaced.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        compositeDisposable.dispose();
    }

    /**
     * The watcher is attached before the mask and before updateDate, so a restored date passes
     * through documentDateWatcher and sets its validity and colors like typed input.
     */
    private void invalidateDocumentDate() {
        UnderlineColorEditTextHelper.observeEditText(mBinding.date);
        mBinding.date.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        mBinding.date.addTextChangedListener(documentDateWatcher);
        mBinding.date.setOnFocusChangeListener(this::onDocumentDateFocusChanged);
        // Eight digit slots with two dots give a 10-character text, the length documentDateWatcher
        // treats as a complete date; a terminated mask stops accepting input past the last slot.
        final Slot[] slots = new UnderscoreDigitSlotsParser().parseSlots("__.__.____");
        new MaskFormatWatcher(MaskImpl.createTerminated(slots)).installOn(mBinding.date);
        updateDate();
        mBinding.date.setOnEditorActionListener(this::onDocumentDateEditorAction);

    }

    /**
     * Restores the stored number for the role and returns early; only when nothing is stored does
     * it fall through to setEmptyText. The hint watcher on the date overlay is added only on the
     * restore path.
     */
    private void invalidateDocumentNumber() {
        UnderlineColorEditTextHelper.observeEditText(mBinding.documentNumber);
        mBinding.documentNumber.setOnEditorActionListener(this::onDocumentNumberEditorAction);
        mBinding.documentNumber.addTextChangedListener(documentNumberWatcher);

        // PAYER and FILLER are restored from the third-payer fields, which they share in the
        // change checks and on save.
        switch (mChooseType) {
            case SENDER:
                if (mPriceCalculationData.getSenderIndividualDocumentNumber() != null) {
                    mBinding.documentNumber.setText(mPriceCalculationData.getSenderIndividualDocumentNumber());
                    mBinding.hintDateEditText.addTextChangedListener(new DocumentDateHintTextWatcher());
                    return;
                }
                break;
            case RECEIVER:
                if (mPriceCalculationData.getReceiverIndividualDocumentNumber() != null) {
                    mBinding.documentNumber.setText(mPriceCalculationData.getReceiverIndividualDocumentNumber());
                    mBinding.hintDateEditText.addTextChangedListener(new DocumentDateHintTextWatcher());
                    return;
                }
                break;
            case AUTHOR:
                if (mPriceCalculationData.getAuthorIndividualDocumentNumber() != null) {
                    mBinding.documentNumber.setText(mPriceCalculationData.getAuthorIndividualDocumentNumber());
                    mBinding.hintDateEditText.addTextChangedListener(new DocumentDateHintTextWatcher());
                    return;
                }
                break;
            case THIRD_PERSON:
            case PAYER:
            case FILLER:
                if (mPriceCalculationData.getThirdPayerIndividualDocumentNumber() != null) {
                    mBinding.documentNumber.setText(mPriceCalculationData.getThirdPayerIndividualDocumentNumber());
                    mBinding.hintDateEditText.addTextChangedListener(new DocumentDateHintTextWatcher());
                    return;
                }
                break;
        }
        setEmptyText(mBinding.documentNumber);
    }

    /**
     * Same restore pattern as the number: a stored series is written back, which runs
     * documentSeriesWatcher, otherwise the field is cleared with a neutral underline.
     */
    private void invalidateDocumentSeries() {
        UnderlineColorEditTextHelper.observeEditText(mBinding.documentSeries);
        mBinding.documentSeries.setOnEditorActionListener(this::onDocumentSeriesEditorAction);
        mBinding.documentSeries.addTextChangedListener(documentSeriesWatcher);
        switch (mChooseType) {
            case SENDER:
                if (mPriceCalculationData.getSenderIndividualDocumentSeries() != null) {
                    mBinding.documentSeries.setText(mPriceCalculationData.getSenderIndividualDocumentSeries());
                    return;
                }
                break;
            case RECEIVER:
                if (mPriceCalculationData.getReceiverIndividualDocumentSeries() != null) {
                    mBinding.documentSeries.setText(mPriceCalculationData.getReceiverIndividualDocumentSeries());
                    return;
                }
                break;
            case AUTHOR:
                if (mPriceCalculationData.getAuthorIndividualDocumentSeries() != null) {
                    mBinding.documentSeries.setText(mPriceCalculationData.getAuthorIndividualDocumentSeries());
                    return;
                }
                break;
            case THIRD_PERSON:
            case PAYER:
            case FILLER:
                if (mPriceCalculationData.getThirdPayerIndividualDocumentSeries() != null) {
                    mBinding.documentSeries.setText(mPriceCalculationData.getThirdPayerIndividualDocumentSeries());
                    return;
                }
                break;
        }
        setEmptyText(mBinding.documentSeries);
    }

    /**
     * Returns the stored document type for the role, or an empty string when none is stored or the
     * role is not listed, so callers can compare with equals without a null check.
     */
    private String getDocumentType() {
        switch (mChooseType) {
            case SENDER:
                return mPriceCalculationData.getSenderIndividualDocumentType() != null ?
                        mPriceCalculationData.getSenderIndividualDocumentType() : "";
            case RECEIVER:
                return mPriceCalculationData.getReceiverIndividualDocumentType() != null ?
                        mPriceCalculationData.getReceiverIndividualDocumentType() : "";
            case AUTHOR:
                return mPriceCalculationData.getAuthorIndividualDocumentType() != null ?
                        mPriceCalculationData.getAuthorIndividualDocumentType() : "";
            case THIRD_PERSON:
            case PAYER:
            case FILLER:
                return mPriceCalculationData.getThirdPayerIndividualDocumentType() != null ?
                        mPriceCalculationData.getThirdPayerIndividualDocumentType() : "";
            default:
                return "";
        }
    }

    /**
     * The adapter holds only PhoneTypes.RU, so the selected position is always 0 and every code
     * lookup resolves to RU. The mask is installed before phoneTextWatcher is added, and both
     * exist before the stored phone is written back.
     */
    private void invalidatePhone() {
        PhoneValidationHelper.PhoneTypes[]
                adapterResourceObjects = {
                PhoneValidationHelper.PhoneTypes.RU,};
        ArrayAdapter<PhoneValidationHelper.PhoneTypes> adapter =
                new ArrayAdapter<PhoneValidationHelper.PhoneTypes>(getActivity(),
                        R.layout.spinner_item,
                        adapterResourceObjects);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mBinding.phoneRegionCode.setAdapter(adapter);
        // Initial mask built from Constants.COMMON_RU_PHONE_NUMBER; picking a region in the
        // spinner replaces it with the slots of the chosen PhoneTypes value.
        final MaskImpl mask =
                new MaskImpl(Constants.COMMON_RU_PHONE_NUMBER, true);
        phoneWatcher = new MaskFormatWatcher(mask);
        phoneWatcher.installOn(mBinding.phoneMain);
        mBinding.phoneRegionCode.setOnTouchListener(phoneRegionCodeSpinnerInteractionListener);
        mBinding.phoneRegionCode.setOnItemSelectedListener(phoneRegionCodeSpinnerInteractionListener);
        mBinding.phoneMain.addTextChangedListener(phoneTextWatcher);
        // When focus changes, the listener colors the field with the given error or normal colors
        // according to validatePhone.
        mBinding.phoneMain.setOnFocusChangeListener(new MaterialEditTextFocusChangeListener(mBinding.phoneMain,
                errorColor, normalTextColor, normalFloatinglabelTextColor, this::validatePhone));
        switch (mChooseType) {
            case SENDER:
                if (mPriceCalculationData.getSenderIndividualPhone() != null) {
                    // Phone symbols are removed before setText so the installed mask can lay the
                    // digits out itself; the underline is then forced accent, whatever
                    // phoneTextWatcher decided.
                    String senderPhone = Validator
                            .removePhoneSymbols(mPriceCalculationData.getSenderIndividualPhone());
                    mBinding.phoneMain.setText(senderPhone);
                    mBinding.phoneMain.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    return;
                }
                break;
            case RECEIVER:
                if (mPriceCalculationData.getReceiverIndividualPhone() != null) {
                    String senderPhone = Validator
                            .removePhoneSymbols(mPriceCalculationData.getReceiverIndividualPhone());
                    mBinding.phoneMain.setText(senderPhone);
                    mBinding.phoneMain.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    return;
                }
                break;
            case AUTHOR:
                if (mPriceCalculationData.getAuthorIndividualPhone() != null) {
                    String senderPhone = Validator
                            .removePhoneSymbols(mPriceCalculationData.getAuthorIndividualPhone());
                    mBinding.phoneMain.setText(senderPhone);
                    mBinding.phoneMain.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    return;
                }
                break;
            case THIRD_PERSON:
            case PAYER:
            case FILLER:
                if (mPriceCalculationData.getThirdPayerIndividualPhone() != null) {
                    String senderPhone = Validator
                            .removePhoneSymbols(mPriceCalculationData.getThirdPayerIndividualPhone());
                    mBinding.phoneMain.setText(senderPhone);
                    mBinding.phoneMain.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    return;
                }
                break;
        }
        setEmptyText(mBinding.phoneMain);
    }

    /**
     * Puts focus on the phone field and opens the keyboard, since the phone is the first required
     * field.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mBinding.phoneMain.requestFocus();
        KeyboardUtil.showKeyboard(getActivity());
    }

    /**
     * Attaches the three name watchers and filters, then splits the stored full name back into
     * surname, first name and patronymic fields.
     */
    private void invalidatePersonalData() {
        UnderlineColorEditTextHelper.observeEditText(mBinding.counterAgentName);
        UnderlineColorEditTextHelper.observeEditText(mBinding.counterAgentSurname);
        UnderlineColorEditTextHelper.observeEditText(mBinding.counterAgentMiddleName);
        mBinding.counterAgentName.addTextChangedListener(personalFirstNameWatcher);
        // Input is limited to Cyrillic letters and spaces, and to 29 characters per field, before
        // any watcher sees it.
        mBinding.counterAgentName.setFilters(new InputFilter[]{
                EditTextHelper.getCyrillicAndSpacesFilter(), new InputFilter.LengthFilter(29)
        });
        mBinding.counterAgentSurname.addTextChangedListener(personalLastNameWatcher);
        mBinding.counterAgentSurname.setFilters(new InputFilter[]{
                EditTextHelper.getCyrillicAndSpacesFilter(), new InputFilter.LengthFilter(29)
        });
        mBinding.counterAgentMiddleName.addTextChangedListener(patronymicWatcher);
        mBinding.counterAgentMiddleName.setFilters(new InputFilter[]{
                EditTextHelper.getCyrillicAndSpacesFilter(), new InputFilter.LengthFilter(29)
        });
        String personalData = null;
        switch (mChooseType) {
            case SENDER:
                personalData = mPriceCalculationData.getSenderIndividualName();
                break;
            case RECEIVER:
                personalData = mPriceCalculationData.getReceiverIndividualName();
                break;
            case AUTHOR:
                personalData = mPriceCalculationData.getAuthorIndividualName();
                break;
            case THIRD_PERSON:
            case PAYER:
            case FILLER:
                personalData = mPriceCalculationData.getThirdPayerIndividualName();
                break;
        }
        if (personalData == null) personalData = "";
        // Stored full name is "surname name patronymic"
        String[] names = personalData.split(" ");
        TextView[] fields =
                new TextView[]{
                        mBinding.counterAgentSurname, mBinding.counterAgentName,
                        mBinding.counterAgentMiddleName};
        // Missing parts become empty fields. "ИВАНОВ ИВАН " as saved with no patronymic splits
        // into two parts because split drops trailing empty strings, so the patronymic field gets
        // "". Parts past the third are ignored.
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(i < names.length ? names[i] : "");
        }

    }

    /**
     * Restores the stored email for the role, which runs emailWatcher; with nothing stored the
     * field is cleared, and an empty email still passes.
     */
    private void invalidateEmail() {
        UnderlineColorEditTextHelper.observeEditText(mBinding.counterAgentEmail);
        mBinding.counterAgentEmail.addTextChangedListener(emailWatcher);
        mBinding.counterAgentEmail.setOnEditorActionListener(this::onEmailEditorAction);
        switch (mChooseType) {
            case SENDER:
                if (mPriceCalculationData.getSenderIndividualEmail() != null) {
                    mBinding.counterAgentEmail.setText(mPriceCalculationData.getSenderIndividualEmail());
                    return;
                }
                break;
            case RECEIVER:
                if (mPriceCalculationData.getReceiverIndividualEmail() != null) {
                    mBinding.counterAgentEmail.setText(mPriceCalculationData.getReceiverIndividualEmail());
                    return;
                }
                break;
            case AUTHOR:
                if (mPriceCalculationData.getAuthorIndividualEmail() != null) {
                    mBinding.counterAgentEmail.setText(mPriceCalculationData.getAuthorIndividualEmail());
                    return;
                }
                break;
            case THIRD_PERSON:
            case PAYER:
            case FILLER:
                if (mPriceCalculationData.getThirdPayerIndividualEmail() != null) {
                    mBinding.counterAgentEmail.setText(mPriceCalculationData.getThirdPayerIndividualEmail());
                    return;
                }
                break;
        }
        setEmptyText(mBinding.counterAgentEmail);
    }

    /**
     * Fills the type spinner, selects the role's stored type if any, and reacts to later
     * selections. The stored type is matched by comparing DocumentTypes names, and the matching
     * index is used as both the spinner position and the enum index.
     */
    private void invalidateDocumentTypeSpinner() {
        final List<String> stringList = DocumentValidationHelper.getDocumnetTypeWithHint(null);
        mBinding.documentType.createAdapter(stringList);
        final String documentType = getDocumentType();

        // A stored type that matches no DocumentTypes name selects nothing, leaving
        // currentDocumentType null until the spinner reports a selection.
        if (!documentType.equals("")) {
            for (int i = 0; i < DocumentValidationHelper.DocumentTypes.values().length; i++) {
                if (DocumentValidationHelper.DocumentTypes.values()[i].toString()
                        .equals(documentType)) {
                    mBinding.documentType.setSelection(i);
                    DocumentValidationHelper.identifyInputs(i, mBinding.documentSeries,
                            mBinding.documentNumber);
                    setDocumentSeriesVisibility(i);
                    break;
                }
            }
        } else {
            // With no stored type, the type at index 1 of DocumentTypes sets the series visibility
            // and currentDocumentType.
            mBinding.documentType.setBaseColor(R.color.underline_color);
            setDocumentSeriesVisibility(1);
        }

        // Runs for every selection, including the one made while restoring. The final documentType
        // captured above is the stored type, so re-selecting it keeps the fields, while picking
        // another clears series, number and date.
        mBinding.documentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DocumentValidationHelper.identifyInputs(position, mBinding.documentSeries,
                        mBinding.documentNumber);
                // Decides the date's visibility and, through isDocumentDateValid, whether the date
                // is required at all.
                isDrivingLicenseSelected =
                        PriceCalculatorData.getDocumentsArray()[position].equals(
                                "Водительское удостоверение");
                changeVisibilityDocumentDate(!isDrivingLicenseSelected);
                setDocumentSeriesVisibility(position);
                // With no stored type, documentType is "" and never equals an array entry, so
                // every selection clears the three fields and marks the type as changed.
                if (!documentType.equals(PriceCalculatorData.getDocumentsArray()[position])) {
                    mBinding.documentSeries.setText("");
                    mBinding.documentNumber.setText("");
                    mBinding.date.setText("");
                    mBinding.dateTextInputLayout.setHint(null);
                    mBinding.date.setHint(null);
                    setStarTextSpan(mBinding.date, getResources().getString(R.string.document_date), true);
                    isCurrentDocumentTypeChanged = true;
                } else {
                    isCurrentDocumentTypeChanged = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Required fields get a starred hint; the patronymic and the email are optional and are shown
     * without a star.
     */
    private void invalidateHints() {
        setStarTextSpan(mBinding.phoneMain, getResources().getString(R.string.phone), true);
        setStarTextSpan(mBinding.counterAgentSurname, getResources().getString(R.string.last_name), true);
        setStarTextSpan(mBinding.counterAgentName, getResources().getString(R.string.first_name), true);
        setStarTextSpan(mBinding.counterAgentMiddleName, getResources().getString(R.string.middle_name), false);
        setStarTextSpan(mBinding.counterAgentEmail, getResources().getString(R.string.email), false);
        setStarTextSpan(mBinding.documentSeries, getResources().getString(R.string.series), true);
        setStarTextSpan(mBinding.documentNumber, getResources().getString(R.string.number), true);
        setStarTextSpan(mBinding.date, getResources().getString(R.string.document_date), true);
    }

    /**
     * Builds a hint of "* " plus the label, with the star bold and accent-colored, and uses it as
     * both hint and floating label. Without a star both spans cover the empty range 0 to 0, so the
     * label keeps its normal style.
     */
    private void setStarTextSpan(MaterialEditText phone, String phoneNumber, boolean starVisibility) {
        final String starString = starVisibility ? "* " : "";
        StyleSpan iss = new StyleSpan(Typeface.BOLD);
        ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        String isText = CommonUtils.concat(starString, phoneNumber);
        SpannableString str1 = new SpannableString(isText);
        str1.setSpan(iss, 0, starString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str1.setSpan(fcs, 0, starString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        phone.setHint(str1);
        phone.setFloatingLabelText(str1);
    }

    /**
     * Moves focus past the hidden series field when the type has no series. It returns false, so
     * the keyboard's default next-field handling also runs.
     */
    public boolean onEmailEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean v = false;
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            if (isContainSeries) {
                mBinding.documentSeries.requestFocus();
            } else {
                mBinding.documentNumber.requestFocus();
            }
        }
        return v;
    }

    /**
     * Moves on to the number field on done, next or enter. Returning false lets the default
     * handling continue too.
     */
    boolean onDocumentSeriesEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean v = false;
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_NEXT ||
                (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            EditTextHelper.touchEditText(mBinding.documentNumber);
        }
        return v;
    }

    /**
     * Validates using the spinner position as the phone type, whereas phoneTextWatcher looks the
     * type up from the code; with the adapter holding only RU, the position is 0.
     */
    private boolean validatePhone() {
        return PhoneValidationHelper.isPhoneValid(mBinding.phoneMain.getText().toString(),
                mBinding.phoneRegionCode.getSelectedItemPosition());
    }

    /**
     * Clears focus from the number field on done, next or enter, which lets focus listeners run
     * and hides the cursor.
     */
    boolean onDocumentNumberEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean v = false;
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_NEXT ||
                (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            EditTextHelper.clearFocus(mBinding.documentNumber);
        }
        return v;
    }

    /**
     * Only the done action clears focus here; next and enter fall through to default handling.
     */
    boolean onDocumentDateEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean v = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            EditTextHelper.clearFocus(mBinding.date);
        }
        return v;
    }

    /**
     * Enables continue only when all seven flags hold, and returns the same value so
     * onContinueClicked can check it again. For example a valid phone and names with a missing
     * number give false and a disabled button.
     */
    private boolean checkFilledFields() {
        boolean isAllValid = phoneCorrect && firstNameCorrect && lastNameCorrect &&
                emailCorrect && documentSeriesCorrect &&
                documentNumberCorrect && documentDateCorrect;
        mBinding.continueButton.setEnabled(isAllValid);
        return isAllValid;
    }

    /**
     * Restores the stored date for the role as formatted by DateHelper.getFormatedDateWithoutTime,
     * which runs documentDateWatcher; with nothing stored the field is cleared.
     */
    public void updateDate() {
        switch (mChooseType) {
            case SENDER:
                if (mPriceCalculationData.getSenderIndividualDocumentDate() != null) {
                    String date = DateHelper.getFormatedDateWithoutTime(mPriceCalculationData.getSenderIndividualDocumentDate());
                    mBinding.date.setText(date);
                    return;
                }
                break;
            case RECEIVER:
                if (mPriceCalculationData.getReceiverIndividualDocumentDate() != null) {
                    String date = DateHelper.getFormatedDateWithoutTime(mPriceCalculationData.getReceiverIndividualDocumentDate());
                    mBinding.date.setText(date);
                    return;
                }
                break;
            case AUTHOR:
                if (mPriceCalculationData.getAuthorIndividualDocumentDate() != null) {
                    String date = DateHelper.getFormatedDateWithoutTime(mPriceCalculationData.getAuthorIndividualDocumentDate());
                    mBinding.date.setText(date);
                    return;
                }
                break;
            case THIRD_PERSON:
            case PAYER:
            case FILLER:
                if (mPriceCalculationData.getThirdPayerIndividualDocumentDate() != null) {
                    String date = DateHelper.getFormatedDateWithoutTime(mPriceCalculationData.getThirdPayerIndividualDocumentDate());
                    mBinding.date.setText(date);
                    return;
                }
                break;
        }
        setEmptyText(mBinding.date);
    }

    /**
     * Empties a field and resets its underline to the neutral color; setText("") also runs the
     * field's watchers, so its validity flag is recomputed on the empty text.
     */
    private void setEmptyText(MaterialEditText editText) {
        editText.setText("");
        editText.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.underline_color));
    }

    /**
     * Factory for flows driven by an RCSType; the existing note below gives the role mapping. The
     * RCSType is stored under its class name, and the role under the same key the other factory
     * uses.
     */
    public static FragmentIndividualCounterAgent newInstance(RCSType type, PriceCalculatorData priceCalculationData) {
        FragmentIndividualCounterAgent fragment = new FragmentIndividualCounterAgent();
        Bundle args = new Bundle();
        args.putSerializable(type.getClass().getName(), type);
        args.putParcelable("counter_agent_price_calculation_data", priceCalculationData);
        // For this entry point, REQUEST_CHANGE_OF_RECEIVER enters the receiver and every other
        // request type the payer, as the redirection and delivery steps choose them.
        if (type == RCSType.REQUEST_CHANGE_OF_RECEIVER) {
            args.putSerializable("counter_agent_is_sender", CounterAgentActivity.ChooseType.RECEIVER);
        } else {
            args.putSerializable("counter_agent_is_sender", CounterAgentActivity.ChooseType.PAYER);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The date is required only for the driving licence type; for any other type this returns
     * true, whatever the date field holds.
     */
    private boolean isDocumentDateValid() {
        if (!isDrivingLicenseSelected) return true;
        return documentDateCorrect;
    }

    /**
     * On losing focus an 8-character entry is passed through DateHelper.fixEnteredDate and written
     * back, a non-empty invalid date turns red, and an empty field gets its starred hint again. On
     * gaining focus a valid partial date returns to normal colors and an empty field shows the
     * mask hint.
     */
    public void onDocumentDateFocusChanged(View view, boolean hasFocus) {
        String str = mBinding.date.getText().toString();
        if (!hasFocus) {
            if (str.length() == 8) {
                str = DateHelper.fixEnteredDate(str);
                mBinding.date.setText(str);
            }
            if (str.length() > 0 && !Validator.isValidDate(str)) {
                mBinding.date.setTextColor(errorColor); mBinding.date.setFloatingLabelTextColor(errorColor);
                mBinding.hintDateEditText.setTextColor(errorColor);
            }
            if (str.length() == 0) {
                setStarTextSpan(mBinding.date, getResources().getString(R.string.document_date), true);
            }
        } else {
            if (Validator.isValidPartialDate(str)) {
                mBinding.date.setTextColor(normalTextColor); mBinding.date.setFloatingLabelTextColor(normalFloatinglabelTextColor);
                mBinding.hintDateEditText.setTextColor(underlineColor);
            }
            if (str.length() == 0) {
                mBinding.date.setHint(getResources().getString(R.string.document_date_mask));
            }
        }
        // For an empty field the layout hint shows "* " plus the date label only while focused and
        // is blank otherwise, so it does not overlap the hint on the field itself.
        if (mBinding.date.getText().length() == 0) {
            mBinding.dateTextInputLayout.setHintTextAppearance(R.style.CustomHintNormalStyle);
            mBinding.dateTextInputLayout.setHint(hasFocus ?
                    StringConcat.builderWith("* ").append(getResources().getString(R.string.document_date))
                            .toString() : "");
        }
        UnderlineColorEditTextHelper.setUnderlineColor(mBinding.date);
    }

    /**
     * The data is written before the change check and the history call, because the history record
     * is built from mPriceCalculationData. The callback fires straight away and does not wait for
     * the history request. When fields are invalid, each required field is marked and a toast is
     * shown; email is not marked.
     */
    void onContinueClicked() {
        if (checkFilledFields()) {
            if (mPriceCalculationData != null) {
                updatePriceCalculatorData();
                if (areFieldsChanged()) {
                    createIndividualCounterPartHistory();
                }
                mCallback.onContinueIndividual(mPriceCalculationData);
            }
        } else {
            if (isAdded() && getActivity() != null) {
                EditTextHelper.setValidationError(mBinding.phoneMain, !phoneCorrect);
                EditTextHelper.setValidationError(mBinding.counterAgentName, !firstNameCorrect);
                EditTextHelper.setValidationError(mBinding.counterAgentSurname, !lastNameCorrect);
                EditTextHelper.setValidationError(mBinding.documentSeries, !documentSeriesCorrect);
                EditTextHelper.setValidationError(mBinding.documentNumber, !documentNumberCorrect);
                EditTextHelper.setValidationError(mBinding.date, !documentDateCorrect);
                showToast(R.string.counterpart_countinue_warning);
            }
        }
    }

    /**
     * Copies every field into the role's slots of mPriceCalculationData and marks the role as a
     * person. Phone is the selected PhoneTypes name followed by the masked text; the name is
     * "surname name patronymic" joined by single spaces; the date is parsed with
     * DateHelper.parseDateInLong. currentDocumentType must be set, since toString is called on it.
     */
    private void updatePriceCalculatorData() {
        switch (mChooseType) {
            case RECEIVER:
                String receiverPhone =
                        PhoneValidationHelper.PhoneTypes.values()[mBinding.phoneRegionCode
                                .getSelectedItemPosition()].toString()
                                + mBinding.phoneMain.getText().toString();
                String personalReceiverName = mBinding.counterAgentSurname.getText().toString()
                        + " " + mBinding.counterAgentName.getText().toString() + " "
                        + mBinding.counterAgentMiddleName.getText().toString();
                String email = mBinding.counterAgentEmail.getText().toString();
                String documentType = currentDocumentType.toString();
                String documentSeries = mBinding.documentSeries.getText().toString();
                String documentNumber = mBinding.documentNumber.getText().toString();
                String documentDate = mBinding.date.getText().toString();
                mPriceCalculationData.setReceiverIndividualPhone(receiverPhone);
                mPriceCalculationData.setReceiverIndividualName(personalReceiverName);
                mPriceCalculationData.setReceiverIndividualEmail(email);
                mPriceCalculationData.setReceiverIndividualDocumentType(documentType);
                mPriceCalculationData.setReceiverIndividualDocumentSeries(documentSeries);
                mPriceCalculationData.setReceiverIndividualDocumentNumber(documentNumber);
                mPriceCalculationData.setReceiverIndividualDocumentDate(DateHelper.parseDateInLong(documentDate));
                mPriceCalculationData.setReceiverIndividual(true);
                mPriceCalculationData.setReceiverType(CounterAgentType.PERSON);
                break;
            case AUTHOR:
                String authorPhone =
                        PhoneValidationHelper.PhoneTypes.values()[mBinding.phoneRegionCode
                                .getSelectedItemPosition()].toString()
                                + mBinding.phoneMain.getText().toString();
                String personalAuthorName = mBinding.counterAgentSurname.getText().toString()
                        + " " + mBinding.counterAgentName.getText().toString() + " "
                        + mBinding.counterAgentMiddleName.getText().toString();
                String emailAuthor = mBinding.counterAgentEmail.getText().toString();
                documentType = currentDocumentType.toString();
                documentSeries = mBinding.documentSeries.getText().toString();
                documentNumber = mBinding.documentNumber.getText().toString();
                documentDate = mBinding.date.getText().toString();
                mPriceCalculationData.setAuthorIndividualPhone(authorPhone);
                mPriceCalculationData.setAuthorIndividualName(personalAuthorName);
                mPriceCalculationData.setAuthorIndividualEmail(emailAuthor);
                mPriceCalculationData.setAuthorIndividualDocumentType(documentType);
                mPriceCalculationData.setAuthorIndividualDocumentSeries(documentSeries);
                mPriceCalculationData.setAuthorIndividualDocumentNumber(documentNumber);
                mPriceCalculationData.setAuthorIndividualDocumentDate(DateHelper.parseDateInLong(documentDate));
                mPriceCalculationData.setAuthorPartType(CounterAgentType.PERSON);
                mPriceCalculationData.setAuthorIndividual(true);
                break;
            case SENDER:
                String senderPhone =
                        PhoneValidationHelper.PhoneTypes.values()[mBinding.phoneRegionCode
                                .getSelectedItemPosition()].toString()
                                + mBinding.phoneMain.getText().toString();
                String personalSenderName = mBinding.counterAgentSurname.getText().toString()
                        + " " + mBinding.counterAgentName.getText().toString() + " "
                        + mBinding.counterAgentMiddleName.getText().toString();
                String emailSender = mBinding.counterAgentEmail.getText().toString();
                documentType = currentDocumentType.toString();
                documentSeries = mBinding.documentSeries.getText().toString();
                documentNumber = mBinding.documentNumber.getText().toString();
                documentDate = mBinding.date.getText().toString();
                mPriceCalculationData.setSenderIndividualPhone(senderPhone);
                mPriceCalculationData.setSenderIndividualName(personalSenderName);
                mPriceCalculationData.setSenderIndividualEmail(emailSender);
                mPriceCalculationData.setSenderIndividualDocumentType(documentType);
                mPriceCalculationData.setSenderIndividualDocumentSeries(documentSeries);
                mPriceCalculationData.setSenderIndividualDocumentNumber(documentNumber);
                mPriceCalculationData.setSenderIndividualDocumentDate(DateHelper.parseDateInLong(documentDate));
                mPriceCalculationData.setSenderIndividual(true);
                mPriceCalculationData.setSenderType(CounterAgentType.PERSON);
                break;
            // Any role not listed above also writes the third-payer fields, matching the shared
            // third-payer restore and change checks.
            case PAYER:
            case FILLER:
            case THIRD_PERSON:
            default:
                String thirdPayerPhone =
                        PhoneValidationHelper.PhoneTypes.values()[mBinding.phoneRegionCode
                                .getSelectedItemPosition()].toString()
                                + mBinding.phoneMain.getText().toString();
                String thirdPayerName = mBinding.counterAgentSurname.getText().toString() + " "
                        + mBinding.counterAgentName.getText().toString() + " "
                        + mBinding.counterAgentMiddleName.getText().toString();
                String thirdPayerEmail = mBinding.counterAgentEmail.getText().toString();
                documentType = currentDocumentType.toString();
                documentSeries = mBinding.documentSeries.getText().toString();
                documentNumber = mBinding.documentNumber.getText().toString();
                String documentTypeName = mBinding.documentType.getSelectedItem().toString();
                documentDate = mBinding.date.getText().toString();
                mPriceCalculationData.setThirdPayerIndividualPhone(thirdPayerPhone);
                mPriceCalculationData.setThirdPayerIndividualName(thirdPayerName);
                mPriceCalculationData.setThirdPayerIndividualEmail(thirdPayerEmail);
                mPriceCalculationData.setThirdPayerIndividualDocumentType(documentType);
                mPriceCalculationData.setThirdPayerIndividualDocumentSeries(documentSeries);
                mPriceCalculationData.setThirdPayerIndividualDocumentNumber(documentNumber);
                // This second write replaces the enum name set a few lines above, so the
                // third-payer type keeps the spinner's displayed item.
                mPriceCalculationData.setThirdPayerIndividualDocumentType(documentTypeName);
                mPriceCalculationData.setThirdPayerIndividualDocumentDate(DateHelper.parseDateInLong(documentDate));
                mPriceCalculationData.setThirdPartType(CounterAgentType.PERSON);
                mPriceCalculationData.setThirdPayerIndividual(true);
                break;
        }
    }

    /**
     * True when any tracked field differs from the stored data; the changed flags are only ever
     * set, never cleared back, except the type flag, which tracks the latest selection.
     */
    private boolean areFieldsChanged() {
        return isPhoneChanged || isEmailChanged || isNameChanged || isCurrentDocumentTypeChanged || isDocumentSeriesChanged || isDocumentNumberChanged || isDocumentDateChanged;
    }

    /**
     * Does nothing when FeatureService asks to hide templates or the OAuth data is not signed in.
     * The request is sent only when the creator produced data for this role.
     */
    private void createIndividualCounterPartHistory() {
        if (FeatureService.getInstance().needHideTemplateEpic() || !OAuthData.create(requireContext())
                .isSigned()) {
            return;
        }
        CounterPartHistoryCreator counterPartHistoryCreator = CounterPartHistoryCreator.INSTANCE;
        CounterPartHistoryParams params = new CounterPartHistoryParams(counterPartHistoryCreator
                .createCounterPartHistoryForPerson(mPriceCalculationData, mChooseType));
        if (params.getData() != null) {
            // The subscription is kept in compositeDisposable so onDestroyView cancels it.
            // Responses go to a handler that does nothing, and errors are only printed.
            compositeDisposable.add(NetworkServiceV2_1.with(getContext()).api()
                    .createCounterPartHistory(params)
                    .compose(RxUtils.ui())
                    .subscribe(response -> onCounterPartHistoryCreated(response), Throwable::printStackTrace));
        }
    }

    private static void onCounterPartHistoryCreated(CounterPartHistoryResponse response) throws Exception {
    }

    /**
     * Screen name passed to analytics through getFireBaseScreenName.
     */
    private static final String FIREBASE_SCREEN_NAME = "interring_person_counterpart";

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }
}
