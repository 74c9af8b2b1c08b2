/*
 * Lets the user choose which counterparty pays for each service of a price calculation. The data
 * is read from the fragment arguments; if it is missing, the fragment shows an error toast and
 * goes back. Otherwise an empty service list is first seeded with a single-payer list for the
 * sender, and the adapter receives the three counterparts and that list. Next copies the adapter's
 * list back into the data. It then finishes with the result, or asks the activity to create a
 * third-party counterpart when a third party pays but none exists yet.
 */
package ru.qualalio.android.fragment.calculator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.PayerServicesActivity;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.adapter.calculator.CalculatorPayerServicesAdapter;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.FragmentPayerServicesBinding;
import ru.qualalio.android.enumType.CounterpartyType;
import ru.qualalio.android.network.model2.response.OCRService;

@SuppressLint("NonConstantResourceId")
public class FragmentPayerServices extends BaseFragment {

    public static final String TAG = FragmentPayerServices.class.getSimpleName();

    private PayerServicesActivity activity;
    private PriceCalculatorData priceCalculatorData;
    private CalculatorPayerServicesAdapter adapter;

    public FragmentPayerServices() {

    }

    public FragmentPayerServicesBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payer_services, container, false);

        activity = (PayerServicesActivity) BaseActivity.get(getActivity());

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        initActionBar();
        if (getArguments() != null)
            priceCalculatorData = getArguments().getParcelable("PRICE_CALCULATION_MODEL");

        // Without data the recycler view is never set up and the activity is sent back.
        if (priceCalculatorData == null){
            showToast(R.string.unknow_err);
            activity.back();
        } else {
            initRecyclerView();
        }


        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        activity = null;
        super.onDestroyView();
    }

    private void initActionBar() {
        activity.hideActionBar();

        binding.backButton.setOnClickListener(this::onBackClick);
        binding.toolbarNextButton.setOnClickListener(this::onNextClick);
    }

    /**
     * A null or empty service list is replaced by a list where the sender pays for everything.
     */
    private void initRecyclerView(){
        List<OCRService> serviceList = priceCalculatorData.getOcrServiceList();

        if (serviceList == null || serviceList.size() == 0)
            priceCalculatorData.setOcrServiceList(priceCalculatorData.createSinglePayerOCRServiceList(CounterpartyType.SENDER));

        adapter = new CalculatorPayerServicesAdapter(
                priceCalculatorData.getCounterPartSender(),
                priceCalculatorData.getCounterPartReceiver(),
                priceCalculatorData.getCounterPartThirdPart(),
                priceCalculatorData.getOcrServiceList());

        binding.servicesList.setHasFixedSize(true);
        binding.servicesList.setLayoutManager(new LinearLayoutManager(activity));
        binding.servicesList.setAdapter(adapter);
    }

    /**
     * Analytics screen name for this step.
     */
    @Override
    public String getFireBaseScreenName() {
        return "payment_split";
    }

    public void onBackClick(View v){
        activity.onBackPressed();
    }

    /**
     * The adapter's edited list is written back before the payer check. For example, if any
     * service names THIRD_PART as payer and no third-party counterpart exists, the activity is
     * asked to create one; in every other case the data is returned and the activity finishes.
     */
    public void onNextClick(View v){
        priceCalculatorData.setOcrServiceList(adapter.getOcrServiceList());
        if (isThirdPartIsPayer(priceCalculatorData.getOcrServiceList()))
            if (priceCalculatorData.getCounterPartThirdPart() != null)
                activity.setResultAndFinish(priceCalculatorData);
            else
                activity.createCounterpartThirdPart(priceCalculatorData);
        else
            activity.setResultAndFinish(priceCalculatorData);
    }

    /**
     * Stops at the first THIRD_PART payer, and an empty list gives false. equals is called on the
     * constant, so a service with a null payer type simply does not match.
     */
    private boolean isThirdPartIsPayer(List<OCRService> ocrServices){
        for (OCRService ocrService: ocrServices){
            if (CounterpartyType.THIRD_PART.equals(ocrService.getPayerType()))
                return true;
        }

        return false;
    }

}
