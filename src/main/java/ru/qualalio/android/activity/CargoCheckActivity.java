/*
 * Shows the check screen for calculator data passed in by startActivityForResult and always hands
 * that data back to the caller with RESULT_OK. Back returns the data as it came in. The fragment's
 * dimensions request, goToSetGabarit, returns the same data plus a GO_TO_SET_GABARIT flag.
 * onCreate reads the data and records the instance in the static weak reference before the base
 * class starts, so onCreateFragments can build the check model and the static callback can find
 * the live screen. onDestroy clears that reference only if it still points to this instance.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.models.CargoCheckModel;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.fragment.FragmentCargoCheck;

/**
 * Shows the price and date breakdown of a calculation and returns the calculator data, possibly
 * with the request to go back and set the cargo dimensions.
 */
public class CargoCheckActivity extends BaseActivity {
    private static final String TAG = CargoCheckActivity.class.getSimpleName();

    public static final String PRICE_CALCULATION_DATA = "PRICE_CALCULATION_DATA";
    public static final String GO_TO_SET_GABARIT = "GO_TO_SET_GABARIT";
    /**
     * Callers compare against this code in their onActivityResult to recognise the check screen's
     * result.
     */
    public static final int REQUEST_CODE = 7342;

    /**
     * The open check screen, for the dimensions request that the price tab sends without a host.
     */
    private static WeakReference<CargoCheckActivity> current = new WeakReference<>(null);

    private PriceCalculatorData priceCalculatorData;

    public CargoCheckActivity() {
        super(TAG);
    }

    public static void startActivityForResult(Activity activity, PriceCalculatorData priceCalculatorData) {
        Intent intent = new Intent(activity, CargoCheckActivity.class);
        intent.putExtra(PRICE_CALCULATION_DATA, priceCalculatorData);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Closes the open check screen and asks the calculator to open the cargo dimensions.
     */
    public static void goToSetGabarit() {
        // With no live screen, because it was never opened or has been destroyed, the call does
        // nothing and no result is set.
        CargoCheckActivity activity = current.get();
        if (activity != null) {
            Intent data = new Intent();
            data.putExtra(PRICE_CALCULATION_DATA, activity.priceCalculatorData);
            data.putExtra(GO_TO_SET_GABARIT, true);
            activity.setResult(RESULT_OK, data);
            activity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate, so they are already in place during the base
        // class's own creation steps.
        priceCalculatorData = getIntent().getParcelableExtra(PRICE_CALCULATION_DATA);
        current = new WeakReference<>(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The check on identity keeps a newer check screen, created before this one is destroyed,
        // registered in current.
        if (current.get() == this) {
            current.clear();
        }
        super.onDestroy();
    }

    @Override
    public List<BaseFragment> onCreateFragments(Bundle savedInstanceState) {
        CargoCheckModel cargoCheckModel = new CargoCheckModel();
        // The intent must carry the calculator data; the three cargo totals are copied into a
        // separate model for the fragment.
        cargoCheckModel.setCountCargoPlaces(priceCalculatorData.getCountCargoPlaces());
        cargoCheckModel.setCargoVolume(priceCalculatorData.getCargoTotalVolume());
        cargoCheckModel.setCargoWeight(priceCalculatorData.getCargoTotalWeight());

        List<BaseFragment> fragments = new ArrayList<>();
        // A static method reference gives the fragment no handle on this activity; the call
        // reaches the screen only through current.
        fragments.add(FragmentCargoCheck.newInstance(cargoCheckModel, priceCalculatorData, CargoCheckActivity::goToSetGabarit));
        return fragments;
    }

    @Override
    public void onBackPressed() {
        // Back does not cancel: the caller still gets RESULT_OK with the data unchanged.
        setResultAndFinish(priceCalculatorData);
    }

    public void setResultAndFinish(PriceCalculatorData priceCalculatorData) {
        Intent data = new Intent();
        data.putExtra(PRICE_CALCULATION_DATA, priceCalculatorData);
        setResult(RESULT_OK, data);
        finish();
    }
}
