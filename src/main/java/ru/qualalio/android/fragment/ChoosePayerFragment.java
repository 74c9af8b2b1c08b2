/*
 * Lets the user choose who pays: sender, recipient, third party, or a split between several
 * payers. The fragment reads PriceCalculatorData from its arguments in onCreateView, shows the
 * sender and receiver names and hands each choice to the host activity through
 * OnChoosePayerListener. The host must implement that listener and must be a ChoosePayerActivity.
 * For express transportation the split-payment option is hidden.
 */
package ru.qualalio.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.ChoosePayerActivity;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.FragmentChoosePayerBinding;
import ru.qualalio.android.enumType.CounterpartyType;

public class ChoosePayerFragment extends BaseFragment {

    private static final String FIREBASE_SCREEN_NAME = "choose_payer";
    /**
     * Read from the "PRICE_CALCULATION_MODEL" argument in onCreateView. initView dereferences it
     * right after, so the argument must be present.
     */
    public PriceCalculatorData priceCalculatorData;
    public FragmentChoosePayerBinding binding;

    /**
     * The host activity, cast in onAttach and cleared in onDetach. The choose* methods call it
     * without a null check, so they must run only while attached.
     */
    private OnChoosePayerListener listener;
    private ChoosePayerActivity activity;

    /**
     * A single payer is reported with its CounterpartyType; a split payment is reported with no
     * arguments.
     */
    public interface OnChoosePayerListener {
        void onChooseSinglePayer(CounterpartyType type);
        void onChooseMultyPay();
    }

    private void initActionBar() {
        activity.hideActionBar();
        // Checks getActivity because the click can come after the fragment is detached.
        binding.toolbarBackButton.setOnClickListener(view->{
            if(getActivity() != null){
                getActivity().onBackPressed();
            }
        });
    }

    private void initView() {
        binding.senderName.setText(priceCalculatorData.getSenderName(true));
        binding.chooseSenderAsSinglePayer.setOnClickListener(view -> chooseSenderAsSinglePayer(view));

        binding.receiverName.setText(priceCalculatorData.getReceiverName(true));
        binding.chooseReceiverAsSinglePayer.setOnClickListener(view -> chooseRecipientAsSinglePayer(view));

        binding.chooseThirdPayerAsSinglePayer.setOnClickListener(view -> chooseThirdPartAsSinglePayer(view));
        // For express transportation the split-payment view is hidden and gets no click listener,
        // so onChooseMultyPay cannot be triggered from it.
        if (priceCalculatorData.isTransportationTypeExpress()){
            binding.splitPayment.setVisibility(View.GONE);
        }else {
            binding.splitPayment.setOnClickListener(view -> chooseMultiplePayers(view));
        }
    }

    /**
     * A null args becomes an empty Bundle, so getArguments is never null. The calculator model
     * must still be put in by the caller.
     */
    public static ChoosePayerFragment newInstance(Bundle args) {
        ChoosePayerFragment fragment = new ChoosePayerFragment();
        if (args == null) {
            args = new Bundle();
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement OnChoosePayerListener.
        listener = (OnChoosePayerListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_payer, container, false, null);

        activity = (ChoosePayerActivity) BaseActivity.get(getActivity());

        // Runs after inflation because it needs binding, and before the model is read because it
        // does not use it.
        initActionBar();

        if (getArguments() != null) {
            priceCalculatorData = getArguments().getParcelable("PRICE_CALCULATION_MODEL");
        }
        initView();

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item triggers back navigation but still falls through, returning the superclass
        // result.
        if (id == android.R.id.home) {
            activity.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The payer buttons' clicks (as in initView), for the shared click listeners.
     */
    public static void selectSenderPayer(ChoosePayerFragment fragment, View view) {
        fragment.chooseSenderAsSinglePayer(view);
    }

    public static void selectRecipientPayer(ChoosePayerFragment fragment, View view) {
        fragment.chooseRecipientAsSinglePayer(view);
    }

    public static void selectThirdPartPayer(ChoosePayerFragment fragment, View view) {
        fragment.chooseThirdPartAsSinglePayer(view);
    }

    /**
     * The view argument is ignored; only the fixed CounterpartyType is passed on.
     */
    private void chooseThirdPartAsSinglePayer(View view) {
        listener.onChooseSinglePayer(CounterpartyType.THIRD_PART);
    }

    private void chooseRecipientAsSinglePayer(View view) {
        listener.onChooseSinglePayer(CounterpartyType.RECIPIENT);
    }

    private void chooseSenderAsSinglePayer(View view) {
        listener.onChooseSinglePayer(CounterpartyType.SENDER);
    }

    /**
     * Package-private, unlike the single-payer handlers, and reached only through the
     * split-payment listener set in initView.
     */
    void chooseMultiplePayers(View view) {
        listener.onChooseMultyPay();
    }
}
