/*
 * Shows no content of its own: as soon as its view exists it asks MainActivity to start the price
 * calculation activity and then calls back(), so this tab acts only as a launcher for the
 * calculator.
 */
package ru.qualalio.android.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.databinding.FragmentCalculatorContainerBinding;

/**
 * The calculator tab's place in the main screen: opens a new price calculation and gives the
 * place back to the screen below.
 */
public class FragmentCalculator extends BaseFragment {

    private static final String FIREBASE_SCREEN_NAME = "calculator";

    public static FragmentCalculator newInstance() {
        return new FragmentCalculator();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container layout is inflated only because a fragment needs a view; nothing in it is
        // bound.
        FragmentCalculatorContainerBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calculator_container, container, false, null);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // BaseActivity.get must return a MainActivity here, otherwise the cast throws.
        MainActivity activity = (MainActivity) BaseActivity.get(getActivity());
        activity.startPriceCalculationActivity();
        // back() is called right after the start request, in the same step in which this view was
        // created.
        activity.back();
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }
}
