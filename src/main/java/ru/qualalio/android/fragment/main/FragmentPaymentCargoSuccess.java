/*
 * Shows the receipt of a successful payment: the cargo code, total cost and transaction number
 * passed to newInstance. The cargo code is formatted by FormatHelper; the other two strings are
 * shown as passed. The on-screen back button and the system back both return MainActivity to its
 * main fragment. The activity reference is taken when the view is created and on each show, and
 * cleared with the view.
 */
package ru.qualalio.android.fragment.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import helpers.ActivityHelper;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.databinding.FragmentPaymentCargoSuccessBinding;
import ru.qualalio.android.helper.FormatHelper;

/**
 * Receipt of a successful online payment: the cargo, the amount paid and the transaction number.
 */
public class FragmentPaymentCargoSuccess extends BaseFragment {

    /**
     * Argument keys under which newInstance stores the three strings that onCreateView reads.
     */
    private static final String CARGO_INDEX = "CARGO_INDEX";
    private static final String TOTAL_COST = "TOTAL_COST";
    private static final String TRANSACTION_NUMBER = "TRANSACTION_NUMBER";
    private static final String FIREBASE_SCREEN_NAME = "payment_success";

    /**
     * Null between onDestroyView and the next show.
     */
    private MainActivity activity;

    public static FragmentPaymentCargoSuccess newInstance(String cargoIndex, String totalCost, String transactionNumber) {
        Bundle args = new Bundle();
        args.putString(CARGO_INDEX, cargoIndex);
        args.putString(TOTAL_COST, totalCost);
        args.putString(TRANSACTION_NUMBER, transactionNumber);
        FragmentPaymentCargoSuccess fragment = new FragmentPaymentCargoSuccess();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The back button leaves the receipt for the main screen.
     */
    public static void onViewClicked(FragmentPaymentCargoSuccess fragment, View view) {
        fragment.activity.backToMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseActivity.get must return a MainActivity here, otherwise the cast throws.
        activity = (MainActivity) BaseActivity.get(getActivity());
        FragmentPaymentCargoSuccessBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_cargo_success, container, false, null);
        Bundle args = getArguments();
        // Only the cargo code is formatted; the cost and the number are shown exactly as passed.
        binding.fragmentPaymentCargoSuccessCargoCode.setText(FormatHelper.formatTvelwedigitString(args.getString(CARGO_INDEX)));
        binding.fragmentPaymentCargoSuccessTotalPrice.setText(args.getString(TOTAL_COST));
        binding.fragmentPaymentCargoSuccessTransactionNumber.setText(args.getString(TRANSACTION_NUMBER));
        // Nothing loads on this screen, so the progress wheel in the layout stays hidden.
        binding.progressWheel.getRoot().setVisibility(View.GONE);
        binding.fragmentPaymentCargoSuccessBackButton.setOnClickListener(view -> onViewClicked(this, view));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The layout has its own back button, so the action bar is hidden.
        activity.hideActionBar();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        activity = null;
        super.onDestroyView();
    }

    @Override
    public void onFragmentShow(Activity activity) {
        this.activity = (MainActivity) activity;
        ActivityHelper.onFragmentShown(activity);
    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {
        this.activity = (MainActivity) activity;
        ActivityHelper.onFragmentShown(activity);
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        ((MainActivity) activity).backToMainFragment();
        return false;
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }
}
