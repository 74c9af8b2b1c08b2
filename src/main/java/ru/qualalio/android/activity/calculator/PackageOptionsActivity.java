/*
 * Lets the user pick packing services for a price calculation and hands the edited
 * PriceCalculatorData back as the activity result. onCreate reads the data from the launching
 * intent, wires the toolbar and state listeners, then builds one OptionalServiceView per packing
 * service found in the data's packing-service list, hiding views with no matching service.
 * Listeners on liquid, fragile and automotive glass keep the hard package option locked on while
 * any of them is selected, and copy its state into every cargo model. Sealing has a count field
 * that reprices live and is corrected after a delay when too low. Selecting fragile cargo while
 * RF-RF insurance is force-disabled schedules an insurance dialog, and onStop and finishWithResult
 * cancel that pending callback.
 */
package ru.qualalio.android.activity.calculator;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import androidx.core.content.ContextCompat;

import ru.qualalio.android.R;
import ru.qualalio.android.data.ServiceType;
import ru.qualalio.android.data.models.CargoDataModel;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.ActivityPackageOptionsBinding;
import ru.qualalio.android.dialog.insurance.DialogInsurance;
import ru.qualalio.android.dialog.insurance.DialogInsuranceRequired;
import ru.qualalio.android.helper.CurrencyHelper;
import ru.qualalio.android.helper.EditTextHelper;
import ru.qualalio.android.helper.MoneyHelper;
import ru.qualalio.android.helper.PriceHelper;
import ru.qualalio.android.network.model2.response.Parameters;
import ru.qualalio.android.network.model2.response.ServiceAmount;
import ru.qualalio.android.view.OptionalServiceView;

public class PackageOptionsActivity extends AppCompatActivity
{

    /**
     * Wait before a too-low seal count is rewritten; every new keystroke cancels the pending
     * rewrite, so the user has this long to finish typing.
     */
    private static final int SEAL_COUNT_DELAY_MILLIS = 2000;

    public static final int REQUEST_CODE = 5556;

    /**
     * Key for the PriceCalculatorData extra, used both for the incoming intent in parseIntent and
     * for the result intent in finishWithResult.
     */
    public static final String EXTRA_PRICE_CALCULATOR_DATA = "priceCalculationData";
    /**
     * Written by start alongside the calculator data.
     */
    public static final String EXTRA_SHOW_PRICE = "show_price";

    private ActivityPackageOptionsBinding mBinding;
    /**
     * Packing services taken from priceCalculationData; listeners flip the checked flags and
     * parameters of these entries, and finishWithResult hands them back through
     * updatePackingServices.
     */
    private List<ServiceAmount> mServiceAmounts;
    private PriceCalculatorData priceCalculationData;

    /**
     * Set when a dependency (liquid, fragile or glass) forces hard package on while it was
     * unselected, so that releasing the dependency unselects it again.
     */
    private boolean hardPackageSelectedByUser;
    /**
     * Computed once in iniUi; limits the hard package info highlight to single-cargo calculations
     * with missing dimensions.
     */
    private boolean highlightHardPackageInfo;
    /**
     * A new handler and runnable are created each time fragile is selected under force-disabled
     * insurance; both stay null until then.
     */
    private Handler fragileRfRfHandler;
    private Runnable fragileRfRfRunnable;

    /**
     * Hides the views of packing services whose guid is absent from mServiceAmounts; hard package,
     * sealing, liquid and fragile are not handled here.
     */
    private void checkAccessibility()
    {
        if (!containsInList(ServiceType.AUTOCOWLS.getGuid()))
        {
            mBinding.automotiveHoodPackage.setVisibility(View.GONE);
        }
        if (!containsInList(ServiceType.AUTOGLASSES.getGuid()))
        {
            mBinding.automotiveGlassPackage.setVisibility(View.GONE);
        }
        if (!containsInList(ServiceType.AUTOBUMPERS.getGuid()))
        {
            mBinding.automotiveBumperPackage.setVisibility(View.GONE);
        }
        if (!containsInList(ServiceType.AUTODOORS.getGuid()))
        {
            mBinding.automotiveDoorPackage.setVisibility(View.GONE);
        }
        if (!containsInList(ServiceType.CARDBOARD.getGuid()))
        {
            mBinding.cardboardBox.setVisibility(View.GONE);
        }
        if (!containsInList(ServiceType.STREPPING.getGuid()))
        {
            mBinding.strappingTape.setVisibility(View.GONE);
        }
        if (!containsInList(ServiceType.POLYPROPYLENBAG.getGuid()))
        {
            mBinding.polypropyleneBag.setVisibility(View.GONE);
        }
        if (!containsInList(ServiceType.MATTRESS.getGuid()))
        {
            mBinding.mattressPackage.setVisibility(View.GONE);
        }
        if (!containsInList(ServiceType.ROLLS.getGuid()))
        {
            mBinding.rollPackage.setVisibility(View.GONE);
        }
    }

    /**
     * True only for exactly one non-null cargo whose height and width are both missing, or whose
     * length is missing. For example height null, width 5, length 10 gives false, while length
     * null gives true whatever the other two are.
     */
    private boolean checkHighlightHardPackageIcon()
    {
        boolean oneCargo = priceCalculationData != null
                && priceCalculationData.getCargoDataModels() != null
                && priceCalculationData.getCargoDataModels().size() == 1;
        if (!oneCargo)
        {
            return false;
        }

        CargoDataModel cargoDataModel = priceCalculationData.getCargoDataModels().get(0);
        if (cargoDataModel == null)
        {
            return false;
        }

        return (cargoDataModel.getHeight() == null &&
            cargoDataModel.getWidth() == null) ||
            cargoDataModel.getLength() == null;
    }

    /**
     * Linear scan by service guid; the first match returns true, so duplicate entries make no
     * difference.
     */
    private boolean containsInList(String serviceGuid)
    {
        for (ServiceAmount serviceAmount : mServiceAmounts)
        {
            if (serviceAmount.getService().getGuid().equals(serviceGuid))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Like containsInList, but a match counts only if its RUB price is nonzero; a zero-priced
     * entry does not stop the scan, so a later duplicate with a price still returns true.
     */
    private boolean containsInListNonZero(String serviceGuid)
    {
        for (ServiceAmount serviceAmount : mServiceAmounts)
        {
            if (serviceAmount.getService().getGuid().equals(serviceGuid))
            {
                if (MoneyHelper.getAmount(serviceAmount.getAmounts(),
                        CurrencyHelper.CURRENCY_RUB_UID).getPrice() != 0)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The handler is created once per watcher, so each text change can cancel the correction
     * scheduled by the previous one.
     */
    private TextWatcher createSealCountTextChangeListener(ServiceAmount sealServiceAmount,
            double costOneSeal, boolean needSealingForced)
    {
        final Handler handler = new Handler();
        return new TextWatcher()
        {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count)
            {
                // Drops any pending delayed rewrite from an earlier keystroke and optimistically
                // re-enables Next; the checks below may disable it again.
                handler.removeCallbacksAndMessages(null);
                mBinding.toolbarNextButton.setEnabled(true);

                // Empty text and text that fails to parse, such as a number too large for int,
                // both count as zero seals.
                int sealCount = 0;
                if (!TextUtils.isEmpty(s.toString()))
                {
                    try
                    {
                        sealCount = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e)
                    {
                        sealCount = 0;
                    }
                }

                // With forced sealing the count must be at least the number of cargo places. With
                // 3 places and input "2", Next is disabled and after the delay the field becomes
                // "3"; that rewrite fires this watcher again and now passes. Out-of-range values
                // never reach the price or the stored parameter.
                if (needSealingForced && sealCount < priceCalculationData.getCountCargoPlaces())
                {
                    mBinding.toolbarNextButton.setEnabled(false);
                    setTextWithDelay(getSealCountTextView(),
                            String.valueOf(priceCalculationData.getCountCargoPlaces()), handler);
                } else if (sealCount < 1)
                {
                    mBinding.toolbarNextButton.setEnabled(false);
                    setTextWithDelay(getSealCountTextView(), "1", handler);
                } else
                {
                    // With costOneSeal 50 and a count of 4, the view shows 200 and the first
                    // service parameter stores 4 for the calculation.
                    double priceForSeals = costOneSeal * sealCount;
                    mBinding.sealing.setPrice(getPriceString(priceForSeals));
                    sealServiceAmount.getService().getParameters().get(0).setValues(sealCount);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }

        };
    }

    /**
     * Hands a new list holding the same entries to the data object, returns it as RESULT_OK and
     * cancels any pending insurance dialog so it cannot appear after finish.
     */
    void finishWithResult()
    {
        List<ServiceAmount> packingServices = new ArrayList<>(mServiceAmounts);
        priceCalculationData.updatePackingServices(packingServices, true);
        Intent data = new Intent()
                .putExtra(EXTRA_PRICE_CALCULATOR_DATA, priceCalculationData);
        setResult(Activity.RESULT_OK, data);
        if (fragileRfRfHandler != null)
        {
            fragileRfRfHandler.removeCallbacks(fragileRfRfRunnable);
        }
        finish();
    }

    /**
     * Reads the seal count from the service's first parameter; zero is raised to one, which keeps
     * the per-seal division in initSealingUI from dividing by zero.
     */
    private Integer getSealCount(ServiceAmount sealServiceAmount)
    {
        Integer sealCount = (Integer) sealServiceAmount.getService().getParameters().get(0)
                .getValues();
        if (sealCount == 0)
        {
            sealCount = 1;
        }
        return sealCount;
    }

    /**
     * Acts only when RF-RF insurance is FORCE_DISABLED and neither sender nor receiver is from
     * Kazakhstan. Selecting fragile disables Next and shows the insurance dialog one second later;
     * unselecting it first cancels the pending dialog.
     */
    private void handleFragileRfRfTransportation()
    {
        if (priceCalculationData.getRfRfInsuranceState() ==
                PriceCalculatorData.RfRfInsuranceState.FORCE_DISABLED &&
                !priceCalculationData.isSenderFromKazakhstan() &&
                !priceCalculationData.isReceiverFromKazakhstan())
        {
            if (mBinding.fragileCargo.isServiceSelected())
            {
                // Show the insurance dialog after a short delay
                mBinding.toolbarNextButton.setEnabled(false);
                fragileRfRfHandler = new Handler();
                fragileRfRfRunnable = getFragileRfRfRunnable();
                fragileRfRfHandler.postDelayed(fragileRfRfRunnable, 1000L);
            } else if (fragileRfRfHandler != null)
            {
                // Remove waiting if user himself disabled fragile service
                fragileRfRfHandler.removeCallbacks(fragileRfRfRunnable);
            }
        }
    }

    /**
     * Copies the current hard package selection onto every cargo model of the calculation.
     */
    private void handleHardPackageSelection()
    {
        boolean selected = mBinding.hardPackage.isServiceSelected();
        for (CargoDataModel cargoDataModel : priceCalculationData.getCargoDataModels())
        {
            cargoDataModel.setHardPackage(selected);
        }
    }

    /**
     * Hard package is locked on while liquid, fragile or glass is selected. Starting unselected,
     * ticking fragile sets hardPackageSelectedByUser and locks it on; unticking fragile then
     * unselects it and clears the flag. If hard package was already on before, the flag stays
     * false and releasing the dependency leaves it selected but no longer locked. Cargo models are
     * updated last in every case.
     */
    private void handleSelectionDependencies()
    {
        boolean needToBeSelected = mBinding.liquidCargo.isServiceSelected()
                || mBinding.fragileCargo.isServiceSelected()
                || mBinding.automotiveGlassPackage.isServiceSelected();
        if (!mBinding.hardPackage.isServiceSelected() && needToBeSelected)
        {
            hardPackageSelectedByUser = true;
        }
        if (!needToBeSelected)
        {
            if (hardPackageSelectedByUser)
            {
                mBinding.hardPackage.setServiceUnselected();
                hardPackageSelectedByUser = false;
            } else
            {
                mBinding.hardPackage.setServiceSelected();
            }
        } else
        {
            mBinding.hardPackage.setServiceSelectedLocked();
        }
        handleHardPackageSelection();
    }

    /**
     * Toggles the special packaging frame and swaps the title arrow: down when expanded, right
     * when collapsed.
     */
    public void handleTitleSpecialClick()
    {
        Drawable icon;
        if (mBinding.packageFrame.getVisibility() != View.VISIBLE)
        {
            icon = ContextCompat.getDrawable(this,
                    R.drawable.ic_arrow_down_24dp);
            mBinding.packageFrame.setVisibility(View.VISIBLE);
        } else
        {
            icon = ContextCompat.getDrawable(this,
                    R.drawable.ic_arrow_right_24dp);
            mBinding.packageFrame.setVisibility(View.GONE);
        }
        mBinding.titleSpecialPackage.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
    }

    private void iniUi()
    {
        // Hiding unavailable services first leaves only the views with a matching entry to be
        // configured by the loop below.
        checkAccessibility();
        // The header and divider follow only the six services checked in
        // isContainsSpecialPackagingServices.
        boolean containsSpecialServices = isContainsSpecialPackagingServices();
        mBinding.titleSpecialPackage.setVisibility(containsSpecialServices ? View.VISIBLE : View.GONE);
        mBinding.dividerSpecialPackaging.setVisibility(containsSpecialServices ? View.VISIBLE : View.GONE);
        // Routes each service to its view by guid; sealing gets its own count handling, and guids
        // with no branch are ignored.
        for (ServiceAmount serviceAmount : mServiceAmounts)
        {
            String serviceGuid = serviceAmount.getService().getGuid();
            if (ServiceType.HARDPACKAGE.getGuid().equals(serviceGuid))
            {
                setServicePackingView(mBinding.hardPackage, serviceAmount);
            } else if (ServiceType.SEALING.getGuid().equals(serviceGuid))
            {
                initSealingUI(serviceAmount);
            } else if (ServiceType.AUTOCOWLS.getGuid().equals(serviceGuid))
            {
                setServicePackingView(mBinding.automotiveHoodPackage, serviceAmount);
            } else if (ServiceType.AUTOGLASSES.getGuid().equals(serviceGuid))
            {
                setServicePackingView(mBinding.automotiveGlassPackage, serviceAmount);
            } else if (ServiceType.AUTOBUMPERS.getGuid().equals(serviceGuid))
            {
                setServicePackingView(mBinding.automotiveBumperPackage, serviceAmount);
            } else if (ServiceType.AUTODOORS.getGuid().equals(serviceGuid))
            {
                setServicePackingView(mBinding.automotiveDoorPackage, serviceAmount);
            } else if (ServiceType.CARDBOARD.getGuid().equals(serviceGuid))
            {
                setServicePackingView(mBinding.cardboardBox, serviceAmount);
            } else if (ServiceType.STREPPING.getGuid().equals(serviceGuid))
            {
                setServicePackingView(mBinding.strappingTape, serviceAmount);
            } else if (ServiceType.POLYPROPYLENBAG.getGuid().equals(serviceGuid))
            {
                setServicePackingView(mBinding.polypropyleneBag, serviceAmount);
            } else if (ServiceType.MATTRESS.getGuid().equals(serviceGuid))
            {
                setServicePackingView(mBinding.mattressPackage, serviceAmount);
            } else if (ServiceType.ROLLS.getGuid().equals(serviceGuid))
            {
                setServicePackingView(mBinding.rollPackage, serviceAmount);
            }
        }
        // Starts with the right-pointing arrow, the same icon handleTitleSpecialClick uses for the
        // collapsed state.
        Drawable icon = getResources().getDrawable(
                R.drawable.ic_arrow_right_24dp);
        mBinding.titleSpecialPackage.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);

        highlightHardPackageInfo = checkHighlightHardPackageIcon();
        // The info highlight is shown at start only if hard package was already selected; later
        // changes go through updateHardPackageInfo.
        if (highlightHardPackageInfo && mBinding.hardPackage.isServiceSelected())
        {
            mBinding.hardPackage.notifyServiceInfo(highlightHardPackageInfo);
        }
        // Liquid is only ever selected here, never explicitly unselected, unlike fragile below.
        if (priceCalculationData.isLiquidCargo())
        {
            mBinding.liquidCargo.setServiceSelected();
        }
        if (priceCalculationData.isFragileCargo())
        {
            mBinding.fragileCargo.setServiceSelected();
        } else
        {
            mBinding.fragileCargo.setServiceUnselected();
        }
        // When the API forces fragility, fragile and hard package are both locked selected,
        // overriding the choices above.
        if (priceCalculationData.getForcedCargoFragilityByApi())
        {
            mBinding.fragileCargo.setServiceSelectedLocked();
            mBinding.hardPackage.setServiceSelectedLocked();
        }

    }

    private void initActionBar()
    {
        mBinding.toolbarBackButton.setOnClickListener(v -> onBackPressed());
        mBinding.toolbarNextButton.setOnClickListener(v -> finishWithResult());
    }

    /**
     * Must run before iniUi: setServicePackingView wraps the listener already on a view, so the
     * glass and hard package listeners set here run after their ServiceAmount's checked flag is
     * updated. Liquid and fragile have no packing entry and keep these listeners unwrapped.
     */
    private void initEventHandlers()
    {
        mBinding.titleSpecialPackage.setOnClickListener(v -> handleTitleSpecialClick());

        mBinding.liquidCargo.setStateListener(this::updateLiquidCargo);
        mBinding.fragileCargo.setStateListener(this::updateFragileCargo);
        mBinding.automotiveGlassPackage.setStateListener(checked -> handleSelectionDependencies());
        mBinding.hardPackage.setStateListener(this::updateHardPackageInfo);
    }

    private void initSealingUI(ServiceAmount serviceAmount)
    {
        mBinding.sealing.setVisibility(View.VISIBLE);
        setOptionalServiceViewChecked(mBinding.sealing, serviceAmount.isChecked());
        // Per-seal cost comes from the stored total; 150 RUB for 3 seals gives 50 per seal.
        Integer sealCount = getSealCount(serviceAmount);
        double allSealsPrice = MoneyHelper.getRubleMoney(serviceAmount.getAmounts()).getPrice();
        double costOneSeal = allSealsPrice / sealCount;
        // A checked service shows the total for all seals; an unchecked one shows the price of a
        // single seal and hides the count field.
        if (serviceAmount.isChecked())
        {
            mBinding.sealing.setPrice(getPriceString(allSealsPrice));
        } else
        {
            mBinding.sealing.setPrice(getPriceString(costOneSeal));
            getSealCountLayout().setVisibility(View.GONE);
        }
        getSealCountTextView().setText(String.valueOf(sealCount));
        // Light cargo (up to 3 kg) always needs sealing
        boolean needSealingForced = priceCalculationData.getCargoTotalWeight() <= 3.0;
        // Forced sealing makes the checkbox non-clickable, so the click listener is attached only
        // when the user may toggle it.
        if (needSealingForced)
        {
            mBinding.sealing.getCheckBox().setClickable(false);
        } else
        {
            mBinding.sealing.getCheckBox().setOnClickListener(
                    getSealCheckBoxOnClickListener(serviceAmount, costOneSeal));
        }
        // The watcher is added after the initial setText, so filling the field here does not
        // trigger validation.
        getSealCountTextView().addTextChangedListener(
                createSealCountTextChangeListener(serviceAmount, costOneSeal, needSealingForced));
    }

    /**
     * True when at least one automotive, mattress or roll service has a nonzero RUB price;
     * cardboard, strapping and polypropylene bag do not count.
     */
    private boolean isContainsSpecialPackagingServices()
    {
        return containsInListNonZero(ServiceType.AUTOCOWLS.getGuid()) ||
                containsInListNonZero(ServiceType.AUTOGLASSES.getGuid()) ||
                containsInListNonZero(ServiceType.AUTOBUMPERS.getGuid()) ||
                containsInListNonZero(ServiceType.AUTODOORS.getGuid()) ||
                containsInListNonZero(ServiceType.MATTRESS.getGuid()) ||
                containsInListNonZero(ServiceType.ROLLS.getGuid());
    }

    /**
     * Accept action of the insurance dialog: insurance becomes FORCE_ENABLED and enabled, fragile
     * stays selected and Next is re-enabled.
     */
    private void enableFragileRfRf()
    {
        priceCalculationData.setRfRfInsuranceState(PriceCalculatorData.RfRfInsuranceState.FORCE_ENABLED);
        priceCalculationData.setInsuranceEnabled(true);
        mBinding.fragileCargo.setServiceSelected();
        mBinding.toolbarNextButton.setEnabled(true);
    }

    /**
     * Decline action: fragile is unselected and Next is re-enabled; the insurance state is left
     * unchanged.
     */
    private void disableFragileRfRf()
    {
        mBinding.fragileCargo.setServiceUnselected();
        mBinding.toolbarNextButton.setEnabled(true);
    }

    /**
     * On any dismissal, fragile is unselected if the state is still FORCE_DISABLED, which covers
     * closing without accepting. Next is re-enabled in every case.
     */
    private void onFragileInsuranceDismissed(DialogInterface dialogInterface)
    {
        if (priceCalculationData.getRfRfInsuranceState() == PriceCalculatorData
                .RfRfInsuranceState.FORCE_DISABLED)
        {
            mBinding.fragileCargo.setServiceUnselected();
        }
        mBinding.toolbarNextButton.setEnabled(true);
    }

    private void showFragileInsuranceDialog()
    {
        // The dialog gets one denial reason, the fragile-cargo text.
        HashSet<String> strings = new HashSet<>();
        strings.add(getString(R.string.insurance_dialog_text_denial_reason_fragile_cargo));
        DialogInsurance dialog = new DialogInsuranceRequired(this, strings,
                this::enableFragileRfRf, this::disableFragileRfRf);
        dialog.setOnDismissListener(this::onFragileInsuranceDismissed);
        dialog.showDialog();
    }

    /**
     * Reads the selection after the click. Selecting shows the total for the stored count and
     * reveals the count field; unselecting shows the single-seal price and hides it. Both the
     * ServiceAmount and its Service get the checked flag.
     */
    private void onSealCheckBoxClicked(ServiceAmount serviceAmount, double oneItemSealPrice, View view)
    {
        if (mBinding.sealing.isServiceSelected())
        {
            Integer sealCount = getSealCount(serviceAmount);
            mBinding.sealing.setPrice(getPriceString(oneItemSealPrice * sealCount));
            getSealCountLayout().setVisibility(View.VISIBLE);
            serviceAmount.setChecked(true);
            serviceAmount.getService().setChecked(true);
        } else
        {
            mBinding.sealing.setPrice(getPriceString(oneItemSealPrice));
            getSealCountLayout().setVisibility(View.GONE);
            serviceAmount.setChecked(false);
            serviceAmount.getService().setChecked(false);
        }
    }

    /**
     * Stores the flag before recomputing dependencies, since those read the views and not the
     * data.
     */
    public void updateLiquidCargo(boolean checked)
    {
        priceCalculationData.setLiquidCargo(checked);
        handleSelectionDependencies();
    }

    /**
     * Dependencies are recomputed before the insurance check, so hard package is already locked
     * when the dialog is scheduled.
     */
    private void updateFragileCargo(boolean checked)
    {
        priceCalculationData.setFragileCargo(checked);
        handleSelectionDependencies();
        handleFragileRfRfTransportation();
    }

    /**
     * Copies the new state onto the cargo models, then highlights the info only when hard package
     * is selected and the single-cargo missing-dimension condition holds.
     */
    void updateHardPackageInfo(boolean checked)
    {
        handleHardPackageSelection();
        checked = checked && highlightHardPackageInfo;
        mBinding.hardPackage.notifyServiceInfo(checked);
    }

    /**
     * Records the new state on the ServiceAmount first, then chains to the listener the view had
     * before wrapping, if there was one.
     */
    private static void setServiceStateChanged(ServiceAmount serviceAmount, OptionalServiceView.StateListener listener, boolean isChecked)
    {
        serviceAmount.setChecked(isChecked);
        if (listener != null)
        {
            listener.onStateChanged(isChecked);
        }
    }

    /**
     * Run by the delayed rewrite; setting the text fires the seal watcher again, which rechecks
     * the new value.
     */
    private void applySealCountText(EditText seals, String text)
    {
        EditTextHelper.setTextAndSelectAfterText(seals, text);
        mBinding.toolbarNextButton.setEnabled(true);
    }

    /**
     * If the extra is missing, both fields stay null and the rest of setup has no data to work on.
     */
    private void parseIntent()
    {
        priceCalculationData = getIntent().getParcelableExtra(EXTRA_PRICE_CALCULATOR_DATA);
        if (priceCalculationData == null)
        {
            return;
        }
        mServiceAmounts = priceCalculationData.getPackingServices();
    }

    private void setOptionalServiceViewChecked(OptionalServiceView serviceView, boolean checked)
    {
        if (checked)
        {
            serviceView.setServiceActive();
            serviceView.setServiceSelected();
        } else
        {
            serviceView.setServiceInactive();
            serviceView.setServiceUnselected();
        }
    }

    /**
     * A service is shown only when its RUB amount is non-null and the service is flagged to show
     * on the front; free services keep the price area but no price text is set. Hidden services
     * are unselected and locked, so their views cannot be toggled.
     */
    private void setServicePackingView(OptionalServiceView serviceView, ServiceAmount serviceAmount)
    {
        Double priceString = MoneyHelper.getAmount(serviceAmount.getAmounts(),
                CurrencyHelper.CURRENCY_RUB_UID).getAmount();
        boolean priceNotNull = priceString != null;
        if (priceNotNull && serviceAmount.getService().isShowOnFront())
        {
            serviceView.setPriceVisible(true);
            if (!serviceAmount.getService().isFree)
            {
                serviceView.setPrice(getPriceString(priceString));
            }
            // The previous listener is captured before replacing it, so both the ServiceAmount
            // update and the earlier handler run on each change.
            OptionalServiceView.StateListener oldStateListener = serviceView.getStateListener();
            serviceView.setStateListener(
                    isChecked -> setServiceStateChanged(serviceAmount, oldStateListener, isChecked));
            setOptionalServiceViewChecked(serviceView, serviceAmount.isChecked());
            serviceView.setVisibility(View.VISIBLE);
        } else
        {
            serviceView.setVisibility(View.GONE);
            serviceView.setPriceVisible(false);
            serviceView.setServiceUnselectedLocked();
        }
    }

    /**
     * Only builds the intent; the caller launches it and reads the result under
     * EXTRA_PRICE_CALCULATOR_DATA.
     */
    public static Intent start(Context context, PriceCalculatorData priceCalculatorData,
            boolean showPrice)
    {
        Intent intent = new Intent(context, PackageOptionsActivity.class);
        intent.putExtra(EXTRA_PRICE_CALCULATOR_DATA, priceCalculatorData);
        intent.putExtra(EXTRA_SHOW_PRICE, showPrice);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binding must exist before any init method, since all of them reach views through
        // mBinding.
        mBinding = (ActivityPackageOptionsBinding) DataBindingUtil.setContentView(this,
                R.layout.activity_package_options);

        // Order matters: data first, then handlers, then UI, so setServicePackingView can wrap the
        // listeners set in initEventHandlers.
        parseIntent();
        initActionBar();
        initEventHandlers();
        iniUi();
    }

    @Override
    public void onStop()
    {
        // Cancels a pending insurance dialog so it is not shown once the activity stops.
        if (fragileRfRfHandler != null)
        {
            fragileRfRfHandler.removeCallbacks(fragileRfRfRunnable);
        }
        super.onStop();
    }

    private Runnable getFragileRfRfRunnable()
    {
        return this::showFragileInsuranceDialog;
    }

    /**
     * Formats a price with a "+" prefix, passing whether both addresses are in Kazakhstan.
     */
    private String getPriceString(double price)
    {
        return PriceHelper.getPrice(this, priceCalculationData.isBothAddressFromKazakhstan(), price, "+");
    }

    private View.OnClickListener getSealCheckBoxOnClickListener(ServiceAmount serviceAmount, double oneItemSealPrice)
    {
        return view -> onSealCheckBoxClicked(serviceAmount, oneItemSealPrice, view);
    }

    private TextInputLayout getSealCountLayout()
    {
        return mBinding.activityPackageOptionsSealCountTil;
    }

    private EditText getSealCountTextView()
    {
        return mBinding.activityPackageOptionsSealCountEt;
    }

    /**
     * Posts on the watcher's own handler so its next removeCallbacksAndMessages call cancels this
     * rewrite.
     */
    private void setTextWithDelay(EditText seals, String text, Handler handler)
    {
        handler.postDelayed(() -> applySealCountText(seals, text), SEAL_COUNT_DELAY_MILLIS);
    }
}
