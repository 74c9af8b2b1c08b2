/*
 * A placeholder calculator screen that inflates the fragment_blank layout. Its overrides for list
 * updates, price changes, data readiness, server errors and retry success are all empty, so those
 * calls do nothing here. Only the analytics screen name is reported.
 */
package ru.qualalio.android.fragment.calculator.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.qualalio.android.R;
import ru.qualalio.android.fragment.calculator.base.BaseCalculatorFragment;
import app.utils.Assertions;

public class FragmentCalculatorBlank extends BaseCalculatorFragment {

    private static final String FIREBASE_SCREEN_NAME = "blank_fragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return Assertions.inflate(getActivity(), R.layout.fragment_blank);
    }

    @Override
    public void updateList() {

    }

    @Override
    public void updateInsurancePrice() {

    }

    @Override
    public void notifyPriceChange() {

    }

    @Override
    public void dataReady(boolean isTengeOnly) {

    }

    @Override
    public void notifyServerError() {

    }

    @Override
    public void notifyRetrySuccess() {

    }

    @Override
    public String getFireBaseScreenName() {
        // A fixed name that is the same for every instance.
        return FIREBASE_SCREEN_NAME;
    }

}
