/*
 * Collects the payer's name and a phone number or e-mail for the cash receipt, checks them on
 * every edit, and passes them to the host activity to start a payment. onCreateView wires the
 * views in a fixed order: name fields and hints, the SMS/e-mail selector with its input mask, the
 * loading wheel and popup, and then, for signed-in users, a load of saved bank-card payment
 * methods into a popup list. validateForms is the only place that enables the continue button.
 * onPaymentButtonClick either shows the saved-methods popup or calls openYandexKassa directly,
 * which forwards everything to PaymentPersonFragmentListener. Network subscriptions live in
 * compositeDisposable and are cleared on detach.
 */
package ru.qualalio.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.activity.payment.OfertaActivity;
import ru.qualalio.android.adapter.PaymentMethodsAdapter;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.data.UserData;
import ru.qualalio.android.data.models.PaymentPersonData;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.FragmentOnlinePaymentPersonBinding;
import ru.qualalio.android.enumType.CashReceiptSendType;
import ru.qualalio.android.helper.Constants;
import ru.qualalio.android.helper.EditTextHelper;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.helper.PhoneValidationHelper;
import ru.qualalio.android.helper.PopupWindowHelper;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.helper.Utils;
import ru.qualalio.android.network.model2.request.DeletePaymentMethodRequest;
import ru.qualalio.android.network.model2.response.CreateCargoPayments;
import ru.qualalio.android.network.model2.response.YAKASSABankCard;
import ru.qualalio.android.network.model2.response.YAKASSAPaymentMethod;
import ru.qualalio.android.network.model2.response.YAKASSAPaymentMethodList;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.watchers.FormatWatcher;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType;

import ru.qualalio.android.helper.Validator;

import watcher.TextWatcherAdapter;

public class OnlinePaymentPersonFragment extends BaseFragment {
    /**
     * Matched as a substring of the lowercased method type in getBankCardPaymentTypeMethodList, so
     * a type counts only if it contains this phrase with its space.
     */
    public static final String BANK_CARD_PAYMENT_TYPE = "bank card";
    private static final String CARGO_INDEX = "cargo_index";
    private static final String PAYMENT_PERSON_DATA = "payment_person_data";
    private static final String EXT_COUNTRY = "ext_country";
    private static final String CAN_USE_GOOGLE_PAY = "CAN_USE_GOOGLE_PAY";

    private static final String FIREBASE_SCREEN_NAME = "pay_inter_fio";
    private PaymentPersonData paymentPersonData = null;
    /**
     * Order matters: onItemSelected maps position 0 to SMS and any other position to EMAIL, so
     * index 0 must stay SMS.
     */
    private static final String[] sendWaysArray = {CashReceiptSendType.SMS.toString(), CashReceiptSendType.EMAIL.toString()};
    private String cargoIndex;
    private FragmentOnlinePaymentPersonBinding mBinding;
    /**
     * Starts as SMS in the constructor, matching the first entry of sendWaysArray, and decides
     * which check isPhoneMailCorrect applies to the contact field.
     */
    private CashReceiptSendType cashReceiptSendType;
    private PriceCalculatorData.EntityCountry currentCountry;
    private View popView;
    private PopupWindowHelper popupWindowHelper;
    /**
     * Stays null until the saved-method request succeeds; while it is null or empty,
     * onPaymentButtonClick skips the popup.
     */
    private List<YAKASSAPaymentMethod> yakassaPaymentMethodList;
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;
    private TextWatcher phoneEmailWatcher;
    private PaymentMethodsAdapter paymentMethodsAdapter;
    private PaymentPersonFragmentListener personFragmentListener;
    /**
     * Replaced by a new mask watcher each time SMS is chosen; onItemSelected removes the current
     * one before clearing the field.
     */
    private FormatWatcher phoneWatcher;
    public LoadingWheel loadingWheel;
    /**
     * Also guards isGooglePaySelected, so while this is false the pay button's own selection state
     * is never read.
     */
    private boolean canGooglePay;


    /**
     * Packs the arguments into the fragment's Bundle so they survive re-creation; onCreate reads
     * them back. A null paymentPersonData makes the payer name fields editable.
     */
    public static OnlinePaymentPersonFragment newInstance(PaymentPersonData paymentPersonData, String cargoIndex, boolean canUseGooglePay) {
        OnlinePaymentPersonFragment fragment = new OnlinePaymentPersonFragment();
        Bundle args = new Bundle();
        args.putParcelable(PAYMENT_PERSON_DATA, paymentPersonData);
        args.putString(CARGO_INDEX, cargoIndex);
        args.putBoolean(CAN_USE_GOOGLE_PAY, canUseGooglePay);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set up in the constructor, not in onCreateView, so the default send type, the disposable
     * container and the validation watcher exist before any view callback. phoneEmailWatcher
     * re-runs validateForms after each edit of the contact field.
     */
    public OnlinePaymentPersonFragment() {
        cashReceiptSendType = CashReceiptSendType.SMS;
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        phoneEmailWatcher = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(final Editable s) {
                validateForms();
            }
        };
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement PaymentPersonFragmentListener; otherwise this cast throws
        // ClassCastException at attach time.
        this.personFragmentListener = (PaymentPersonFragmentListener) context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance.
        this.paymentPersonData = getArguments().getParcelable(PAYMENT_PERSON_DATA);
        this.cargoIndex = getArguments().getString(CARGO_INDEX);
        getArguments().getBoolean(CAN_USE_GOOGLE_PAY);
        // Google Pay stays disabled whatever the argument says
        this.canGooglePay = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_online_payment_person, container, false, null);
        mBinding.backButton.setOnClickListener(this::navigateBack);
        initPaymentWayController();
        // Restores the country stored by onSaveInstanceState; on first creation, or if nothing was
        // stored, it falls back to RU.
        if (savedInstanceState != null) {
            currentCountry = (PriceCalculatorData.EntityCountry) savedInstanceState.getSerializable(EXT_COUNTRY);
        }
        if (currentCountry == null) {
            currentCountry = PriceCalculatorData.EntityCountry.RU;
        }
        invalidateHints();
        initFIOViews();

        mBinding.phoneRegionCode.createAdapter(sendWaysArray);
        setClickableString();
        // Both watchers are attached before the signed-in phone is filled in below, so that
        // setText passes through the mask and also runs validateForms.
        mBinding.fragmentOnlinePeymentPersonPhoneMail.addTextChangedListener(phoneEmailWatcher);
        MaskImpl mask = new MaskImpl(Constants.COMMON_RU_PHONE_NUMBER, true);
        phoneWatcher = new MaskFormatWatcher(mask);
        mask.setHideHardcodedHead(true);
        phoneWatcher.installOn(mBinding.fragmentOnlinePeymentPersonPhoneMail);

        // Captured once as a final value; the selector listener below reuses it rather than
        // checking sign-in again.
        final boolean isAuthorized = OAuthData.create(this.getContext()).isSigned();
        if (isAuthorized) {
            String mobilePhone = UserData.create(getContext()).getFormattedPhone();
            mBinding.fragmentOnlinePeymentPersonPhoneMail.setText(mobilePhone);
        }

        mBinding.phoneRegionCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both watchers are detached first, so clearing the field neither reformats it
                // with the old mask nor validates it against the old send type.
                if (position >= 0) {
                    mBinding.fragmentOnlinePeymentPersonPhoneMail.removeTextChangedListener(phoneWatcher);
                    mBinding.fragmentOnlinePeymentPersonPhoneMail.removeTextChangedListener(phoneEmailWatcher);
                    mBinding.fragmentOnlinePeymentPersonPhoneMail.setText("");
                    cashReceiptSendType = position == 0 ? CashReceiptSendType.SMS : CashReceiptSendType.EMAIL;

                    switch (cashReceiptSendType) {
                        case SMS:
                            setPhoneAndPhoneMask(isAuthorized);
                            break;
                        // The EMAIL branch installs no mask, so after a switch from SMS the field
                        // takes free text.
                        case EMAIL:
                            setEmailAndEmailMask(isAuthorized);
                            break;
                    }
                    // Only the validation watcher is re-added here. The prefill inside either
                    // branch ran while it was detached, so the explicit validateForms call is what
                    // updates the button for the cleared or prefilled field.
                    mBinding.fragmentOnlinePeymentPersonPhoneMail.addTextChangedListener(phoneEmailWatcher);
                    validateForms();
                }
            }
        });

        // Created before loadYakassaPaymentList, which shows the wheel and hides it again in
        // doFinally.
        loadingWheel = LoadingWheel.createLoadingWheel(getContext());

        // Inflated before the load starts, because initPaymentMethodView looks up the list view
        // inside popView.
        popView = LayoutInflater.from(getContext()).inflate(R.layout.popupview, null);
        popupWindowHelper = new PopupWindowHelper(popView);

        mBinding.continueButton.setOnClickListener(this::onPaymentButtonClick);
        loadYakassaPaymentList();
        changeVisibleGooglePay(this.canGooglePay);
        return mBinding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing disposes pending requests, so their callbacks no longer reach mBinding or
        // loadingWheel after the fragment leaves its activity.
        compositeDisposable.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EXT_COUNTRY, currentCountry);
    }

    /**
     * Underlines and makes clickable only the part of the explanation equal to the public offer
     * string, which opens OfertaActivity on tap. strClick must occur inside strPre: otherwise
     * indexOf returns -1 and setSpan rejects the negative start. For example, with strPre "read
     * the offer here" and strClick "offer", start is 9 and end is 14.
     */
    public void setClickableString() {
        final String strPre = getString(R.string.offerta_payment_areement_explanation);
        final String strClick = getString(R.string.public_oferta_capital);


        SpannableString styledText = new SpannableString(strPre);
        int start = strPre.indexOf(strClick);
        int end = start + strClick.length();
        ClickableSpan obj = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }


            @Override
            public void onClick(View view) {
                goToOfferActivity();

            }
        };
        styledText.setSpan(obj, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mBinding.fragmentOnlinePaymentPersonPublicOfertaExplanationTv.setText(styledText);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        mBinding.fragmentOnlinePaymentPersonPublicOfertaExplanationTv.setMovementMethod(LinkMovementMethod.getInstance());

    }


    /**
     * A failed saved-method load only shows a toast; yakassaPaymentMethodList stays null, so the
     * payment button goes straight to openYandexKassa.
     */
    private void showPaymentCardError(Throwable throwable) {
        showToast(R.string.get_payment_card_error, cargoIndex);
    }

    private void hideLoadingWheel() {
        loadingWheel.dismiss();
    }

    /**
     * A null throwable means the delete succeeded, and the card is removed from the popup list by
     * UID. Otherwise the adapter is told the removal failed and a toast is shown. The cargo
     * response is not read.
     */
    public void handleDeletePaymentMethodResult( String UID, CreateCargoPayments cargo, Throwable throwable) {
        loadingWheel.dismiss();
        if (throwable == null) {
            paymentMethodsAdapter.removeCard(UID);
        } else {
            paymentMethodsAdapter.cardRemoveError(UID);
            showToast(R.string.error_delete_payment_method, cargoIndex);
        }
    }

    /**
     * Receives only bank-card methods, produced by the map step. A non-empty list preselects the
     * bank-card option on the pay button; the adapter is rebuilt even when the list is empty.
     */
    private void handlePaymentMethodList( List<YAKASSAPaymentMethod> paymentMethods) {
        yakassaPaymentMethodList = paymentMethods;
        if (!paymentMethods.isEmpty()) {
            mBinding.fragmentOnlinePaymentPersonGooglepayBtn.setSelected(PaymentMethodType.BANK_CARD);
        }
        initPaymentMethodView(paymentMethods);
    }

    /**
     * Keeps entries whose lowercased type contains BANK_CARD_PAYMENT_TYPE. For example, a type of
     * "Bank Card" becomes "bank card" and is kept, while "bank_card" is not. A null inner list
     * gives an empty result, never null.
     */
    private List<YAKASSAPaymentMethod> getBankCardPaymentTypeMethodList(YAKASSAPaymentMethodList list) {
        List<YAKASSAPaymentMethod> bankCards = new ArrayList<>();
        if (list.getList() != null) {
            for (YAKASSAPaymentMethod paymentMethod : list.getList()) {
                if (paymentMethod.getType().toLowerCase().contains(BANK_CARD_PAYMENT_TYPE)) {
                    bankCards.add(paymentMethod);
                }
            }
        }
        return bankCards;
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    void navigateBack(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * The saved-methods popup is used only when the user is signed in, isGooglePaySelected is
     * false and at least one saved bank-card method was loaded. In every other case payment opens
     * with no saved method.
     */
    public void onPaymentButtonClick(View button) {
        boolean usePopup = false;
        if (OAuthData.create(requireActivity()).isSigned() && !isGooglePaySelected() && yakassaPaymentMethodList != null && !yakassaPaymentMethodList.isEmpty()) {
            usePopup = true;
        }
        if (usePopup) {
            popupWindowHelper.showFromBottom(mBinding.getRoot());
        } else {
            openYandexKassa(null);
        }
    }

    /**
     * Runs only for signed-in users, with an empty filter string. doFinally hides the loading
     * wheel after either success or error, and the subscription is kept in compositeDisposable so
     * onDetach can dispose it.
     */
    private void loadYakassaPaymentList() {
        if (OAuthData.create(this.getContext()).isSigned()) {
            loadingWheel.show();
            String filter = "";
            compositeDisposable.add(NetworkServiceV2_1.with(this.getContext())
                    .api()
                    .getCargoPaymentMethodList(filter)
                    .compose(RxUtils.ui())
                    .map(this::getBankCardPaymentTypeMethodList)
                    .doFinally(this::hideLoadingWheel)
                    .subscribe(this::handlePaymentMethodList,
                            this::showPaymentCardError));
        }
    }

    /**
     * Each call creates a new adapter and attaches it to the RecyclerView inside popView. Choosing
     * a method closes the popup before calling openYandexKassa; a delete request is sent only for
     * a method with a non-empty UID.
     */
    private void initPaymentMethodView( final List<YAKASSAPaymentMethod> paymentMethodList) {
        paymentMethodsAdapter = new PaymentMethodsAdapter(paymentMethodList);
        paymentMethodsAdapter.setClickListener(new PaymentMethodsAdapter.ClickListener() {
            @Override
            public void onServiceClick( YAKASSAPaymentMethod method) {
                popupWindowHelper.dismiss();
                openYandexKassa(method);
            }

            @Override
            public void onDeleteClick( YAKASSAPaymentMethod method) {
                if (!TextUtils.isEmpty(method.getUID())) {
                    deletePaymentMethod(method.getUID());
                }

            }
        });
        RecyclerView recyclerView = popView.findViewById(R.id.payments_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(paymentMethodsAdapter);
    }

    /**
     * The callback receives either the response or the error, and handleDeletePaymentMethodResult
     * branches on which one is null.
     */
    private void deletePaymentMethod( String UID) {
        compositeDisposable.add(NetworkServiceV2_1.with(getContext())
                .api()
                .deletePaymentMethod(new DeletePaymentMethodRequest(UID))
                .compose(RxUtils.ui())
                .subscribe((cargo, throwable) -> handleDeletePaymentMethodResult(UID, cargo, throwable)));
    }

    /**
     * Shows or hides the pay button together with its caption, never one without the other.
     */
    private void changeVisibleGooglePay(boolean visible) {
        if (visible) {
            mBinding.fragmentOnlinePaymentPersonGooglepayBtn.setVisibility(View.VISIBLE);
            mBinding.fragmentOnlinePaymentPersonPayTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.fragmentOnlinePaymentPersonGooglepayBtn.setVisibility(View.GONE);
            mBinding.fragmentOnlinePaymentPersonPayTv.setVisibility(View.GONE);

        }
    }

    private boolean isGooglePaySelected() {
        return canGooglePay && mBinding.fragmentOnlinePaymentPersonGooglepayBtn.isGooglePaySelected();
    }

    /**
     * Read at the moment of payment; its row is visible only to signed-in users, as set by
     * initPaymentWayController.
     */
    private boolean isUserAgreeSavePaymentWay() {
        return mBinding.fragmentOnlinePaymentPersonSavePaymentWayCb.isChecked();
    }


    /**
     * Nothing happens when no listener is attached. The names come from the three edit fields when
     * paymentPersonData is null or the payer can be changed; otherwise all three values come from
     * getInitials. The contact value is the field text as displayed, a phone in SMS mode or an
     * e-mail in EMAIL mode.
     */
    private void openYandexKassa(YAKASSAPaymentMethod method) {
        if (personFragmentListener != null) {
            String firstName;
            String lastName;
            String middleName;

            if (paymentPersonData == null || paymentPersonData.getCanChangePayer()) {
                firstName = mBinding.name.getText().toString();
                lastName = mBinding.surname.getText().toString();
                middleName = mBinding.middleName.getText().toString();
            } else {
                firstName = paymentPersonData.getInitials();
                lastName = paymentPersonData.getInitials();
                middleName = paymentPersonData.getInitials();
            }
            String phone = mBinding.fragmentOnlinePeymentPersonPhoneMail.getText().toString();
            personFragmentListener.onOpenYandexKassa(
                    firstName,
                    lastName,
                    middleName,
                    phone,
                    cashReceiptSendType,
                    method,
                    isGooglePaySelected(),
                    isUserAgreeSavePaymentWay()
            );
        }
    }

    private void goToOfferActivity() {
        Intent intent = new Intent(getContext(), OfertaActivity.class);
        startActivity(intent);
    }

    /**
     * With an editable payer, each name field gets its watcher, the
     * EditTextHelper.getCyrillicAndSpacesFilter filter and a 30-character cap. For signed-in users
     * the fields are then prefilled, which fires those watchers. In the else branch
     * paymentPersonData is non-null, since the null case takes the first branch; there the three
     * fields are hidden and one view shows getInitials.
     */
    private void initFIOViews() {
        if (paymentPersonData == null || paymentPersonData.getCanChangePayer()) {
            mBinding.name.addTextChangedListener(personalFirstNameWatcher);
            mBinding.name.setFilters(new InputFilter[]{
                    EditTextHelper.getCyrillicAndSpacesFilter(),
                    new InputFilter.LengthFilter(30)
            });
            mBinding.surname.addTextChangedListener(personalLastNameWatcher);
            mBinding.surname.setFilters(new InputFilter[]{
                    EditTextHelper.getCyrillicAndSpacesFilter(),
                    new InputFilter.LengthFilter(30)
            });
            mBinding.middleName.addTextChangedListener(personalMiddleNameWatcher);
            mBinding.middleName.setFilters(new InputFilter[]{
                    EditTextHelper.getCyrillicAndSpacesFilter(),
                    new InputFilter.LengthFilter(30)
            });

            if (OAuthData.create(this.getContext()).isSigned()) {
                if (paymentPersonData != null) {
                    mBinding.surname.setText(paymentPersonData.getFamilyName());
                    mBinding.name.setText(paymentPersonData.getFirstName());
                    mBinding.middleName.setText(paymentPersonData.getMiddleName());
                }
            }
        } else {
            mBinding.name.setVisibility(View.GONE);
            mBinding.surname.setVisibility(View.GONE);
            mBinding.middleName.setVisibility(View.GONE);
            mBinding.fragmentOnlinePaymentPersonFio.setVisibility(View.VISIBLE);
            mBinding.fragmentOnlinePaymentPersonFio.setText(paymentPersonData.getInitials());
        }
    }

    private void initPaymentWayController() {
        if (OAuthData.create(getContext()).isSigned()) {
            mBinding.fragmentOnlinePaymentPersonPaymentWaySaveLl.setVisibility(View.VISIBLE);
        } else {
            mBinding.fragmentOnlinePaymentPersonPaymentWaySaveLl.setVisibility(View.GONE);
        }
    }

    /**
     * Sets only the e-mail input type, because the caller has already removed the phone mask. For
     * signed-in users it fills in the e-mail from paymentPersonData.
     */
    private void setEmailAndEmailMask(boolean isAuthorized) {
        mBinding.fragmentOnlinePeymentPersonPhoneMail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        if (isAuthorized) {
            mBinding.fragmentOnlinePeymentPersonPhoneMail.setText(paymentPersonData.getEmail());
        }
    }

    /**
     * Prefills the signed-in phone before the new mask is installed, then switches the keyboard to
     * phone input. This mask uses COMMON_RU_PHONE_NUMBER_WITH_CODE, unlike the one installed first
     * in onCreateView.
     */
    private void setPhoneAndPhoneMask(boolean isAuthorized) {
        if (isAuthorized) {
            mBinding.fragmentOnlinePeymentPersonPhoneMail.setText(paymentPersonData.getPhone());
        }
        MaskImpl mask = new MaskImpl(Constants.COMMON_RU_PHONE_NUMBER_WITH_CODE, true);
        phoneWatcher = new MaskFormatWatcher(mask);
        mask.setHideHardcodedHead(true);
        phoneWatcher.installOn(mBinding.fragmentOnlinePeymentPersonPhoneMail);
        mBinding.fragmentOnlinePeymentPersonPhoneMail.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /**
     * First name, surname and the contact field are starred as required; the middle name is not,
     * which matches isFioCorrect ignoring it in its result.
     */
    private void invalidateHints() {
        setStarTextSpan(mBinding.name, getResources().getString(R.string.first_name), true);
        setStarTextSpan(mBinding.surname, getResources().getString(R.string.last_name), true);
        setStarTextSpan(mBinding.middleName, getResources().getString(R.string.middle_name), false);
        setStarTextSpan(mBinding.fragmentOnlinePeymentPersonPhoneMail, getResources().getString(R.string.send_way_digit_cash_receipt), true);
    }

    /**
     * Uses the same spannable for the hint and the floating label. With status true and hintText
     * "Name", the hint is "* Name", and the bold accent-coloured spans cover indices 0 to 2, the
     * star and its space. With status false the prefix is empty and the spans cover nothing.
     */
    private void setStarTextSpan(final MaterialEditText editText, final String hintText, boolean status) {
        String star = status ? "* " : "";
        StyleSpan fontStyle = new StyleSpan(Typeface.BOLD);
        ForegroundColorSpan fontColorStyle = new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorAccent));
        String hint = star + hintText;
        SpannableString spannableString = new SpannableString(hint);
        spannableString.setSpan(fontStyle, 0, star.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(fontColorStyle, 0, star.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(spannableString);
        editText.setFloatingLabelText(spannableString);
    }

    /**
     * Each name watcher passes the text to Utils.toUpperCase for its own field and then
     * re-validates the whole form. A null editable skips both steps.
     */
    private final TextWatcher personalLastNameWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged( Editable editable) {
            if (editable != null) {
                String text = editable.toString();
                Utils.toUpperCase(mBinding.surname, text);
                validateForms();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };

    private final TextWatcher personalFirstNameWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged( Editable editable) {
            if (editable != null) {
                String text = editable.toString();
                Utils.toUpperCase(mBinding.name, text);
                validateForms();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };

    private final TextWatcher personalMiddleNameWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged( Editable editable) {
            if (editable != null) {
                String text = editable.toString();
                Utils.toUpperCase(mBinding.middleName, text);
                validateForms();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };

    /**
     * Enabling the continue button needs both a valid contact and valid names. isFioCorrect is
     * always called, so the name underlines are refreshed on every validation, and the contact
     * underline turns accent-coloured when the contact is valid.
     */
    private void validateForms() {
        boolean isPhoneMailCorrect = isPhoneMailCorrect();
        mBinding.fragmentOnlinePeymentPersonPhoneMail.setUnderlineColor(androidx.core.content.ContextCompat.getColor(getContext(), isPhoneMailCorrect ? R.color.colorAccent : R.color.underline_color));
        boolean allIsCorrect = isFioCorrect() && isPhoneMailCorrect;
        mBinding.continueButton.setBackgroundResource(allIsCorrect ? R.drawable.btntest : R.drawable.btn_deactivated);
        mBinding.continueButton.setEnabled(allIsCorrect);
    }

    /**
     * SMS mode checks the text with PhoneValidationHelper against the code type for RU_EXTRA.
     * EMAIL mode needs non-empty text that matches Patterns.EMAIL_ADDRESS. Any other send type
     * counts as invalid.
     */
    private boolean isPhoneMailCorrect() {
        boolean isValidPhoneMail;
        String phoneMail = mBinding.fragmentOnlinePeymentPersonPhoneMail.getText().toString();
        switch (cashReceiptSendType) {
            case SMS:
                Integer regionCode = PhoneValidationHelper.getPhoneTypeByCode(PhoneValidationHelper.PhoneTypes.RU_EXTRA.getPhoneCode());
                isValidPhoneMail = PhoneValidationHelper.isPhoneValid(phoneMail, regionCode);
                break;
            case EMAIL:
                isValidPhoneMail = phoneMail.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(phoneMail).matches();
                break;
            default:
                isValidPhoneMail = false;
                break;
        }
        return isValidPhoneMail;
    }

    /**
     * With editable names, a name is correct when it has 2 to 29 characters and passes
     * Validator.isValidName; for example, "Al" has length 2 and can pass, while "A" cannot. The
     * middle name only recolours its underline and does not affect the result, so an empty middle
     * name still allows payment. A fixed payer always passes.
     */
    private boolean isFioCorrect() {
        if (paymentPersonData == null || paymentPersonData.getCanChangePayer()) {

            boolean isFirstNameCorrect = mBinding.name.length() >= 2 && mBinding.name.length() < 30 && Validator.isValidName(mBinding.name.getText().toString());
            boolean isLastNameCorrect = mBinding.surname.length() >= 2 && mBinding.surname.length() < 30 && Validator.isValidName(mBinding.surname.getText().toString());
            boolean isMiddleNameCorrect = mBinding.middleName.length() >= 2 && mBinding.middleName.length() < 30 && Validator.isValidName(mBinding.middleName.getText().toString());
            mBinding.name.setUnderlineColor(androidx.core.content.ContextCompat.getColor(getContext(), isFirstNameCorrect ? R.color.colorAccent : R.color.underline_color));
            mBinding.middleName.setUnderlineColor(androidx.core.content.ContextCompat.getColor(getContext(), isMiddleNameCorrect ? R.color.colorAccent : R.color.underline_color));
            mBinding.surname.setUnderlineColor(androidx.core.content.ContextCompat.getColor(getContext(), isLastNameCorrect ? R.color.colorAccent : R.color.underline_color));
            return isFirstNameCorrect && isLastNameCorrect;
        } else {
            return true;
        }
    }


    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    /**
     * Implemented by the host activity, which receives the collected payer data. paymentMethod is
     * null when paying without a saved method; isSaveGooglePay carries isGooglePaySelected, and
     * saveCardAsPaymentWay carries the state of the save checkbox.
     */
    public interface PaymentPersonFragmentListener {
        void onOpenYandexKassa(String firstName, String lastName, String middleName, String formattedPhone, CashReceiptSendType sendType, YAKASSAPaymentMethod paymentMethod, boolean isSaveGooglePay, boolean saveCardAsPaymentWay);
    }
}
