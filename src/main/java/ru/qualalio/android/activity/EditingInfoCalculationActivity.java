package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.helper.PriceCalculatorDataCreator;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullCargos;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorPaymentFullInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorSenderFullInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCargoCalcFullInfo;
import ru.qualalio.android.network.model2.response.OCR;

/**
 * Online registration of a cargo the sender handed over: the cargo's data in the calculator's
 * steps, opened on the summary, from which each part can be edited and the registration sent.
 */
public class EditingInfoCalculationActivity extends PriceCalculationActivity {
    private static final String TAG = EditingInfoCalculationActivity.class.getSimpleName();

    public static final int REQUEST_CODE = 6233;
    public static final String OCR_KEY = "OCR";
    public static final String IS_CALCULATION = "IS_CALCULATION";
    public static final String IS_FOR_REVIEW = "IS_FOR_REVIEW";

    /**
     * The name of this screen, passed to the calculator base.
     */
    public EditingInfoCalculationActivity() {
        super(TAG);
    }

    /**
     * A cargo waiting for its final price opens with the registration already sent.
     */
    public static void startActivityForEditingResult(Activity activity, OCR ocr, boolean isCalculation) {
        Intent intent = new Intent(activity, EditingInfoCalculationActivity.class);
        intent.putExtra(OCR_KEY, ocr);
        intent.putExtra(IS_CALCULATION, isCalculation);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * For review only: the main action closes the screen instead of sending the registration.
     */
    public static void startActivity(Activity activity, OCR ocr, boolean isForReview) {
        Intent intent = new Intent(activity, EditingInfoCalculationActivity.class);
        intent.putExtra(OCR_KEY, ocr);
        intent.putExtra(IS_FOR_REVIEW, isForReview);
        activity.startActivity(intent);
    }

    public static void onLeftCancelClick(EditingInfoCalculationActivity activity, View view) {
        activity.setResultAndFinish(false);
    }

    public static void onShowCheckClick(EditingInfoCalculationActivity activity, View view) {
        CargoAmountFullInfoActivity.startActivity(activity, activity.getOcr());
    }

    private OCR getOcr() {
        // Read from the intent on every call; this is the OCR the screen was started with.
        return getIntent().getParcelableExtra(OCR_KEY);
    }

    @Override
    protected void onLeftCancel(View view) {
        onLeftCancelClick(this, view);
    }

    @Override
    protected void onShowCheck(View view) {
        onShowCheckClick(this, view);
    }

    @Override
    protected PriceCalculatorData createPriceCalculatorData() {
        // The data is built from the cargo's OCR, not from the calculator's saved draft.
        return PriceCalculatorDataCreator.createFromOCRData(this, getOcr());
    }

    @Override
    protected int getInitialStep() {
        // Opens on the summary rather than on the first step.
        return STEP_FULL;
    }

    @Override
    protected BaseFragment createStepFragment(int position) {
        switch (position) {
            case STEP_SENDER:
                return new FragmentCalculatorSenderFullInfo();
            case STEP_PAYMENT:
                return new FragmentCalculatorPaymentFullInfo();
            case STEP_FULL:
                // The summary gets the review flag and the OCR. The flag is false when the screen
                // was opened for editing.
                return FragmentCargoCalcFullInfo.newInstance(getIntent().getBooleanExtra(IS_FOR_REVIEW, false), getOcr());
            default:
                // Every other step shows the cargos.
                return FragmentCalculatorFullCargos.newInstance();
        }
    }

    /**
     * The edited data stays with this screen; the calculator's saved draft is not touched.
     */
    @Override
    public void savePriceCalcData(PriceCalculatorData priceCalculatorData) {
        // Only the field is updated; nothing is stored beyond this screen.
        this.priceCalculatorData = priceCalculatorData;
    }

    public void selectCargosInfo(boolean saveData) {
        if (saveData) {
            // Here saving only puts the data back into the field, because savePriceCalcData does
            // nothing more.
            savePriceCalcData(priceCalculatorData);
        }
        selectCargosInfo();
    }

    @Override
    public void onBackPressed() {
        // Back from another step returns to the summary. Only back from the summary closes the
        // screen.
        if (priceCalculatorData.getSelectedPostition() != STEP_FULL) {
            selectFullInfo();
        } else {
            setResultAndFinish(false);
        }
    }

    /**
     * True when the registration was already sent and the final price is being calculated.
     */
    public boolean isCompletedStep() {
        // Screens started for review do not pass this extra, so for them it is always false.
        return getIntent().getBooleanExtra(IS_CALCULATION, false);
    }

    public void setTopBarEnable(boolean enable) {
        // Both top-bar actions are switched on and off together.
        binding.progressView.leftCancel.setEnabled(enable);
        binding.progressView.showCheckView.setEnabled(enable);
    }
}
