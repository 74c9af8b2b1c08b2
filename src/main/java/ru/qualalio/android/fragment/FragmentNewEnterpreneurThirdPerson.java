/*
 * Collects and checks an individual entrepreneur's details for a third-party payer, pre-fills them
 * from a PriceCalculatorData passed in the arguments, and returns the edited model to
 * CreateThirdPersonActivity. onCreateView resolves the activity and colors, then sets up the
 * action bar, the continue button and the fields, and setData fills the fields last. A combined Rx
 * stream over six text fields reruns isDataValid on every edit and turns the continue button on or
 * off. It is disposed in onPause and rebuilt in onResume. Tapping an active button writes the
 * fields into the model and finishes the activity with that model as its result.
 */
package ru.qualalio.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding3.widget.RxTextView;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.CreateThirdPersonActivity;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.FragmentNewEnterpreneurThirdPersonBinding;
import ru.qualalio.android.helper.Constants;
import ru.qualalio.android.helper.EditTextHelper;
import ru.qualalio.android.helper.MaterialEditTextFocusChangeListener;
import ru.qualalio.android.helper.MaterialEditTextLengthWatcher;
import ru.qualalio.android.helper.PhoneValidationHelper;
import ru.qualalio.android.helper.SpinnerInteractionListener;
import ru.qualalio.android.helper.Utils;
import ru.qualalio.android.helper.Validator;
import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.watchers.FormatWatcher;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

import watcher.TextWatcherAdapter;

public class FragmentNewEnterpreneurThirdPerson extends BaseFragment {
    private static final String FIREBASE_SCREEN_NAME = "editing_entrepreneur";
    public FragmentNewEnterpreneurThirdPersonBinding binding;
    /**
     * Read from the arguments under "PRICE_CALCULATION_MODEL". setData reads from it, and
     * saveEnterpreneurThirdPayer writes into it before returning it.
     */
    public PriceCalculatorData priceCalculatorData;
    /**
     * The mask watcher currently installed on phoneMain. refreshPhoneWatcher replaces it so the
     * field has one mask at a time.
     */
    public FormatWatcher phoneWatcher;
    /**
     * Resolved in onCreateView before initView, so the listeners created in initView receive the
     * resolved colors and not the default zero.
     */
    public int errorColor, normalTextColor, underlineColor, normalFloatinglabelTextColor;
    private CreateThirdPersonActivity activity;
    private io.reactivex.disposables.Disposable continueButtonObservable;
    private final TextWatcher organizationNameTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().trim().length() > 0) {
                binding.organizationName.setUnderlineColor(errorColor);
            } else {
                binding.organizationName.setUnderlineColor(underlineColor);
            }
        }
    };

    /**
     * Serves as both the touch listener and the item-selected listener of the region spinner. Each
     * handled selection turns the button off and clears and re-masks the phone field for the new
     * position.
     */
    public SpinnerInteractionListener phoneRegionCodeSpinnerInteractionListener = new SpinnerInteractionListener() {
        @Override
        public void handleSelection(Integer position) {
            setContinueButtonActivated(false);
            refreshPhoneWatcher(position);
        }
    };

    public FragmentNewEnterpreneurThirdPerson() {
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    /**
     * Обязательны корректные ИНН, наименование, фамилия, имя и телефон; e-mail проверяется, только если заполнен.
     */
    private boolean isDataValid(String inn, String organizationName, String surname, String name, String email, String phone) {

        // Checks run in order, and the first failure returns false. Surname and name are rejected
        // when empty before the validator sees them.
        if (!Validator.isValidINN(inn, true)) return false;

        if (!Validator.isValidOrganizationName(organizationName)) return false;

        if (surname.isEmpty() || !Validator.isValidName(surname)) return false;

        if (name.isEmpty() || !Validator.isValidName(name)) return false;

        // The phone is checked against the region that the spinner selects at call time, not a
        // value passed in.
        if (!PhoneValidationHelper.isPhoneValid(phone, binding.phoneRegionCode.getSelectedItemPosition())) {
            return false;
        }
        // An empty e-mail passes: with length 0 the first operand is true, so isValidEmail is not
        // called.
        return email.length() <= 0 || Validator.isValidEmail(email);
    }

    public void handleContinueButtonClick(View v) {
        // The activated flag mirrors the last result of the validation stream, so it decides
        // between saving and showing the toast.
        if (v.isActivated()) {
            saveEnterpreneurThirdPayer();
        } else {
            // Takes focus away from whichever field holds it before the toast asks for the values
            // to be filled in.
            View view = activity.getCurrentFocus();
            if (view != null) {
                view.clearFocus();
            }
            showToast(R.string.full_vales);
        }
    }

    private void saveEnterpreneurThirdPayer() {
        priceCalculatorData.setThirdPayerEntityInn(binding.inn.getText().toString());
        // The organization name gets the individual-entrepreneur string put back in front. The
        // contact person is the three name fields joined, and the phone is the region text plus
        // the masked number.
        priceCalculatorData.setThirdPayerEntityOrganizationName(buildOrganizationNameString());
        priceCalculatorData.setThirdPayerEntityContactPerson(buildContactPersonNameString());
        priceCalculatorData.setThirdPayerEntityContactPhone(buildPhoneString());

        String email = binding.email.getText().toString();
        // An empty e-mail field is not written, so any e-mail the model already held stays in it.
        if (email.length() > 0) {
            priceCalculatorData.setThirdPayerEntityEmail(email);
        }
        // Returns the same model instance that arrived through the arguments.
        activity.setResultAndFinish(priceCalculatorData);
    }

    public static FragmentNewEnterpreneurThirdPerson newInstance(Bundle bundle) {
        FragmentNewEnterpreneurThirdPerson fragment = new FragmentNewEnterpreneurThirdPerson();
        // A null bundle is replaced by an empty one, so getArguments in onCreateView is never null
        // for fragments made here.
        if (bundle == null) {
            bundle = new Bundle();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setData() {
        String organizationName = priceCalculatorData.getThirdPayerEntityOrganizationName();
        // The fixed-prefix check means other names leave the field empty. The field holds the
        // helper's result, and buildOrganizationNameString adds the individual-entrepreneur string
        // again on save.
        if (organizationName != null && organizationName.startsWith("\u0418\u041f ")) {
            String trimmedName = Utils.getOrganizationNameWithoutOPF(organizationName);
            binding.organizationName.setText(trimmedName);
        }

        String contactPerson = priceCalculatorData.getThirdPayerEntityContactPerson();
        if (contactPerson != null) {
            // Splitting on single spaces reverses buildContactPersonNameString. For example, "A B"
            // yields two parts: surname is A, name is B, fio[2] throws, and the middle name stays
            // empty.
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
            // Only numbers starting with "+" are parsed. The phone type selects the spinner
            // position and mask, and the first getPrefixLength characters are cut off, leaving the
            // local part. Other numbers go in unchanged under the current mask.
            if (contactPhone.startsWith("+")) {
                final Integer phoneType = PhoneValidationHelper.getPhoneType(contactPhone);
                binding.phoneRegionCode.setSelection(phoneType);
                refreshPhoneWatcher(phoneType);
                int prefixLength = PhoneValidationHelper.getPrefixLength(phoneType);
                final String phoneValue = contactPhone.substring(prefixLength);

                // The text is posted 50 ms later instead of being set now, so it goes in after the
                // main-thread work queued by setSelection has run.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setPhoneTextValue(phoneValue);
                    }
                }, 50);
            } else {
                binding.phoneMain.setText(contactPhone);
            }
        }

        String email = priceCalculatorData.getThirdPayerEntityEmail();
        if (email != null) {
            binding.email.setText(email);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is not attached to container here, because the fragment returns the root and
        // the framework attaches it.
        binding = (FragmentNewEnterpreneurThirdPersonBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_new_enterpreneur_third_person, container, false, null);

        // The host must be a CreateThirdPersonActivity, or this cast throws.
        activity = (CreateThirdPersonActivity) BaseActivity.get(getActivity());
        errorColor = androidx.core.content.ContextCompat.getColor(activity, R.color.colorAccent);
        normalTextColor = androidx.core.content.ContextCompat.getColor(activity, R.color.calculator_exit_texts_color);
        normalFloatinglabelTextColor = androidx.core.content.ContextCompat.getColor(activity, R.color.calculator_floating_label_color);
        underlineColor = androidx.core.content.ContextCompat.getColor(activity, R.color.underline_color);

        if (getArguments() != null) {
            priceCalculatorData = getArguments().getParcelable("PRICE_CALCULATION_MODEL");
        }

        // Order matters. The colors and model above are used by initView and setData, and the
        // stream subscribes before setData fills the fields, so pre-filled text is validated too.
        initActionBar();
        initContinueButton();
        initView();

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts as back, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            activity.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposing in onPause stops the validation stream. It is rebuilt in onResume, so
        // after a pause the Continue button's state is updated again.
        if (continueButtonObservable != null) {
            continueButtonObservable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a stream that was disposed is rebuilt. The first subscription is made in
        // onCreateView.
        if (continueButtonObservable != null && continueButtonObservable.isDisposed()) {
            initContinueButton();
        }
    }

    private void initActionBar() {
        // Without an activity, the action bar and options menu are left as they are.
        if (activity == null) return;

        activity.setHomeIconColoredResId(R.drawable.zzz_arrow_left, R.color.ab_icon_color).setActionBarTitle(getString(R.string.payer)).setActionBarTitleTextViewColorResId(R.color.ab_title_color).setActionBarColorResId(R.color.ab_color).setStatusBarColorResId(R.color.colorSecondary).showActionBar();

        setHasOptionsMenu(true);
    }

    private String buildOrganizationNameString() {
        // For example, "X" becomes the individual-entrepreneur string, a space, then "X". With an
        // empty field, trim removes the trailing space.
        return String.format("%s %s", getString(R.string.individual_entrepreneur), binding.organizationName.getText().toString()).trim();
    }

    private String buildContactPersonNameString() {
        // The outer trim only removes spaces at the ends. Surname "A", empty name and middle name
        // "C" give "A  C" with two spaces, which setData splits into "A", "" and "C".
        return String.format("%s %s %s",
                binding.surname.getText().toString().trim(),
                binding.name.getText().toString().trim(),
                binding.middleName.getText().toString().trim()).trim();
    }

    private String buildPhoneString() {
        // There is no separator between the spinner item text and the number. setData undoes this
        // by cutting getPrefixLength characters.
        return String.format("%s%s", binding.phoneRegionCode.getSelectedItem().toString(), binding.phoneMain.getText().toString());
    }

    void setContinueButtonActivated(boolean activated) {
        // Both flags are set: enabled controls whether taps reach the listener, and activated is
        // what handleContinueButtonClick checks.
        binding.continueButton.setEnabled(activated);
        binding.continueButton.setActivated(activated);
    }

    private void refreshPhoneWatcher(Integer phoneType) {
        // The old watcher is removed first so that clearing the text and installing the new mask
        // do not pass through it and masks do not stack.
        binding.phoneMain.removeTextChangedListener(phoneWatcher);
        //clear all previous data, that user have entered manually
        binding.phoneMain.setText("");
        // phoneType indexes PhoneTypes.values(), so a position outside that array throws.
        MaskImpl mask = new MaskImpl(PhoneValidationHelper.PhoneTypes.values()[phoneType].getSlots(), true);
        phoneWatcher = new MaskFormatWatcher(mask);
        phoneWatcher.installOn(binding.phoneMain);
    }

    private void initView() {
        initInnView();

        initOrganizationNameView();

        initContactPersonView();

        initPhoneView();

        initEmailView();

        setData();
    }

    private void initInnView() {
        //limit input characters
        binding.inn.setMaxCharacters(12);
        // The LengthFilter enforces the 12-character cap, while setMaxCharacters sets
        // MaterialEditText's counter limit. setFilters replaces any filters set in the layout.
        binding.inn.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});

        binding.inn.addTextChangedListener(new MaterialEditTextLengthWatcher(binding.inn, errorColor, underlineColor));
        binding.inn.setOnFocusChangeListener(new MaterialEditTextFocusChangeListener(binding.inn, errorColor, normalTextColor, normalFloatinglabelTextColor, this::checkInnField));
    }

    private void initOrganizationNameView() {
        binding.organizationName.addTextChangedListener(organizationNameTextWatcher);
        // The focus listener is given binding.organizationName. The name, phone and e-mail fields
        // are likewise given their own views.
        binding.organizationName.setOnFocusChangeListener(new MaterialEditTextFocusChangeListener(binding.organizationName, errorColor, normalTextColor, normalFloatinglabelTextColor, this::checkOrganizationNameField));
    }

    private void initContactPersonView() {
        // Each name field accepts only what the helper's filter lets through. As with the INN,
        // this replaces any layout filters.
        binding.surname.setFilters(new InputFilter[]{EditTextHelper.getCyrillicAndSpacesFilter()});
        binding.surname.addTextChangedListener(new MaterialEditTextLengthWatcher(binding.surname, errorColor, underlineColor));
        binding.surname.setOnFocusChangeListener(new MaterialEditTextFocusChangeListener(binding.surname, errorColor, normalTextColor, normalFloatinglabelTextColor, this::checkSurnameField));

        binding.name.setFilters(new InputFilter[]{EditTextHelper.getCyrillicAndSpacesFilter()});
        binding.name.addTextChangedListener(new MaterialEditTextLengthWatcher(binding.name, errorColor, underlineColor));
        binding.name.setOnFocusChangeListener(new MaterialEditTextFocusChangeListener(binding.name, errorColor, normalTextColor, normalFloatinglabelTextColor, this::checkNameField));

        binding.middleName.setFilters(new InputFilter[]{EditTextHelper.getCyrillicAndSpacesFilter()});
        // The middle name has no focus check and is not part of isDataValid, so it is optional.
        binding.middleName.addTextChangedListener(new MaterialEditTextLengthWatcher(binding.middleName, errorColor, underlineColor));
    }

    private void initPhoneView() {
        // The spinner items are the PhoneTypes in declaration order, so a selected position is
        // also the index that refreshPhoneWatcher and isPhoneValid use.
        binding.phoneRegionCode.createAdapter(PhoneValidationHelper.PhoneTypes.values());

        // The starting mask is the common Russian pattern, not the slots of the spinner's first
        // type. The first handled selection replaces it.
        MaskImpl mask = new MaskImpl(Constants.COMMON_RU_PHONE_NUMBER, true);
        phoneWatcher = new MaskFormatWatcher(mask);
        phoneWatcher.installOn(binding.phoneMain);

        binding.phoneRegionCode.setOnTouchListener(phoneRegionCodeSpinnerInteractionListener);
        binding.phoneRegionCode.setOnItemSelectedListener(phoneRegionCodeSpinnerInteractionListener);

        binding.phoneMain.addTextChangedListener(new MaterialEditTextLengthWatcher(binding.phoneMain, errorColor, underlineColor));
        binding.phoneMain.setOnFocusChangeListener(new MaterialEditTextFocusChangeListener(binding.phoneMain, errorColor, normalTextColor, normalFloatinglabelTextColor, this::checkPhoneField));
    }

    private void setPhoneTextValue(String phone) {
        binding.phoneMain.setText(phone);
    }

    private void initEmailView() {
        binding.email.addTextChangedListener(new MaterialEditTextLengthWatcher(binding.email, errorColor, underlineColor));
        binding.email.setOnFocusChangeListener(new MaterialEditTextFocusChangeListener(binding.email, errorColor, normalTextColor, normalFloatinglabelTextColor, this::checkEmailField));
    }

    private void initContinueButton() {
        // combineLatest waits until each source has emitted once, and textChanges emits the
        // current text on subscribe, so the first check runs at once. After that, an edit to any
        // of the six fields reruns checkAllFields.
        setContinueButtonActivated(false);
        // кнопка активна, только когда все обязательные поля заполнены и корректны
        continueButtonObservable = io.reactivex.Observable.combineLatest(
                RxTextView.textChanges(binding.inn),
                RxTextView.textChanges(binding.organizationName),
                RxTextView.textChanges(binding.surname),
                RxTextView.textChanges(binding.name),
                RxTextView.textChanges(binding.phoneMain),
                RxTextView.textChanges(binding.email),
                this::checkAllFields)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::setContinueButtonActivated);

        binding.continueButton.setOnClickListener(this::handleContinueButtonClick);
    }

    /**
     * These single-field checks are passed to the focus listeners. Unlike isDataValid, they do not
     * reject empty names first, and checkEmailField is not skipped for an empty e-mail.
     */
    private boolean checkSurnameField() {
        return Validator.isValidName(binding.surname.getText().toString());
    }

    private boolean checkNameField() {
        return Validator.isValidName(binding.name.getText().toString());
    }

    private Boolean checkAllFields(CharSequence inn, CharSequence organizationName, CharSequence surname, CharSequence name,
                                   CharSequence phone, CharSequence email) {
        // Converts the argument order of combineLatest to that of isDataValid, which takes the
        // e-mail before the phone.
        return isDataValid(inn.toString(), organizationName.toString(), surname.toString(), name.toString(), email.toString(), phone.toString());
    }

    boolean checkEmailField() {
        return Validator.isValidEmail(binding.email.getText().toString());
    }

    public boolean checkInnField() {
        return Validator.isValidINN(binding.inn.getText().toString(), true);
    }

    private boolean checkOrganizationNameField() {
        return Validator.isValidOrganizationName(binding.organizationName.getText().toString());
    }

    boolean checkPhoneField() {
        return PhoneValidationHelper.isPhoneValid(binding.phoneMain.getText().toString(), binding.phoneRegionCode.getSelectedItemPosition());
    }

}
