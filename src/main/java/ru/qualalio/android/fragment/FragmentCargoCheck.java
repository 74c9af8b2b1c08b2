/*
 * Shows a cargo check screen with the origin and destination town names, a one-line cargo summary,
 * and two tabs (price and date) in a view pager. newInstance puts the cargo model and calculator
 * data into the arguments, and onCreate reads them back. onCreateView then sets up the toolbar,
 * the header text and the tabs, in that order. updateTabs replaces the stored calculator data and
 * pushes it into the price tab. The back button hands the current data to the host activity.
 */
package ru.qualalio.android.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.CargoCheckActivity;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.models.CargoCheckModel;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.FragmentCargoCheckBinding;
import ru.qualalio.android.helper.MarkerIconCreator;
import ru.qualalio.android.helper.StringFormatter;
import ru.qualalio.android.helper.Utils;
import ru.qualalio.android.network.model2.response.Addresses;
import ru.qualalio.android.network.model2.response.Department;

public class FragmentCargoCheck extends BaseFragment {

    private static final String CCM = "args_cargo_check_model";
    private static final String PCD = "args_price_calculator_data";

    private FragmentCargoCheckBinding mBinding;
    private CargoCheckModel cargoCheckModel;
    private PriceCalculatorData priceCalculatorData;
    private CargoCheckActivity mActivity;
    private Listener listener;

    /**
     * Public and kept after initTabs, because updateTabs reaches the price page through it.
     */
    public MyFragmentPagerAdapter adapter;

    public interface Listener {
        void onGoToSetGabarit();
    }

    /**
     * The model and calculator data go through the arguments, so a fragment the system recreates
     * has them too; the listener is kept only in its field, for the price tab made here.
     */
    public static FragmentCargoCheck newInstance(CargoCheckModel cargoCheckModel,
                                                 PriceCalculatorData priceCalculatorData,
                                                 Listener listener) {
        Bundle args = new Bundle();
        args.putSerializable(CCM, cargoCheckModel);
        args.putParcelable(PCD, priceCalculatorData);
        FragmentCargoCheck fragment = new FragmentCargoCheck();
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be made through
        // newInstance or this line throws.
        cargoCheckModel = (CargoCheckModel) getArguments().getSerializable(CCM);
        priceCalculatorData = getArguments().getParcelable(PCD);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a CargoCheckActivity, or this cast throws; initActionBar and the back
        // handler depend on the field set here.
        mActivity = (CargoCheckActivity) BaseActivity.get(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_cargo_check, container, false, null);

        // onAttach runs before onCreateView, so mActivity is already set when initActionBar uses
        // it.
        initActionBar();
        initUi();
        initTabs();

        return mBinding.getRoot();
    }

    private void initActionBar() {
        mActivity.hideActionBar();
        mBinding.toolbarBackButton.setOnClickListener(view -> handleToolbarBackClick(view));
    }

    private void initTabs() {
        // The child fragment manager makes the tab pages belong to this fragment; the adapter
        // constructor reads priceCalculatorData and listener, so onCreate must have run first.
        adapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        mBinding.viewPager.setAdapter(adapter);
        mBinding.tabs.setupWithViewPager(mBinding.viewPager);
    }

    private void initUi() {

        final Context context = getContext();
        // Without a context the header is left unfilled, but the tabs are still built afterwards.
        if (context == null) {
            return;
        }

        mBinding.cityFromIcon.setImageBitmap(MarkerIconCreator.createPointLetterIcon(context, "A"));
        mBinding.cityToIcon.setImageBitmap(MarkerIconCreator.createPointLetterIcon(context, "Б"));

        mBinding.cityFromTextView.setTypeface(null, Typeface.BOLD);
        mBinding.cityToTextView.setTypeface(null, Typeface.BOLD);

        // Города отправки/получения

        Department department = priceCalculatorData.getSenderDepartment();
        // Each town lookup has its own try, so a failure anywhere in the getter chain for the
        // sender is only logged, and the receiver town is still filled.
        try {
            // With a sender address the town comes from the department's selected address;
            // otherwise it comes from the department itself; a null address or department leaves
            // the text unchanged.
            if (priceCalculatorData.getIsSenderAddress()) {
                Addresses address = Utils.getSelectedAddressFromDepartment(department);
                if (address != null) {
                    mBinding.cityFromTextView.setText(address.getAddress().getTown().getTownName());
                }
            } else {
                if (department != null) {
                    mBinding.cityFromTextView.setText(department.getTown().getTownName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same local variable is reused for the receiver side, which follows the same two
        // cases.
        department = priceCalculatorData.getReceiverDepartment();
        try {
            if (priceCalculatorData.getIsReceiverAddress()) {
                Addresses address = Utils.getSelectedAddressFromDepartment(department);
                if (address != null) {
                    mBinding.cityToTextView.setText(address.getAddress().getTown().getTownName());
                }
            } else {
                if (department != null) {
                    mBinding.cityToTextView.setText(department.getTown().getTownName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Данные по грузу

        String info = StringFormatter.formatCargo(context,
                cargoCheckModel.getCargoVolume(),
                cargoCheckModel.getCargoWeight(),
                cargoCheckModel.getCountCargoPlaces());

        mBinding.cargoInfoTextView.setText(info);
    }

    @Override
    public String getFireBaseScreenName() {
        return null;
    }

    public void updateTabs(PriceCalculatorData priceCalculatorData) {
        this.priceCalculatorData = priceCalculatorData;

        // getItem returns the instance built in the adapter constructor, not a new one; index 0 is
        // the price tab, and only that tab gets the new data.
        FragmentCargoCheckPrice fragmentCargoCheckPrice = (FragmentCargoCheckPrice) adapter.getItem(0);
        fragmentCargoCheckPrice.setPriceCalculatorData(priceCalculatorData);
        fragmentCargoCheckPrice.checkIfCargoIsNonGabarit();
        fragmentCargoCheckPrice.showOrHideWarning();

    }


    public void handleToolbarBackClick(View view) {
        if (mActivity != null) {
            // Sends whichever calculator data is current, which may be the one set by updateTabs
            // rather than the one from the arguments.
            mActivity.setResultAndFinish(priceCalculatorData);
        }
    }

    /**
     * An inner class, so it can read the fragment's priceCalculatorData, listener and getString.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragmentList = new ArrayList<>();
        private List<String> tabTitles = new ArrayList<>();

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);

            // Pages and titles are kept as parallel lists: index 0 is price, index 1 is date, and
            // getCount uses the page list's size.
            fragmentList.add(FragmentCargoCheckPrice.newInstance(priceCalculatorData, listener));
            fragmentList.add(FragmentCargoCheckDate.newInstance(priceCalculatorData));
            tabTitles.add(getString(R.string.cargo_check_price));
            tabTitles.add(getString(R.string.cargo_check_date));
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

    }

}
