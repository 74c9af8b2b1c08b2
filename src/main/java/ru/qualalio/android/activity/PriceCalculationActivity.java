/*
 * Keeps one PriceCalculatorData for four step fragments. selectStep swaps them in the main
 * container, records the step in the data and refreshes the top bar. The data is built in
 * onPostCreate; the screens the steps open return updated copies through onActivityResult, which
 * saves each one and refreshes the shown step or the top bar. Closing asks whether to keep or drop
 * the saved calculation, and a created order leaves through setResultAndFinish. The tag
 * constructor and protected hooks let a subclass change the data source, start step, step
 * fragments and top bar clicks.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.ViewPriceCalculatorTopBinding;
import ru.qualalio.android.db.models.TownModel;
import ru.qualalio.android.dialog.DialogClosePriceCalculation;
import ru.qualalio.android.fragment.calculator.base.CalculatorFragmentInterface;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorBlank;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorCargos;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorPaymentFullInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorPaymentInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorSenderInfo;
import ru.qualalio.android.helper.PriceHelper;
import ru.qualalio.android.network.model2.response.Branch;
import ru.qualalio.android.network.model2.response.CargoIntake;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.ServiceAmount;

/**
 * The price calculator, four steps in one screen: cargo and route, sender and receiver, payer and
 * author, then the summary that creates the order. The created order goes back to the caller with
 * its code under REQUEST_CODE.
 */
public class PriceCalculationActivity extends BaseActivity {
    /**
     * Passed to the base class and used by kill to find this screen.
     */
    private static final String TAG = PriceCalculationActivity.class.getSimpleName();

    /**
     * Callers match this code in their own onActivityResult.
     */
    public static final int REQUEST_CODE = 3329;
    /**
     * Step indices stored as the selected position in the data. The top bar shows the index plus
     * one, out of 4.
     */
    public static final int STEP_CARGOS = 0, STEP_SENDER = 1, STEP_PAYMENT = 2, STEP_FULL = 3;

    /**
     * Start extras that createPriceCalculatorData reads only when PRICE_CALCULATION_DATA is
     * absent.
     */
    public static final String BRANCH_FROM_MODEL_ID = "BRANCH_FROM_MODEL_ID";
    public static final String BRANCH_TO_MODEL_ID = "BRANCH_TO_MODEL_ID";
    public static final String CITY_FROM_MODEL = "CITY_FROM_MODEL";
    public static final String CITY_TO_MODEL = "CITY_TO_MODEL";
    public static final String PRICE_AUTO = "PRICE_AUTO";
    public static final String PRICE_AUTO_OVERSIZED = "PRICE_AUTO_OVERSIZED";
    public static final String PRICE_AVIA = "PRICE_AVIA";
    public static final String PLOMB_PRICE = "PLOMB_PRICE";
    public static final String PRICE_CALCULATION_DATA = "PRICE_CALCULATION_DATA";
    public static final String IS_TENGE_ONLY = "IS_TENGE_ONLY";
    public static final String KURS_TENGE = "KURS_TENGE";
    /**
     * Result extra carrying the created order's code.
     */
    public static final String CODE = "CODE";

    /**
     * Both counterparty codes are handled the same way in onActivityResult.
     */
    private static final int REQUEST_CODE_COUNTER_AGENT = 9530;
    /** The summary step opens the counterparty screen under this code. */
    private static final int REQUEST_CODE_COUNTER_AGENT_FULL_INFO = 9531;

    /**
     * Set while the express address choice is open, so a cancelled choice can be reported back.
     */
    public boolean expressWaitForAddressSelect;

    /**
     * Shared by all steps. It is null until onPostCreate unless a subclass sets it first.
     */
    protected PriceCalculatorData priceCalculatorData;
    protected ViewPriceCalculatorTopBinding binding;
    /**
     * Kept so that onDestroy can dismiss a dialog still showing.
     */
    private DialogClosePriceCalculation dialogClosePriceCalculation;

    public PriceCalculationActivity() {
        super(TAG);
    }

    /**
     * For subclasses, so each can pass its own tag.
     */
    protected PriceCalculationActivity(String tag) {
        super(tag);
    }

    public static void startActivityForResult(Activity activity, PriceCalculatorData priceCalculatorData) {
        Intent intent = new Intent(activity, PriceCalculationActivity.class);
        intent.putExtra(PRICE_CALCULATION_DATA, priceCalculatorData);
        // REORDER_TO_FRONT brings an instance of this screen already in the task to the front
        // instead of creating a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startActivityForResult(Activity activity, String branchFromModelId, String branchToModelId,
                                              TownModel cityFromModel, TownModel cityToModel,
                                              Double priceAuto, Double priceAutoOversized, Double priceAvia,
                                              PriceCalculatorData priceCalculationData,
                                              boolean isTengeOnly, Double kursTenge, Double plombPrice) {
        Intent intent = new Intent(activity, PriceCalculationActivity.class);
        intent.putExtra(BRANCH_FROM_MODEL_ID, branchFromModelId);
        intent.putExtra(BRANCH_TO_MODEL_ID, branchToModelId);
        intent.putExtra(CITY_FROM_MODEL, cityFromModel);
        intent.putExtra(CITY_TO_MODEL, cityToModel);
        intent.putExtra(PRICE_AUTO, priceAuto);
        intent.putExtra(PRICE_AUTO_OVERSIZED, priceAutoOversized);
        intent.putExtra(PRICE_AVIA, priceAvia);
        intent.putExtra(IS_TENGE_ONLY, isTengeOnly);
        intent.putExtra(KURS_TENGE, kursTenge);
        intent.putExtra(PLOMB_PRICE, plombPrice);
        // Given data is passed on only when non-null. Its presence makes createPriceCalculatorData
        // ignore every other extra.
        if (priceCalculationData != null) intent.putExtra(PRICE_CALCULATION_DATA, priceCalculationData);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void kill(Context context) {
        // Ends this screen by its TAG through the base class.
        BaseActivity.kill(context, TAG);
    }

    public static void onCloseClick(PriceCalculationActivity activity, View view) {
        activity.askToSaveAndClose();
    }

    public static void onCargoCheckClick(PriceCalculationActivity activity, View view) {
        CargoCheckActivity.startActivityForResult(activity, activity.priceCalculatorData);
    }

    @Override
    public View onCreateTopContainer(Activity activity) {
        // The loading indicator and the warning icon of the progress view are hidden from the
        // start.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_price_calculator_top, null, false, null);
        // The clicks go through overridable methods so a subclass can change them.
        binding.progressView.leftCancel.setOnClickListener(this::onLeftCancel);
        binding.progressView.showCheckView.setOnClickListener(this::onShowCheck);
        binding.progressView.partCalculatorProgressLoadingPw.setVisibility(View.GONE);
        binding.progressView.partCalculatorProgressWarningIcon.setVisibility(View.GONE);
        return binding.getRoot();
    }

    protected void onLeftCancel(View view) {
        onCloseClick(this, view);
    }

    protected void onShowCheck(View view) {
        onCargoCheckClick(this, view);
    }

    /**
     * The steps are put in place once the calculator data is known, in onPostCreate.
     */
    @Override
    public List<BaseFragment> onCreateFragments(Bundle savedInstanceState) {
        List<BaseFragment> fragments = new ArrayList<>();
        // A blank placeholder until onPostCreate puts the real step in place.
        fragments.add(new FragmentCalculatorBlank());
        return fragments;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Built only when null, so data set before this call is kept. It exists before the base
        // onPostCreate and before selectStep reads it.
        if (priceCalculatorData == null) {
            priceCalculatorData = createPriceCalculatorData();
        }
        super.onPostCreate(savedInstanceState);
        // Opens the step given by getInitialStep.
        selectStep(getInitialStep());
    }

    protected int getInitialStep() {
        // Data given by the caller or saved earlier reopens at the step it was left on.
        return priceCalculatorData.getSelectedPostition();
    }

    /**
     * The data given by the caller, or else a new calculation for the branches, towns and prices
     * of the intent.
     */
    protected PriceCalculatorData createPriceCalculatorData() {
        Intent intent = getIntent();
        PriceCalculatorData data = intent.getParcelableExtra(PRICE_CALCULATION_DATA);
        // Data given by the caller wins over every route and price extra.
        if (data == null) {
            data = new PriceCalculatorData();
            data.setDefParams(intent.getStringExtra(BRANCH_FROM_MODEL_ID), intent.getStringExtra(BRANCH_TO_MODEL_ID),
                    intent.getParcelableExtra(CITY_FROM_MODEL), intent.getParcelableExtra(CITY_TO_MODEL),
                    toMoney(intent, PRICE_AUTO), toMoney(intent, PRICE_AUTO_OVERSIZED), toMoney(intent, PRICE_AVIA),
                    intent.getBooleanExtra(IS_TENGE_ONLY, false),
                    intent.getDoubleExtra(KURS_TENGE, 0), intent.getDoubleExtra(PLOMB_PRICE, 0));
        }
        return data;
    }

    private static Money toMoney(Intent intent, String key) {
        double value = intent.getDoubleExtra(key, 0);
        // A missing extra reads as 0 and gives null rather than a zero Money. For example, 1200.0
        // gives Money(1200.0).
        return value != 0 ? new Money(value) : null;
    }

    @Override
    public void onDestroy() {
        if (dialogClosePriceCalculation != null) {
            // Dismissed so that the dialog does not outlive its activity.
            dialogClosePriceCalculation.dismiss();
            dialogClosePriceCalculation = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        BaseFragment fragment = getSelectedFragment();
        // A fragment that answers false keeps the back press for itself.
        if (fragment != null && !fragment.onBackPressed(this)) {
            return;
        }
        int position = priceCalculatorData.getSelectedPostition();
        // Back steps down one step, for example STEP_FULL (3) to STEP_PAYMENT (2). From
        // STEP_CARGOS it offers to close instead.
        if (position > STEP_CARGOS) {
            selectStep(position - 1);
        } else {
            askToSaveAndClose();
        }
    }

    protected void askToSaveAndClose() {
        // Positive saves the calculation for later and negative removes the saved one; both finish
        // the screen.
        dialogClosePriceCalculation = DialogClosePriceCalculation.show(this, new DialogClosePriceCalculation.Listener() {
            @Override
            public void onPositive() {
                savePriceCalcData(priceCalculatorData);
                finish();
            }

            @Override
            public void onNegative() {
                removePriceCalcData();
                finish();
            }
        });
    }

    public PriceCalculatorData getPriceCalculationData() {
        return priceCalculatorData;
    }

    public void savePriceCalcData(PriceCalculatorData priceCalculatorData) {
        // The field is replaced before saving, so the in-memory data is current even if the save
        // throws. An IOException is only printed.
        this.priceCalculatorData = priceCalculatorData;
        try {
            priceCalculatorData.save(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void removePriceCalcData() {
        PriceCalculatorData.remove(this);
    }

    /**
     * The created order: the calculation and its code go back to the caller.
     */
    public void setResultAndFinish(PriceCalculatorData priceCalculatorData, String code) {
        // The caller gets the final calculation and the order code under RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra(PRICE_CALCULATION_DATA, priceCalculatorData);
        intent.putExtra(CODE, code);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void selectCargosInfo() {
        selectStep(STEP_CARGOS);
    }

    public void selectSenderInfo() {
        selectStep(STEP_SENDER);
    }

    public void selectPaymentInfo() {
        selectStep(STEP_PAYMENT);
    }

    /**
     * Goes to the payer step even when the data of the steps before was not completed again.
     */
    public void selectPaymentInfoForce() {
        // The flag is cleared before the swap, so the payer step does not count the summary as
        // done.
        priceCalculatorData.setFullInfoWasComplete(false);
        selectStep(STEP_PAYMENT);
    }

    public void selectFullInfo() {
        // The flag is set before the summary step opens.
        priceCalculatorData.setFullInfoWasComplete(true);
        selectStep(STEP_FULL);
    }

    protected BaseFragment createStepFragment(int position) {
        // Any other position, STEP_CARGOS included, gives the cargo step.
        switch (position) {
            case STEP_SENDER:
                return new FragmentCalculatorSenderInfo();
            case STEP_PAYMENT:
                return new FragmentCalculatorPaymentInfo();
            case STEP_FULL:
                return new FragmentCalculatorFullInfo();
            default:
                return new FragmentCalculatorCargos();
        }
    }

    protected void selectStep(int position) {
        // The position is stored first, because updateTopBar and getInitialStep read it from the
        // data.
        priceCalculatorData.setSelectedPostition(position);
        swapMainFragment(createStepFragment(position));
        updateTopBar();
    }

    /**
     * Shows the step, the sum and the probable date in the top bar.
     */
    public void updateTopBar() {
        // Position 2 shows "3/4".
        binding.progressView.showCheckView.setText(String.format("%s/4", priceCalculatorData.getSelectedPostition() + 1));
        updateSumAndDate();
    }

    public void refreshSum() {
        updateSumAndDate();
    }

    public void updateSumAndDate() {
        // Shows the data's sum as Money, with the currency symbol and spacing from PriceHelper.
        binding.progressView.finalPriceTextView.setText(
                PriceHelper.getPriceWithCurrencySymbolSpaced(this, new Money(priceCalculatorData.getSum())));
        String estimatedDate = priceCalculatorData.getEstimatedDate();
        // A null date leaves the old text. The date is parsed as year-month-day with time and
        // printed as day.month.two-digit year; a string of any other shape makes parseDateTime
        // throw.
        if (estimatedDate != null) {
            DateTime dateTime = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss").parseDateTime(estimatedDate);
            setEstimatedDate(DateTimeFormat.forPattern("dd.MM.yy").print(dateTime));
        }
    }

    public void setEstimatedDate(String date) {
        binding.progressView.probableDateTextView.setText(date);
    }

    /**
     * Visibility setters that the steps use to hide parts of the top bar. They take the View
     * visibility constants.
     */
    public void setCheckVisibility(int visibility) {
        binding.progressView.checkView.setVisibility(visibility);
    }

    public void setToolbarContainerVisibility(int visibility) {
        binding.progressView.toolbarContainer.setVisibility(visibility);
    }

    public void setToolbarShadowVisibility(int visibility) {
        binding.progressView.shadowView.setVisibility(visibility);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address result is handled before the result code is checked, because the express
        // flag must be reset on cancel too.
        if (requestCode == SelectDepartmentAddressActivity.REQUEST_CODE) {
            // Read, then cleared, so each open address choice is reported only once.
            boolean waitedForExpress = expressWaitForAddressSelect;
            expressWaitForAddressSelect = false;
            // A result with data applies the chosen side. A cancel while the express choice is
            // waited for makes the cargo step, if it is showing, open its dialog.
            if (resultCode == RESULT_OK && data != null) {
                applyDirection(data);
            } else if (waitedForExpress && getSelectedFragment() instanceof FragmentCalculatorCargos) {
                ((FragmentCalculatorCargos) getSelectedFragment()).showUnCorrectExpressParamDialog();
            }
            return;
        }
        // Every other request needs RESULT_OK and data.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // A counterparty result replaces and saves the data, then the current step reloads it.
        if (requestCode == REQUEST_CODE_COUNTER_AGENT || requestCode == REQUEST_CODE_COUNTER_AGENT_FULL_INFO) {
            savePriceCalcData(data.getParcelableExtra(CounterAgentActivity.PRICE_CALCULATION_DATA));
            notifyDataReady();
        } else if (requestCode == ChoosePayerActivity.REQUEST_CODE) {
            savePriceCalcData(data.getParcelableExtra(ChoosePayerActivity.PRICE_CALCULATION_MODEL));
            // Only the payment info and payment summary fragments receive the new payer. Any other
            // step just has the data saved.
            if (getSelectedFragment() instanceof FragmentCalculatorPaymentInfo) {
                ((FragmentCalculatorPaymentInfo) getSelectedFragment()).updatePayer(priceCalculatorData);
            } else if (getSelectedFragment() instanceof FragmentCalculatorPaymentFullInfo) {
                ((FragmentCalculatorPaymentFullInfo) getSelectedFragment()).updatePayer(priceCalculatorData);
            }
        } else if (requestCode == ChooseAuthorActivity.REQUEST_CODE) {
            // The author update follows the payer rule: saved always, and passed on only to the
            // two payment fragments.
            savePriceCalcData(data.getParcelableExtra(ChooseAuthorActivity.PRICE_CALCULATION_MODEL));
            if (getSelectedFragment() instanceof FragmentCalculatorPaymentInfo) {
                ((FragmentCalculatorPaymentInfo) getSelectedFragment()).updateAuthor(priceCalculatorData);
            } else if (getSelectedFragment() instanceof FragmentCalculatorPaymentFullInfo) {
                ((FragmentCalculatorPaymentFullInfo) getSelectedFragment()).updateAuthor(priceCalculatorData);
            }
        } else if (requestCode == CargoCheckActivity.REQUEST_CODE) {
            savePriceCalcData(data.getParcelableExtra(CargoCheckActivity.PRICE_CALCULATION_DATA));
            // The dimensions flag sends the user back to the cargo step. Otherwise only the sum
            // and date are refreshed.
            if (data.getBooleanExtra(CargoCheckActivity.GO_TO_SET_GABARIT, false)) {
                selectCargosInfo();
            } else {
                updateSumAndDate();
            }
        } else if (requestCode == EditCargoActivity.REQUEST_CODE) {
            // An edited cargo replaces and saves the data, then the current step reloads it.
            savePriceCalcData(data.getParcelableExtra(EditCargoActivity.PRICE_CALCULATION_MODEL));
            notifyDataReady();
        }
    }

    /**
     * A department or an address chosen for one side of the route, with the intake or delivery
     * price that comes with it.
     */
    private void applyDirection(Intent data) {
        // Returned data replaces the whole calculation first, and the chosen side is then written
        // on top of it.
        PriceCalculatorData returned = data.getParcelableExtra(PriceCalculatorData.class.getName());
        if (returned != null) {
            priceCalculatorData = returned;
        }
        Department department = (Department) data.getSerializableExtra(SelectAddressActivity.DEPARTMENT);
        // Without a department the returned data stays in memory but is neither saved nor
        // announced.
        if (department == null) {
            return;
        }
        Branch branch = (Branch) data.getSerializableExtra(SelectAddressActivity.BRANCH_MODEL);
        // A missing flag means the sender side, and a missing address flag means a department.
        boolean isSender = data.getBooleanExtra(SelectAddressActivity.SENDER, true);
        boolean isAddress = data.getBooleanExtra(SelectAddressActivity.IS_ADDRESS, false);
        ServiceAmount serviceAmount = data.getParcelableExtra(ServiceAmount.class.getName());
        Money amount = (Money) data.getSerializableExtra(SelectAddressActivity.AMOUNT);
        if (isSender) {
            priceCalculatorData.setSenderDepartment(department);
            priceCalculatorData.setSenderAddress(isAddress);
            if (branch != null) priceCalculatorData.setFromBranch(branch);
            // The amount is kept only for an address, so a department gives null. The service
            // amount is stored as returned either way.
            priceCalculatorData.setIntakeAmount(isAddress ? amount : null);
            priceCalculatorData.setIntakeServiceAmount(serviceAmount);
            CargoIntake cargoIntake = data.getParcelableExtra(SelectAddressActivity.DEFAULT_CARGO_INTAKE);
            if (cargoIntake != null) priceCalculatorData.setCargoIntake(cargoIntake);
            @SuppressWarnings("unchecked")
            ArrayList<DateTime> intakeCalendar = (ArrayList<DateTime>) data.getSerializableExtra("ARRAY_LIST_DATE_TIME");
            if (intakeCalendar != null) priceCalculatorData.setIntakeCalendar(intakeCalendar);
        } else {
            priceCalculatorData.setReceiverDepartment(department);
            priceCalculatorData.setReceiverAddress(isAddress);
            if (branch != null) priceCalculatorData.setToBranch(branch);
            // The receiver side mirrors the sender side with the delivery fields, with no intake
            // or calendar.
            priceCalculatorData.setDeliveryAmount(isAddress ? amount : null);
            priceCalculatorData.setDeliveryServiceAmount(serviceAmount);
        }
        // Saved before the step is told, so the stored copy matches what the fragment sees.
        savePriceCalcData(priceCalculatorData);
        notifyDataReady();
    }

    protected void notifyDataReady() {
        BaseFragment fragment = getSelectedFragment();
        // Only a step implementing CalculatorFragmentInterface gets dataReady(true) and the price
        // change. The top bar sum and date are refreshed in every case.
        if (fragment instanceof CalculatorFragmentInterface) {
            ((CalculatorFragmentInterface) fragment).dataReady(true);
            ((CalculatorFragmentInterface) fragment).notifyPriceChange();
        }
        updateSumAndDate();
    }
}
