/*
 * Drives step three of the price calculator, where the user sees who pays for which services, who
 * the author is, and a button to move on. The host PriceCalculationActivity owns the shared
 * PriceCalculatorData. Once that data is present, dataReady seeds the service list for a single
 * payer and then builds the payer, author and action sections from it. Taps on the payer or author
 * block open a chooser activity with the current data. The host then pushes changed data back
 * through updatePayer or updateAuthor, which redraw the affected sections. The action button's
 * activated state mirrors the completeness check, and a tap either advances the flow or shows a
 * toast.
 */
package ru.qualalio.android.fragment.calculator.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import helpers.ActivityHelper;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.ChooseAuthorActivity;
import ru.qualalio.android.activity.ChoosePayerActivity;
import ru.qualalio.android.activity.PriceCalculationActivity;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.FragmentCalculatorPaymentInfoBinding;
import ru.qualalio.android.enumType.CounterpartyType;
import ru.qualalio.android.firebase.FirebaseCustomEventsConstants;
import ru.qualalio.android.firebase.FirebaseEventHelper;
import ru.qualalio.android.fragment.calculator.base.BaseCalculatorFragment;
import ru.qualalio.android.helper.ExpressHelper;
import ru.qualalio.android.network.model2.response.OCRService;

public class FragmentCalculatorPaymentInfo extends BaseCalculatorFragment {
    public static final String TAG = "FragmentCalculatorPaymentInfo";
    private static final String FIREBASE_SCREEN_NAME = "calc_step3";
    private static final String SCREEN_NAME = "Калькулятор: шаг 3";
    private FragmentCalculatorPaymentInfoBinding binding;
    /**
     * Set by initThirdPartServices to whether the third party pays for at least one listed service
     * or the express label.
     */
    private boolean isThirdPartActive;
    /**
     * Starts as the host's data object in onViewCreated and is replaced wholesale by updatePayer
     * or updateAuthor(PriceCalculatorData).
     */
    private PriceCalculatorData priceCalculatorData;
    /**
     * Assigned in both onAttach and onViewCreated and cleared in onDestroyView; firstInitOcrList
     * and the click handlers dereference it, so they need a live view.
     */
    private PriceCalculationActivity activity;

    /**
     * Mutates the current data in place and redraws only the author block and button, since a new
     * author type can change completeness but not payer rows.
     */
    public void updateAuthor(CounterpartyType typeAuthor) {
        priceCalculatorData.setAuthorType(typeAuthor);
        initAuthorView();
        initActionView();
    }

    /**
     * Rebuilds every section, because a payer change affects the service rows, the author's
     * extra-info rule (isThirdPersonAPayer) and completeness.
     */
    public void updatePayer(PriceCalculatorData priceCalculatorData) {
        this.priceCalculatorData = priceCalculatorData;
        initView();
    }

    public void updateAuthor(PriceCalculatorData priceCalculatorData) {
        this.priceCalculatorData = priceCalculatorData;
        initAuthorView();
        initActionView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every init method writes through this binding, so none of them may run before
        // onCreateView has returned.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calculator_payment_info, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FirebaseEventHelper.sendEvent(FirebaseCustomEventsConstants.CALC_STEP3_OPENED.getEventName(), null);
        screenEventTracker.sendScreenEvent(getContext(), SCREEN_NAME);

        // The cast requires the host to be a PriceCalculationActivity; any other host throws
        // ClassCastException here.
        activity = (PriceCalculationActivity) getActivity();
        priceCalculatorData = activity.getPriceCalculationData();
        // Null data means the host has not loaded it yet; the spinner stays up until dataReady is
        // called.
        if (priceCalculatorData == null) {
            loadingVisible(true);
        } else {
            dataReady(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the reference while the view is gone; onViewCreated assigns it again when the view
        // is recreated.
        activity = null;
        super.onDestroyView();
    }

    @Override
    public void onFragmentShow(Activity activity) {
        ActivityHelper.onFragmentShown(activity);
    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {
        ActivityHelper.onFragmentShown(activity);
    }


    @Override
    public void notifyPriceChange() {

    }

    @Override
    public void notifyServerError() {
        // INVISIBLE rather than GONE keeps the layout's space, so notifyRetrySuccess can reveal
        // the content without a relayout jump.
        binding.contentContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void notifyRetrySuccess() {
        binding.contentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateList() {

    }

    @Override
    public void dataReady(boolean retry) {
        // Must come before initView, because getServices reads the OCR list that this step may
        // replace; the retry flag is not used.
        firstInitOcrList();
        initView();
        loadingVisible(false);
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    @Override
    public void updateInsurancePrice() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (PriceCalculationActivity) getActivity();
    }

    /**
     * Content and spinner are always toggled together, so exactly one of them is visible.
     */
    private void loadingVisible(boolean visible) {
        if (visible) {
            binding.contentContainer.setVisibility(View.INVISIBLE);
            binding.fragmentCalculatorPaymentInfoLoadingI.loadingLoadingPw.setVisibility(View.VISIBLE);
        } else {
            binding.contentContainer.setVisibility(View.VISIBLE);
            binding.fragmentCalculatorPaymentInfoLoadingI.loadingLoadingPw.setVisibility(View.INVISIBLE);
        }
    }

    private void initView() {
        setBold(binding.payerLabel, binding.authorLabel, binding.payerContainer.senderName,
                binding.payerContainer.receiverName, binding.payerContainer.thirdPayerName);
        initPayerView();
        initAuthorView();
        initActionView();
    }

    private void initPayerView() {
        // Clearing all three rows first matters on a rebuild: a counterparty that no longer pays
        // for anything would otherwise keep its old row.
        hidePayerContainers();
        initSenderServices();
        initReceiverServices();
        initThirdPartServices();

        // The edit icon is only ever made visible here, when checkPayerServices reports true.
        if (priceCalculatorData.checkPayerServices()) {
            binding.payerContainer.editPayerIcon.setVisibility(View.VISIBLE);
        }

        binding.payerContainer.payerRoot.setOnClickListener(view -> onPayerContainerClick(this, view));
        binding.payerContainer.choosePayer.setVisibility(View.VISIBLE);
        // Removing the movement method and key listener turns this edit text into a read-only
        // display.
        binding.payerContainer.senderEdittext.setMovementMethod(null);
        binding.payerContainer.senderEdittext.setKeyListener(null);
    }

    private void initReceiverServices() {
        // An empty string means this counterparty pays for nothing and is not the express payer,
        // so its row stays hidden.
        String services = getServices(CounterpartyType.RECIPIENT).toString();
        if (!TextUtils.isEmpty(services)) {
            binding.payerContainer.choosePayerContainer.setVisibility(View.GONE);
            binding.payerContainer.receiverContainer.setVisibility(View.VISIBLE);
            binding.payerContainer.receiverName.setText(priceCalculatorData.getReceiverName(true));
            binding.payerContainer.receiverPaysFor.setText(services);
        }
    }

    private void initSenderServices() {
        String services = getServices(CounterpartyType.SENDER).toString();
        if (!TextUtils.isEmpty(services)) {
            binding.payerContainer.choosePayerContainer.setVisibility(View.GONE);
            binding.payerContainer.senderContainer.setVisibility(View.VISIBLE);
            binding.payerContainer.senderName.setText(priceCalculatorData.getSenderName(true));
            binding.payerContainer.senderPaysFor.setText(services);
        }
    }

    private void initThirdPartServices() {
        String services = getServices(CounterpartyType.THIRD_PART).toString();
        isThirdPartActive = !TextUtils.isEmpty(services);
        if (isThirdPartActive) {
            binding.payerContainer.choosePayerContainer.setVisibility(View.GONE);
            binding.payerContainer.thirdPayerContainer.setVisibility(View.VISIBLE);
            binding.payerContainer.thirdPayerName.setText(priceCalculatorData.getThirdPayerName(true));
            binding.payerContainer.thirdPayerPaysFor.setText(services);
        }
        // Runs whether or not the third party pays, and makes the extra-info container visible
        // each time.
        initThirdPayerAdditionalInfo();
    }

    private void initThirdPayerAdditionalInfo() {
        binding.payerContainer.additionalInfoAboutThirdPayer.container.setVisibility(View.VISIBLE);
        binding.payerContainer.additionalInfoAboutThirdPayer.firstAdditionalInfoField
                .setText(priceCalculatorData.getFirstFieldFromAdditionalInfoAboutThirdPayer(getString(R.string.inn)));
        // The second field is hidden when empty, so only non-empty values take up a line.
        String secondField = priceCalculatorData.getSecondFieldFromAdditionalInfoAboutThirdPayer(getString(R.string.kpp));
        if (TextUtils.isEmpty(secondField)) {
            binding.payerContainer.additionalInfoAboutThirdPayer.secondAdditionalInfoField.setVisibility(View.GONE);
        } else {
            binding.payerContainer.additionalInfoAboutThirdPayer.secondAdditionalInfoField.setVisibility(View.VISIBLE);
            binding.payerContainer.additionalInfoAboutThirdPayer.secondAdditionalInfoField.setText(secondField);
        }
        binding.payerContainer.additionalInfoAboutThirdPayer.thirdAdditionalInfoField
                .setText(priceCalculatorData.getThirdFieldFromAdditionalInfoAboutThirdPayer());
    }

    private void initAuthorView() {
        binding.authorContainer.authorType.setText(priceCalculatorData.getAuthorTypeString());
        binding.authorContainer.authorName.setText(priceCalculatorData.getAuthorName(true));
        // Reset to GONE first, so a redraw after the author changes does not leave stale details
        // showing.
        binding.authorContainer.additionalInfoAboutAuthor.container.setVisibility(View.GONE);
        // When the third party is also the payer, its details are already in the payer block, so
        // they are shown here only for a non-paying third-party author.
        if (priceCalculatorData.isThirdPersonAnAuthor() && !priceCalculatorData.isThirdPersonAPayer()) {
            binding.authorContainer.additionalInfoAboutAuthor.container.setVisibility(View.VISIBLE);
            setAdditionalInfoAboutThirdPayer();
        }
        binding.authorContainer.getRoot().setOnClickListener(view -> onAuthorContainerClick(this, view));
    }

    private void setAdditionalInfoAboutThirdPayer() {
        binding.authorContainer.additionalInfoAboutAuthor.firstAdditionalInfoField
                .setText(priceCalculatorData.getFirstFieldFromAdditionalInfoAboutThirdPayer(getString(R.string.inn)));
        if (!TextUtils.isEmpty(priceCalculatorData.getSecondFieldFromAdditionalInfoAboutThirdPayer(getString(R.string.kpp)))) {
            binding.authorContainer.additionalInfoAboutAuthor.secondAdditionalInfoField.setVisibility(View.VISIBLE);
            binding.authorContainer.additionalInfoAboutAuthor.secondAdditionalInfoField
                    .setText(priceCalculatorData.getSecondFieldFromAdditionalInfoAboutThirdPayer(getString(R.string.kpp)));
        } else {
            binding.authorContainer.additionalInfoAboutAuthor.secondAdditionalInfoField.setVisibility(View.GONE);
        }
        binding.authorContainer.additionalInfoAboutAuthor.thirdAdditionalInfoField
                .setText(priceCalculatorData.getThirdFieldFromAdditionalInfoAboutThirdPayer());
    }

    private void firstInitOcrList() {
        // Only for a single payer with a known type, the OCR list is replaced by one built for
        // that payer. The payer type is read from the host's data, which is the same object as
        // priceCalculatorData after onViewCreated.
        if (priceCalculatorData.isSinglePayer() && (priceCalculatorData.getPayerType() != null)) {
            List<OCRService> ocrServiceList = priceCalculatorData.createSinglePayerOCRServiceList(activity.getPriceCalculationData().getPayerType());
            priceCalculatorData.setOcrServiceList(ocrServiceList);
        }
    }

    @NonNull
    private StringBuilder getServices(CounterpartyType type) {
        StringBuilder stringBuilder = new StringBuilder();
        List<OCRService> ocrServiceList;
        // For express transport only the services that ExpressHelper keeps are grouped; otherwise
        // the raw list is used.
        boolean isExpress = priceCalculatorData.isTransportationTypeExpress();
        if (isExpress) {
            ocrServiceList = ExpressHelper.filterServicesIncluded(priceCalculatorData.getOcrServiceList());
        } else {
            ocrServiceList = priceCalculatorData.getOcrServiceList();
        }
        if (ocrServiceList != null) {
            // Example: services Pickup and Packing both paid by SENDER give the prefix, then
            // "pickup, packing " in lower case, with a trailing space after the last name.
            List<OCRService> ocrServices = getServicesByPayerType(type, ocrServiceList);
            if (!ocrServices.isEmpty()) {
                stringBuilder.append("Оплачивает услуги: ");
                for (OCRService ocrService : ocrServices) {
                    // The separator is ", " after each name except the one indexOf places last,
                    // which gets a single space.
                    String ss = ocrServices.indexOf(ocrService) != ocrServices.size() - 1 ? ", " : " ";
                    stringBuilder.append(ocrService.getServiceAmount().getService().getName().toLowerCase()).append(ss);
                }
            }
        }
        // If this counterparty is the overall payer and transport is express, the express label is
        // appended. Even with no matching services the string is then non-empty, so that payer's
        // row is shown.
        if (priceCalculatorData.getPayerType() != null && priceCalculatorData.getPayerType() == type) {
            if (isExpress) {
                stringBuilder.append(getResources().getString(R.string.transport_type_express));
            }
        }

        // Callers convert the result to a String and treat empty as "pays for nothing".
        return stringBuilder;
    }

    private List<OCRService> getServicesByPayerType(CounterpartyType type, List<OCRService> ocrServiceList) {
        List<OCRService> services = new ArrayList<>();
        for (OCRService ocrService : ocrServiceList) {
            // Calling equals on the non-null argument means a service with no payer type is
            // skipped rather than throwing.
            if (type.equals(ocrService.getPayerType())) {
                services.add(ocrService);
            }
        }
        return services;
    }

    private void hidePayerContainers() {
        binding.payerContainer.senderContainer.setVisibility(View.GONE);
        binding.payerContainer.receiverContainer.setVisibility(View.GONE);
        binding.payerContainer.thirdPayerContainer.setVisibility(View.GONE);
    }

    private void initActionView() {
        // The button stays enabled so clicks always arrive; activated follows the completeness
        // check, and handleActionClick reads it to decide between moving on and showing a hint.
        boolean nextStepVisible = priceCalculatorData.isPaymentInfoComplete(getContext());
        binding.action.setEnabled(true);
        binding.action.setActivated(nextStepVisible);
        binding.action.setOnClickListener(view -> onActionClick(this, view));
    }

    /**
     * A null family keeps each view's current font family and only switches the style to bold.
     */
    private void setBold(TextView... textViews) {
        for (TextView textView : textViews) {
            textView.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * The pattern is true when the string contains at least one Latin or Cyrillic letter anywhere
     * on a single line.
     */
    private boolean isValid(String field) {
        return field.matches(".*[a-zA-Zа-яА-Я]+.*");
    }

    private void handleAuthorContainerClick(View view) {
        // Passes the host activity and the whole current data object to the author chooser.
        ChooseAuthorActivity.startActivityForResult(activity, priceCalculatorData);
    }

    // Static click dispatchers called by the listener classes
    public static void onAuthorContainerClick(FragmentCalculatorPaymentInfo fragment, View view) {
        fragment.handleAuthorContainerClick(view);
    }

    private void choosePayer() {
        ChoosePayerActivity.startActivityForResult(activity, priceCalculatorData);
    }

    private void handlePayerContainerClick(@SuppressWarnings("unused") View view) {
        choosePayer();
    }

    public static void onPayerContainerClick(FragmentCalculatorPaymentInfo fragment, View view) {
        fragment.handlePayerContainerClick(view);
    }

    private void handleActionClick(View view) {
        // Activated means the completeness check passed, so the host moves to the next step
        // through selectFullInfo.
        if (view.isActivated()) {
            activity.selectFullInfo();
        } else {
            // Missing payer services are reported first and stop there. A missing author type is
            // checked only after that, and an incomplete state with both present shows no toast.
            if (!priceCalculatorData.checkPayerServices()) {
                showToast(R.string.select_payer);
                return;
            }
            if (priceCalculatorData.getAuthorType() == null) {
                showToast(R.string.select_services_payers);
            }
        }
    }

    public static void onActionClick(FragmentCalculatorPaymentInfo fragment, View view) {
        fragment.handleActionClick(view);
    }
}
