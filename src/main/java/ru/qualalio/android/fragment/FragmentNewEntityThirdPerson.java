/*
 * Collects a legal entity's details as a third-party payer and writes them into the
 * PriceCalculatorData passed in the arguments. onCreateView loads colors and arguments, then
 * builds the validation stream, then sets up the fields and fills them from the existing data. The
 * continue button is driven by a combineLatest stream over seven text fields that runs isDataValid
 * on each change; it is disposed on pause and rebuilt on resume. Choosing a phone region swaps the
 * input mask and clears the number. A valid click copies every field back into the data and hands
 * it to the activity.
 */
package ru.qualalio.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding3.widget.RxTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.CreateThirdPersonActivity;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.FragmentNewEntityThirdPersonBinding;
import ru.qualalio.android.helper.Constants;
import ru.qualalio.android.helper.EditTextHelper;
import ru.qualalio.android.helper.MaterialEditTextFocusChangeListener;
import ru.qualalio.android.helper.MaterialEditTextLengthWatcher;
import ru.qualalio.android.helper.PhoneValidationHelper;
import ru.qualalio.android.helper.SpinnerInteractionListener;
import ru.qualalio.android.helper.Validator;
import ru.qualalio.android.network.model2.response.LegalFormTypes;
import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.watchers.FormatWatcher;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

/**
 * Screen for entering a legal entity as a third-party payer; the result is written into
 * PriceCalculatorData and returned through the host activity.
 */
public class FragmentNewEntityThirdPerson extends BaseFragment {
    private static final String FIREBASE_SCREEN_NAME = "editing_entity";
    public FragmentNewEntityThirdPersonBinding binding;
    /**
     * Read from the "PRICE_CALCULATION_MODEL" argument. initView, setData and saveEntityThirdPayer
     * use it without a null check, so the argument must be present.
     */
    public PriceCalculatorData priceCalculatorData;
    /**
     * Replaced by refreshPhoneWatcher on each region change; the old instance is removed from
     * phoneMain before the new one is installed.
     */
    public FormatWatcher phoneWatcher;
    /**
     * Resolved in onCreateView before initView, because the length watchers and focus listeners
     * capture these values when they are created.
     */
    public int errorColor, normalTextColor, underlineColor, normalFloatinglabelTextColor;
    private CreateThirdPersonActivity activity;
    private io.reactivex.disposables.Disposable continueButtonObservable;
    /**
     * Entries line up with opfSpinner positions. saveEntityThirdPayer and setData convert between
     * a position and an OPF name through this list.
     */
    private List<String> opfNameList;

    /**
     * A region change first turns the button off. refreshPhoneWatcher then clears phoneMain, which
     * emits a new text value, so the validation stream recomputes the button state.
     */
    public SpinnerInteractionListener phoneRegionCodeSpinnerInteractionListener = new SpinnerInteractionListener() {
        @Override
        public void handleSelection(Integer position) {
            setContinueButtonActivated(false);
            refreshPhoneWatcher(position);
        }
    };

    public static FragmentNewEntityThirdPerson newInstance(Bundle bundle) {
        FragmentNewEntityThirdPerson fragment = new FragmentNewEntityThirdPerson();
        // A null bundle is replaced so getArguments() is never null for this fragment.
        if (bundle == null) {
            bundle = new Bundle();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public static boolean isValueFilled(CharSequence sequence) {
        return sequence.length() > 0;
    }

    public static boolean isTextNonEmpty(CharSequence sequence) {
        return sequence.length() > 0;
    }

    public static boolean isInputFilled(CharSequence sequence) {
        return sequence.length() > 0;
    }

    public static boolean isEntryFilled(CharSequence sequence) {
        return sequence.length() > 0;
    }

    /**
     * Surname and name must both pass; this serves as the focus check on the name field only.
     */
    public static boolean isContactNameValid(FragmentNewEntityThirdPerson fragment) {
        return Validator.isValidName(fragment.binding.surname.getText().toString())
                && Validator.isValidName(fragment.binding.name.getText().toString());
    }

    public static boolean isEmailValid(FragmentNewEntityThirdPerson fragment) {
        return Validator.isValidEmail(fragment.binding.email.getText().toString());
    }

    public static void onContinueButtonClicked(FragmentNewEntityThirdPerson fragment, View view) {
        // The activated state comes from the validation stream; an inactive button only clears
        // focus and shows a hint.
        if (view.isActivated()) {
            fragment.saveEntityThirdPayer();
        } else {
            View focused = fragment.activity.getCurrentFocus();
            if (focused != null) {
                focused.clearFocus();
            }
            fragment.showToast(R.string.full_vales);
        }
    }

    /**
     * The check runs only when focus leaves the field, so the underline does not flag a name while
     * it is still being typed.
     */
    public static void onOrganizationNameFocusChanged(FragmentNewEntityThirdPerson fragment, View view, boolean hasFocus) {
        if (!hasFocus) {
            boolean valid = Validator.isValidOrganizationName(fragment.binding.organizationName.getText().toString());
            fragment.binding.organizationName.setUnderlineColor(valid ? fragment.underlineColor : fragment.errorColor);
        }
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_new_entity_third_person, container, false, null);

        // The host must be a CreateThirdPersonActivity; setResultAndFinish on it returns the
        // filled data.
        activity = (CreateThirdPersonActivity) BaseActivity.get(getActivity());
        errorColor = androidx.core.content.ContextCompat.getColor(activity, R.color.colorAccent);
        normalTextColor = androidx.core.content.ContextCompat.getColor(activity, R.color.calculator_exit_texts_color);
        normalFloatinglabelTextColor = androidx.core.content.ContextCompat.getColor(activity, R.color.calculator_floating_label_color);
        underlineColor = androidx.core.content.ContextCompat.getColor(activity, R.color.underline_color);

        if (getArguments() != null) {
            priceCalculatorData = getArguments().getParcelable("PRICE_CALCULATION_MODEL");
        }

        // Order matters here. initContinueButton subscribes before initView runs setData, so the
        // texts that setData fills in reach the stream and can activate the button for data that
        // is already valid.
        initActionBar();
        initContinueButton();
        initView();

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow goes back without returning true, so the superclass also sees the
            // item.
            activity.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (continueButtonObservable != null) {
            continueButtonObservable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the subscription is still live and nothing happens. After a pause it
        // is disposed and gets rebuilt, which resets the button and revalidates the current texts.
        if (binding != null && continueButtonObservable != null && continueButtonObservable.isDisposed()) {
            initContinueButton();
        }
    }

    private void initActionBar() {
        if (activity == null) return;

        activity.setHomeIconColoredResId(R.drawable.zzz_arrow_left, R.color.ab_icon_color).setActionBarTitle(getString(R.string.payer)).setActionBarTitleTextViewColorResId(R.color.ab_title_color).setActionBarColorResId(R.color.ab_color).setStatusBarColorResId(R.color.colorSecondary).showActionBar();

        setHasOptionsMenu(true);
    }

    /**
     * Rules: INN is required. KPP is optional but is checked when present. Organization name,
     * surname and name are required. The phone is checked against the selected region position.
     * Email may be empty, but if present it must be valid. The middle name and additional phone
     * are not checked.
     */
    private boolean isDataValid(String inn, String kpp, String organizationName, String surname, String name, String email, String phone) {
        if (!Validator.isValidINN(inn, false)) return false;
        if (kpp.length() > 0 && !Validator.isValidKpp(kpp)) return false;
        if (!Validator.isValidOrganizationName(organizationName)) return false;
        if (surname.isEmpty() || !Validator.isValidName(surname)) return false;
        if (name.isEmpty() || !Validator.isValidName(name)) return false;
        if (!PhoneValidationHelper.isPhoneValid(phone, binding.phoneRegionCode.getSelectedItemPosition())) {
            return false;
        }
        return email.length() <= 0 || Validator.isValidEmail(email);
    }

    private void saveEntityThirdPayer() {
        priceCalculatorData.setThirdPayerEntityInn(binding.inn.getText().toString());
        priceCalculatorData.setThirdPayerEntityKpp(binding.kpp.getText().toString());
        // Stores the OPF name from opfNameList at the spinner's position, not the spinner item
        // itself.
        priceCalculatorData.setThirdEntityOrganizationOPF(opfNameList.get(binding.opfSpinner.getSelectedItemPosition()));
        priceCalculatorData.setThirdPayerEntityOrganizationName(binding.organizationName.getText().toString().trim());
        priceCalculatorData.setThirdPayerEntityContactPerson(buildContactPersonNameString());
        priceCalculatorData.setThirdPayerEntityContactPhone(buildPhoneString());
        priceCalculatorData.setThirdPayerEntityContactPhoneAdditional(binding.phoneAdditional.getText().toString());

        String email = binding.email.getText().toString();
        // An empty email field writes nothing, so the data keeps whatever email it held before.
        if (email.length() > 0) {
            priceCalculatorData.setThirdPayerEntityEmail(email);
        }
        activity.setResultAndFinish(priceCalculatorData);
    }

    /**
     * Fills the form from the existing data. Each field is set only when its value is present, so
     * an empty form stays blank.
     */
    private void setData() {
        String opf = priceCalculatorData.getThirdEntityOrganizationOPF();
        // An OPF that is not in the current list leaves the spinner at its default position.
        if (opf != null && opfNameList.contains(opf)) {
            binding.opfSpinner.setSelection(opfNameList.indexOf(opf));
        }

        String organizationName = priceCalculatorData.getThirdPayerEntityOrganizationName();
        if (organizationName != null) {
            // The stored name is shown without the OPF prefix and the surrounding quotes, to match
            // what the form edits.
            binding.organizationName.setText(nameWithoutOpf(organizationName));
        }
        if (priceCalculatorData.getThirdPayerEntityInn() != null) {
            binding.inn.setText(priceCalculatorData.getThirdPayerEntityInn());
        }
        if (priceCalculatorData.getThirdPayerEntityKpp() != null) {
            binding.kpp.setText(priceCalculatorData.getThirdPayerEntityKpp());
        }

        String contactPerson = priceCalculatorData.getThirdPayerEntityContactPerson();
        if (contactPerson != null) {
            // The name is split on single spaces, the inverse of buildContactPersonNameString.
            // With two words, surname and name are filled and the middle name stays empty.
            String[] fio = contactPerson.split(" ");
            try {
                binding.surname.setText(fio[0]);
                binding.name.setText(fio[1]);
                binding.middleName.setText(fio[2]);
            } catch (ArrayIndexOutOfBoundsException aioobe) {
                // в ФИО может быть меньше трёх слов
            }
        }

        String contactPhone = priceCalculatorData.getThirdPayerEntityContactPhone();
        if (contactPhone != null) {
            if (contactPhone.startsWith("+")) {
                // The region comes from the leading code. Its prefix length is cut off, so only
                // the local part goes into the masked field.
                final Integer phoneType = PhoneValidationHelper.getPhoneType(contactPhone);
                binding.phoneRegionCode.setSelection(phoneType);
                refreshPhoneWatcher(phoneType);
                final String phoneValue = contactPhone.substring(PhoneValidationHelper.getPrefixLength(phoneType));
                // Set after the spinner's selection callback, which would clear it.
                new Handler().postDelayed(() -> binding.phoneMain.setText(phoneValue), 50);
            } else {
                binding.phoneMain.setText(contactPhone);
            }
        }
        if (priceCalculatorData.getThirdPayerEntityContactPhoneAdditional() != null) {
            binding.phoneAdditional.setText(priceCalculatorData.getThirdPayerEntityContactPhoneAdditional());
        }

        String email = priceCalculatorData.getThirdPayerEntityEmail();
        if (email != null) {
            binding.email.setText(email);
        }
    }

    private String buildContactPersonNameString() {
        // The three parts are joined with spaces and the result is trimmed, so an empty middle
        // name leaves no trailing space. Surname "A", name "B" and an empty middle name give "A
        // B".
        return String.format("%s %s %s",
                binding.surname.getText().toString().trim(),
                binding.name.getText().toString().trim(),
                binding.middleName.getText().toString().trim()).trim();
    }

    private String buildPhoneString() {
        // The region spinner's item text is put directly before the masked number. setData undoes
        // this by cutting getPrefixLength characters.
        return String.format("%s%s", binding.phoneRegionCode.getSelectedItem().toString(), binding.phoneMain.getText().toString());
    }

    private void setContinueButtonActivated(boolean activated) {
        // Both flags change together: enabled controls clicks, and activated is what
        // onContinueButtonClicked reads.
        binding.continueButton.setEnabled(activated);
        binding.continueButton.setActivated(activated);
    }

    private void refreshPhoneWatcher(Integer phoneType) {
        // The old watcher is removed before the text is cleared, so the emptied field is not
        // reformatted by the previous mask.
        binding.phoneMain.removeTextChangedListener(phoneWatcher);
        binding.phoneMain.setText("");
        // The phone type is an index into PhoneTypes, the same order the region spinner adapter is
        // built from.
        MaskImpl mask = new MaskImpl(PhoneValidationHelper.PhoneTypes.values()[phoneType].getSlots(), true);
        phoneWatcher = new MaskFormatWatcher(mask);
        phoneWatcher.installOn(binding.phoneMain);
    }

    private void initView() {
        opfNameList = getOPFNameList();
        binding.opfSpinner.createAdapter(opfNameList);

        // setMaxCharacters sets the counter limit the widget shows, and the LengthFilter cuts
        // typed or pasted text at 10 characters; KPP gets the same treatment at 9.
        binding.inn.setMaxCharacters(10);
        binding.inn.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        binding.inn.addTextChangedListener(new MaterialEditTextLengthWatcher(binding.inn, errorColor, underlineColor));
        binding.inn.setOnFocusChangeListener(new MaterialEditTextFocusChangeListener(binding.inn, errorColor, normalTextColor, normalFloatinglabelTextColor,
                () -> Validator.isValidINN(binding.inn.getText().toString(), false)));

        binding.kpp.setMaxCharacters(9);
        binding.kpp.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        binding.kpp.addTextChangedListener(new MaterialEditTextLengthWatcher(binding.kpp, errorColor, underlineColor));

        binding.organizationName.setOnFocusChangeListener((v, hasFocus) -> onOrganizationNameFocusChanged(this, v, hasFocus));

        // The surname, name and middle name fields accept only what the Cyrillic-and-spaces filter
        // lets through.
        binding.surname.setFilters(new InputFilter[]{EditTextHelper.getCyrillicAndSpacesFilter()});
        binding.surname.addTextChangedListener(new MaterialEditTextLengthWatcher(binding.surname, errorColor, underlineColor));
        binding.name.setFilters(new InputFilter[]{EditTextHelper.getCyrillicAndSpacesFilter()});
        binding.name.addTextChangedListener(new MaterialEditTextLengthWatcher(binding.name, errorColor, underlineColor));
        binding.name.setOnFocusChangeListener(new MaterialEditTextFocusChangeListener(binding.name, errorColor, normalTextColor, normalFloatinglabelTextColor,
                () -> isContactNameValid(this)));
        binding.middleName.setFilters(new InputFilter[]{EditTextHelper.getCyrillicAndSpacesFilter()});
        binding.middleName.addTextChangedListener(new MaterialEditTextLengthWatcher(binding.middleName, errorColor, underlineColor));

        binding.phoneRegionCode.createAdapter(PhoneValidationHelper.PhoneTypes.values());
        // The common RU mask applies until a region is picked. The same listener object receives
        // both touch and selection events from the region spinner.
        MaskImpl mask = new MaskImpl(Constants.COMMON_RU_PHONE_NUMBER, true);
        phoneWatcher = new MaskFormatWatcher(mask);
        phoneWatcher.installOn(binding.phoneMain);
        binding.phoneRegionCode.setOnTouchListener(phoneRegionCodeSpinnerInteractionListener);
        binding.phoneRegionCode.setOnItemSelectedListener(phoneRegionCodeSpinnerInteractionListener);
        binding.phoneMain.addTextChangedListener(new MaterialEditTextLengthWatcher(binding.phoneMain, errorColor, underlineColor));

        binding.email.addTextChangedListener(new MaterialEditTextLengthWatcher(binding.email, errorColor, underlineColor));
        binding.email.setOnFocusChangeListener(new MaterialEditTextFocusChangeListener(binding.email, errorColor, normalTextColor, normalFloatinglabelTextColor,
                () -> isEmailValid(this)));

        // setData runs last because it needs the OPF adapter, the phone watcher and the region
        // adapter to exist already.
        setData();
    }

    /**
     * If the data carries no legal form types, the names come from the R.array.opf resource;
     * otherwise they are the short names in server order.
     */
    private List<String> getOPFNameList() {
        if (priceCalculatorData.getLegalFormTypesList().size() == 0) {
            return Arrays.asList(getResources().getStringArray(R.array.opf));
        }
        List<String> names = new ArrayList<>();
        for (LegalFormTypes legalFormTypes : priceCalculatorData.getLegalFormTypesList()) {
            names.add(legalFormTypes.getShortName());
        }
        return names;
    }

    private void initContinueButton() {
        setContinueButtonActivated(false);
        // кнопка активна, только когда все обязательные поля заполнены и корректны
        continueButtonObservable = io.reactivex.Observable.combineLatest(
                RxTextView.textChanges(binding.inn),
                RxTextView.textChanges(binding.kpp),
                RxTextView.textChanges(binding.organizationName),
                RxTextView.textChanges(binding.surname),
                RxTextView.textChanges(binding.name),
                RxTextView.textChanges(binding.phoneMain),
                RxTextView.textChanges(binding.email),
                (inn, kpp, organizationName, surname, name, phone, email) -> isDataValid(inn.toString(), kpp.toString(),
                        organizationName.toString(), surname.toString(), name.toString(), email.toString(), phone.toString()))
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::setContinueButtonActivated);

        binding.continueButton.setOnClickListener(view -> onContinueButtonClicked(this, view));
    }

    /** "ООО \"Name\"" -> "Name": the OPF prefix and the quotes are shown by the spinner and the form. */
    private String nameWithoutOpf(String organizationName) {
        String name = organizationName.trim();
        // Only the first OPF followed by a space is removed, and empty OPF names are skipped. A
        // name with no known prefix keeps its full text.
        for (String opf : opfNameList) {
            if (!opf.isEmpty() && name.startsWith(opf + " ")) {
                name = name.substring(opf.length()).trim();
                break;
            }
        }
        // Quotes are stripped only when they open and close the name; a single quote character
        // alone is left as it is.
        if (name.length() > 1 && name.startsWith("\"") && name.endsWith("\"")) {
            name = name.substring(1, name.length() - 1);
        }
        return name;
    }
}
