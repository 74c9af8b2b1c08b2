/*
 * Shows the place picked in the search step and lets the user choose between taking or bringing
 * the cargo at that address or at a department in its town. The place arrives as a serialized
 * suggestion in the arguments, next to the caller's own arguments (side, calculator data, express
 * flag), which newInstance copies. Each option hands the place, with the side and calculator data,
 * to the address picker or the department picker. The search field, its clear button and the back
 * button all return to the previous step so the user can search again.
 */
package ru.qualalio.android.fragment.calculator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.SelectAddressActivity;
import ru.qualalio.android.activity.SelectDepartmentAddressActivity;
import ru.qualalio.android.activity.SelectDepartmentActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.FragmentSelectDepartmentAddressBinding;
import ru.qualalio.android.network.model.response.SuggestResponse;

/**
 * The place chosen for one side of the route, with the two ways to use it: the cargo is taken
 * from or brought to the address, or handed over at a department there.
 */
public class FragmentSelectDepartmentAddress extends BaseFragment {

    public static final String TAG = FragmentSelectDepartmentAddress.class.getSimpleName();
    private static final String FIREBASE_SCREEN_NAME = "calc_department_or_address";
    /**
     * Key under which newInstance stores the suggestion and getSuggest reads it back.
     */
    private static final String SUGGEST = "SUGGEST";

    private SelectDepartmentAddressActivity activity;
    private FragmentSelectDepartmentAddressBinding binding;

    public static FragmentSelectDepartmentAddress newInstance(Bundle arguments, SuggestResponse.SuggestResult suggest) {
        // The caller's bundle is copied so its SENDER, PCD and express flags reach this step
        // unchanged, and the suggestion is added beside them.
        Bundle args = new Bundle(arguments);
        args.putSerializable(SUGGEST, suggest);
        FragmentSelectDepartmentAddress fragment = new FragmentSelectDepartmentAddress();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Delivery to the address: the price is asked for the exact point.
     */
    public static void onSelectClick(FragmentSelectDepartmentAddress fragment, View view) {
        // The last flag is read from the arguments and is false when the caller never set it; the
        // suggestion's member goes along as the place.
        SelectAddressActivity.startActivityForResult(fragment.activity, null, null, fragment.isSender(),
                fragment.getPriceCalculatorData(), fragment.getSuggest().member, null,
                fragment.getArguments().getBoolean("IS_EXPRESS_SELECT_ADDRESS_INTENT", false));
    }

    /**
     * A department near the place.
     */
    public static void onSelectDepartmentClick(FragmentSelectDepartmentAddress fragment, View view) {
        // The place's title names the town for the picker, and its member goes along as it does
        // for the address picker.
        SelectDepartmentActivity.startActivityForResult(fragment.activity, fragment.getSuggest().title, null,
                fragment.isSender(), fragment.getSuggest().member, null, fragment.getPriceCalculatorData());
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be SelectDepartmentAddressActivity, otherwise this cast throws.
        activity = (SelectDepartmentAddressActivity) getActivity();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_department_address, container, false, null);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The layout draws its own search bar and back button in place of the action bar.
        activity.hideActionBar();
        super.onViewCreated(view, savedInstanceState);

        SuggestResponse.SuggestResult suggest = getSuggest();
        // The subtitle is preferred; the title is shown only when the subtitle is null.
        binding.searchView.setText(suggest.subtitle != null ? suggest.subtitle : suggest.title);
        // Nothing is searched on this step, so the progress bar stays hidden.
        binding.progressBar.setVisibility(View.GONE);
        binding.backButton.setOnClickListener(v -> activity.onBackPressed());
        // Tapping the field or its clear button goes back to the search step rather than editing
        // here.
        binding.clearQuery.setOnClickListener(v -> activity.onBackPressed());
        binding.searchView.setOnClickListener(v -> activity.onBackPressed());

        // Both options get the same side; the second argument is true only for the address option.
        binding.addressOption.setFrom(isSender(), true);
        binding.departmentOption.setFrom(isSender(), false);
        binding.addressOption.setOnClickListener(v -> onSelectClick(this, v));
        binding.departmentOption.setOnClickListener(v -> onSelectDepartmentClick(this, v));
        // Only towns with departments can take or give cargo at a department.
        binding.departmentOption.setVisibility(suggest.haveDepartments ? View.VISIBLE : View.GONE);
        // The divider is hidden together with the department option, so a town without departments
        // shows the address option alone.
        binding.divider.setVisibility(suggest.haveDepartments ? View.VISIBLE : View.GONE);
    }

    private SuggestResponse.SuggestResult getSuggest() {
        return (SuggestResponse.SuggestResult) getArguments().getSerializable(SUGGEST);
    }

    private boolean isSender() {
        // Without the flag the screen treats this as the sender side.
        return getArguments().getBoolean(SelectDepartmentAddressActivity.SENDER, true);
    }

    private PriceCalculatorData getPriceCalculatorData() {
        // Null when the caller put no calculator data under PCD.
        return getArguments().getParcelable(SelectDepartmentAddressActivity.PCD);
    }
}
