/*
 * Shows the cost breakdown of a cargo held in an OCR object. The screen lists the start and end
 * branches with letter markers, a volume, weight and places summary, and one row per service
 * followed by a total row. newInstance stores the OCR as a parcel argument, and onCreate reads it
 * back. onCreateView builds the screen through initActionBar, initUi and initTabs. The host must
 * be a CargoAmountFullInfoActivity, whose back() the toolbar button calls.
 */
package ru.qualalio.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.CargoAmountFullInfoActivity;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.activity.base.FragmentsNavigationActionBarActivity;
import ru.qualalio.android.databinding.FragmentCargoAmoutCheckBinding;
import ru.qualalio.android.helper.MarkerIconCreator;
import ru.qualalio.android.helper.MoneyHelper;
import ru.qualalio.android.helper.PriceHelper;
import ru.qualalio.android.helper.StringFormatter;
import ru.qualalio.android.network.model2.response.Cargo;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.model2.response.OCRService;

public class FragmentCargoAmountCheck extends BaseFragment {

    /**
     * Argument key. In expressions the name OCR means this constant, while in type positions it
     * still means the OCR class.
     */
    private static final String OCR = "OCR";
    private CargoAmountFullInfoActivity mActivity;
    private FragmentCargoAmoutCheckBinding mBinding;
    private OCR ocr;

    /**
     * Public so the system can recreate the fragment; callers use newInstance, which always puts
     * the OCR parcel into the arguments.
     */
    public FragmentCargoAmountCheck() {}

    @Override
    public String getFireBaseScreenName() {
        return null;
    }

    private void initActionBar() {
        mActivity.hideActionBar();
        mBinding.toolbarBackButton.setOnClickListener(v -> goBack(v));
    }

    /**
     * Adds each service's name and its Money, formatted by PriceHelper, then appends a total row
     * last, where the adapter styles it. For example, services costing 1200.0 and 300.5 give three
     * rows, the last one with a total of 1500.5.
     */
    private void initTabs() {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> prices = new ArrayList<>();
        double summ = 0;
        for (OCRService ocrService : ocr.getOCRServiceList()) {
            names.add(ocrService.getServiceAmount().getService().getName());

            // This one Money supplies both the displayed price and the amount added to the total,
            // so the total row always agrees with the rows above it.
            Money money = MoneyHelper.getRubleMoney(ocrService.getServiceAmount().getAmounts());
            prices.add(PriceHelper.getPriceWithCurrencySymbolSpaced(getActivity(), money));
            summ += money.getPrice();
        }
        names.add("Сумма");
        // The sum is boxed to a Double for the Money constructor.
        prices.add(PriceHelper.getPriceWithCurrencySymbolSpaced(getActivity(), new Money(Double.valueOf(summ))));

        adapter = new ClientListAdapter(getActivity(), names, prices);

        mBinding.listView.setAdapter(adapter);
    }

    private void initUi() {
        Context context = getContext();
        // Without a context the method returns before any view is filled, leaving the route and
        // cargo texts empty.
        if (context == null) return;

        // Letter markers for the start and end points. The same marker helper is used for both
        // points, so they look alike.
        mBinding.cityFromIcon.setImageBitmap(MarkerIconCreator.createPointLetterIcon(context, "A"));
        mBinding.cityToIcon.setImageBitmap(MarkerIconCreator.createPointLetterIcon(context, "Б"));
        mBinding.cityFromTextView.setTypeface(null, Typeface.BOLD);
        mBinding.cityToTextView.setTypeface(null, Typeface.BOLD);
        mBinding.cityFromTextView.setText(ocr.getCargo().getSourceDepartment().getBranch().getBranchName());
        // The getter chain assumes the OCR carries a cargo with both departments and branches.
        mBinding.cityToTextView.setText(ocr.getCargo().getTargetDepartment().getBranch().getBranchName());

        Cargo cargo = ocr.getCargo();
        String text = StringFormatter.formatCargo(context, cargo.getTotalVolume(), cargo.getTotalWeight(), cargo.getCountPlaces());

        mBinding.cargoInfoTextView.setText(text);
    }

    /**
     * Copies the field to a local before checking it. The field is null until onAttach has run,
     * and the click is ignored in that case.
     */
    public void goBack(View view) {
        FragmentsNavigationActionBarActivity mActivity = this.mActivity;
        if (mActivity != null) {
            mActivity.back();
        }
    }

    public static FragmentCargoAmountCheck newInstance(OCR ocr) {
        Bundle args = new Bundle();
        args.putParcelable(OCR, ocr);
        FragmentCargoAmountCheck fragment = new FragmentCargoAmountCheck();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a CargoAmountFullInfoActivity.
        mActivity = (CargoAmountFullInfoActivity) BaseActivity.get(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes non-null arguments, which newInstance always provides.
        ocr = getArguments().getParcelable(OCR);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_cargo_amout_check, container, false, null);
        // The binding must exist before these run. initTabs also needs ocr, which onCreate has
        // already set.
        initActionBar();
        initUi();
        initTabs();
        return mBinding.getRoot();
    }

    /**
     * Set by initTabs. It stays null until the view has been created.
     */
    public ClientListAdapter adapter;

    /**
     * Inner class, so getResources in getView is the fragment's own. The two lists are paired by
     * index and must have the same length. getCount follows names, which are passed to the
     * superclass.
     */
    public class ClientListAdapter extends ArrayAdapter<String> {
        private final Activity context;
        private final ArrayList<String> names;
        private final ArrayList<String> prices;

        public ClientListAdapter(Activity context, ArrayList<String> names, ArrayList<String> prices) {
            super(context, R.layout.list_item, names);
            this.context = context;
            this.names = names;
            this.prices = prices;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Each call inflates a fresh row and ignores the recycled view, so the bold total
            // styling never carries over to another position.
            LayoutInflater inflater = context.getLayoutInflater();
            View rowView = inflater.inflate(R.layout.list_item, null, true);
            TextView name = rowView.findViewById(R.id.cargo_item_name);
            TextView price = rowView.findViewById(R.id.cargo_item_price);
            // The last position is the total row appended by initTabs. For example, with two
            // services plus the total, position 2 is shown in bold dark blue.
            if (names.size() - 1 == position){
                name.setTextColor(getResources().getColor(R.color.dark_blue_1));
                price.setTextColor(getResources().getColor(R.color.dark_blue_1));
                name.setTypeface(name.getTypeface(), Typeface.BOLD);
                price.setTypeface(price.getTypeface(), Typeface.BOLD);
            }
            name.setText(names.get(position));
            price.setText(prices.get(position));

            return rowView;
        }
    }
}
