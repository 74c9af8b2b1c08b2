/*
 * Collects a third-party individual payer's phone, full name, optional email, identity document
 * type, series, number and issue date, then writes them into the PriceCalculatorData passed in the
 * arguments and hands it to the host activity. onCreateView resolves colors and the model, sets up
 * the action bar and the continue button, and then initView wires each field and calls setData to
 * prefill from the model. The continue button follows a combineLatest stream over seven field
 * texts that runs through isDataValid; it is disposed in onPause and rebuilt in onResume. The two
 * spinner listeners turn the button off and reset dependent inputs, because spinner changes are
 * not part of that stream.
 */
package ru.qualalio.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import androidx.core.content.ContextCompat;

import io.reactivex.internal.functions.Functions;

import io.reactivex.Observable;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.CreateThirdPersonActivity;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.FragmentNewIndividualThirdPersonBinding;
import ru.qualalio.android.helper.Constants;
import ru.qualalio.android.helper.DateHelper;
import ru.qualalio.android.helper.DocumentDateHintTextWatcher;
import ru.qualalio.android.helper.DocumentValidationHelper;
import ru.qualalio.android.helper.EditTextHelper;
import ru.qualalio.android.helper.MaterialEditTextFocusChangeListener;
import ru.qualalio.android.helper.MaterialEditTextLengthWatcher;
import ru.qualalio.android.helper.PhoneValidationHelper;
import ru.qualalio.android.helper.SpinnerInteractionListener;
import ru.qualalio.android.helper.UnderlineColorEditTextHelper;
import ru.qualalio.android.helper.Validator;
import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.slots.Slot;
import ru.tinkoff.decoro.watchers.FormatWatcher;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser;

import io.reactivex.disposables.Disposable;

import com.jakewharton.rxbinding3.widget.RxTextView;

import watcher.TextWatcherAdapter;

public class FragmentNewIndividualThirdPerson extends BaseFragment {

    /**
     * Returned by getFireBaseScreenName as this screen's analytics name.
     */
    private static final String FIREBASE_SCREEN_NAME = "editing_person";

    /**
     * Host activity, cast in onCreateView, so this fragment only works inside
     * CreateThirdPersonActivity; it supplies colors, the focused view and setResultAndFinish.
     */
    private CreateThirdPersonActivity activity;
    /**
     * Subscription that drives the continue button; onResume checks isDisposed to decide whether
     * to subscribe again.
     */
    private Disposable continueButtonObservable;

    /**
     * These four colors are resolved once in onCreateView and shared by the date watcher, the
     * focus listeners and the length watchers; they are zero before that.
     */
    public int normalTextColor;
    public int normalFloatinglabelTextColor;
    public int errorColor;
    public int underlineColor;

    /**
     * Set in onCreateView; every listener in this class reaches its views through it.
     */
    public FragmentNewIndividualThirdPersonBinding binding;
    /**
     * Read under the key "PRICE_CALCULATION_MODEL"; setData reads from it and
     * saveIndividualThirdPayer writes back into it.
     */
    public PriceCalculatorData priceCalculatorData;

    /**
     * Kept as a field so refreshPhoneWatcher can detach the current mask before installing one for
     * another region.
     */
    public FormatWatcher phoneWatcher;

    /**
     * Mirrors the date text into hintDateEditText and recolors the date field: text that passes
     * isValidPartialDate gets normal colors, anything else gets errorColor; the underline is
     * underlineColor only when the text is empty and errorColor otherwise.
     */
    private final TextWatcher documentDateTextWatcher = new TextWatcherAdapter() {
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            binding.hintDateEditText.setText(text);
            if(Validator.isValidPartialDate(text)){
                binding.date.setTextColor(normalTextColor); binding.date.setFloatingLabelTextColor(normalFloatinglabelTextColor);
                binding.hintDateEditText.setTextColor(underlineColor);
            }else{
                binding.date.setTextColor(errorColor); binding.date.setFloatingLabelTextColor(errorColor);
                binding.hintDateEditText.setTextColor(errorColor);
            }
            // Runs after the validity branch, so an empty field gets its normal label color back
            // even though the empty string may have taken the error branch.
            if(text.length() == 0){
                binding.date.setFloatingLabelTextColor(normalFloatinglabelTextColor);
                binding.date.setUnderlineColor(underlineColor);
            }else{
                binding.date.setUnderlineColor(errorColor);
            }
        }
        // Resets the text color before each edit; afterTextChanged then sets the final color.
        public void beforeTextChanged (CharSequence s,int start,int count,int after){
            binding.date.setTextColor(ContextCompat.getColor(activity, R.color.calculator_exit_texts_color));
        }
    };

    /**
     * A null bundle becomes an empty one, so getArguments is never null in onCreateView.
     */
    public static FragmentNewIndividualThirdPerson newInstance(Bundle bundle) {
        FragmentNewIndividualThirdPerson fragment = new FragmentNewIndividualThirdPerson();
        Bundle args = (bundle != null) ? bundle : new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The position indexes PhoneValidationHelper.PhoneTypes.values(), the same array initPhoneView
     * hands to the spinner adapter.
     */
    public SpinnerInteractionListener phoneRegionCodeSpinnerInteractionListener = new SpinnerInteractionListener() {
        @Override
        public void handleSelection(@NonNull final Integer position) {
            // refreshPhoneWatcher empties the number, so the button is switched off before the
            // stream revalidates the empty text.
            setContinueButtonActivated(false);
            refreshPhoneWatcher(position);
        }
    };

    /**
     * The old watcher is removed before the text is cleared, so the clearing setText is not fed
     * through the previous mask; the new mask is built from the selected type's slots, and the
     * position must be within the PhoneTypes range.
     */
    private void refreshPhoneWatcher(@NonNull final Integer position) {
        binding.phoneMain.removeTextChangedListener(phoneWatcher);
        binding.phoneMain.setText("");
        MaskImpl maskImpl = new MaskImpl(PhoneValidationHelper.PhoneTypes.values()[position].getSlots(), true);
        phoneWatcher = new MaskFormatWatcher(maskImpl);
        phoneWatcher.installOn(binding.phoneMain);
    }

    /**
     * Needed because isDataValid reads the selected document type only when a field's text
     * changes; clearing the three fields below makes the stream run again under the new type.
     */
    public SpinnerInteractionListener documentTypeSpinnerInteractionListener = new SpinnerInteractionListener() {
        @Override
        public void handleSelection(@NonNull final Integer position) {
            // Changing the document type clears series, number and date, so the button is turned
            // off first. The emptied date then fails validation, so combineLatest keeps it off.
            setContinueButtonActivated(false);
            DocumentValidationHelper.identifyInputs(position, binding.documentSeries, binding.documentNumber);
            // Hides the series field and its divider for types that have no series.
            setDocumentSeriesVisibility(position);
            binding.documentSeries.setText("");
            binding.documentNumber.setText("");
            binding.date.setText("");
        }
    };

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_individual_third_person, container, false);
        // Resolved before the colors because ContextCompat.getColor needs this context.
        activity = (CreateThirdPersonActivity) BaseActivity.get(getActivity());
        errorColor = ContextCompat.getColor(activity, R.color.colorAccent);
        normalTextColor = ContextCompat.getColor(activity, R.color.calculator_exit_texts_color);
        normalFloatinglabelTextColor = ContextCompat.getColor(activity, R.color.calculator_floating_label_color);
        underlineColor = ContextCompat.getColor(activity, R.color.underline_color);

        // Without arguments priceCalculatorData stays null.
        if (getArguments() != null) {
            priceCalculatorData = getArguments().getParcelable("PRICE_CALCULATION_MODEL");
        }

        // Colors and the model are set first because the init calls and the listeners they install
        // read those fields.
        initActionBar();
        initContinueButton();
        initView();

        return binding.getRoot();
    }

    /**
     * Joins the region spinner item's text and the masked number with no separator, e.g. item "X"
     * and number "Y" give "XY"; setData later strips the prefix again by its length.
     */
    private String buildPhoneString() {
        return String.format("%s%s", binding.phoneRegionCode.getSelectedItem().toString(),
                binding.phoneMain.getText().toString());
    }

    /**
     * Each part is trimmed and the parts are joined by single spaces; the outer trim drops the
     * trailing space when the middle name is empty, e.g. "A", "B", "" give "A B". setData splits
     * this string on single spaces to refill the three fields.
     */
    private String buildNameString() {
        return String.format("%s %s %s",
                binding.surname.getText().toString().trim(),
                binding.name.getText().toString().trim(),
                binding.middleName.getText().toString().trim()
        ).trim();
    }

    /**
     * Called only from handleContinueClick once the button is activated; it copies every field
     * into the model and ends the screen through the activity.
     */
    private void saveIndividualThirdPayer() {
        priceCalculatorData.setThirdPayerIndividualPhone(buildPhoneString());
        priceCalculatorData.setThirdPayerIndividualName(buildNameString());
        String emailString = binding.email.getText().toString().trim();
        // The email is written only when it is non-empty after trimming; otherwise the model keeps
        // its previous email value.
        if(emailString.length() > 0)
            priceCalculatorData.setThirdPayerIndividualEmail(emailString);

        priceCalculatorData.setThirdPayerIndividualDocumentType(binding.documentType.getSelectedItem().toString());
        priceCalculatorData.setThirdPayerIndividualDocumentSeries(binding.documentSeries.getText().toString());
        priceCalculatorData.setThirdPayerIndividualDocumentNumber(binding.documentNumber.getText().toString());
        // Stored as a long via DateHelper.parseDateInLong; setData formats it back with
        // getFormatedDateWithoutTime.
        priceCalculatorData.setThirdPayerIndividualDocumentDate(DateHelper.parseDateInLong(binding.date.getText().toString()));

        activity.setResultAndFinish(priceCalculatorData);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            // The home arrow goes through the activity's back handling, and the event is still
            // passed to super.
            activity.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initActionBar() {
        if (activity != null) {
            activity.setHomeIconColoredResId(R.drawable.zzz_arrow_left, R.color.ab_icon_color)
                    .setActionBarTitle(getString(R.string.payer))
                    .setActionBarTitleTextViewColorResId(R.color.ab_title_color)
                    .setActionBarColorResId(R.color.ab_color)
                    .setStatusBarColorResId(R.color.colorSecondary)
                    .showActionBar();
            // Needed for onOptionsItemSelected to receive the home arrow click.
            setHasOptionsMenu(true);
        }
    }


    //region continueButton
    private void initContinueButton() {
        // The button starts disabled until the first validation result arrives.
        setContinueButtonActivated(false);
        // combineLatest emits only after every source has produced a value. Every field, empty
        // or not, reaches checkFormValid, so emptying a required field disables the button
        // again. Email, series and number may legitimately be empty.
        continueButtonObservable = Observable.combineLatest(
                RxTextView.textChanges(binding.phoneMain),
                RxTextView.textChanges(binding.surname),
                RxTextView.textChanges(binding.name),
                RxTextView.textChanges(binding.email),
                RxTextView.textChanges(binding.documentSeries),
                RxTextView.textChanges(binding.documentNumber),
                RxTextView.textChanges(binding.date),
                this::checkFormValid)
                .map(Functions.identity())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setContinueButtonActivated);
        // handleContinueClick branches on the activated state that setContinueButtonActivated
        // sets.
        binding.continueButton.setOnClickListener(this::handleContinueClick);
    }

    /**
     * Combiner for combineLatest: turns the seven CharSequences into Strings for isDataValid,
     * returning a Boolean for the button subscriber.
     */
    Boolean checkFormValid(CharSequence phone, CharSequence surname, CharSequence name, CharSequence email, CharSequence documentSeries, CharSequence documentNumber, CharSequence date) {
        return isDataValid(phone.toString(), surname.toString(), name.toString(), email.toString(), documentSeries.toString(), documentNumber.toString(), date.toString());
    }

    /**
     * Checks run in order and the first failure returns false: phone for the selected region,
     * surname and name (non-empty and valid after trimming), email only when non-empty, series
     * only when the type has one, then number and date. Middle name is not checked.
     */
    private boolean isDataValid(final String phone, final String snp1, final String snp2, final String email, final String docSeries, final String docNumber, final String docDate) {
        if (phone.isEmpty() || !PhoneValidationHelper.isPhoneValid(phone, binding.phoneRegionCode.getSelectedItemPosition())) {
            return false;
        }

        if (snp1.isEmpty() || !Validator.isValidName(snp1.trim())) {
            return false;
        }

        if (snp2.isEmpty() || !Validator.isValidName(snp2.trim())) {
            return false;
        }

        if (email.length() > 0) {
            if (!Validator.isValidEmail(email.trim())) {
                return false;
            }
        }

        // Read from the spinner at evaluation time rather than from the stream, so it always
        // reflects the current selection.
        String docType = binding.documentType.getSelectedItem().toString();

        if (DocumentValidationHelper.isDocumentContainsSeries(docType)) {
            if (!DocumentValidationHelper.isDocumentSeriesValid(docType, docSeries)) {
                return false;
            }
        }
        if(!DocumentValidationHelper.isDocumentNumberValid(docType, docNumber)){
            return false;
        }
        if(!Validator.isValidDate(docDate)){
            return false;
        }

        return true;
    }

    /**
     * Enabled and activated are always set together; the click handler tests activated.
     */
    void setContinueButtonActivated(boolean activated) {
        binding.continueButton.setEnabled(activated);
        binding.continueButton.setActivated(activated);
    }

    /**
     * Activated saves and finishes; otherwise the focused view loses focus and a toast asks for
     * complete data.
     */
    public void handleContinueClick(View v) {
        if (v.isActivated()) {
            saveIndividualThirdPayer();
        } else {
            final View view = activity.getCurrentFocus();
            if (view != null) {
                view.clearFocus();
            }
            showToast(R.string.full_vales);
        }
    }
    //endregion

    private void initView() {
        // Each init sets its own defaults, and setData runs last so prefilled values override
        // them.
        this.initPhoneView();
        this.initNameView();
        this.initEmailView();
        this.initDocumentTypeView();
        this.initDocumentNumberAndSeriesView();
        this.initDocumentDateView();

        setData();
    }

    //region phone
    private void initPhoneView() {
        // Adapter positions match the indexes used by refreshPhoneWatcher, isPhoneValid and
        // getPhoneType.
        binding.phoneRegionCode.createAdapter(PhoneValidationHelper.PhoneTypes.values());

        // Starts with the common Russian number mask until a region is picked; true makes the mask
        // terminated, so input beyond its slots is not accepted.
        final MaskImpl maskImpl = new MaskImpl(Constants.COMMON_RU_PHONE_NUMBER, true);

        phoneWatcher = new MaskFormatWatcher(maskImpl);
        phoneWatcher.installOn(binding.phoneMain);

        // One listener object handles both touch and item selection for the region spinner.
        binding.phoneRegionCode.setOnTouchListener(phoneRegionCodeSpinnerInteractionListener);
        binding.phoneRegionCode.setOnItemSelectedListener(phoneRegionCodeSpinnerInteractionListener);

        binding.phoneMain.addTextChangedListener(new MaterialEditTextLengthWatcher(binding.phoneMain, errorColor, underlineColor));
        // checkPhone is the validity check this focus listener calls.
        binding.phoneMain.setOnFocusChangeListener(new MaterialEditTextFocusChangeListener(binding.phoneMain, errorColor, normalTextColor, normalFloatinglabelTextColor, this::checkPhone));
    }

    /**
     * Uses the current region position, so the same digits can be valid for one region and invalid
     * for another.
     */
    private boolean checkPhone() {
        return PhoneValidationHelper.isPhoneValid(binding.phoneMain.getText().toString(), binding.phoneRegionCode.getSelectedItemPosition());
    }
    //endregion phone

    //region documentDate
    private void initDocumentDateView(){
        // DocumentDateHintTextWatcher watches the hint field that documentDateTextWatcher keeps
        // filled with the date text.
        binding.hintDateEditText.addTextChangedListener(new DocumentDateHintTextWatcher());
        binding.date.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        binding.date.addTextChangedListener(documentDateTextWatcher);
        // On focus loss, text of exactly 8 characters is rewritten by DateHelper.fixEnteredDate (a
        // full mask value has 10), and non-empty text that then fails isValidDate gets error
        // colors; on focus gain, text that is a valid partial date gets normal colors back. The
        // hint switches between the mask format and the field label.
        binding.date.setOnFocusChangeListener((view, hasFocus) -> {
            String enteredDateString = binding.date.getText().toString();
            if(!hasFocus){
                if(enteredDateString.length() == 8){
                    enteredDateString = DateHelper.fixEnteredDate(enteredDateString);
                    binding.date.setText(enteredDateString);
                }
                if(enteredDateString.length() > 0){
                    if(!Validator.isValidDate(enteredDateString)){
                        binding.date.setTextColor(errorColor); binding.date.setFloatingLabelTextColor(errorColor);
                        binding.hintDateEditText.setTextColor(errorColor);
                    }
                }
            }else{
                if(Validator.isValidPartialDate(enteredDateString)){
                    binding.date.setTextColor(normalTextColor); binding.date.setFloatingLabelTextColor(normalFloatinglabelTextColor);
                    binding.hintDateEditText.setTextColor(underlineColor);
                }
            }
            binding.date.setHint(hasFocus ? getResources().getString(R.string.document_date_mask) : getResources().getString(R.string.document_date));
        });
        // Two digits, dot, two digits, dot, four digits; createTerminated stops input after the
        // tenth character.
        final Slot[] slots = new UnderscoreDigitSlotsParser().parseSlots("__.__.____");
        final MaskImpl maskImpl = MaskImpl.createTerminated(slots);
        MaskFormatWatcher maskFormatWatcher = new MaskFormatWatcher(maskImpl);
        maskFormatWatcher.installOn(binding.date);
    }
    //endregion

    //region email
    private void initEmailView() {
        binding.email.addTextChangedListener(new MaterialEditTextLengthWatcher(binding.email, errorColor, underlineColor));
        // checkEmail is the validity check this focus listener calls.
        binding.email.setOnFocusChangeListener(new MaterialEditTextFocusChangeListener(binding.email, errorColor, normalTextColor, normalFloatinglabelTextColor, this::checkEmail));
    }

    /**
     * Only feeds the focus listener's coloring; the button state comes from isDataValid, which
     * trims the email first.
     */
    private boolean checkEmail() {
        return Validator.isValidEmail(binding.email.getText().toString());
    }
    //endregion

    //region documentNumber
    private void initDocumentNumberAndSeriesView() {
        // Done, Next or Enter on the series moves editing to the number field; actionId is tested
        // first, so for Done or Next the event is not read. Returning false leaves the default IME
        // handling in place.
        binding.documentSeries.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                EditTextHelper.touchEditText(binding.documentNumber);
            }
            return false;
        });

        binding.documentSeries.addTextChangedListener(new MaterialEditTextLengthWatcher(binding.documentSeries, errorColor, underlineColor));
        binding.documentSeries.setOnFocusChangeListener(new MaterialEditTextFocusChangeListener(binding.documentSeries, errorColor, normalTextColor, normalFloatinglabelTextColor, this::checkDocumentSeries));

        binding.documentNumber.setOnEditorActionListener(this::handleDocumentNumberAction);

        binding.documentNumber.addTextChangedListener(new MaterialEditTextLengthWatcher(binding.documentNumber, errorColor, underlineColor));
        binding.documentNumber.setOnFocusChangeListener(new MaterialEditTextFocusChangeListener(binding.documentNumber, errorColor, normalTextColor, normalFloatinglabelTextColor, this::checkDocumentNumber));
    }

    /**
     * Checked against the currently selected document type.
     */
    boolean checkDocumentSeries() {
        return DocumentValidationHelper.isDocumentSeriesValid(binding.documentType.getSelectedItem().toString(), binding.documentSeries.getText().toString());
    }

    public boolean checkDocumentNumber() {
        return DocumentValidationHelper.isDocumentNumberValid(binding.documentType.getSelectedItem().toString(), binding.documentNumber.getText().toString());
    }

    /**
     * The number is the last field of this block, so Done, Next or Enter clears its focus instead
     * of moving on.
     */
    public boolean handleDocumentNumberAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            EditTextHelper.clearFocus(binding.documentNumber);
        }
        return false;
    }
    //endregion

    //region documentType
    private void initDocumentTypeView() {
        // Adapter positions match DocumentTypes.values(), which setData searches by toString.
        binding.documentType.createAdapter(DocumentValidationHelper.DocumentTypes.values());

        // Configures the inputs for type 0 up front; setData may switch them to the stored type.
        DocumentValidationHelper.identifyInputs(0, binding.documentSeries, binding.documentNumber);
        setDocumentSeriesVisibility(0);

        // One listener object handles both touch and item selection for the document type spinner.
        binding.documentType.setOnTouchListener(documentTypeSpinnerInteractionListener);
        binding.documentType.setOnItemSelectedListener(documentTypeSpinnerInteractionListener);
    }
    //endregion

    private void applyPhoneText(@NonNull String phone){
        // Used by the delayed post in setData.
        binding.phoneMain.setText(phone);
    }

    private void setDocumentSeriesVisibility(int index){
        // The series field and its divider are always shown or hidden together.
        binding.documentSeries.setVisibility(DocumentValidationHelper.isDocumentContainsSeries(Integer.valueOf(index)) ? View.VISIBLE : View.GONE);
        binding.divider.setVisibility(DocumentValidationHelper.isDocumentContainsSeries(Integer.valueOf(index)) ? View.VISIBLE : View.GONE);
    }

    //region name
    private void initNameView() {
        // Each of the three name fields is passed to UnderlineColorEditTextHelper.observeEditText.
        UnderlineColorEditTextHelper.observeEditText(binding.surname);
        UnderlineColorEditTextHelper.observeEditText(binding.name);
        UnderlineColorEditTextHelper.observeEditText(binding.middleName);

        // All three name fields use the same Cyrillic-and-spaces input filter.
        binding.surname.setFilters(new InputFilter[]{EditTextHelper.getCyrillicAndSpacesFilter()});
        binding.surname.addTextChangedListener(new MaterialEditTextLengthWatcher(binding.surname, errorColor, underlineColor));
        binding.surname.setOnFocusChangeListener(new MaterialEditTextFocusChangeListener(binding.surname, errorColor, normalTextColor, normalFloatinglabelTextColor, this::checkSurname));

        binding.name.setFilters(new InputFilter[]{EditTextHelper.getCyrillicAndSpacesFilter()});
        binding.name.addTextChangedListener(new MaterialEditTextLengthWatcher(binding.name, errorColor, underlineColor));
        binding.name.setOnFocusChangeListener(new MaterialEditTextFocusChangeListener(binding.name, errorColor, normalTextColor, normalFloatinglabelTextColor, this::checkName));

        // The middle name gets no focus check and is not part of the validation stream.
        binding.middleName.setFilters(new InputFilter[]{EditTextHelper.getCyrillicAndSpacesFilter()});
        binding.middleName.addTextChangedListener(new MaterialEditTextLengthWatcher(binding.middleName, errorColor, underlineColor));
    }

    private boolean checkSurname() {
        // Updates the underline before returning the result to the focus listener.
        UnderlineColorEditTextHelper.setUnderlineColor(binding.surname);
        return Validator.isValidName(binding.surname.getText().toString());
    }

    private boolean checkName(){
        UnderlineColorEditTextHelper.setUnderlineColor(binding.name);
        return Validator.isValidName(binding.name.getText().toString());
    }
    //endregion

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume after onCreateView finds a live subscription and skips this, so there
        // is no double subscription; after onPause disposed it, a new one is built.
        if (continueButtonObservable != null && continueButtonObservable.isDisposed()) {
            initContinueButton();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The subscription is created in onCreateView, disposed here and created again in
        // onResume, so the button tracks the fields only while the fragment is resumed.
        if (continueButtonObservable != null) {
            continueButtonObservable.dispose();
        }
    }

    //region setData
    private void setData() {
        final String phone = priceCalculatorData.getThirdPayerIndividualPhone();
        if (phone != null) {
            // A "+"-prefixed phone selects its region by prefix, rebuilds the mask for that region
            // (which empties the field), and posts the number with the prefix length stripped 50
            // ms later on this thread's looper.
            if (phone.startsWith("+")) {
                final Integer phoneType = PhoneValidationHelper.getPhoneType(phone);
                binding.phoneRegionCode.setSelection(phoneType);
                refreshPhoneWatcher(phoneType);
                final String phoneNumber = phone.substring(PhoneValidationHelper.getPrefixLength(phoneType));
                new Handler().postDelayed(() -> applyPhoneText(phoneNumber), 50);
            } else {
                // Without a "+" the whole string goes into the field under the current mask.
                binding.phoneMain.setText(phone);
            }
        }
        final String name = priceCalculatorData.getThirdPayerIndividualName();
        if (name != null) {
            // Parts are assigned in order until one is missing; e.g. "A B" fills surname and name,
            // then the index 2 access throws and is caught, leaving the middle name empty. Parts
            // beyond the third are ignored.
            String[] nameArray = name.split(" ");
            try {
                binding.surname.setText(nameArray[0]);
                binding.name.setText(nameArray[1]);
                binding.middleName.setText(nameArray[2]);
            } catch (ArrayIndexOutOfBoundsException exception) {
                //ignore
            }
        }
        final String email = priceCalculatorData.getThirdPayerIndividualEmail();
        if (email != null) {
            binding.email.setText(email);
        }
        final String docType = priceCalculatorData.getThirdPayerIndividualDocumentType();
        if (docType != null) {
            // Matches the stored type by enum toString; with no match the type stays at index 0
            // with its inputs as set in initDocumentTypeView.
            for (int i = 0; i < DocumentValidationHelper.DocumentTypes.values().length; i++) {
                if (DocumentValidationHelper.DocumentTypes.values()[i].toString().equals(docType)) {
                    binding.documentType.setSelection(i);
                    DocumentValidationHelper.identifyInputs(i, binding.documentSeries, binding.documentNumber);
                    setDocumentSeriesVisibility(i);
                    break;
                }
            }
        }
        // Series and number are filled after the type so they land in inputs already configured
        // for it.
        final String docSeries = priceCalculatorData.getThirdPayerIndividualDocumentSeries();
        if (docSeries != null) {
            binding.documentSeries.setText(docSeries);
        }
        final String docNumber = priceCalculatorData.getThirdPayerIndividualDocumentNumber();
        if (docNumber != null) {
            binding.documentNumber.setText(docNumber);
        }
        final Long docDate = priceCalculatorData.getThirdPayerIndividualDocumentDate();
        if (docDate != null) {
            // Reverses the long conversion done by DateHelper.parseDateInLong in
            // saveIndividualThirdPayer.
            final String readableDate = DateHelper.getFormatedDateWithoutTime(docDate);
            binding.date.setText(readableDate);
        }
    }
    //endregion


    @Nullable
    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }
}
