/*
 * Shows and validates a form for one individual-entrepreneur counterpart, prefilled from the
 * role's fields in PriceCalculatorData or, failing that, from an existing CounterPart. One text
 * watcher per field recomputes a validity flag and a changed flag on every edit, and
 * checkFilledFields combines the validity flags to enable the continue button. On continue, the
 * form is written back into the role's fields of PriceCalculatorData. A history record is posted
 * when something changed, and the data is then handed to the host through
 * OnContinueIndividualEntrepreneurListener. mChooseType picks which group of getters and setters
 * is used, and the check and update methods map PAYER and FILLER onto the third-person group.
 */
package ru.qualalio.android.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.rengwuxian.materialedittext.MaterialEditText;

import ru.qualalio.android.FeatureService.FeatureService;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.CounterAgentActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.data.models.CounterAgentType;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.FragmentIndividualEntrepreneurCounterAgentBinding;
import ru.qualalio.android.helper.Constants;
import ru.qualalio.android.helper.CounterPartHistoryCreator;
import ru.qualalio.android.helper.EditTextHelper;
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
import ru.qualalio.android.network.model2.response.CounterPart;
import ru.qualalio.android.network.model2.response.CounterPartHistoryResponse;
import ru.qualalio.android.network.model2.response.CounterPartIndividualEnterpreneur;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.watchers.FormatWatcher;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

import watcher.TextWatcherAdapter;

/**
 * Reads its inputs from the arguments bundle built by newInstance, and needs a host activity that
 * implements both OnCreateToolbarListener and OnContinueIndividualEntrepreneurListener.
 */
public class FragmentIndividualEntrepreneurCounterAgent extends BaseFragment {

    /**
     * Returned by getFireBaseScreenName to name this screen.
     */
    private static final String FIREBASE_SCREEN_NAME = "interring_ip_counterpart";

    /**
     * Minimum first-name length after spaces are removed. Used only by mFirstNameWatcher.
     */
    private static final int MIN_NAME_LENGTH = 2;

    /**
     * The host activity cast in onAttach. It receives the updated PriceCalculatorData when
     * continue succeeds.
     */
    private OnContinueIndividualEntrepreneurListener mCallback;
    /**
     * Shared form data. It is read to prefill fields and as the baseline for the changed flags,
     * and the role's fields are overwritten only in updatePriceCalculatorData.
     */
    private PriceCalculatorData mPriceCalculationData;
    /**
     * Role being edited. Every switch in this class uses it to choose between the sender,
     * receiver, author and third-person getters and setters.
     */
    private CounterAgentActivity.ChooseType mChooseType;
    /**
     * Existing counterpart or null. null means a new counterpart (see isNewCounterpart), and then
     * no INN, names or organization name come from it.
     */
    private CounterPart mCounterpart;
    /**
     * Mask watcher currently installed on phoneMain. It is replaced whenever the region spinner
     * selection is handled, so the field never carries two masks.
     */
    private FormatWatcher phoneWatcher;
    /**
     * Set to colorAccent in onCreateView. It is used for the underline of locked INN fields and
     * passed to the phone focus listener.
     */
    private int errorColor;
    private int normalTextColor;
    private int normalFloatinglabelTextColor;

    private FragmentIndividualEntrepreneurCounterAgentBinding mBinding;

    /**
     * Chooses the INN or BIN hint, and is stored as the entity country for the sender and receiver
     * roles only.
     */
    private PriceCalculatorData.EntityCountry entityCountry;

    /**
     * Holds the history request subscription. A new one is created in each onCreateView, and it is
     * disposed in onDestroyView so that a request in flight is cancelled with the view.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;

    /**
     * The five changed flags compare the current field text with the value already stored in
     * mPriceCalculationData. areFieldsChanged ORs them to decide whether a history record is sent.
     */
    private boolean isSurnameChanged;
    private boolean isFirstNameChanged;
    private boolean isOrganizationNameChanged;
    private boolean isPhoneMainChanged;
    private boolean isEmailChanged;
    /**
     * Validity flags, which checkFilledFields ANDs together. All start false except
     * isSurnameCorrect, because the surname is optional and an empty field is valid before its
     * watcher has run.
     */
    private boolean isOrganizationNameCorrect;
    private boolean isSurnameCorrect = true;
    private boolean isFirstNameCorrect;
    private boolean isPhoneMainCorrect;
    private boolean isEmailCorrect;
    private OnCreateToolbarListener mCreateToolbarListener;

    /**
     * The bundle keys written here must match those read in onCreateView. The role and country are
     * stored as Serializable, the calculator data and counterpart as Parcelable.
     */
    public static FragmentIndividualEntrepreneurCounterAgent newInstance(PriceCalculatorData pricecalculatordata,
            CounterAgentActivity.ChooseType choosetype,
            CounterPart counterpart,
            PriceCalculatorData.EntityCountry entitycountry) {
        FragmentIndividualEntrepreneurCounterAgent fragment = new FragmentIndividualEntrepreneurCounterAgent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("counter_agent_is_sender", choosetype);
        bundle.putParcelable("counter_agent_price_calculation_data", pricecalculatordata);
        bundle.putParcelable("COUNTERAGENT", counterpart);
        bundle.putSerializable("entity_country", entitycountry);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Both casts fail fast with a RuntimeException naming the missing interface, so a wrong
        // host breaks at attach time instead of on the first toolbar or continue call.
        super.onAttach(context);
        try {
            mCreateToolbarListener = (OnCreateToolbarListener) context;
        } catch (ClassCastException e) {
            throw new RuntimeException(context.toString() + " must implement OnCreateToolbarListener");
        }
        try {
            mCallback = (FragmentIndividualEntrepreneurCounterAgent.OnContinueIndividualEntrepreneurListener) context;
        } catch (ClassCastException e) {
            throw new RuntimeException(
                    context.toString() + " must implement " + OnContinueIndividualEntrepreneurListener.class.getSimpleName());
        }
    }

    @Override
    public String getFireBaseScreenName() {
        return FragmentIndividualEntrepreneurCounterAgent.FIREBASE_SCREEN_NAME;
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        // A fresh container each time, because the one from a previous view was disposed in
        // onDestroyView and RxJava disposes anything added to a disposed CompositeDisposable.
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

        mCreateToolbarListener.onCreateToolbar(true, true, null);
        // The binding must exist before any setUp method runs, because each of them writes into
        // its views.
        mBinding = DataBindingUtil.inflate(layoutinflater, R.layout.fragment_individual_entrepreneur_counter_agent, viewgroup, false, null);
        // Without arguments the role and data stay null, and the switches below depend on them.
        if (getArguments() != null) {
            Bundle bundle1 = getArguments();
            mPriceCalculationData = bundle1.getParcelable("counter_agent_price_calculation_data");
            mChooseType = (CounterAgentActivity.ChooseType) bundle1.getSerializable("counter_agent_is_sender");
            mCounterpart = (CounterPart) bundle1.getParcelable("COUNTERAGENT");
            entityCountry = (PriceCalculatorData.EntityCountry) bundle1.getSerializable("entity_country");
        }
        // The colors are resolved before the setUp calls because setUpInn and setUpMainPhone use
        // them.
        errorColor = ContextCompat.getColor(getActivity(), R.color.colorAccent);
        normalTextColor = ContextCompat.getColor(getActivity(), R.color.calculator_exit_texts_color);
        normalFloatinglabelTextColor = ContextCompat.getColor(getActivity(), R.color.calculator_floating_label_color);
        // Hints go first, then each field is set up. Every setUp adds its watchers before it sets
        // the prefilled text, so prefilled values are validated at once.
        invalidateHints();
        setUpInn();
        setUpOrgnizationName();
        setUpCounterAgentPersonalData();
        setUpMainPhone();
        setUpEmail();
        mBinding.continueButton.setOnClickListener(this::onContinueClick);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any history request still running when the view goes away.
        compositeDisposable.dispose();
    }

    /**
     * Validity check handed to the phone focus listener. Unlike phoneTextWatcher, it passes the
     * spinner position rather than the selected code string.
     */
    private boolean isPhoneMainValid() {
        String s = mBinding.phoneMain.getText().toString();
        int selected = mBinding.phoneRegionCode.getSelectedItemPosition();
        return PhoneValidationHelper.isPhoneValid(s, selected);
    }

    private void setUpEmail() {
        // The watcher is attached before the text is set, so the setText below, or setEmptyText,
        // runs mEmailWatcher and sets isEmailCorrect for the prefilled value.
        UnderlineColorEditTextHelper.observeEditText(mBinding.editTextEmail);
        mBinding.editTextEmail.addTextChangedListener(mEmailWatcher);
        String s;
        // A stored email is shown and the method returns. PAYER, FILLER and roles without a stored
        // email fall through to setEmptyText, which clears the field and resets its underline
        // color.
        switch (mChooseType) {
            default:
                break;

            case SENDER:
                if (mPriceCalculationData.getSenderEntityEmail() != null) {
                    s = mPriceCalculationData.getSenderEntityEmail();
                    mBinding.editTextEmail.setText(s);
                    return;
                }
                break;

            case RECEIVER:
                if (mPriceCalculationData.getReceiverEntityEmail() != null) {
                    s = mPriceCalculationData.getReceiverEntityEmail();
                    mBinding.editTextEmail.setText(s);
                    return;
                }
                break;

            case AUTHOR:
                if (mPriceCalculationData.getAuthorEntityEmail() != null) {
                    s = mPriceCalculationData.getAuthorEntityEmail();
                    mBinding.editTextEmail.setText(s);
                    return;
                }
                break;

            case THIRD_PERSON:
                if (mPriceCalculationData.getThirdPayerEntityEmail() != null) {
                    s = mPriceCalculationData.getThirdPayerEntityEmail();
                    mBinding.editTextEmail.setText(s);
                    return;
                }
                break;
        }
        setEmptyText(mBinding.editTextEmail);
    }

    private void setUpMainPhone() {
        // The adapter lists PhoneTypes.values() in order, so spinner position i always matches
        // values()[i]. updatePriceCalculatorData and handleSelection both rely on that.
        ArrayAdapter phoneAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, PhoneValidationHelper.PhoneTypes.values());
        phoneAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mBinding.phoneRegionCode.setAdapter(phoneAdapter);

        // The field starts with the common Russian mask whatever the spinner shows.
        // handleSelection swaps it for the mask of the chosen type.
        MaskImpl mask = new MaskImpl(Constants.COMMON_RU_PHONE_NUMBER, true);
        phoneWatcher = new MaskFormatWatcher(mask);
        mask.setHideHardcodedHead(true);
        // The mask is installed before phoneTextWatcher is added, so the validator sees text the
        // mask has already formatted.
        phoneWatcher.installOn(mBinding.phoneMain);
        // One object serves as both touch and item-selected listener for the spinner.
        mBinding.phoneRegionCode.setOnTouchListener(phoneRegionCodeSpinnerInteractionListener);
        mBinding.phoneRegionCode.setOnItemSelectedListener(phoneRegionCodeSpinnerInteractionListener);
        mBinding.phoneMain.addTextChangedListener(phoneTextWatcher);
        // The focus listener gets the error, normal and floating-label colors and
        // isPhoneMainValid, and recolors the field on focus changes from that check.
        mBinding.phoneMain.setOnFocusChangeListener(new MaterialEditTextFocusChangeListener(mBinding.phoneMain,
                errorColor,
                normalTextColor,
                normalFloatinglabelTextColor,
                this::isPhoneMainValid));
        String s;
        // A stored phone is passed through Validator.removePhoneSymbols before it is shown, so the
        // mask formats it again. Roles without one, including PAYER and FILLER, get an empty
        // field.
        switch (mChooseType) {
            default:
                break;

            case SENDER:
                if (mPriceCalculationData.getSenderEntityContactPhone() != null) {
                    s = Validator.removePhoneSymbols(mPriceCalculationData.getSenderEntityContactPhone());
                    mBinding.phoneMain.setText(s);
                    return;
                }
                break;

            case RECEIVER:
                if (mPriceCalculationData.getReceiverEntityContactPhone() != null) {
                    s = Validator.removePhoneSymbols(mPriceCalculationData.getReceiverEntityContactPhone());
                    mBinding.phoneMain.setText(s);
                    return;
                }
                break;

            case AUTHOR:
                if (mPriceCalculationData.getAuthorEntityContactPhone() != null) {
                    s = Validator.removePhoneSymbols(mPriceCalculationData.getAuthorEntityContactPhone());
                    mBinding.phoneMain.setText(s);
                    return;
                }
                break;

            case THIRD_PERSON:
                if (mPriceCalculationData.getThirdPayerEntityContactPhone() != null) {
                    s = Validator.removePhoneSymbols(mPriceCalculationData.getThirdPayerEntityContactPhone());
                    mBinding.phoneMain.setText(s);
                    return;
                }
                break;
        }
        setEmptyText(mBinding.phoneMain);
    }

    private void setUpCounterAgentPersonalData() {
        UnderlineColorEditTextHelper.observeEditText(mBinding.editTextSurname);
        mBinding.editTextSurname.addTextChangedListener(mSurNameWatcher);
        // Each name field accepts only Cyrillic letters and spaces, up to 29 characters. The
        // watchers then remove spaces.
        mBinding.editTextSurname.setFilters(new InputFilter[] {
                EditTextHelper.getCyrillicAndSpacesFilter(),
                new InputFilter.LengthFilter(29)
        });
        UnderlineColorEditTextHelper.observeEditText(mBinding.editTextFirstName);
        mBinding.editTextFirstName.addTextChangedListener(mFirstNameWatcher);
        mBinding.editTextFirstName.setFilters(new InputFilter[] {
                EditTextHelper.getCyrillicAndSpacesFilter(),
                new InputFilter.LengthFilter(29)
        });
        // Fallback names from an existing counterpart, used only when the role has no stored
        // contact person. A null last name becomes "", while the first name may stay null.
        String firstName = null;
        String lastName = null;
        if (!isNewCounterpart()) {
            firstName = mCounterpart.getPerson().getFirstName();
            lastName = mCounterpart.getPerson().getLastName();
            if (lastName == null) {
                lastName = "";
            }
        }

        String[] split;
        // This switch has no default, so for PAYER and FILLER neither name field is filled here.
        switch (mChooseType) {
            case SENDER:
                if (mPriceCalculationData.getSenderEntityContactPerson() != null) {
                    // A stored contact person is "first surname", split on single spaces. "Иван
                    // Иванов" gives [Иван, Иванов]. "Иван " (saved with an empty surname) gives
                    // [Иван], because Java drops trailing empty strings. split[1] then throws, and
                    // the catch keeps the first name already set. A third token is ignored.
                    split = mPriceCalculationData.getSenderEntityContactPerson().split(" ");
                    try {
                        mBinding.editTextFirstName.setText(split[0]);
                        mBinding.editTextSurname.setText(split[1]);
                    } catch (Exception e) {
                        // stored contact person has no surname part
                    }
                } else {
                    mBinding.editTextFirstName.setText(firstName);
                    mBinding.editTextSurname.setText(lastName);
                }
                break;

            case RECEIVER:
                if (mPriceCalculationData.getReceiverEntityContactPerson() != null) {
                    split = mPriceCalculationData.getReceiverEntityContactPerson().split(" ");
                    try {
                        mBinding.editTextFirstName.setText(split[0]);
                        mBinding.editTextSurname.setText(split[1]);
                    } catch (Exception e) {
                        // stored contact person has no surname part
                    }
                } else {
                    mBinding.editTextFirstName.setText(firstName);
                    mBinding.editTextSurname.setText(lastName);
                }
                break;

            case AUTHOR:
                if (mPriceCalculationData.getAuthorEntityContactPerson() != null) {
                    split = mPriceCalculationData.getAuthorEntityContactPerson().split(" ");
                    try {
                        mBinding.editTextFirstName.setText(split[0]);
                        mBinding.editTextSurname.setText(split[1]);
                    } catch (Exception e) {
                        // stored contact person has no surname part
                    }
                } else {
                    mBinding.editTextFirstName.setText(firstName);
                    mBinding.editTextSurname.setText(lastName);
                }
                break;

            case THIRD_PERSON:
                if (mPriceCalculationData.getThirdPayerEntityContactPerson() != null) {
                    split = mPriceCalculationData.getThirdPayerEntityContactPerson().split(" ");
                    try {
                        mBinding.editTextFirstName.setText(split[0]);
                        mBinding.editTextSurname.setText(split[1]);
                    } catch (Exception e) {
                        // stored contact person has no surname part
                    }
                } else {
                    mBinding.editTextFirstName.setText(firstName);
                    mBinding.editTextSurname.setText(lastName);
                }
                break;
        }
    }

    private void setUpOrgnizationName() {
        UnderlineColorEditTextHelper.observeEditText(mBinding.editTextNomination);
        mBinding.editTextNomination.addTextChangedListener(mOrganizationNameWatcher);

        String orgName = null;
        // No default case, so for PAYER and FILLER orgName stays null and the counterpart's name
        // is used if there is one.
        switch (mChooseType) {
            case SENDER:
                orgName = mPriceCalculationData.getSenderEntityOrganizationName();
                break;
            case RECEIVER:
                orgName = mPriceCalculationData.getReceiverEntityOrganizationName();
                break;
            case AUTHOR:
                orgName = mPriceCalculationData.getAuthorEntityOrganizationName();
                break;
            case THIRD_PERSON:
                orgName = mPriceCalculationData.getThirdPayerEntityOrganizationName();
                break;
        }

        // The name stored in the calculator data wins, and the existing counterpart's
        // individual-entrepreneur name is only a fallback.
        if (orgName == null && mCounterpart != null && mCounterpart.getIndividualEnterpreneur() != null) {
            orgName = mCounterpart.getIndividualEnterpreneur().getName();
        }

        // The helper is told whether the name is empty, before the text is set.
        EditTextHelper.setFocusChangeListenerForEllipsize(mBinding.editTextNomination, TextUtils.isEmpty(orgName));
        // The watcher is already attached, so this setText validates the prefilled name. The
        // filter below is installed after it, so the prefilled text is not filtered.
        mBinding.editTextNomination.setText(orgName);

        InputFilter[] filters = new InputFilter[1];
        // A change is kept only if the inserted text contains at least one Latin or Cyrillic
        // letter, digit or space. Typing "-" alone is dropped. Pasting "Ромашка-1" is kept whole,
        // punctuation included. A deletion has an empty source, so "" is returned and the deletion
        // still happens.
        filters[0] = (source, start, end, dest, dstart, dend) -> {
            if (source.toString().matches(".*[a-zA-Zа-яА-Я0-9 ]+.*")) {
                return source;
            }
            else {
                return "";
            }
        };
        mBinding.editTextNomination.setFilters(filters);

    }

    private void setUpInn() {
        // Counterpart data is applied first, and a stored INN for the role below overrides it.
        fillInnFromCounterpart();
        String s;
        switch (mChooseType) {
            case SENDER:
                if (mPriceCalculationData.getSenderEntityInn() != null) {
                    s = mPriceCalculationData.getSenderEntityInn();
                    mBinding.editTextInn.setText(s);
                    // A stored INN locks the field and gives it the accent underline, so a known
                    // INN cannot be edited here. PAYER and FILLER have no case and keep whatever
                    // fillInnFromCounterpart set.
                    mBinding.editTextInn.setEnabled(false);
                    mBinding.editTextInn.setUnderlineColor(errorColor);
                    return;
                }
                break;
            case RECEIVER:
                if (mPriceCalculationData.getReceiverEntityInn() != null) {
                    s = mPriceCalculationData.getReceiverEntityInn();
                    mBinding.editTextInn.setText(s);
                    mBinding.editTextInn.setEnabled(false);
                    mBinding.editTextInn.setUnderlineColor(errorColor);
                    return;
                }
                break;
            case AUTHOR:
                if (mPriceCalculationData.getAuthorEntityInn() != null) {
                    s = mPriceCalculationData.getAuthorEntityInn();
                    mBinding.editTextInn.setText(s);
                    mBinding.editTextInn.setEnabled(false);
                    mBinding.editTextInn.setUnderlineColor(errorColor);
                    return;
                }
                break;
            case THIRD_PERSON:
                if (mPriceCalculationData.getThirdPayerEntityInn() != null) {
                    s = mPriceCalculationData.getThirdPayerEntityInn();
                    mBinding.editTextInn.setText(s);
                    mBinding.editTextInn.setEnabled(false);
                    mBinding.editTextInn.setUnderlineColor(errorColor);
                    return;
                }
                break;
        }
    }

    private void invalidateHints() {
        // Only KZ uses the BIN title. Every other value, null included, uses the INN title.
        int innTitle = this.entityCountry != PriceCalculatorData.EntityCountry.KZ ? R.string.entity_inn_title : R.string.entity_bin_title;
        setStarTextSpan(mBinding.editTextInn, getResources().getString(innTitle), false);
        // Only organization name, first name and main phone get the "* " prefix. INN, surname and
        // email are shown without it.
        setStarTextSpan(mBinding.editTextNomination, getResources().getString(R.string.nomination), true);
        setStarTextSpan(mBinding.editTextSurname, getResources().getString(R.string.entity_surname_title), false);
        setStarTextSpan(mBinding.editTextFirstName, getResources().getString(R.string.entity_name_title), true);
        setStarTextSpan(mBinding.phoneMain, getResources().getString(R.string.entity_main_phone_title), true);
        setStarTextSpan(mBinding.editTextEmail, getString(R.string.entity_email_title), false);
    }

    private void fillInnFromCounterpart() {
        if (!isNewCounterpart()) {
            CounterPartIndividualEnterpreneur enterpreneur = mCounterpart.getIndividualEnterpreneur();
            String inn = "";
            // An existing counterpart without an individual-entrepreneur record or INN yields "".
            if (enterpreneur != null && enterpreneur.getInn() != null) inn = enterpreneur.getInn();

            mBinding.editTextInn.setText(inn);
            // The field stays editable only when the counterpart has no INN. A known INN is
            // locked.
            mBinding.editTextInn.setEnabled(TextUtils.isEmpty(inn));
            mBinding.editTextInn.setUnderlineColor(errorColor);
        }
    }

    private boolean isNewCounterpart() {
        return mCounterpart == null;
    }

    /**
     * The continue button's click, for the shared click listener.
     */
    public static void onContinueClick(FragmentIndividualEntrepreneurCounterAgent fragment, View view) {
        fragment.onContinueClick(view);
    }

    /**
     * The listener installed in onCreateView. The view argument is not used.
     */
    private void onContinueClick(View view) {
        onContinueClicked();
    }

    /**
     * Every watcher calls this, so the continue button's enabled state follows the five flags
     * live. Example: a valid name and phone with an invalid email keep the button disabled.
     */
    private boolean checkFilledFields() {
        boolean result = isOrganizationNameCorrect
                && isSurnameCorrect
                && isFirstNameCorrect
                && isPhoneMainCorrect
                && isEmailCorrect;

        mBinding.continueButton.setEnabled(result);
        return result;
    }

    private void onContinueClicked() {
        // Validity is re-checked at click time from the current flags.
        if (checkFilledFields()) {
            if (mPriceCalculationData != null) {
                // The form is written into the data before the history record is built, because
                // the creator reads the role's values from mPriceCalculationData. The changed
                // flags were set earlier by the watchers, so this write does not alter them.
                updatePriceCalculatorData();
                if (areFieldsChanged()) {
                    createIndividualEnterpreneurCounterPartHistory();
                }
                mCallback.onContinueIndividualEntrepreneur(mPriceCalculationData);
            }
        }
        else {
            // Only phone, organization name and first name get error marks. Surname and email do
            // not, but the toast still appears.
            if (isAdded() && getActivity() != null) {
                EditTextHelper.setValidationError(mBinding.phoneMain, !isPhoneMainCorrect);
                EditTextHelper.setValidationError(mBinding.editTextNomination, !isOrganizationNameCorrect);
                EditTextHelper.setValidationError(mBinding.editTextFirstName, !isFirstNameCorrect);
            }

            showToast(R.string.counterpart_countinue_warning);
        }
    }

    private boolean areFieldsChanged() {
        return isEmailChanged || isPhoneMainChanged || isSurnameChanged || isFirstNameChanged || isOrganizationNameChanged;
    }

    private void createIndividualEnterpreneurCounterPartHistory() {
        // No history record is sent when the feature service hides templates or the user is not
        // signed in. Continue still proceeds either way.
        if (FeatureService.getInstance().needHideTemplateEpic()) {
            return;
        }
        if (!OAuthData.create(requireContext()).isSigned()) {
            return;
        }
        // The creator builds the record from the updated calculator data for the current role.
        // When it returns no data, nothing is sent.
        CounterPartHistoryParams counterPartHistoryParams = new CounterPartHistoryParams(
                CounterPartHistoryCreator.INSTANCE
                        .createCounterPartHistoryForIndividualEnterpreneur(mPriceCalculationData, mChooseType));
        if (counterPartHistoryParams.getData() != null) {
            // The subscription is tracked in compositeDisposable so onDestroyView cancels it.
            // MultiCallbackRouter is passed as the error consumer, and a successful response is
            // ignored.
            compositeDisposable.add(NetworkServiceV2_1.with(getContext())
                    .api()
                    .createCounterPartHistory(counterPartHistoryParams)
                    .compose(RxUtils.ui())
                    .subscribe(FragmentIndividualEntrepreneurCounterAgent::handleHistoryResponse,
                            new MultiCallbackRouter(this, 2)));
        }
    }

    private static void handleHistoryResponse(CounterPartHistoryResponse response) throws Exception {
        // the response is not used
    }

    /**
     * Clears the field and restores the neutral underline color. setText("") still runs any
     * watcher already attached, so the field's flags are computed.
     */
    private void setEmptyText(MaterialEditText editText) {
        editText.setText("");
        editText.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.underline_color));
    }

    /**
     * Changed means the stored name differs from the trimmed field, except when nothing is stored
     * and the field is empty. Stored null with "" gives false, stored null with "ИП Иванов" gives
     * true, and stored "A" with "A" gives false.
     */
    private void checkOrganizationNameChanged(String s) {
        switch (mChooseType) {
            default:
                break;

            case SENDER:
                isOrganizationNameChanged = (mPriceCalculationData.getSenderEntityOrganizationName() == null ||
                        !mPriceCalculationData.getSenderEntityOrganizationName().equals(s)) &&
                        !(mPriceCalculationData.getSenderEntityOrganizationName() == null && s.equals(""));
                break;

            case RECEIVER:
                isOrganizationNameChanged = (mPriceCalculationData.getReceiverEntityOrganizationName() == null ||
                        !mPriceCalculationData.getReceiverEntityOrganizationName().equals(s)) &&
                        !(mPriceCalculationData.getReceiverEntityOrganizationName() == null && s.equals(""));
                break;

            case AUTHOR:
                isOrganizationNameChanged = (mPriceCalculationData.getAuthorEntityOrganizationName() == null ||
                        !mPriceCalculationData.getAuthorEntityOrganizationName().equals(s)) &&
                        !(mPriceCalculationData.getAuthorEntityOrganizationName() == null && s.equals(""));
                break;

            case PAYER:
            case FILLER:
            case THIRD_PERSON:
                isOrganizationNameChanged = (mPriceCalculationData.getThirdPayerEntityOrganizationName() == null ||
                        !mPriceCalculationData.getThirdPayerEntityOrganizationName().equals(s)) &&
                        !(mPriceCalculationData.getThirdPayerEntityOrganizationName() == null && s.equals(""));
                break;
        }
    }

    /**
     * Compares against the first space-separated token of the stored contact person. Stored "Иван
     * Иванов" with "Петр" gives true, and with "Иван" gives false. With nothing stored, any
     * non-empty text counts as changed.
     */
    private void checkFirstNameChanged(String s) {
        switch (mChooseType) {
            default:
                break;

            case SENDER:
                isFirstNameChanged = (mPriceCalculationData.getSenderEntityContactPerson() != null &&
                        mPriceCalculationData.getSenderEntityContactPerson().split(" ").length >= 1 &&
                        !mPriceCalculationData.getSenderEntityContactPerson().split(" ")[0].equals(s)) ||
                        (mPriceCalculationData.getSenderEntityContactPerson() == null && !s.equals(""));
                break;

            case RECEIVER:
                isFirstNameChanged = (mPriceCalculationData.getReceiverEntityContactPerson() != null &&
                        mPriceCalculationData.getReceiverEntityContactPerson().split(" ").length >= 1 &&
                        !mPriceCalculationData.getReceiverEntityContactPerson().split(" ")[0].equals(s)) ||
                        (mPriceCalculationData.getReceiverEntityContactPerson() == null && !s.equals(""));
                break;

            case AUTHOR:
                isFirstNameChanged = (mPriceCalculationData.getAuthorEntityContactPerson() != null &&
                        mPriceCalculationData.getAuthorEntityContactPerson().split(" ").length >= 1 &&
                        !mPriceCalculationData.getAuthorEntityContactPerson().split(" ")[0].equals(s)) ||
                        (mPriceCalculationData.getAuthorEntityContactPerson() == null && !s.equals(""));
                break;

            case PAYER:
            case FILLER:
            case THIRD_PERSON:
                isFirstNameChanged = (mPriceCalculationData.getThirdPayerEntityContactPerson() != null &&
                        mPriceCalculationData.getThirdPayerEntityContactPerson().split(" ").length >= 1 &&
                        !mPriceCalculationData.getThirdPayerEntityContactPerson().split(" ")[0].equals(s)) ||
                        (mPriceCalculationData.getThirdPayerEntityContactPerson() == null && !s.equals(""));
                break;
        }
    }

    /**
     * The stored value is compared only when it splits into exactly two tokens. Stored "Иван
     * Иванов" with "Петров" gives true. Stored "Иван " splits to one token, and since it is not
     * null, the surname then never counts as changed. With nothing stored, any non-empty surname
     * counts.
     */
    private void checkSurnameChanged(String s) {
        switch (mChooseType) {
            default:
                break;
            case SENDER:
                isSurnameChanged = (mPriceCalculationData.getSenderEntityContactPerson() != null &&
                        mPriceCalculationData.getSenderEntityContactPerson().split(" ").length == 2 &&
                        !mPriceCalculationData.getSenderEntityContactPerson().split(" ")[1].equals(s)) ||
                        (mPriceCalculationData.getSenderEntityContactPerson() == null && !s.equals(""));
                break;
            case RECEIVER:
                isSurnameChanged = (mPriceCalculationData.getReceiverEntityContactPerson() != null &&
                        mPriceCalculationData.getReceiverEntityContactPerson().split(" ").length == 2 &&
                        !mPriceCalculationData.getReceiverEntityContactPerson().split(" ")[1].equals(s)) ||
                        (mPriceCalculationData.getReceiverEntityContactPerson() == null && !s.equals(""));
                break;
            case AUTHOR:
                isSurnameChanged = (mPriceCalculationData.getAuthorEntityContactPerson() != null &&
                        mPriceCalculationData.getAuthorEntityContactPerson().split(" ").length == 2 &&
                        !mPriceCalculationData.getAuthorEntityContactPerson().split(" ")[1].equals(s)) ||
                        (mPriceCalculationData.getAuthorEntityContactPerson() == null && !s.equals(""));
                break;
            case PAYER:
            case FILLER:
            case THIRD_PERSON:
                isSurnameChanged = (mPriceCalculationData.getThirdPayerEntityContactPerson() != null &&
                        mPriceCalculationData.getThirdPayerEntityContactPerson().split(" ").length == 2 &&
                        !mPriceCalculationData.getThirdPayerEntityContactPerson().split(" ")[1].equals(s)) ||
                        (mPriceCalculationData.getThirdPayerEntityContactPerson() == null && !s.equals(""));
                break;
        }
    }

    /**
     * s is the selected code plus the masked text, the same shape updatePriceCalculatorData
     * stores. The same rule as the name check applies: nothing stored and empty text is not a
     * change.
     */
    private void checkPhoneNumberChanged(String s) {
        switch (mChooseType) {
            default:
                break;
            case SENDER:
                isPhoneMainChanged = (mPriceCalculationData.getSenderEntityContactPhone() == null ||
                        !mPriceCalculationData.getSenderEntityContactPhone().equals(s)) &&
                        !(mPriceCalculationData.getSenderEntityContactPhone() == null && s.equals(""));
                break;

            case RECEIVER:
                isPhoneMainChanged = (mPriceCalculationData.getReceiverEntityContactPhone() == null ||
                        !mPriceCalculationData.getReceiverEntityContactPhone().equals(s)) &&
                        !(mPriceCalculationData.getReceiverEntityContactPhone() == null && s.equals(""));
                break;

            case AUTHOR:
                isPhoneMainChanged = (mPriceCalculationData.getAuthorEntityContactPhone() == null ||
                        !mPriceCalculationData.getAuthorEntityContactPhone().equals(s)) &&
                        !(mPriceCalculationData.getAuthorEntityContactPhone() == null && s.equals(""));
                break;

            case PAYER:
            case FILLER:
            case THIRD_PERSON:
                isPhoneMainChanged = (mPriceCalculationData.getThirdPayerEntityContactPhone() == null ||
                        !mPriceCalculationData.getThirdPayerEntityContactPhone().equals(s)) &&
                        !(mPriceCalculationData.getThirdPayerEntityContactPhone() == null && s.equals(""));
                break;
        }
    }

    /**
     * Compares the raw email text with the stored one. Nothing stored and an empty field is not a
     * change.
     */
    private void checkEmailChanged(String s) {
        switch (mChooseType) {
            default:
                break;
            case SENDER:
                isEmailChanged = (mPriceCalculationData.getSenderEntityEmail() == null ||
                        !mPriceCalculationData.getSenderEntityEmail().equals(s)) &&
                        !(mPriceCalculationData.getSenderEntityEmail() == null && s.equals(""));
                break;
            case RECEIVER:
                isEmailChanged = (mPriceCalculationData.getReceiverEntityEmail() == null ||
                        !mPriceCalculationData.getReceiverEntityEmail().equals(s)) &&
                        !(mPriceCalculationData.getReceiverEntityEmail() == null && s.equals(""));
                break;
            case AUTHOR:
                isEmailChanged = (mPriceCalculationData.getAuthorEntityEmail() == null ||
                        !mPriceCalculationData.getAuthorEntityEmail().equals(s)) &&
                        !(mPriceCalculationData.getAuthorEntityEmail() == null && s.equals(""));
                break;
            case PAYER:
            case FILLER:
            case THIRD_PERSON:
                isEmailChanged = (mPriceCalculationData.getThirdPayerEntityEmail() == null ||
                        !mPriceCalculationData.getThirdPayerEntityEmail().equals(s)) &&
                        !(mPriceCalculationData.getThirdPayerEntityEmail() == null && s.equals(""));
                break;
        }
    }

    /**
     * Writes the form into the role's fields. Contact person is "first surname", so an empty
     * surname stores "Иван " with a trailing space. Phone is the PhoneTypes value at the spinner
     * position followed by the masked text.
     */
    private void updatePriceCalculatorData() {
        switch (mChooseType) {
            default:
                break;

            case SENDER:
                // Sender and receiver also get the fixed "ИП" legal form and entityCountry. Author
                // and third-person roles do not.
                mPriceCalculationData.setSenderEntityOrganizationOPF("ИП");
                mPriceCalculationData.setSenderEntityInn(mBinding.editTextInn.getText().toString());
                mPriceCalculationData.setSenderEntityCountry(entityCountry);
                mPriceCalculationData.setSenderEntityOrganizationName(mBinding.editTextNomination.getText().toString());
                mPriceCalculationData.setSenderEntityContactPerson(mBinding.editTextFirstName.getText().toString() + " " +
                        mBinding.editTextSurname.getText().toString());
                mPriceCalculationData.setSenderEntityContactPhone(
                        PhoneValidationHelper.PhoneTypes.values()[mBinding.phoneRegionCode.getSelectedItemPosition()].toString() +
                                mBinding.phoneMain.getText().toString());
                mPriceCalculationData.setSenderEntityEmail(mBinding.editTextEmail.getText().toString());
                mPriceCalculationData.setSenderIndividual(false);
                mPriceCalculationData.setSenderType(CounterAgentType.INDIVIDUAL_ENTREPRENEUR);
                break;

            case RECEIVER:
                mPriceCalculationData.setReceiverEntityOrganizationOPF("ИП");
                mPriceCalculationData.setReceiverEntityInn(mBinding.editTextInn.getText().toString());
                mPriceCalculationData.setReceiverEntityCountry(entityCountry);
                mPriceCalculationData.setReceiverEntityOrganizationName(mBinding.editTextNomination.getText().toString());
                mPriceCalculationData.setReceiverEntityContactPerson(mBinding.editTextFirstName.getText().toString() + " " +
                        mBinding.editTextSurname.getText().toString());
                mPriceCalculationData.setReceiverEntityContactPhone(
                        PhoneValidationHelper.PhoneTypes.values()[mBinding.phoneRegionCode.getSelectedItemPosition()].toString() +
                                mBinding.phoneMain.getText().toString());
                mPriceCalculationData.setReceiverEntityEmail(mBinding.editTextEmail.getText().toString());
                mPriceCalculationData.setReceiverIndividual(false);
                mPriceCalculationData.setReceiverType(CounterAgentType.INDIVIDUAL_ENTREPRENEUR);
                break;

            case AUTHOR:
                mPriceCalculationData.setAuthorEntityInn(mBinding.editTextInn.getText().toString());
                mPriceCalculationData.setAuthorEntityOrganizationName(mBinding.editTextNomination.getText().toString());
                mPriceCalculationData.setAuthorEntityContactPerson(mBinding.editTextFirstName.getText().toString() + " " +
                        mBinding.editTextSurname.getText().toString());
                mPriceCalculationData.setAuthorEntityContactPhone(
                        PhoneValidationHelper.PhoneTypes.values()[mBinding.phoneRegionCode.getSelectedItemPosition()].toString() +
                                mBinding.phoneMain.getText().toString());
                mPriceCalculationData.setAuthorEntityEmail(mBinding.editTextEmail.getText().toString());
                mPriceCalculationData.setAuthorPartType(CounterAgentType.INDIVIDUAL_ENTREPRENEUR);
                mPriceCalculationData.setAuthorIndividual(false);

                break;

            // PAYER and FILLER write the same third-person fields as THIRD_PERSON.
            case PAYER: // same as third person
            case FILLER:
            case THIRD_PERSON:
                mPriceCalculationData.setThirdPayerEntityInn(mBinding.editTextInn.getText().toString());
                mPriceCalculationData.setThirdPayerEntityOrganizationName(mBinding.editTextNomination.getText().toString());
                mPriceCalculationData.setThirdPayerEntityContactPerson(mBinding.editTextFirstName.getText().toString() + " " +
                        mBinding.editTextSurname.getText().toString());
                mPriceCalculationData.setThirdPayerEntityContactPhone(
                        PhoneValidationHelper.PhoneTypes.values()[mBinding.phoneRegionCode.getSelectedItemPosition()].toString() +
                                mBinding.phoneMain.getText().toString());
                mPriceCalculationData.setThirdPayerEntityEmail(mBinding.editTextEmail.getText().toString());
                mPriceCalculationData.setThirdPayerIndividual(false);
                mPriceCalculationData.setThirdPartType(CounterAgentType.INDIVIDUAL_ENTREPRENEUR);
                break;
        }
    }

    /**
     * When flag is true, "* " is prepended and its two characters are made bold and
     * accent-colored. "Имя" becomes "* Имя" with the style on indices 0 to 2. The same spannable
     * is used as hint and floating label.
     */
    private void setStarTextSpan(MaterialEditText editText, String text, boolean flag) {
        String hintStartText = flag ? "* " : "";
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        String hintWithStars = hintStartText + text;
        SpannableString spannableHintString = new SpannableString(hintWithStars);
        spannableHintString.setSpan(boldSpan, 0, hintStartText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableHintString.setSpan(colorSpan, 0, hintStartText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(spannableHintString);
        editText.setFloatingLabelText(spannableHintString);
    }

    /**
     * Validates the trimmed organization name and updates its flags. An empty or whitespace-only
     * name is never correct, because the length check runs before the name check.
     */
    private final TextWatcher mOrganizationNameWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable editable) {
            String organizationName = editable.toString().trim();
            // The helper works on the view's own text, while validation uses the trimmed local
            // copy.
            TextHelper.INSTANCE.textTrimmerRestMiddleSpaces(mBinding.editTextNomination);
            // Length is checked first so that the name check never sees an empty string. "   " trims
            // to "" and fails here.
            boolean organizationNameCheck = organizationName.length() > 0
                    && Validator.isValidOrganizationName(organizationName);
            isOrganizationNameCorrect = organizationNameCheck;
            checkFilledFields();
            checkOrganizationNameChanged(organizationName);
        }
    };

    /**
     * The surname is optional. An empty field is correct, and a non-empty one must pass
     * the name check. Spaces are removed before any check, so "Ив анов" is validated and compared as
     * "Иванов".
     */
    private final TextWatcher mSurNameWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable editable) {
            String name = editable.toString().replace(" ", "");
            TextHelper.INSTANCE.textSpaceDeleter(mBinding.editTextSurname);
            // The helper gets both the view and the space-free text, and validation continues on
            // that space-free copy.
            Utils.toUpperCase(mBinding.editTextSurname, name);
            boolean surnameCheck = TextUtils.isEmpty(name) || Validator.isValidName(name);
            isSurnameCorrect = surnameCheck;
            checkFilledFields();
            checkSurnameChanged(name);
        }
    };

    /**
     * The first name is required. After spaces are removed it needs at least MIN_NAME_LENGTH (2)
     * characters and must pass the name check, so "И" fails and "Ив" can pass.
     */
    private final TextWatcher mFirstNameWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable editable) {
            String firstName = editable.toString().replace(" ", "");
            TextHelper.INSTANCE.textSpaceDeleter(mBinding.editTextFirstName);
            Utils.toUpperCase(mBinding.editTextFirstName, firstName);
            boolean firstNameCheck = firstName.length() >= MIN_NAME_LENGTH
                    && Validator.isValidName(firstName);
            isFirstNameCorrect = firstNameCheck;
            checkFilledFields();
            checkFirstNameChanged(firstName);
        }
    };

    private final TextWatcher phoneTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable editable) {
            String phoneNumber = editable.toString();
            // The code string of the selected spinner item is used both to pick the validation
            // type and as the prefix in the changed check, matching the prefix
            // updatePriceCalculatorData stores.
            String regionPhoneCode = mBinding.phoneRegionCode.getSelectedItem().toString();
            boolean phoneMainCorrect = PhoneValidationHelper.isPhoneValid(phoneNumber,
                    PhoneValidationHelper.getPhoneTypeByCode(regionPhoneCode));
            isPhoneMainCorrect = phoneMainCorrect;
            // A valid number turns the underline accent-colored. Any other value restores the
            // neutral underline.
            mBinding.phoneMain.setUnderlineColor(ContextCompat.getColor(
                    getActivity(), isPhoneMainCorrect ? R.color.colorAccent : R.color.underline_color));
            checkFilledFields();
            checkPhoneNumberChanged(regionPhoneCode + phoneNumber);
        }
    };

    private final TextWatcher mEmailWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable editable) {
            String email = editable.toString();
            boolean emailCheck = email.length() == 0
                    || Patterns.EMAIL_ADDRESS.matcher(email).matches();
            isEmailCorrect = emailCheck;
            checkFilledFields();
            checkEmailChanged(email);
        }
    };

    /**
     * Public so it can be installed on the spinner in setUpMainPhone. selection indexes
     * PhoneTypes.values(), the same array the adapter shows.
     */
    public SpinnerInteractionListener phoneRegionCodeSpinnerInteractionListener =
            new SpinnerInteractionListener() {

        @Override
        public void handleSelection(Integer selection) {
            // The old mask watcher is removed before the field is cleared, then a mask built from
            // the chosen type's slots is installed. Clearing still runs phoneTextWatcher, so the
            // phone validity and changed flags are recomputed for an empty field.
            mBinding.phoneMain.removeTextChangedListener(phoneWatcher);
            mBinding.phoneMain.setText("");
            MaskImpl newMask = new MaskImpl(PhoneValidationHelper.PhoneTypes.values()[selection].getSlots(), true);
            phoneWatcher = new MaskFormatWatcher(newMask);
            phoneWatcher.installOn(mBinding.phoneMain);
        }
    };

    /**
     * Implemented by the host activity, and called only after validation passes and the data has
     * been updated.
     */
    public interface OnContinueIndividualEntrepreneurListener {
        void onContinueIndividualEntrepreneur(PriceCalculatorData pricecalculatordata);
    }
}
