/*
 * A form screen that collects a legal-entity counterparty's details: INN or BIN, legal form,
 * organization name, KPP, contact first name and surname, main and additional phone, and email.
 * The details are kept for one role, chosen by the ChooseType argument. onCreateView reads the
 * arguments and then runs one setUp method per field. Each attaches its watcher and prefills the
 * field from the role's PriceCalculatorData values, falling back to the passed CounterPart or to
 * empty text. Every watcher recomputes a correctness flag, re-enables or disables the continue
 * button through checkFilledFields, and recomputes a changed flag against the stored role value.
 * On continue, valid input is written back under the role's setters and handed to the host
 * activity. If any tracked field differs, a history record is also posted, and its subscription
 * lives in a CompositeDisposable that is disposed in onDestroyView.
 */
package ru.qualalio.android.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import watcher.TextWatcherAdapter;
import io.reactivex.disposables.CompositeDisposable;
import ru.qualalio.android.FeatureService.FeatureService;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.CounterAgentActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.data.models.CounterAgentType;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.FragmentEntityCounterAgentBinding;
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
import ru.qualalio.android.network.model2.response.CounterPartLegal;
import ru.qualalio.android.network.model2.response.LegalFormTypes;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.android.view.CustomSpinner;
import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.watchers.FormatWatcher;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

/**
 * The fragment must be built through newInstance: the setUp methods switch on mChooseType and call
 * mPriceCalculationData without null checks. The host activity must implement both
 * OnCreateToolbarListener and OnContinueEntityListener.
 */
public class FragmentEntityCounterAgent extends BaseFragment {

    /**
     * The legal-form short name that getDefaultOpfPosition looks for, case-insensitively, when no
     * other legal form applies.
     */
    public static final String DEFAULT_OPF_NAME = "ООО";

    /**
     * Screen name reported to the base fragment through getFireBaseScreenName.
     */
    private static final String FIREBASE_SCREEN_NAME = "interring_entity_counterpart";

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    /**
     * Implemented by the host activity. It receives the PriceCalculatorData after
     * updatePriceCalculationData has written this form's values into it.
     */
    public interface OnContinueEntityListener {
        void onContinueEntity(PriceCalculatorData priceCalculatorData);
    }

    /**
     * Cast from the host context in onAttach. Called once per successful continue, from inside
     * updatePriceCalculationData.
     */
    private OnContinueEntityListener mCallback;
    private OnCreateToolbarListener mCreateToolbarListener;

    /**
     * Selects which role's getters and setters of PriceCalculatorData every switch in this class
     * reads and writes; read from the arguments in onCreateView.
     */
    private CounterAgentActivity.ChooseType mChooseType;
    private FragmentEntityCounterAgentBinding mBinding;

    /**
     * Shared data object passed in and out. Prefill reads from it, the changed checks compare
     * against it, and updatePriceCalculationData writes into it.
     */
    private PriceCalculatorData mPriceCalculationData;
    /**
     * Decides the INN hint (BIN title for KZ). It is stored back only for the SENDER and RECEIVER
     * roles.
     */
    private PriceCalculatorData.EntityCountry entityCountry;

    /**
     * Must be resolved before invalidateHints runs, because setStarTextSpan paints the star with
     * this color.
     */
    private int colorAccent;

    private int normalTextColor;
    private int normalFloatingLabelTextColor;
    /**
     * Created fresh in each onCreateView and disposed in onDestroyView, so history requests do not
     * outlive the view.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * The correctness flags start true for optional fields (KPP, surname, additional phone,
     * email), which are valid when empty. Mandatory ones start false until a watcher sees valid
     * text. checkFilledFields requires all eight of them at once.
     */
    private boolean isKPPCorrect = true;
    private boolean isSurnameCorrect = true;
    private boolean isFirstNameCorrect;
    private boolean isOrganizationNameCorrect;

    /**
     * Null means a new counterparty; isNewCounterpart tests exactly this before any getLegal call.
     */
    @Nullable
    private CounterPart mCounterpart;

    /**
     * Changed flags are set by the check...Changed methods against the stored role values.
     * areFieldsChanged ORs them to decide whether a history record is posted.
     */
    private boolean isKPPChanged;
    private boolean isSurnameChanged;
    private boolean isFirstNameChanged;
    private boolean isOrganizationNameChanged;
    private boolean isPhoneMainChanged;
    private boolean isPhoneAdditionalChanged;
    private boolean isEmailChanged;
    private boolean isPhoneAdditionalCorrect = true;
    private boolean isEmailCorrect = true;
    private boolean isPhoneMainCorrect;
    /**
     * The active phone mask watcher on phoneMain. It is replaced whenever the phone type spinner
     * selection changes, so it must be removed from the field before a new one is installed.
     */
    private FormatWatcher phoneWatcher;

    public FragmentEntityCounterAgent() {
    }

    /**
     * The four bundle keys written here must match the keys read back in onCreateView. counterPart
     * may be null, which marks a new counterparty.
     */
    public static FragmentEntityCounterAgent newInstance(PriceCalculatorData priceCalculatorData,
                                                         CounterAgentActivity.ChooseType chooseType,
                                                         CounterPart counterPart,
                                                         PriceCalculatorData.EntityCountry entityCountry) {
        FragmentEntityCounterAgent fragment = new FragmentEntityCounterAgent();
        Bundle args = new Bundle();
        args.putParcelable("counter_agent_price_calculation_data", priceCalculatorData);
        args.putSerializable("counter_agent_is_sender", chooseType);
        args.putParcelable("COUNTERAGENT", counterPart);
        args.putSerializable("entity_country", entityCountry);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCreateToolbarListener = (OnCreateToolbarListener) context;
        } catch (ClassCastException e) {
            throw new RuntimeException(context.toString() + " must implement OnCreateToolbarListener");
        }
        try {
            mCallback = (OnContinueEntityListener) context;
        } catch (ClassCastException e) {
            throw new RuntimeException(context.toString() + " must implement " + OnContinueEntityListener.class.getSimpleName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A new container per view. The previous one was disposed in onDestroyView and cannot
        // accept new subscriptions.
        compositeDisposable = new CompositeDisposable();
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_entity_counter_agent, container, false, null);

        // mCreateToolbarListener was set in onAttach, which the lifecycle runs before
        // onCreateView.
        mCreateToolbarListener.onCreateToolbar(true, true, null);

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            mPriceCalculationData = bundle.getParcelable("counter_agent_price_calculation_data");
            mChooseType = (CounterAgentActivity.ChooseType) bundle.getSerializable("counter_agent_is_sender");
            mCounterpart = bundle.getParcelable("COUNTERAGENT");
            entityCountry = (PriceCalculatorData.EntityCountry) bundle.getSerializable("entity_country");
        }

        // Colors are resolved before any setUp call, because invalidateHints and the setUp methods
        // use them immediately.
        colorAccent = ContextCompat.getColor(getActivity(), R.color.colorAccent);

        normalTextColor = ContextCompat.getColor(getActivity(), R.color.calculator_exit_texts_color);
        normalFloatingLabelTextColor = ContextCompat.getColor(getActivity(), R.color.calculator_floating_label_color);

        // The order matters. Hints are set first. Then each setUp attaches its watcher before
        // setting prefilled text, so the watchers compute the correctness and changed flags from
        // the prefilled values. The continue listener comes last.
        invalidateHints();
        setUpInn();
        setUpOpf();
        setUpOrganizationName();
        setUpKpp();
        setUpCounterAgentPersonalData();
        setUpMainPhone();
        setUpAdditionalPhone();
        setUpEmail();

        invalidateContinueButton();

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any in-flight history request so its callback cannot run after the binding's
        // view is gone.
        compositeDisposable.dispose();
    }

    /**
     * Builds the hint and floating label of each field. The true argument marks a mandatory field
     * with a leading star: organization name, first name and main phone.
     */
    private void invalidateHints() {
        int innHintRes = R.string.entity_inn_title;
        // For the KZ country the first field shows the BIN title; every other country value, null
        // included, keeps the INN title.
        if (entityCountry == PriceCalculatorData.EntityCountry.KZ) {
            innHintRes = R.string.entity_bin_title;
        }
        setStarTextSpan(mBinding.editTextInn, getResources().getString(innHintRes), false);
        setStarTextSpan(mBinding.editTextNomination, getResources().getString(R.string.entity_nomination_title), true);
        setStarTextSpan(mBinding.editTextKpp, getResources().getString(R.string.entity_kpp_title), false);
        setStarTextSpan(mBinding.editTextSurname, getResources().getString(R.string.entity_surname_title), false);
        setStarTextSpan(mBinding.editTextFirstName, getResources().getString(R.string.entity_name_title), true);
        setStarTextSpan(mBinding.phoneMain, getResources().getString(R.string.entity_main_phone_title), true);
        setStarTextSpan(mBinding.phoneAdditional, getString(R.string.entity_phone_add_title), false);
        setStarTextSpan(mBinding.editTextEmail, getString(R.string.entity_email_title), false);
    }

    /**
     * INN is capped at 12 characters. A value stored for the role wins and locks the field.
     * Otherwise the counterparty's INN is used, or the field stays as it is for a new
     * counterparty. No watcher is attached, so INN takes no part in validation or change tracking.
     */
    private void setUpInn() {
        mBinding.editTextInn.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        fillInnFromCounterpart();
        switch (mChooseType) {
            case SENDER:
                if (mPriceCalculationData.getSenderEntityInn() != null) {
                    mBinding.editTextInn.setText(mPriceCalculationData.getSenderEntityInn());
                    // A stored INN is shown read-only with the accent underline, so the user
                    // cannot edit an INN already saved for this role.
                    mBinding.editTextInn.setEnabled(false);
                    mBinding.editTextInn.setUnderlineColor(colorAccent);
                } else {
                    fillInnFromCounterpart();
                }
                break;
            case RECEIVER:
                if (mPriceCalculationData.getReceiverEntityInn() != null) {
                    mBinding.editTextInn.setText(mPriceCalculationData.getReceiverEntityInn());
                    mBinding.editTextInn.setEnabled(false);
                    mBinding.editTextInn.setUnderlineColor(colorAccent);
                } else {
                    fillInnFromCounterpart();
                }
                break;
            case AUTHOR:
                if (mPriceCalculationData.getAuthorEntityInn() != null) {
                    mBinding.editTextInn.setText(mPriceCalculationData.getAuthorEntityInn());
                    mBinding.editTextInn.setEnabled(false);
                    mBinding.editTextInn.setUnderlineColor(colorAccent);
                } else {
                    fillInnFromCounterpart();
                }
                break;
            // Any role other than SENDER, RECEIVER and AUTHOR, including PAYER, FILLER and
            // THIRD_PERSON, reads the third payer's INN.
            default:
                if (mPriceCalculationData.getThirdPayerEntityInn() != null) {
                    mBinding.editTextInn.setText(mPriceCalculationData.getThirdPayerEntityInn());
                    mBinding.editTextInn.setEnabled(false);
                    mBinding.editTextInn.setUnderlineColor(colorAccent);
                } else {
                    fillInnFromCounterpart();
                }
        }
    }

    /**
     * Picks the legal-form spinner position. A form stored for the role is matched by name. If
     * nothing matched, fillOPFFromCounterpart takes over, using the counterparty's form or the
     * default form.
     */
    private void setUpOpf() {
        final List<String> opfNameList = getOPFNameList();
        // The adapter is built from the same list that updatePriceCalculationData rebuilds later,
        // so a spinner position maps back to the same name on save.
        mBinding.spinnerOpf.createAdapter(opfNameList);

        // -1 is the "nothing found" sentinel. getIndexFromOPFNameList returns -1 only when the
        // list is empty; otherwise it falls back to the default position.
        int position = -1;
        switch (mChooseType) {
            case SENDER:
                if (mPriceCalculationData.getSenderEntityOrganizationOPF() != null) {
                    position = getIndexFromOPFNameList(opfNameList, mPriceCalculationData.getSenderEntityOrganizationOPF());
                }
                break;
            case RECEIVER:
                if (mPriceCalculationData.getReceiverEntityOrganizationOPF() != null) {
                    position = getIndexFromOPFNameList(opfNameList, mPriceCalculationData.getReceiverEntityOrganizationOPF());
                }
                break;
            // PAYER, FILLER and THIRD_PERSON all share the third-entity form. A role not listed in
            // this switch keeps -1 and goes to the counterparty fallback.
            case PAYER:
                if (mPriceCalculationData.getThirdEntityOrganizationOPF() != null) {
                    position = getIndexFromOPFNameList(opfNameList, mPriceCalculationData.getThirdEntityOrganizationOPF());
                }
                break;
            case FILLER:
                if (mPriceCalculationData.getThirdEntityOrganizationOPF() != null) {
                    position = getIndexFromOPFNameList(opfNameList, mPriceCalculationData.getThirdEntityOrganizationOPF());
                }
                break;
            case THIRD_PERSON:
                if (mPriceCalculationData.getThirdEntityOrganizationOPF() != null) {
                    position = getIndexFromOPFNameList(opfNameList, mPriceCalculationData.getThirdEntityOrganizationOPF());
                }
                break;
            case AUTHOR:
                if (mPriceCalculationData.getAuthorEntityOrganizationOPF() != null) {
                    position = getIndexFromOPFNameList(opfNameList, mPriceCalculationData.getAuthorEntityOrganizationOPF());
                }
                // the third payer's form, when set, takes precedence here
                if (mPriceCalculationData.getThirdEntityOrganizationOPF() != null) {
                    position = getIndexFromOPFNameList(opfNameList, mPriceCalculationData.getThirdEntityOrganizationOPF());
                }
        }

        if (position != -1) {
            mBinding.spinnerOpf.setSelection(position);
        } else {
            fillOPFFromCounterpart(opfNameList);
        }
    }

    /**
     * Organization name field: a change watcher, a character filter, and prefill from the stored
     * role value, then the counterparty's legal name, then empty text. The default branch sits
     * before THIRD_PERSON but both read the third payer's name, so their order does not matter.
     */
    private void setUpOrganizationName() {
        UnderlineColorEditTextHelper.observeEditText(mBinding.editTextNomination);
        mBinding.editTextNomination.addTextChangedListener(mOrganizationNameWatcher);
        // The filter is the static filterOrganizationName method used as an InputFilter through a
        // method reference.
        mBinding.editTextNomination.setFilters(new InputFilter[]{FragmentEntityCounterAgent::filterOrganizationName});

        String newText = null;

        switch (mChooseType) {
            case SENDER:
                if (mPriceCalculationData.getSenderEntityOrganizationName() != null) {
                    newText = mPriceCalculationData.getSenderEntityOrganizationName();
                }
                break;
            case RECEIVER:
                if (mPriceCalculationData.getReceiverEntityOrganizationName() != null) {
                    newText = mPriceCalculationData.getReceiverEntityOrganizationName();
                }
                break;
            case AUTHOR:
                if (mPriceCalculationData.getAuthorEntityOrganizationName() != null) {
                    newText = mPriceCalculationData.getAuthorEntityOrganizationName();
                }
                break;
            default:
                if (mPriceCalculationData.getThirdPayerEntityOrganizationName() != null) {
                    newText = mPriceCalculationData.getThirdPayerEntityOrganizationName();
                }
                break;
            case THIRD_PERSON:
                if (mPriceCalculationData.getThirdPayerEntityOrganizationName() != null) {
                    newText = mPriceCalculationData.getThirdPayerEntityOrganizationName();
                }
                break;
        }
        // Holds a color resource id, not a color; it is resolved with ContextCompat at the end.
        // The accent underline marks a prefilled value.
        int color = R.color.underline_color;

        boolean makeSingleLine = true;

        if (newText != null) {
            color = R.color.colorAccent;
        } else if (!isNewCounterpart()) {
            String legalName = mCounterpart.getLegal().getName();
            if (!TextUtils.isEmpty(legalName)) {
                newText = legalName.replace("\"", "");
                color = R.color.colorAccent;
                makeSingleLine = false;
            }
        } else {
            newText = "";
        }

        // Configured before setText so the single-line or wrapping behavior applies to the text
        // being set.
        EditTextHelper.setFocusChangeListenerForEllipsize(mBinding.editTextNomination, makeSingleLine);
        mBinding.editTextNomination.setText(newText);
        mBinding.editTextNomination.setUnderlineColor(ContextCompat.getColor(getActivity(), color));
    }

    /**
     * KPP field. A stored role value is shown with the accent underline and the method returns at
     * once. Other paths fall through to setEmptyText after the switch.
     */
    private void setUpKpp() {
        UnderlineColorEditTextHelper.observeEditText(mBinding.editTextKpp);
        mBinding.editTextKpp.addTextChangedListener(mKPPWatcher);
        switch (mChooseType) {
            case SENDER:
                if (mPriceCalculationData.getSenderEntityKPP() != null) {
                    mBinding.editTextKpp.setText(mPriceCalculationData.getSenderEntityKPP());
                    mBinding.editTextKpp.setUnderlineColor(colorAccent);
                    // The early return keeps the stored KPP from being cleared by the setEmptyText
                    // call below the switch.
                    return;
                } else {
                    fillKPPFromCounterpart();
                }
                break;
            case RECEIVER:
                if (mPriceCalculationData.getReceiverEntityKPP() != null) {
                    mBinding.editTextKpp.setText(mPriceCalculationData.getReceiverEntityKPP());
                    mBinding.editTextKpp.setUnderlineColor(colorAccent);
                    return;
                } else {
                    fillKPPFromCounterpart();
                }
                break;
            case AUTHOR:
                if (mPriceCalculationData.getAuthorEntityKpp() != null) {
                    mBinding.editTextKpp.setText(mPriceCalculationData.getAuthorEntityKpp());
                    mBinding.editTextKpp.setUnderlineColor(colorAccent);
                    return;
                } else {
                    fillKPPFromCounterpart();
                }
                break;
            default:
                if (mPriceCalculationData.getThirdPayerEntityKpp() != null) {
                    mBinding.editTextKpp.setText(mPriceCalculationData.getThirdPayerEntityKpp());
                    mBinding.editTextKpp.setUnderlineColor(colorAccent);
                    return;
                } else {
                    fillKPPFromCounterpart();
                }
                break;
        }
        // Reached only when no KPP is stored for the role. It runs after fillKPPFromCounterpart
        // and resets the field to empty text and the default underline.
        setEmptyText(mBinding.editTextKpp);
    }

    /**
     * Contact person fields. Both accept only what the Cyrillic-and-spaces filter passes, up to 29
     * characters. The stored contact person is split on single spaces: the first word goes to the
     * first name and the second to the surname. With no stored value, both fields are emptied.
     */
    private void setUpCounterAgentPersonalData() {
        UnderlineColorEditTextHelper.observeEditText(mBinding.editTextSurname);
        mBinding.editTextSurname.addTextChangedListener(mSurNameWatcher);
        mBinding.editTextSurname.setFilters(new InputFilter[]{
                EditTextHelper.getCyrillicAndSpacesFilter(),
                new InputFilter.LengthFilter(29)
        });
        UnderlineColorEditTextHelper.observeEditText(mBinding.editTextFirstName);
        mBinding.editTextFirstName.addTextChangedListener(mFirstNameWatcher);
        mBinding.editTextFirstName.setFilters(new InputFilter[]{
                EditTextHelper.getCyrillicAndSpacesFilter(),
                new InputFilter.LengthFilter(29)
        });

        String[] nameParts;

        switch (mChooseType) {
            case SENDER:
                if (mPriceCalculationData.getSenderEntityContactPerson() != null) {
                    // The stored value is written as first name, one space, surname (see
                    // updatePriceCalculationData). Example: "Иван Петров" splits into ["Иван",
                    // "Петров"].
                    nameParts = mPriceCalculationData.getSenderEntityContactPerson().split(" ");
                    try {
                        mBinding.editTextFirstName.setText(nameParts[0]);
                        // A one-word value has no index 1, so the catch swallows the out-of-bounds
                        // error. The first name was already set by then and the surname field is
                        // left untouched.
                        mBinding.editTextSurname.setText(nameParts[1]);
                    } catch (Exception ex) {
                        // Ignore
                    }
                } else {
                    setEmptyText(mBinding.editTextSurname);
                    setEmptyText(mBinding.editTextFirstName);
                    return;
                }
                break;
            case RECEIVER:
                if (mPriceCalculationData.getReceiverEntityContactPerson() != null) {
                    nameParts = mPriceCalculationData.getReceiverEntityContactPerson().split(" ");
                    try {
                        mBinding.editTextFirstName.setText(nameParts[0]);
                        mBinding.editTextSurname.setText(nameParts[1]);
                    } catch (Exception ex) {
                        // Ignore
                    }
                } else {
                    setEmptyText(mBinding.editTextSurname);
                    setEmptyText(mBinding.editTextFirstName);
                    return;
                }
                break;
            case AUTHOR:
                if (mPriceCalculationData.getAuthorEntityContactPerson() != null) {
                    nameParts = mPriceCalculationData.getAuthorEntityContactPerson().split(" ");
                    try {
                        mBinding.editTextFirstName.setText(nameParts[0]);
                        mBinding.editTextSurname.setText(nameParts[1]);
                    } catch (Exception ex) {
                        // Ignore
                    }
                } else {
                    setEmptyText(mBinding.editTextSurname);
                    setEmptyText(mBinding.editTextFirstName);
                    return;
                }
                break;
            case THIRD_PERSON:
                if (mPriceCalculationData.getThirdPayerEntityContactPerson() != null) {
                    nameParts = mPriceCalculationData.getThirdPayerEntityContactPerson().split(" ");
                    try {
                        mBinding.editTextFirstName.setText(nameParts[0]);
                        mBinding.editTextSurname.setText(nameParts[1]);
                    } catch (Exception ex) {
                        // Ignore
                    }
                } else {
                    setEmptyText(mBinding.editTextSurname);
                    setEmptyText(mBinding.editTextFirstName);
                    return;
                }
                break;
            default:
                if (mPriceCalculationData.getThirdPayerEntityContactPerson() != null) {
                    nameParts = mPriceCalculationData.getThirdPayerEntityContactPerson().split(" ");
                    try {
                        mBinding.editTextFirstName.setText(nameParts[0]);
                        mBinding.editTextSurname.setText(nameParts[1]);
                    } catch (Exception ex) {
                        // Ignore
                    }
                } else {
                    setEmptyText(mBinding.editTextSurname);
                    setEmptyText(mBinding.editTextFirstName);
                    return;
                }
                break;
        }
    }

    /**
     * Main phone field with a phone-type spinner. The spinner items are PhoneTypes.values(), so a
     * spinner position is also an index into that array; updatePriceCalculationData and
     * handleSelection rely on this. A mask formats the number. A focus listener, a text watcher
     * and the spinner listener keep validation in sync.
     */
    private void setUpMainPhone() {
        final ArrayAdapter<PhoneValidationHelper.PhoneTypes> adapter = new ArrayAdapter<>(
                getActivity(),
                R.layout.spinner_item,
                PhoneValidationHelper.PhoneTypes.values()
        );

        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        mBinding.phoneRegionCode.setAdapter(adapter);

        // The initial mask uses the common Russian number format. Its hardcoded head is hidden, so
        // the field text holds only the part the user types.
        final MaskImpl mask = new MaskImpl(Constants.COMMON_RU_PHONE_NUMBER, true);
        phoneWatcher = new MaskFormatWatcher(mask);
        mask.setHideHardcodedHead(true);

        // The mask is installed before phoneTextWatcher is added and before any text is set, so
        // the prefilled number passes through the mask.
        phoneWatcher.installOn(mBinding.phoneMain);

        mBinding.phoneRegionCode.setOnTouchListener(phoneRegionCodeSpinnerInteractionListener);
        mBinding.phoneRegionCode.setOnItemSelectedListener(phoneRegionCodeSpinnerInteractionListener);

        mBinding.phoneMain.addTextChangedListener(phoneTextWatcher);

        // On focus change the listener receives the validateMainPhone callback and the three
        // colors; the colors are resolved in onCreateView beforehand.
        mBinding.phoneMain.setOnFocusChangeListener(new MaterialEditTextFocusChangeListener(
                mBinding.phoneMain,
                colorAccent,
                normalTextColor,
                normalFloatingLabelTextColor,
                this::validateMainPhone));

        switch (mChooseType) {
            case SENDER:
                if (mPriceCalculationData.getSenderEntityContactPhone() != null) {
                    // Stored phones were saved as the phone type's toString followed by the masked
                    // number (see updatePriceCalculationData). Validator.removePhoneSymbols is
                    // applied before the mask sees the value.
                    String phone = Validator.removePhoneSymbols(mPriceCalculationData.getSenderEntityContactPhone());
                    mBinding.phoneMain.setText(phone);
                } else {
                    setEmptyText(mBinding.phoneMain);
                    return;
                }
                break;
            case RECEIVER:
                if (mPriceCalculationData.getReceiverEntityContactPhone() != null) {
                    String phone = Validator.removePhoneSymbols(mPriceCalculationData.getReceiverEntityContactPhone());
                    mBinding.phoneMain.setText(phone);
                } else {
                    setEmptyText(mBinding.phoneMain);
                    return;
                }
                break;
            case AUTHOR:
                if (mPriceCalculationData.getAuthorEntityContactPhone() != null) {
                    String phone = Validator.removePhoneSymbols(mPriceCalculationData.getAuthorEntityContactPhone());
                    mBinding.phoneMain.setText(phone);
                } else {
                    setEmptyText(mBinding.phoneMain);
                    return;
                }
                break;
            case THIRD_PERSON:
                if (mPriceCalculationData.getThirdPayerEntityContactPhone() != null) {
                    String phone = Validator.removePhoneSymbols(mPriceCalculationData.getThirdPayerEntityContactPhone());
                    mBinding.phoneMain.setText(phone);
                } else {
                    setEmptyText(mBinding.phoneMain);
                    return;
                }
                break;
            default:
                if (mPriceCalculationData.getThirdPayerEntityContactPhone() != null) {
                    String phone = Validator.removePhoneSymbols(mPriceCalculationData.getThirdPayerEntityContactPhone());
                    mBinding.phoneMain.setText(phone);
                } else {
                    setEmptyText(mBinding.phoneMain);
                    return;
                }
                break;
        }
    }

    /**
     * Additional phone (an extension). It is capped at six characters and optional. A stored role
     * value gets the accent underline; otherwise the field is emptied.
     */
    private void setUpAdditionalPhone() {
        UnderlineColorEditTextHelper.observeEditText(mBinding.phoneAdditional);
        mBinding.phoneAdditional.addTextChangedListener(mPhoneAdditionalWatcher);
        mBinding.phoneAdditional.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(6)
        });
        switch (mChooseType) {
            case SENDER:
                if (mPriceCalculationData.getSenderEntityContactPhoneAdditional() != null) {
                    mBinding.phoneAdditional.setText(mPriceCalculationData.getSenderEntityContactPhoneAdditional());
                    mBinding.phoneAdditional.setUnderlineColor(colorAccent);
                } else {
                    setEmptyText(mBinding.phoneAdditional);
                    return;
                }
                break;
            case RECEIVER:
                if (mPriceCalculationData.getReceiverEntityContactPhoneAdditional() != null) {
                    mBinding.phoneAdditional.setText(mPriceCalculationData.getReceiverEntityContactPhoneAdditional());
                    mBinding.phoneAdditional.setUnderlineColor(colorAccent);
                } else {
                    setEmptyText(mBinding.phoneAdditional);
                    return;
                }
                break;
            case AUTHOR:
                if (mPriceCalculationData.getAuthorEntityContactPhoneAdditional() != null) {
                    mBinding.phoneAdditional.setText(mPriceCalculationData.getAuthorEntityContactPhoneAdditional());
                    mBinding.phoneAdditional.setUnderlineColor(colorAccent);
                } else {
                    setEmptyText(mBinding.phoneAdditional);
                    return;
                }
                break;
            case THIRD_PERSON:
                if (mPriceCalculationData.getThirdPayerEntityContactPhoneAdditional() != null) {
                    mBinding.phoneAdditional.setText(mPriceCalculationData.getThirdPayerEntityContactPhoneAdditional());
                    mBinding.phoneAdditional.setUnderlineColor(colorAccent);
                } else {
                    setEmptyText(mBinding.phoneAdditional);
                    return;
                }
                break;
            default:
                if (mPriceCalculationData.getThirdPayerEntityContactPhoneAdditional() != null) {
                    mBinding.phoneAdditional.setText(mPriceCalculationData.getThirdPayerEntityContactPhoneAdditional());
                    mBinding.phoneAdditional.setUnderlineColor(colorAccent);
                } else {
                    setEmptyText(mBinding.phoneAdditional);
                    return;
                }
        }
    }

    /**
     * Email field. It is prefilled from the role's stored email with the accent underline, or
     * emptied. Validation happens in mEmailWatcher.
     */
    private void setUpEmail() {
        UnderlineColorEditTextHelper.observeEditText(mBinding.editTextEmail);
        mBinding.editTextEmail.addTextChangedListener(mEmailWatcher);
        switch (mChooseType) {
            case SENDER:
                if (mPriceCalculationData.getSenderEntityEmail() != null) {
                    mBinding.editTextEmail.setText(mPriceCalculationData.getSenderEntityEmail());
                    mBinding.editTextEmail.setUnderlineColor(colorAccent);
                } else {
                    setEmptyText(mBinding.editTextEmail);
                    return;
                }
                break;
            case RECEIVER:
                if (mPriceCalculationData.getReceiverEntityEmail() != null) {
                    mBinding.editTextEmail.setText(mPriceCalculationData.getReceiverEntityEmail());
                    mBinding.editTextEmail.setUnderlineColor(colorAccent);
                } else {
                    setEmptyText(mBinding.editTextEmail);
                    return;
                }
                break;
            case AUTHOR:
                if (mPriceCalculationData.getAuthorEntityEmail() != null) {
                    mBinding.editTextEmail.setText(mPriceCalculationData.getAuthorEntityEmail());
                    mBinding.editTextEmail.setUnderlineColor(colorAccent);
                } else {
                    setEmptyText(mBinding.editTextEmail);
                    return;
                }
                break;
            case THIRD_PERSON:
                if (mPriceCalculationData.getThirdPayerEntityEmail() != null) {
                    mBinding.editTextEmail.setText(mPriceCalculationData.getThirdPayerEntityEmail());
                    mBinding.editTextEmail.setUnderlineColor(colorAccent);
                } else {
                    setEmptyText(mBinding.editTextEmail);
                    return;
                }
                break;
            default:
                if (mPriceCalculationData.getThirdPayerEntityEmail() != null) {
                    mBinding.editTextEmail.setText(mPriceCalculationData.getThirdPayerEntityEmail());
                    mBinding.editTextEmail.setUnderlineColor(colorAccent);
                } else {
                    setEmptyText(mBinding.editTextEmail);
                    return;
                }
        }
    }

    /**
     * Resets a field to no text and the neutral underline. setText also runs the field's watchers,
     * so the correctness and changed flags are recomputed for the empty value.
     */
    private void setEmptyText(MaterialEditText editText) {
        editText.setText("");
        editText.setUnderlineColor(ContextCompat.getColor(getActivity(), R.color.underline_color));
    }

    /**
     * Sets the same spannable text as both hint and floating label. For a mandatory field, "* " is
     * prepended and only those two characters are made bold and accent-colored. Example: "Email"
     * as mandatory becomes "* Email" with spans over 0..2. As optional, star is empty, so both
     * spans cover 0..0 and style nothing.
     */
    private void setStarTextSpan(MaterialEditText target, String hint, boolean mandatoryField) {
        String star = "";

        if (mandatoryField) {
            star = "* ";
        }

        StyleSpan bss = new StyleSpan(Typeface.BOLD); //bold
        ForegroundColorSpan accentColorSpan = new ForegroundColorSpan(colorAccent);
        String hintString = star + hint;
        final SpannableString spannableHint = new SpannableString(hintString);

        spannableHint.setSpan(bss, 0, star.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableHint.setSpan(accentColorSpan, 0, star.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.setHint(spannableHint);
        target.setFloatingLabelText(spannableHint);
    }

    /**
     * Click handler for the continue button. checkFilledFields both re-evaluates the button state
     * and returns validity. On success the data is written and the host notified before any
     * history post, because the history record is built from the updated mPriceCalculationData.
     */
    public void onContinueButtonClicked(View view) {
        if (checkFilledFields()) {
            updatePriceCalculationData();
            if (areFieldsChanged()) {
                createCounterPartHistory();
            }
        } else {
            // Error marks go only on the three mandatory fields, and only while the fragment is
            // attached. The toast is shown in either case.
            if (isAdded() && getActivity() != null) {
                EditTextHelper.setValidationError(mBinding.phoneMain, !isPhoneMainCorrect);
                EditTextHelper.setValidationError(mBinding.editTextNomination, !isOrganizationNameCorrect);
                EditTextHelper.setValidationError(mBinding.editTextFirstName,  !isFirstNameCorrect);
            }
            showToast(R.string.counterpart_countinue_warning);
        }
    }

    /**
     * INN and legal form are not tracked here, so changing only those posts no history record.
     */
    private boolean areFieldsChanged() {
        return isPhoneMainChanged ||
                isPhoneAdditionalChanged ||
                isFirstNameChanged ||
                isSurnameChanged ||
                isOrganizationNameChanged ||
                isEmailChanged ||
                isKPPChanged;
    }

    /**
     * Posts a history record of this legal counterparty built from the already updated
     * mPriceCalculationData. It returns without a request when the feature service hides the
     * template epic, when the user is not signed in, or when the built params carry no data.
     */
    private void createCounterPartHistory() {
        if (FeatureService.getInstance().needHideTemplateEpic()) return;
        if (!OAuthData.create(requireContext()).isSigned()) return;

        CounterPartHistoryParams params = new CounterPartHistoryParams(CounterPartHistoryCreator
                .INSTANCE
                .createCounterPartHistoryForLegal(mPriceCalculationData, mChooseType));
        if (params.getData() != null) {
            // The subscription is added to compositeDisposable so onDestroyView cancels it. Errors
            // are only printed, and the form does not react to the outcome.
            compositeDisposable.add(NetworkServiceV2_1.with(getContext())
                    .api()
                    .createCounterPartHistory(params)
                    .compose(RxUtils.ui())
                    .subscribe(
                            FragmentEntityCounterAgent::onCounterPartHistoryCreated,
                            Throwable::printStackTrace));
        }
    }

    /**
     * Success callback for the history request; the response is deliberately not used. The throws
     * clause matches the RxJava consumer it is passed as.
     */
    private static void onCounterPartHistoryCreated(CounterPartHistoryResponse response) throws Exception {
        // Ignore
    }

    /**
     * InputFilter callback. The whole inserted chunk is kept if it contains at least one Latin or
     * Cyrillic letter, digit or space anywhere, and dropped entirely otherwise. Example: typing
     * "-" alone inserts nothing, while pasting "A-B" keeps all three characters because "A"
     * matches.
     */
    static CharSequence filterOrganizationName(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String ammCapsString = source.toString();
        if (ammCapsString.matches(".*[a-zA-Zа-яА-Я0-9 ]+.*")) {
            // contains at least one Latin or Cyrillic letter, digit or space
            return source;
        } else { // nothing allowed in the input, drop it
            return "";
        }
    }

    /**
     * Every watcher calls this after updating its flag, so the button state always reflects the
     * latest field. A spinner position of -1 (no selection) also blocks continuing. That matters
     * because updatePriceCalculationData indexes the legal-form list with this position.
     */
    private boolean checkFilledFields() {
        boolean validFilledFields = mBinding.spinnerOpf.getSelectedItemPosition() != -1
                && isOrganizationNameCorrect
                && isKPPCorrect
                && isSurnameCorrect
                && isFirstNameCorrect
                && isPhoneMainCorrect
                && isPhoneAdditionalCorrect
                && isEmailCorrect;

        mBinding.continueButton.setEnabled(validFilledFields);

        return validFilledFields;
    }

    /**
     * Only wires the click; the enabled state is set elsewhere, by checkFilledFields.
     */
    private void invalidateContinueButton() {
        mBinding.continueButton.setOnClickListener(this::onContinueButtonClicked);
    }

    /**
     * Writes the form into the role's setters, then notifies the host. Contact person is first
     * name, one space, surname, which is the inverse of the split in
     * setUpCounterAgentPersonalData. The phone is the selected type's toString plus the masked
     * text. The entity is always marked non-individual with CounterAgentType.LEGAL. The country is
     * written only for SENDER and RECEIVER. A role missing from the switch writes nothing, but the
     * callback still fires.
     */
    private void updatePriceCalculationData() {
        if (mPriceCalculationData != null) {
            switch (mChooseType) {
                case SENDER:
                    mPriceCalculationData.setSenderEntityInn(mBinding.editTextInn.getText().toString());
                    mPriceCalculationData.setSenderEntityCountry(entityCountry);
                    // getOPFNameList is rebuilt from the same PriceCalculatorData, so this
                    // position refers to the same name the adapter showed.
                    mPriceCalculationData.setSenderEntityOrganizationOPF(getOPFNameList().get(mBinding.spinnerOpf.getSelectedItemPosition()));
                    mPriceCalculationData.setSenderEntityOrganizationName(mBinding.editTextNomination.getText().toString());
                    mPriceCalculationData.setSenderEntityKPP(mBinding.editTextKpp.getText().toString());
                    mPriceCalculationData.setSenderEntityContactPerson(mBinding.editTextFirstName.getText().toString() + " " + mBinding.editTextSurname.getText().toString());
                    // PhoneTypes.values() is indexed by spinner position, which matches because
                    // the spinner adapter was built from that same array.
                    mPriceCalculationData.setSenderEntityContactPhone(PhoneValidationHelper.PhoneTypes.values()[mBinding.phoneRegionCode.getSelectedItemPosition()].toString() + mBinding.phoneMain.getText().toString());
                    mPriceCalculationData.setSenderEntityContactPhoneAdditional(mBinding.phoneAdditional.getText().toString());
                    mPriceCalculationData.setSenderEntityEmail(mBinding.editTextEmail.getText().toString());
                    mPriceCalculationData.setSenderIndividual(false);
                    mPriceCalculationData.setSenderType(CounterAgentType.LEGAL);
                    break;
                case RECEIVER:
                    mPriceCalculationData.setReceiverEntityInn(mBinding.editTextInn.getText().toString());
                    mPriceCalculationData.setReceiverEntityCountry(entityCountry);
                    mPriceCalculationData.setReceiverEntityOrganizationOPF(getOPFNameList().get(mBinding.spinnerOpf.getSelectedItemPosition()));
                    mPriceCalculationData.setReceiverEntityOrganizationName(mBinding.editTextNomination.getText().toString());
                    mPriceCalculationData.setReceiverEntityKPP(mBinding.editTextKpp.getText().toString());
                    mPriceCalculationData.setReceiverEntityContactPerson(mBinding.editTextFirstName.getText().toString() + " " + mBinding.editTextSurname.getText().toString());
                    mPriceCalculationData.setReceiverEntityContactPhone(PhoneValidationHelper.PhoneTypes.values()[mBinding.phoneRegionCode.getSelectedItemPosition()].toString() + mBinding.phoneMain.getText().toString());
                    mPriceCalculationData.setReceiverEntityContactPhoneAdditional(mBinding.phoneAdditional.getText().toString());
                    mPriceCalculationData.setReceiverEntityEmail(mBinding.editTextEmail.getText().toString());
                    mPriceCalculationData.setReceiverIndividual(false);
                    mPriceCalculationData.setReceiverType(CounterAgentType.LEGAL);
                    break;
                case AUTHOR:
                    mPriceCalculationData.setAuthorEntityInn(mBinding.editTextInn.getText().toString());
                    mPriceCalculationData.setAuthorEntityOrganizationOPF(getOPFNameList().get(mBinding.spinnerOpf.getSelectedItemPosition()));
                    mPriceCalculationData.setAuthorEntityOrganizationName(mBinding.editTextNomination.getText().toString());
                    mPriceCalculationData.setAuthorEntityKpp(mBinding.editTextKpp.getText().toString());
                    mPriceCalculationData.setAuthorEntityContactPerson(mBinding.editTextFirstName.getText().toString() + " " + mBinding.editTextSurname.getText().toString());
                    mPriceCalculationData.setAuthorEntityContactPhone(PhoneValidationHelper.PhoneTypes.values()[mBinding.phoneRegionCode.getSelectedItemPosition()].toString() + mBinding.phoneMain.getText().toString());
                    mPriceCalculationData.setAuthorEntityContactPhoneAdditional(mBinding.phoneAdditional.getText().toString());
                    mPriceCalculationData.setAuthorEntityEmail(mBinding.editTextEmail.getText().toString());
                    mPriceCalculationData.setAuthorPartType(CounterAgentType.LEGAL);
                    mPriceCalculationData.setAuthorIndividual(false);
                    break;
                case PAYER:
                case FILLER:
                case THIRD_PERSON:
                    mPriceCalculationData.setThirdPayerEntityInn(mBinding.editTextInn.getText().toString());
                    mPriceCalculationData.setThirdEntityOrganizationOPF(getOPFNameList().get(mBinding.spinnerOpf.getSelectedItemPosition()));
                    mPriceCalculationData.setThirdPayerEntityOrganizationName(mBinding.editTextNomination.getText().toString());
                    mPriceCalculationData.setThirdPayerEntityKpp(mBinding.editTextKpp.getText().toString());
                    mPriceCalculationData.setThirdPayerEntityContactPerson(mBinding.editTextFirstName.getText().toString() + " " + mBinding.editTextSurname.getText().toString());
                    mPriceCalculationData.setThirdPayerEntityContactPhone(PhoneValidationHelper.PhoneTypes.values()[mBinding.phoneRegionCode.getSelectedItemPosition()].toString() + mBinding.phoneMain.getText().toString());
                    mPriceCalculationData.setThirdPayerEntityContactPhoneAdditional(mBinding.phoneAdditional.getText().toString());
                    mPriceCalculationData.setThirdPayerEntityEmail(mBinding.editTextEmail.getText().toString());
                    mPriceCalculationData.setThirdPartType(CounterAgentType.LEGAL);
                    mPriceCalculationData.setThirdPayerIndividual(false);
                    break;
            }

            // Called even when no field changed; the history post in onContinueButtonClicked runs
            // only after this returns.
            mCallback.onContinueEntity(mPriceCalculationData);
        }
    }

    /**
     * Runs on phone type changes. It swaps the mask for the one built from the selected type's
     * slots and clears the number, because digits typed under one mask need not fit another.
     * Initialized at construction; mBinding is read only when a selection is handled.
     */
    public SpinnerInteractionListener phoneRegionCodeSpinnerInteractionListener = new SpinnerInteractionListener() {
        @Override
        public void handleSelection(Integer selection) {
            // The old mask watcher must be removed before clearing, or it would also react to the
            // cleared text alongside the new one.
            mBinding.phoneMain.removeTextChangedListener(phoneWatcher);
            mBinding.phoneMain.setText("");

            final MaskImpl mask = new MaskImpl(PhoneValidationHelper.PhoneTypes.values()[selection].getSlots(), true);
            phoneWatcher = new MaskFormatWatcher(mask);

            phoneWatcher.installOn(mBinding.phoneMain);
        }
    };

    /**
     * Focus-change validator. It passes the spinner position as the phone type, while
     * phoneTextWatcher derives the type from the selected item's code through getPhoneTypeByCode.
     */
    private boolean validateMainPhone() {
        return PhoneValidationHelper.isPhoneValid(mBinding.phoneMain.getText().toString(),
                mBinding.phoneRegionCode.getSelectedItemPosition());
    }

    /**
     * Legal-form short names, in order. They come from PriceCalculatorData's list, or from the opf
     * string array resource when that list is empty. The resource path returns a fixed-size
     * Arrays.asList view.
     */
    private List<String> getOPFNameList() {
        List<String> opfNameList;

        if (mPriceCalculationData.getLegalFormTypesList().size() == 0) {
            opfNameList = Arrays.asList(getResources().getStringArray(R.array.opf));
        } else {
            opfNameList = new ArrayList<>();
            for (LegalFormTypes legalFormTypes : mPriceCalculationData.getLegalFormTypesList()) {
                opfNameList.add(legalFormTypes.getShortName());
            }
        }
        return opfNameList;
    }

    // Returns the default position when a non-empty name is not found
    private int getIndexFromOPFNameList(List<String> opfNameList, String typeOPFName) {
        // Case-insensitive linear search. position ends at the match index, or at size when
        // nothing matches. Example: list ["ИП", "ООО"] and name "зао" leave position 2, which is
        // not less than 2, so the default position 1 is returned. An empty or null name skips the
        // loop and returns 0 for a non-empty list.
        int position = 0;
        if (!TextUtils.isEmpty(typeOPFName)) {
            for (String opfName : opfNameList) {
                if (opfName.toLowerCase().equals(typeOPFName.toLowerCase())) {
                    break;
                }

                ++position;
            }
        }

        return position < opfNameList.size() ? position : getDefaultOpfPosition(opfNameList);
    }

    /**
     * Selects the default legal form. It does nothing for a null spinner or an empty list, where
     * the default position is -1.
     */
    private void setupSpinnerWithDefaultOpf(@Nullable CustomSpinner spinner, @NonNull List<String> opfNames) {

        if (spinner == null) {
            return;
        }

        final int defaultOpfPosition = getDefaultOpfPosition(opfNames);
        if (defaultOpfPosition < 0) {
            return;
        }

        spinner.setSelection(defaultOpfPosition);
    }

    /**
     * Returns -1 for a null or empty list, the index of DEFAULT_OPF_NAME compared
     * case-insensitively, or 0 when that name is absent. Example: ["ИП", "ооо"] gives 1; ["ИП",
     * "АО"] gives 0.
     */
    private int getDefaultOpfPosition(@NonNull List<String> defaultOpfNames) {
        if (defaultOpfNames == null || defaultOpfNames.isEmpty()) {
            return -1;
        }

        for (int i = 0; i < defaultOpfNames.size(); i++) {
            final String opf = defaultOpfNames.get(i);

            if (opf.equalsIgnoreCase(DEFAULT_OPF_NAME)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Shows an existing counterparty's INN, with null treated as empty. The field stays editable
     * only when that INN is empty, so a known INN cannot be overwritten. The accent underline is
     * applied in both cases.
     */
    private void fillInnFromCounterpart() {
        if (isNewCounterpart()) {
            return;
        }

        final CounterPartLegal legal = mCounterpart.getLegal();

        final String inn = legal.getInn() == null ? "" : legal.getInn();

        mBinding.editTextInn.setText(inn);
        mBinding.editTextInn.setEnabled(TextUtils.isEmpty(inn));
        mBinding.editTextInn.setUnderlineColor(colorAccent);
    }

    /**
     * Copies an existing counterparty's KPP into the field, only when it is non-empty. New
     * counterparties are skipped.
     */
    private void fillKPPFromCounterpart() {
        if (isNewCounterpart()) {
            return;
        }

        String kpp = mCounterpart.getLegal().getKpp();

        if (!TextUtils.isEmpty(kpp)) {
            mBinding.editTextKpp.setText(kpp);
            mBinding.editTextKpp.setUnderlineColor(colorAccent);
        }
    }

    /**
     * Fallback legal-form choice. A new counterparty, or a missing or inactive legal form, gets
     * the default form. An active form is selected by short name and the spinner is disabled, so
     * the user cannot change a form taken from the counterparty.
     */
    private void fillOPFFromCounterpart(@NonNull List<String> opfNames) {
        if (isNewCounterpart()) {
            setupSpinnerWithDefaultOpf(mBinding.spinnerOpf, opfNames);
            return;
        }

        final CounterPartLegal legal = mCounterpart.getLegal();

        final LegalFormTypes legalFormTypes = legal.getLegalFormType();
        if (legalFormTypes == null || !legalFormTypes.isActive()) {
            setupSpinnerWithDefaultOpf(mBinding.spinnerOpf, opfNames);
            return;
        }
        final String shortName = legalFormTypes.getShortName();
        // A short name not in the list resolves to the default position through
        // getIndexFromOPFNameList, yet the spinner is still disabled.
        final int index = getIndexFromOPFNameList(opfNames, shortName);

        mBinding.spinnerOpf.setSelection(index);
        mBinding.spinnerOpf.setEnabled(false);

    }

    /**
     * Guard used before every mCounterpart.getLegal() call in this class.
     */
    private boolean isNewCounterpart() {
        return mCounterpart == null;
    }

    /**
     * Organization name is mandatory: empty text is incorrect, and non-empty text must pass
     * Validator.isValidOrganizationName.
     */
    private final TextWatcher mOrganizationNameWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            String enteredString = s.toString();
            isOrganizationNameCorrect = enteredString.length() > 0
                    && Validator.isValidOrganizationName(enteredString);
            checkFilledFields();

            checkOrganizationNameChanged(enteredString);
        }
    };

    /**
     * With a stored name, the flag is true when the text differs from it. Without one, the flag is
     * true for any non-empty text. Example: stored "Ромашка" and text "Ромашка" give false; no
     * stored value and text "" give false.
     */
    private void checkOrganizationNameChanged(String newName) {
        switch (mChooseType) {
            case SENDER:
                isOrganizationNameChanged = mPriceCalculationData.getSenderEntityOrganizationName() != null ?
                        !mPriceCalculationData.getSenderEntityOrganizationName().equals(newName) : !newName.equals("");
                break;
            case RECEIVER:
                isOrganizationNameChanged = mPriceCalculationData.getReceiverEntityOrganizationName() != null ?
                        !mPriceCalculationData.getReceiverEntityOrganizationName().equals(newName) : !newName.equals("");
                break;
            case PAYER:
            case FILLER:
            case THIRD_PERSON:
                isOrganizationNameChanged = mPriceCalculationData.getThirdPayerEntityOrganizationName() != null ?
                        !mPriceCalculationData.getThirdPayerEntityOrganizationName().equals(newName) : !newName.equals("");
                break;
            case AUTHOR:
                isOrganizationNameChanged = mPriceCalculationData.getAuthorEntityOrganizationName() != null ?
                        !mPriceCalculationData.getAuthorEntityOrganizationName().equals(newName) : !newName.equals("");
                break;
        }
    }


    /**
     * KPP is optional: empty text counts as correct, and anything else must pass
     * Validator.isValidKpp.
     */
    private final TextWatcher mKPPWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            String enteredString = s.toString();
            isKPPCorrect = enteredString.length() == 0 || Validator.isValidKpp(enteredString);
            checkFilledFields();

            checkKPPChanged(enteredString);
        }
    };

    /**
     * Same rule as the other change checks: compare with the stored KPP if there is one, otherwise
     * treat any non-empty text as changed.
     */
    private void checkKPPChanged(String newKpp) {
        switch (mChooseType) {
            case SENDER:
                isKPPChanged = mPriceCalculationData.getSenderEntityKPP() != null ?
                        !mPriceCalculationData.getSenderEntityKPP().equals(newKpp) : !newKpp.equals("");
                break;
            case RECEIVER:
                isKPPChanged = mPriceCalculationData.getReceiverEntityKPP() != null ?
                        !mPriceCalculationData.getReceiverEntityKPP().equals(newKpp) : !newKpp.equals("");
                break;
            case PAYER:
            case FILLER:
            case THIRD_PERSON:
                isKPPChanged = mPriceCalculationData.getThirdPayerEntityKpp() != null ?
                        !mPriceCalculationData.getThirdPayerEntityKpp().equals(newKpp) : !newKpp.equals("");
                break;
            case AUTHOR:
                isKPPChanged = mPriceCalculationData.getAuthorEntityKpp() != null ?
                        !mPriceCalculationData.getAuthorEntityKpp().equals(newKpp) : !newKpp.equals("");
                break;
        }
    }

    /**
     * The surname is validated with spaces removed. It must be 2 to 29 characters of a valid name,
     * or empty since the field is optional. The field itself is passed through TextHelper and
     * Utils before the check.
     */
    private final TextWatcher mSurNameWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString().replace(" ", "");
            TextHelper.INSTANCE.textSpaceDeleter(mBinding.editTextSurname);
            Utils.toUpperCase(mBinding.editTextSurname, text);

            isSurnameCorrect = (text.length() >= 2 && text.length() < 30 && Validator.isValidName(text)) || text.isEmpty();
            checkFilledFields();

            checkSurnameChanged(text);
        }
    };

    /**
     * The stored contact person's second word is the old surname. If the stored value does not
     * split into exactly two words, the flag is false. Example: saving first name "Иван" with an
     * empty surname stores "Иван ", whose trailing empty part split drops, so length is 1 and no
     * surname change is reported.
     */
    private void checkSurnameChanged(String newSurname) {
        switch (mChooseType) {
            case SENDER:
                isSurnameChanged = mPriceCalculationData.getSenderEntityContactPerson() != null ?
                        mPriceCalculationData.getSenderEntityContactPerson().split(" ").length == 2 &&
                                !mPriceCalculationData.getSenderEntityContactPerson().split(" ")[1].equals(newSurname) :
                        !newSurname.equals("");
                break;
            case RECEIVER:
                isSurnameChanged = mPriceCalculationData.getReceiverEntityContactPerson() != null ?
                        mPriceCalculationData.getReceiverEntityContactPerson().split(" ").length == 2 &&
                                !mPriceCalculationData.getReceiverEntityContactPerson().split(" ")[1].equals(newSurname) :
                        !newSurname.equals("");
                break;
            case PAYER:
            case FILLER:
            case THIRD_PERSON:
                isSurnameChanged = mPriceCalculationData.getThirdPayerEntityContactPerson() != null ?
                        mPriceCalculationData.getThirdPayerEntityContactPerson().split(" ").length == 2 &&
                                !mPriceCalculationData.getThirdPayerEntityContactPerson().split(" ")[1].equals(newSurname) :
                        !newSurname.equals("");
                break;
            case AUTHOR:
                isSurnameChanged = mPriceCalculationData.getAuthorEntityContactPerson() != null ?
                        mPriceCalculationData.getAuthorEntityContactPerson().split(" ").length == 2 &&
                                !mPriceCalculationData.getAuthorEntityContactPerson().split(" ")[1].equals(newSurname) :
                        !newSurname.equals("");
                break;
        }
    }


    /**
     * First name is mandatory: after removing spaces it must be 2 to 29 characters and pass
     * Validator.isValidName. Empty text is incorrect here, unlike the surname.
     */
    private final TextWatcher mFirstNameWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString().replace(" ", "");
            TextHelper.INSTANCE.textSpaceDeleter(mBinding.editTextFirstName);
            Utils.toUpperCase(mBinding.editTextFirstName, text);

            isFirstNameCorrect = text.length() >= 2 && text.length() < 30 && Validator.isValidName(text);
            checkFilledFields();

            checkFirstNameChanged(text);
        }
    };

    /**
     * Compares with the stored contact person's first word. The length guard covers a stored value
     * of only spaces: split then returns an empty array, and the short-circuit avoids index 0.
     * Example: stored "Иван Петров" with text "Иван" gives false.
     */
    private void checkFirstNameChanged(String newName) {
        switch (mChooseType) {
            case SENDER:
                isFirstNameChanged = mPriceCalculationData.getSenderEntityContactPerson() != null ?
                        mPriceCalculationData.getSenderEntityContactPerson().split(" ").length >= 1 &&
                                !mPriceCalculationData.getSenderEntityContactPerson().split(" ")[0].equals(newName) :
                        !newName.equals("");
                break;
            case RECEIVER:
                isFirstNameChanged = mPriceCalculationData.getReceiverEntityContactPerson() != null ?
                        mPriceCalculationData.getReceiverEntityContactPerson().split(" ").length >= 1 &&
                                !mPriceCalculationData.getReceiverEntityContactPerson().split(" ")[0].equals(newName) :
                        !newName.equals("");
                break;
            case PAYER:
            case FILLER:
            case THIRD_PERSON:
                isFirstNameChanged = mPriceCalculationData.getThirdPayerEntityContactPerson() != null ?
                        mPriceCalculationData.getThirdPayerEntityContactPerson().split(" ").length >= 1 &&
                                !mPriceCalculationData.getThirdPayerEntityContactPerson().split(" ")[0].equals(newName) :
                        !newName.equals("");
                break;
            case AUTHOR:
                isFirstNameChanged = mPriceCalculationData.getAuthorEntityContactPerson() != null ?
                        mPriceCalculationData.getAuthorEntityContactPerson().split(" ").length >= 1 &&
                                !mPriceCalculationData.getAuthorEntityContactPerson().split(" ")[0].equals(newName) :
                        !newName.equals("");
                break;
        }
    }

    /**
     * Validates the masked number for the type derived from the selected spinner item's code. The
     * underline is switched between accent and neutral to show validity. The changed check uses
     * the same type-plus-number form that updatePriceCalculationData saves.
     */
    private final TextWatcher phoneTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {

            String number = s.toString();
            // getSelectedItem is a PhoneTypes value, and its toString is the same code string that
            // is prefixed to the saved phone.
            String typeCode = mBinding.phoneRegionCode.getSelectedItem().toString();
            Integer type = PhoneValidationHelper.getPhoneTypeByCode(typeCode);
            isPhoneMainCorrect = PhoneValidationHelper.isPhoneValid(number, type);
            mBinding.phoneMain.setUnderlineColor(ContextCompat.getColor(getActivity(), isPhoneMainCorrect ? R.color.colorAccent : R.color.underline_color));
            checkFilledFields();

            checkPhoneNumberChanged(typeCode + number);
        }
    };

    /**
     * newNumber is type code plus masked text, so switching only the phone type, with the same
     * digits, also counts as a change against the stored phone.
     */
    private void checkPhoneNumberChanged(String newNumber) {
        switch (mChooseType) {
            case SENDER:
                isPhoneMainChanged = mPriceCalculationData.getSenderEntityContactPhone() != null ?
                        !mPriceCalculationData.getSenderEntityContactPhone().equals(newNumber) :
                        !newNumber.equals("");
                break;
            case RECEIVER:
                isPhoneMainChanged = mPriceCalculationData.getReceiverEntityContactPhone() != null ?
                        !mPriceCalculationData.getReceiverEntityContactPhone().equals(newNumber) :
                        !newNumber.equals("");
                break;
            case PAYER:
            case FILLER:
            case THIRD_PERSON:
                isPhoneMainChanged = mPriceCalculationData.getThirdPayerEntityContactPhone() != null ?
                        !mPriceCalculationData.getThirdPayerEntityContactPhone().equals(newNumber) :
                        !newNumber.equals("");
                break;
            case AUTHOR:
                isPhoneMainChanged = mPriceCalculationData.getAuthorEntityContactPhone() != null ?
                        !mPriceCalculationData.getAuthorEntityContactPhone().equals(newNumber) :
                        !newNumber.equals("");
                break;
        }
    }


    /**
     * Text of up to six characters counts as correct, empty included; only longer text reaches
     * PhoneValidator.isValid.
     */
    private final TextWatcher mPhoneAdditionalWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            String enteredString = s.toString();
            isPhoneAdditionalCorrect = enteredString.length() <= 6 || validation.PhoneValidator.isValid(enteredString);
            checkFilledFields();

            checkAdditionalPhoneChanged(enteredString);
        }
    };

    /**
     * Compares the extension with the stored one, or reports any non-empty text as changed when
     * none is stored.
     */
    private void checkAdditionalPhoneChanged(String newAdditionalPhone) {
        switch (mChooseType) {
            case SENDER:
                isPhoneAdditionalChanged = mPriceCalculationData.getSenderEntityContactPhoneAdditional() != null ?
                        !mPriceCalculationData.getSenderEntityContactPhoneAdditional().equals(newAdditionalPhone) :
                        !newAdditionalPhone.equals("");
                break;
            case RECEIVER:
                isPhoneAdditionalChanged = mPriceCalculationData.getReceiverEntityContactPhoneAdditional() != null ?
                        !mPriceCalculationData.getReceiverEntityContactPhoneAdditional().equals(newAdditionalPhone) :
                        !newAdditionalPhone.equals("");
                break;
            case PAYER:
            case FILLER:
            case THIRD_PERSON:
                isPhoneAdditionalChanged = mPriceCalculationData.getThirdPayerEntityContactPhoneAdditional() != null ?
                        !mPriceCalculationData.getThirdPayerEntityContactPhoneAdditional().equals(newAdditionalPhone) :
                        !newAdditionalPhone.equals("");
                break;
            case AUTHOR:
                isPhoneAdditionalChanged = mPriceCalculationData.getAuthorEntityContactPhoneAdditional() != null ?
                        !mPriceCalculationData.getAuthorEntityContactPhoneAdditional().equals(newAdditionalPhone) :
                        !newAdditionalPhone.equals("");
                break;
        }
    }

    /**
     * Email is optional: empty text counts as correct, and anything else must match the platform's
     * Patterns.EMAIL_ADDRESS pattern in full.
     */
    private final TextWatcher mEmailWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            String email = s.toString();
            isEmailCorrect = email.length() == 0 || Patterns.EMAIL_ADDRESS.matcher(email).matches();
            checkFilledFields();

            checkEmailChanged(email);
        }
    };

    /**
     * Compares the email with the stored one exactly, so letter case matters; with no stored
     * email, any non-empty text counts as changed.
     */
    private void checkEmailChanged(String newEmail) {
        switch (mChooseType) {
            case SENDER:
                isEmailChanged = mPriceCalculationData.getSenderEntityEmail() != null ?
                        !mPriceCalculationData.getSenderEntityEmail().equals(newEmail) :
                        !newEmail.equals("");
                break;
            case RECEIVER:
                isEmailChanged = mPriceCalculationData.getReceiverEntityEmail() != null ?
                        !mPriceCalculationData.getReceiverEntityEmail().equals(newEmail) :
                        !newEmail.equals("");
                break;
            case PAYER:
            case FILLER:
            case THIRD_PERSON:
                isEmailChanged = mPriceCalculationData.getThirdPayerEntityEmail() != null ?
                        !mPriceCalculationData.getThirdPayerEntityEmail().equals(newEmail) :
                        !newEmail.equals("");
                break;
            case AUTHOR:
                isEmailChanged = mPriceCalculationData.getAuthorEntityEmail() != null ?
                        !mPriceCalculationData.getAuthorEntityEmail().equals(newEmail) :
                        !newEmail.equals("");
                break;
        }
    }
}
