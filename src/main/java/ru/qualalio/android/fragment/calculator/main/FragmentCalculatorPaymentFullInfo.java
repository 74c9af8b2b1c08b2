/*
 * Shows one calculator step that summarizes who pays for which services and who the author is, all
 * read from a PriceCalculatorData taken from the host EditingInfoCalculationActivity. Until that
 * data exists the view shows a loader; dataReady then rebuilds the service list for a single payer
 * and calls initView, which fills the payer, author and action sections in turn. updatePayer and
 * the two updateAuthor overloads change or replace the shared data and redraw only the sections it
 * affects. Tapping the payer or author section starts a chooser activity for result, with the host
 * activity as its caller.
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

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import helpers.ActivityHelper;
import ru.qualalio.android.App;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.ChooseAuthorActivity;
import ru.qualalio.android.activity.ChoosePayerActivity;
import ru.qualalio.android.activity.EditingInfoCalculationActivity;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.FragmentCalculatorPaymentInfoBinding;
import ru.qualalio.android.enumType.CounterpartyType;
import ru.qualalio.android.fragment.calculator.base.BaseCalculatorFragment;
import ru.qualalio.android.network.model2.response.OCRService;

@Deprecated
public class FragmentCalculatorPaymentFullInfo extends BaseCalculatorFragment {

    public static final String TAG = FragmentCalculatorPaymentFullInfo.class.getSimpleName();
    /**
     * Sent to the screen tracker, returned by getFireBaseScreenName and passed as the first
     * argument of the toast call in the action click handler.
     */
    private static final String SCREEN_NAME = "Калькулятор: шаг 3";

    /**
     * Shared model that every init method reads at call time, so replacing it through updatePayer
     * or updateAuthor before a redraw changes what is shown.
     */
    private PriceCalculatorData priceCalculatorData;
    private FragmentCalculatorPaymentInfoBinding binding;

    private EditingInfoCalculationActivity activity;

    /**
     * Recomputed on each payer redraw as whether any service in the list has the THIRD_PART payer
     * type.
     */
    private boolean isThirdPartActive;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an EditingInfoCalculationActivity; any other host
        // throws ClassCastException here.
        activity = (EditingInfoCalculationActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calculator_payment_info, container, false, null);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cleared together with the view; onViewCreated fetches it again because onAttach does not
        // run a second time when the view is rebuilt while the fragment stays attached.
        activity = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (EditingInfoCalculationActivity) getActivity();

        // Reports the screen each time the view is created, not once per fragment instance.
        screenEventTracker.sendScreenEvent(getContext(), SCREEN_NAME);

        priceCalculatorData = activity.getPriceCalculationData();
        // With no data yet the content stays invisible behind the loader until dataReady is
        // called.
        if (priceCalculatorData == null) {
            loadingVisible(true);
        } else {
            dataReady(true);
        }

    }

    @Override
    public void dataReady(boolean isFirstInitCall) {
        // Covers the loader path, where the field stayed null in onViewCreated.
        if (priceCalculatorData == null) {
            priceCalculatorData = activity.getPriceCalculationData();
        }
        // Must run before initView, because the payer lines are built from the service list this
        // call may replace.
        firstInitOcrList();
        initView();
        loadingVisible(false);
    }


    private void firstInitOcrList() {
        // Only a single payer of known type rebuilds the list; in every other case the existing
        // list is shown as it is.
        if (priceCalculatorData.isSinglePayer() && priceCalculatorData.getPayerType() != null) {
            List<OCRService> list = priceCalculatorData.createSinglePayerOCRServiceList(
                    activity.getPriceCalculationData().getPayerType());
            priceCalculatorData.setOcrServiceList(list);
        }
    }

    /**
     * Changes the author type in place and redraws only the author and action sections, since the
     * payer lines do not depend on it.
     */
    public void updateAuthor(CounterpartyType counterpartyType) {
        priceCalculatorData.setAuthorType(counterpartyType);
        initAuthorView();
        initActionView();
    }

    public void updatePayer(PriceCalculatorData priceCalculatorData) {
        // Replaces the whole model, so all three sections are redrawn from the new object.
        this.priceCalculatorData = priceCalculatorData;
        initView();
    }


    private void initView() {
        setBold(
                binding.payerLabel,
                binding.authorLabel,
                binding.payerContainer.senderName,
                binding.payerContainer.receiverName,
                binding.payerContainer.thirdPayerName
        );

        initPayerView();
        initAuthorView();
        initActionView();
    }

    private void loadingVisible(boolean isVisible) {
        if (isVisible) {
            binding.contentContainer.setVisibility(View.INVISIBLE);
            binding.fragmentCalculatorPaymentInfoLoadingI.loadingLoadingPw.setVisibility(View.VISIBLE);
        } else {
            binding.contentContainer.setVisibility(View.VISIBLE);
            binding.fragmentCalculatorPaymentInfoLoadingI.loadingLoadingPw.setVisibility(View.INVISIBLE);
        }
    }

    private void setBold(TextView... textViews) {
        for (TextView textView : textViews) {
            textView.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * The button stays enabled so clicks always arrive; activated follows address completeness,
     * and the click handler checks the activated state.
     */
    private void initActionView() {
        // Address completeness alone decides the activated look and whether a tap moves on.
        boolean enabled = priceCalculatorData.isAddressesInfoComplete();

        binding.action.setEnabled(true);
        binding.action.setActivated(enabled);

        binding.action.setOnClickListener(view -> {
            // An activated button means the addresses are complete, so the host moves to the next
            // step.
            if (view.isActivated()) {
                activity.selectFullInfo();
            } else {
                // When the addresses are incomplete but an author is set, the tap does nothing.
                if (priceCalculatorData.getAuthorType() == null) {
                    App.toast(SCREEN_NAME, R.string.select_services_payers);
                }
            }
        });
    }

    private void initPayerView() {
        // All three payer blocks are hidden first so that a redraw after a payer change does not
        // leave an earlier block showing; each init call below shows its block again only when it
        // has services.
        hidePayerContainers();
        initSenderServices();
        initReceiverServices();
        initThirdPartServices();

        // The edit icon is only ever made visible here, never hidden.
        if (priceCalculatorData.checkPayerServices()) {
            binding.payerContainer.editPayerIcon.setVisibility(View.VISIBLE);
        }

        binding.payerContainer.payerRoot.setOnClickListener(view -> choosePayer());
        binding.payerContainer.choosePayer.setVisibility(View.VISIBLE);

        // Removing the movement method and key listener makes this field display-only.
        binding.payerContainer.senderEdittext.setMovementMethod(null);
        binding.payerContainer.senderEdittext.setKeyListener(null);
    }

    private void initAuthorView() {
        binding.authorContainer.authorType.setText(priceCalculatorData.getAuthorTypeString());
        binding.authorContainer.authorName.setText(priceCalculatorData.getAuthorName(true));

        View additionalInfoContainer = binding.authorContainer.additionalInfoAboutAuthor.container;
        // Hidden by default so that each redraw clears what an earlier author choice had shown.
        additionalInfoContainer.setVisibility(View.GONE);

        // Extra details are shown under the author only when the third person is the author but
        // not a payer, because in that case the payer section does not show them.
        if (priceCalculatorData.isThirdPersonAnAuthor() && !priceCalculatorData.isThirdPersonAPayer()) {
            additionalInfoContainer.setVisibility(View.VISIBLE);
            setAdditionalInfoAboutThirdPayer();
        }

        binding.authorContainer.getRoot().setOnClickListener(view ->
                ChooseAuthorActivity.startActivityForResult(activity, priceCalculatorData));
    }

    public void choosePayer() {
        ChoosePayerActivity.startActivityForResult(activity, priceCalculatorData);
    }

    private void initSenderServices() {
        // getServices returns an empty builder when nothing matches, so an empty string here means
        // the sender pays for nothing and its block stays hidden.
        final String senderServices = getServices(CounterpartyType.SENDER).toString();

        if (!TextUtils.isEmpty(senderServices)) {
            // Any payer that has services hides the prompt to choose a payer.
            binding.payerContainer.choosePayerContainer.setVisibility(View.GONE);
            binding.payerContainer.senderContainer.setVisibility(View.VISIBLE);

            binding.payerContainer.senderName.setText(priceCalculatorData.getSenderName(true));
            binding.payerContainer.senderPaysFor.setText(senderServices);
        }
    }

    private void initReceiverServices() {
        final String receiverServices = getServices(CounterpartyType.RECIPIENT).toString();

        if (!TextUtils.isEmpty(receiverServices)) {
            binding.payerContainer.choosePayerContainer.setVisibility(View.GONE);
            binding.payerContainer.receiverContainer.setVisibility(View.VISIBLE);

            binding.payerContainer.receiverName.setText(priceCalculatorData.getReceiverName(true));
            binding.payerContainer.receiverPaysFor.setText(receiverServices);
        }
    }

    private void initThirdPartServices() {
        final String thirdPartyServices = getServices(CounterpartyType.THIRD_PART).toString();

        // THIRD_PART is also the case where the list has no services for this type.
        isThirdPartActive = !TextUtils.isEmpty(thirdPartyServices);

        if (isThirdPartActive) {
            binding.payerContainer.choosePayerContainer.setVisibility(View.GONE);
            binding.payerContainer.thirdPayerContainer.setVisibility(View.VISIBLE);

            binding.payerContainer.thirdPayerName.setText(priceCalculatorData.getThirdPayerName(true));
            binding.payerContainer.thirdPayerPaysFor.setText(thirdPartyServices);
        }

        // Runs whether or not the third party has services; it makes its block visible itself,
        // inside a container that stays hidden when the third party has none.
        initThirdPayerAdditionalInfo();
    }


    @Override
    public void notifyServerError() {
        // Hides the content while a server error is pending; notifyRetrySuccess shows it again.
        binding.contentContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void notifyRetrySuccess() {
        binding.contentContainer.setVisibility(View.VISIBLE);
    }

    private void initThirdPayerAdditionalInfo() {
        binding.payerContainer.additionalInfoAboutThirdPayer.container.setVisibility(View.VISIBLE);

        binding.payerContainer.additionalInfoAboutThirdPayer.firstAdditionalInfoField.setText(priceCalculatorData.getFirstFieldFromAdditionalInfoAboutThirdPayer(getString(R.string.inn)));

        // The second field is optional: an empty value hides its view, otherwise it is shown.
        final String kpp = priceCalculatorData.getSecondFieldFromAdditionalInfoAboutThirdPayer(getString(R.string.kpp));
        if (!TextUtils.isEmpty(kpp)) {
            binding.payerContainer.additionalInfoAboutThirdPayer.secondAdditionalInfoField.setVisibility(View.VISIBLE);
            binding.payerContainer.additionalInfoAboutThirdPayer.secondAdditionalInfoField.setText(kpp);
        } else {
            binding.payerContainer.additionalInfoAboutThirdPayer.secondAdditionalInfoField.setVisibility(View.GONE);
        }

        binding.payerContainer.additionalInfoAboutThirdPayer.thirdAdditionalInfoField.setText(priceCalculatorData.getThirdFieldFromAdditionalInfoAboutThirdPayer());
    }

    private void setAdditionalInfoAboutThirdPayer() {
        binding.authorContainer.additionalInfoAboutAuthor.firstAdditionalInfoField.setText(priceCalculatorData.getFirstFieldFromAdditionalInfoAboutThirdPayer(getString(R.string.inn)));

        // Fills the author block with the same three third-party fields as
        // initThirdPayerAdditionalInfo, hiding the second field when it is empty.
        if (!TextUtils.isEmpty(priceCalculatorData.getSecondFieldFromAdditionalInfoAboutThirdPayer(getString(R.string.kpp)))) {
            binding.authorContainer.additionalInfoAboutAuthor.secondAdditionalInfoField.setVisibility(View.VISIBLE);
            binding.authorContainer.additionalInfoAboutAuthor.secondAdditionalInfoField.setText(priceCalculatorData.getSecondFieldFromAdditionalInfoAboutThirdPayer(getString(R.string.kpp)));
        } else {
            binding.authorContainer.additionalInfoAboutAuthor.secondAdditionalInfoField.setVisibility(View.GONE);
        }

        binding.authorContainer.additionalInfoAboutAuthor.thirdAdditionalInfoField.setText(priceCalculatorData.getThirdFieldFromAdditionalInfoAboutThirdPayer());
    }

    /**
     * Builds one payer's text, for example services A and B give "Оплачивает услуги: A, B ", and
     * gives an empty builder when there is no list or nothing matches.
     */
    private StringBuilder getServices(CounterpartyType counterpartyType) {
        StringBuilder stringBuilder = new StringBuilder();

        List<OCRService> serviceList = priceCalculatorData.getOcrServiceList();
        if (serviceList == null) return stringBuilder;

        List<OCRService> listOfService = getServicesByPayerType(counterpartyType, serviceList);
        if (listOfService.isEmpty()) {
            return stringBuilder;
        }

        stringBuilder.append("Оплачивает услуги: ");
        for (OCRService serviceInOrder : listOfService) {
            // The separator is chosen by the first index of each element, so every item gets ", "
            // except the one found at the last position, which gets a single space.
            final String separator = (listOfService.indexOf(serviceInOrder) != listOfService.size() - 1) ? ", " : " ";
            stringBuilder.append(serviceInOrder.getServiceAmount().getService().getName()).append(separator);
        }

        return stringBuilder;
    }

    private List<OCRService> getServicesByPayerType(CounterpartyType counterpartyType, List<OCRService> serviceList) {
        List<OCRService> list = new ArrayList<>();

        for (OCRService service : serviceList) {
            // The call is made on counterpartyType, so it must not be null; a service whose payer
            // type is null never matches.
            if (counterpartyType.equals(service.getPayerType())) {
                list.add(service);
            }
        }

        return list;
    }

    private boolean isValid(String text) {
        return text.matches(".*[a-zA-Zа-яА-Я]+.*");
    }

    private void hidePayerContainers() {
        binding.payerContainer.senderContainer.setVisibility(View.GONE);
        binding.payerContainer.receiverContainer.setVisibility(View.GONE);
        binding.payerContainer.thirdPayerContainer.setVisibility(View.GONE);
    }

    @Override
    public void notifyPriceChange() {

    }

    @Override
    public void onFragmentShow(Activity activity) {
        // Showing the fragment and returning to it from the back stack both lead to the same
        // helper call.
        ActivityHelper.onFragmentShow(activity);
    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {
        ActivityHelper.onFragmentShow(activity);
    }

    @Override
    public String getFireBaseScreenName() {
        return SCREEN_NAME;
    }

    @Override
    public void updateList() {
    }

    @Override
    public void updateInsurancePrice() {
    }

    /**
     * Unlike the CounterpartyType overload, this replaces the whole model, then redraws only the
     * author and action sections.
     */
    public void updateAuthor(PriceCalculatorData priceCalculatorData) {
        this.priceCalculatorData = priceCalculatorData;
        initAuthorView();
        initActionView();
    }
}
