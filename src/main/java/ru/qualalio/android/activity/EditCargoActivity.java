/*
 * Hosts a two-page pager of cargo editors for one PriceCalculatorData passed in the launching
 * intent, and returns the edited data to the caller once a server price calculation for it
 * succeeds. onCreate reads the extras, wires the toolbar, then builds the pager, choosing the
 * opening page from the TAB_INDEX extra or from whether the cargo has gabarits. The Next button
 * takes the data from the current page's fragment and runs either a delivery-price request (when
 * the sender or receiver side is an address) or a transportation calculation. On success it
 * finishes with RESULT_OK; on failure it shows a dialog or toast and stays open. Page-change
 * listeners rerun insurance checks on page entry and, for a PVZ sender department, keep the pager
 * off page 0.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener;
import ru.qualalio.android.App;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.ActivityEditCargoBinding;
import ru.qualalio.android.fragment.calculator.FragmentEditCargo;
import ru.qualalio.android.fragment.calculator.FragmentEditCargos;
import ru.qualalio.android.fragment.calculator.createcargo.CargosPagerAdapter;
import ru.qualalio.android.helper.DepartmentHelper;
import ru.qualalio.android.helper.KeyboardUtil;
import ru.qualalio.android.helper.LoadIndicator;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.network.jsonrpc.JsonRPCError;
import ru.qualalio.android.network.model2.request.IntakeDeliveryParams;
import ru.qualalio.android.network.model2.request.TransportationCalculateParams;
import ru.qualalio.android.network.model2.response.Address;
import ru.qualalio.android.network.service.NetworkServiceV2_1;

public class EditCargoActivity extends AppCompatActivity
{
    /**
     * Intent extra keys; EditCargosActivity reuses POSITION and PRICE_CALCULATION_MODEL for its
     * own launch and result.
     */
    public static final String POSITION = "POSITION";
    public static final String PRICE_CALCULATION_MODEL = "PRICE_CALCULATION_MODEL";
    public static final String TAB_INDEX = "TAB_INDEX";

    /**
     * -1 means no tab was requested; initUI honours only 0 or 1.
     */
    private int tabIndex = -1;

    /**
     * Request code used by both launchers in this package, so the caller matches either screen's
     * result by it.
     */
    public static final int REQUEST_CODE = 941;

    private ActivityEditCargoBinding binding;

    /**
     * Holds the price request subscription so onDestroy can drop it if the screen closes while the
     * request is pending.
     */
    private final io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Replaced in handleNextClick by the current fragment's copy before validation.
     */
    private PriceCalculatorData priceCalculatorData;
    /**
     * Cargo index from the POSITION extra, -1 if absent; handed to the pager adapter.
     */
    private int cargoPosition;

    private LoadIndicator loadIndicator;

    private CargosPagerAdapter cargosPagerAdapter;

    /**
     * With no usable department address this returns an error Single rather than throwing, so the
     * failure reaches the subscriber's error path and showErrorDialog.
     */
    private io.reactivex.Single<?> deliveryCalculate(PriceCalculatorData priceCalculatorData)
    {
        Address addressForDeliveryCalculate =
                getAddressForDeliveryCalculate(priceCalculatorData);
        if (addressForDeliveryCalculate == null)
        {
            return io.reactivex.Single.error(new IllegalArgumentException("Не удалось получить адрес департамента отправления и получения"));
        }
        return NetworkServiceV2_1.with(this).api().getDeliveryPrice(getIntakeDeliveryRequestParams(priceCalculatorData, addressForDeliveryCalculate));
    }

    /**
     * Sender wins over receiver, and only the first entry of a list is used: a sender with two
     * addresses yields its first address even if the receiver also has one. Null when neither
     * department has a non-empty address list.
     */
    private Address getAddressForDeliveryCalculate(PriceCalculatorData priceCalculatorData)
    {
        if (priceCalculatorData.getSenderDepartment() != null
                && priceCalculatorData.getSenderDepartment().getAddressesList() != null
                && !priceCalculatorData.getSenderDepartment().getAddressesList().isEmpty())
        {
            return priceCalculatorData.getSenderDepartment().getAddressesList().get(0).getAddress();
        }
        if (priceCalculatorData.getReceiverDepartment() != null
                && priceCalculatorData.getReceiverDepartment().getAddressesList() != null
                && !priceCalculatorData.getReceiverDepartment().getAddressesList().isEmpty())
        {
            return priceCalculatorData.getReceiverDepartment().getAddressesList().get(0).getAddress();
        }
        return null;
    }


    /**
     * Screen name of the fragment on the current page, passed to App.toast; the cast requires the
     * adapter's fragments to extend BaseFragment.
     */
    private String getFireBaseScreenName()
    {
        int currentItem = binding.pager.getCurrentItem();
        return ((BaseFragment) cargosPagerAdapter.getFragment(currentItem)).getFireBaseScreenName();
    }

    private IntakeDeliveryParams getIntakeDeliveryRequestParams(
            PriceCalculatorData priceCalculatorData,
            Address address
    )
    {
        IntakeDeliveryParams param = new IntakeDeliveryParams();
        param.setMaxDimension(priceCalculatorData.getMaxDimension());
        param.setTotalVolume(priceCalculatorData.getCargoTotalVolume());
        param.setTotalWeight(priceCalculatorData.getCargoTotalWeight());
        param.setTotalCountPlaces(priceCalculatorData.getCountCargoPlaces());
        param.setCargoPlaces(priceCalculatorData.getCargoPlaces());
        param.setAddress(address);
        return param;
    }

    /**
     * Picks the request that validates the cargo. The caller ignores the emitted value, so only
     * success or error of either Single matters.
     */
    private io.reactivex.Single<?> getTransportationDeliveryCalculate(PriceCalculatorData priceCalculatorData)
    {
        if (priceCalculatorData.getIsSenderAddress() || priceCalculatorData.getIsReceiverAddress())
        {
            return deliveryCalculate(priceCalculatorData);
        }
        return NetworkServiceV2_1.with(this).api().getTransportationCalculate(TransportationCalculateParams.create(priceCalculatorData));
    }

    private void initActionBar()
    {
        setSupportActionBar(binding.toolbar);
        // The toolbar back button takes the same path as the system back key, hiding the keyboard
        // first.
        binding.toolbarBackButton.setOnClickListener(v -> onBackPressed());
        binding.toolbarNextButton.setOnClickListener(this::handleNextClick);
    }

    /**
     * Pages 0 and 1 hold different fragment types, each exposing getPCD. On any other index
     * priceCalculatorData keeps its previous value, and nothing is sent when the fragment returns
     * null.
     */
    void handleNextClick(View v) {
            // Take the edited data from the fragment of the current tab
            int currentItem = binding.pager.getCurrentItem();
            if (currentItem == 0) {
                priceCalculatorData = ((FragmentEditCargos) cargosPagerAdapter.getFragment(currentItem)).getPCD();
            } else if (currentItem == 1) {
                priceCalculatorData = ((FragmentEditCargo) cargosPagerAdapter.getFragment(currentItem)).getPCD();
            }
            if (priceCalculatorData != null) {
                validateDimensionsAndFinish(priceCalculatorData);
            }
    }

    // Same as the page-switch callback given to the pager adapter in initUI.
    static void selectTabAndRefresh(EditCargoActivity activity, ViewPager pager, int val) {
        // The refresh runs before setCurrentItem, so page 1 is updated before the page-change
        // listeners see it.
        if (val == 1) {
            ((FragmentEditCargo) activity.cargosPagerAdapter.getFragment(val)).updateAdapter();
        }
        pager.setCurrentItem(val);
    }

    private void initUI()
    {
        ViewPager pager = binding.pager;

        // The field is assigned inside this expression, so the callback reads a set
        // cargosPagerAdapter. The callback refreshes page 1 before switching to it.
        pager.setAdapter(
                cargosPagerAdapter = new CargosPagerAdapter(
                                getSupportFragmentManager(),
                                this,
                                priceCalculatorData,
                                cargoPosition,
                                val -> {
                                    if (val == 1) {
                                        ((FragmentEditCargo) cargosPagerAdapter.getFragment(val)).updateAdapter();
                                    }
                                    pager.setCurrentItem(val);
                                }
                        )
                );

        // A valid TAB_INDEX wins; otherwise cargo without gabarits opens page 0 and cargo with
        // them page 1. For example, TAB_INDEX 5 is ignored and cargo with gabarits opens on page
        // 1.
        if (tabIndex >= 0 && tabIndex < 2){
            pager.setCurrentItem(tabIndex, true);
        } else if (!priceCalculatorData.isCargoWithGabarits()){
            pager.setCurrentItem(0, true);
        } else {
            pager.setCurrentItem(1, true);
        }

        binding.tabs.setupWithViewPager(pager);
        // setupWithViewPager links tab titles to pages; this listener makes tab taps move the
        // pager.
        binding.tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));

        // Runs after the start page is chosen, so for a PVZ sender it overrides any requested page
        // with page 1.
        pvzDependedTabDisablator();

        pager.addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.tabs.requestFocus();
                switch (position){
                    case 0:
                        // Reaching tab 0 with a pickup-point sender is bounced back to tab 1 by the
                        // listener from pvzDependedTabDisablator, so nothing else is done here.
                        if (DepartmentHelper.isSenderDepartmentPVZ(priceCalculatorData)){
                            break;
                        }
                        FragmentEditCargos fragmentEditCargos = (FragmentEditCargos) cargosPagerAdapter.getFragment(position);
                        // The delayed dialog appears only when insurance is FORCE_DISABLED and
                        // neither end is in Kazakhstan; it receives the fragment's last valid
                        // weight.
                        if (priceCalculatorData != null
                                && priceCalculatorData.getRfRfInsuranceState()
                                == PriceCalculatorData.RfRfInsuranceState.FORCE_DISABLED
                                && !priceCalculatorData.isSenderFromKazakhstan()
                                && !priceCalculatorData.isReceiverFromKazakhstan()) {

                            fragmentEditCargos.showRfRfDelayedDialog(fragmentEditCargos.getPreviousValidWeight());
                        }
                        break;
                    case 1:
                        FragmentEditCargo fragmentEditCargo = (FragmentEditCargo) cargosPagerAdapter.getFragment(position);
                        // Entering page 1 rechecks whether insurance is required for the
                        // fragment's current total weight.
                        fragmentEditCargo.checkIfRfRfInsuranceRequired(fragmentEditCargo.getTotalWeight());
                        break;
                }
            }

        });
    }

    /**
     * Missing extras leave cargoPosition and tabIndex at -1 and priceCalculatorData null.
     */
    private void parseIntent()
    {
        Intent intent = getIntent();
        priceCalculatorData = intent.getParcelableExtra(PRICE_CALCULATION_MODEL);
        cargoPosition = intent.getIntExtra(POSITION, -1);
        tabIndex = intent.getIntExtra(TAB_INDEX, -1);
    }

    // When the sender department is a pickup point, the first tab is not reachable
    private void pvzDependedTabDisablator(){
        // This listener bounces any move to page 0 back to page 1. It sits alongside the listener
        // in initUI, which skips its page 0 handling on the same event.
        if (DepartmentHelper.isSenderDepartmentPVZ(priceCalculatorData)){
            // Jumps to page 1 at once, even when initUI chose page 0.
            binding.pager.setCurrentItem(1, true);
            binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    if (position == 0){
                        // Any landing on page 0, whether by swipe, tab tap or selectFirstPage, is
                        // sent back to page 1.
                        binding.pager.setCurrentItem(1);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            });
        }
    }

    private void showErrorDialog(Throwable t)
    {
        JsonRPCError jsonRPCError = JsonRPCError.getFromThrowable(t);
        // Server error -33115 shows its own message in a dialog; every other failure, including
        // the missing-address error, goes to a toast tagged with the current page's screen name.
        if (jsonRPCError != null && jsonRPCError.getCode() == -33115)
        {
            new AlertDialog.Builder(this)
                    .setMessage(jsonRPCError.getMessage())
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
        else
        {
            App.toast(getFireBaseScreenName(), t);
        }
    }

    public static void startActivityForResult(Activity activity, int position, PriceCalculatorData priceCalculatorData)
    {
        // No tab is requested (-1), so initUI picks the page from the cargo data.
        startActivityForResult(activity, position, -1, priceCalculatorData);
    }

    public static void startActivityForResult(Activity activity, int position, int tabIndex, PriceCalculatorData priceCalculatorData)
    {
        Intent intent = new Intent(activity, EditCargoActivity.class);
        intent.putExtra(POSITION, position);
        intent.putExtra(PRICE_CALCULATION_MODEL, priceCalculatorData);
        intent.putExtra(TAB_INDEX, tabIndex);
        // REORDER_TO_FRONT brings an existing instance of this activity forward instead of
        // stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Order matters: the binding must exist before toolbar and pager setup, and parseIntent
        // must run before initUI, which reads priceCalculatorData, cargoPosition and tabIndex.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_cargo);

        loadIndicator = new LoadIndicator(this);
        parseIntent();

        initActionBar();

        initUI();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Disposes any pending price request so its callbacks cannot finish or show a dialog on a
        // destroyed activity.
        compositeDisposable.clear();
    }
    private void validateDimensionsAndFinish(PriceCalculatorData priceCalculatorData)
    {
        // Results arrive on the UI thread with the load indicator shown while waiting; success
        // returns the data that was sent, not the server response.
        compositeDisposable.add(
                getTransportationDeliveryCalculate(priceCalculatorData)
                        .compose(RxUtils.ui())
                        .compose(loadIndicator.single())
                        .subscribe(
                                response -> finishWithResult(priceCalculatorData),
                                this::showErrorDialog
                        )
        );
    }

    public void finishWithResult(PriceCalculatorData priceCalculatorData)
    {
        Intent intent = new Intent();
        // Null data gives RESULT_CANCELED with an empty intent; otherwise RESULT_OK carries the
        // data under PRICE_CALCULATION_MODEL.
        if (priceCalculatorData != null)
        {
            intent.putExtra(PRICE_CALCULATION_MODEL, priceCalculatorData);
            setResult(RESULT_OK, intent);
        }
        else
        {
            setResult(RESULT_CANCELED, intent);
        }
        hideKeyboard();
        finish();
    }

    @Override
    public void onBackPressed()
    {
        hideKeyboard();
        super.onBackPressed();
    }

    private void hideKeyboard()
    {
        KeyboardUtil.hideKeyboard(this);
    }

    public void enableToolbarButton(boolean isEnabled){
        // A disabled Next button stops handleNextClick, and with it validation and finishing.
        binding.toolbarNextButton.setEnabled(isEnabled);
    }

    public void selectFirstPage(){
        // For a PVZ sender this move is bounced straight back to page 1.
        binding.pager.setCurrentItem(0);
    }
}
