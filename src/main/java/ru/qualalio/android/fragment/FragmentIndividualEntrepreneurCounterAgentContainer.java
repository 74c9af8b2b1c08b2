/*
 * Lets the user look up an individual entrepreneur counterparty by a 12-character tax number, an
 * INN for RU or a BIN for KZ, with the country picked by a flag button in the toolbar. Every edit
 * of the search field and the keyboard Done action pass through one validation step. That step
 * switches the toolbar button between the flag, a clear icon and a continue button, and once the
 * number has full length it starts a server lookup. The result goes to the host activity through
 * the listener interface: a found counterparty is opened for editing and a missing one leads to
 * creation. The selected country is the shared state and survives recreation through the saved
 * instance state.
 */
package ru.qualalio.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.models.CounterAgentType;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.FragmentIndividualEntrepreneurCounterAgentContainerBinding;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.helper.OnCreateToolbarListener;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.helper.Validator;
import ru.qualalio.android.network.model2.request.CounterPartFind;
import ru.qualalio.android.network.model2.request.CounterPartFindLegal;
import ru.qualalio.android.network.model2.response.CounterPart;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import helpers.ActivityHelper;
import watcher.TextWatcherAdapter;
import io.reactivex.disposables.Disposable;

public class FragmentIndividualEntrepreneurCounterAgentContainer extends BaseFragment {
    // Length of an individual entrepreneur's INN or a BIN
    private static final int MAX_LENGTH = 12;
    private static final String EXT_COUNTRY = "ext_country";
    private static final String FIREBASE_SCREEN_NAME = "interring_inn_ip";
    private FragmentIndividualEntrepreneurCounterAgentContainerBinding mBinding;
    private Disposable disposable;
    /**
     * Decides which validator runs and which flag and hint show. Only the RU and KZ branches of
     * showMenuButton and the restore in onCreateView assign it.
     */
    private PriceCalculatorData.EntityCountry currentCountry;
    private OnCounterAgentIndividualEntrepreneurChosenListener mCallback;

    /**
     * Implemented by the host activity. It receives either the first found counterparty for
     * editing or the typed key for creating a new one, each with the country in effect.
     */
    public interface OnCounterAgentIndividualEntrepreneurChosenListener {
        void onEditIndividualEntrepreneurCounterAgent(CounterPart counterAgent, PriceCalculatorData.EntityCountry country);

        void onCreateNewIndividualEntrepreneurCounterAgent(String searchKey, PriceCalculatorData.EntityCountry country);
    }

    /**
     * Created in onCreateView. getEntityData shows it and the lookup's doFinally dismisses it, so
     * it also closes when the request is disposed.
     */
    public LoadingWheel loadingWheel;
    private OnCreateToolbarListener mCreateToolbarListener;

    /**
     * Both casts fail fast with a RuntimeException when the host lacks either interface, so later
     * calls through mCreateToolbarListener and mCallback need no null checks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            mCreateToolbarListener = (OnCreateToolbarListener) context;
        } catch (ClassCastException e) {
            throw new RuntimeException(context.toString() + " must implement OnCreateToolbarListener");
        }

        try {
            mCallback = (OnCounterAgentIndividualEntrepreneurChosenListener) context;
        } catch (ClassCastException e) {
            throw new RuntimeException(context.toString() + " must implement " +
                    OnCounterAgentIndividualEntrepreneurChosenListener.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mCreateToolbarListener.onCreateToolbar(false, false, getString(R.string.type_inn_individualenterprenour_hint));

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_individual_entrepreneur_counter_agent_container, container, false, null);
        mBinding.backButton.setOnClickListener(this::onBackPressed);

        // Restores the country saved by onSaveInstanceState. On a first start, or when nothing was
        // saved, it falls back to RU.
        if (savedInstanceState != null) {
            currentCountry = (PriceCalculatorData.EntityCountry) savedInstanceState.getSerializable(EXT_COUNTRY);
        }
        if (currentCountry == null) {
            currentCountry = PriceCalculatorData.EntityCountry.RU;
        }
        showMenuButton(currentCountry);
        // Replaces the click listener that showMenuButton has just set. Both of them call
        // swapCountry.
        mBinding.menuToolarButton.setOnClickListener(view -> swapCountry());

        // Caps input at MAX_LENGTH, so a key is never longer than 12 and the exact-length check in
        // validation marks a complete number.
        mBinding.searchView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        mBinding.searchView.setOnEditorActionListener(this::onSearchEditorAction);

        loadingWheel = LoadingWheel.createLoadingWheel(getContext());

        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) disposable.dispose();
    }

    /**
     * Runs validation on every edit with showLoader false, so a valid number with no match shows
     * the continue button instead of jumping straight to creation.
     */
    public TextWatcher mSearchInnTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            String searchKey = s.toString();
            validateAndShowMenuButtonOrGetEntity(searchKey, false);
        }
    };

    @Override
    public void onPause() {
        // Removed here and added again in onResume, so the watcher is never registered twice.
        mBinding.searchView.removeTextChangedListener(mSearchInnTextWatcher);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view's saved text is restored before onResume and before the watcher is attached.
        // Restored text therefore starts no lookup and only brings back the clear button.
        if (mBinding.searchView.length() > 0) {
            showMenuButton(FragmentEntityCounterAgentContainer.SearchMenuButton.CLEAR);
        }
        mBinding.searchView.addTextChangedListener(mSearchInnTextWatcher);
        ActivityHelper.focusInput(mBinding.searchView);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EXT_COUNTRY, currentCountry);
    }

    boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // On Done, a key shorter than 12 gets its toast here. A full-length key that fails the
        // check gets its toast from the validation step instead.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String searchKey = v.getText().toString();
            validateAndShowMenuButtonOrGetEntity(searchKey, true);
            if (searchKey.length() < MAX_LENGTH) {
                showToast(R.string.inn_does_not_exist);
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default Done handling
        // still runs.
        return false;
    }

    /**
     * RU and KZ set the flag, its swap handler, the hint and currentCountry. CLEAR and NEXT change
     * only which button shows and keep the country.
     */
    private void showMenuButton(FragmentEntityCounterAgentContainer.SearchMenuButton searchMenuButton) {
        switch (searchMenuButton) {
            case RU:
                mBinding.menuToolarButton.setImageResource(R.drawable.rus_flag);
                mBinding.menuToolarButton.setOnClickListener(view -> onSwapCountryFromFlagRuClick());
                mBinding.searchView.setHint(getString(R.string.type_inn_individualenterprenour_hint));
                currentCountry = PriceCalculatorData.EntityCountry.RU;
                break;
            case KZ:
                mBinding.menuToolarButton.setImageResource(R.drawable.kz_flag);
                mBinding.menuToolarButton.setOnClickListener(view -> onSwapCountryFromFlagKzClick());
                mBinding.searchView.setHint(R.string.search_view_enter_bin_tittle);
                currentCountry = PriceCalculatorData.EntityCountry.KZ;
                break;
            case CLEAR:
                mBinding.menuToolarButton.setVisibility(View.VISIBLE);
                mBinding.menuToolbarContinue.setVisibility(View.GONE);
                mBinding.menuToolarButton.setImageResource(R.drawable.zzz_close_red);
                mBinding.menuToolarButton.setOnClickListener(view -> onClearSearchClick());
                break;
            case NEXT:
                mBinding.menuToolarButton.setVisibility(View.GONE);
                mBinding.menuToolbarContinue.setVisibility(View.VISIBLE);
                mBinding.menuToolbarContinue.setOnClickListener(view -> onCreateNewClick());
                break;
        }
    }

    /**
     * Any country other than RU or KZ leaves the button unchanged.
     */
    private void showMenuButton(PriceCalculatorData.EntityCountry country) {
        switch (country) {
            case RU:
                showMenuButton(FragmentEntityCounterAgentContainer.SearchMenuButton.RU);
                break;
            case KZ:
                showMenuButton(FragmentEntityCounterAgentContainer.SearchMenuButton.KZ);
                break;
        }
    }

    /**
     * Toggles RU to KZ and KZ to RU through showMenuButton, which also updates currentCountry. Any
     * other value changes nothing.
     */
    public void swapCountry() {
        switch (currentCountry) {
            case RU:
                showMenuButton(FragmentEntityCounterAgentContainer.SearchMenuButton.KZ);
                break;
            case KZ:
                showMenuButton(FragmentEntityCounterAgentContainer.SearchMenuButton.RU);
                break;
        }
    }

    /**
     * Example: typing "7707" shows the clear button and stops. The twelfth character, with RU
     * selected, runs the INN check and, if it passes, the lookup. Clearing the field restores the
     * flag of currentCountry. showLoader is true only from the Done action.
     */
    private void validateAndShowMenuButtonOrGetEntity(String searchKey, boolean showLoader) {
        if (searchKey.length() > 0) {
            showMenuButton(FragmentEntityCounterAgentContainer.SearchMenuButton.CLEAR);
            if (searchKey.length() == MAX_LENGTH) {
                boolean isValid = false;
                switch (currentCountry) {
                    case RU:
                        isValid = Validator.isValidINN(searchKey, true);
                        break;
                    case KZ:
                        isValid = Validator.isValidBIN(searchKey);
                        break;
                }
                if (isValid) {
                    getEntityData(searchKey, showLoader);
                } else {
                    showToast(R.string.inn_does_not_exist);
                }
            }
        } else {
            showMenuButton(this.currentCountry);
        }
    }

    private void getEntityData(String searchText, boolean showLoader) {
        if (disposable != null) disposable.dispose();
        loadingWheel.show();

        // The request carries the typed number as the inn of a legal part, typed as
        // INDIVIDUAL_ENTREPRENEUR, for both countries.
        CounterPartFind counterPartFind = new CounterPartFind();
        CounterPartFindLegal legal = new CounterPartFindLegal();
        legal.setInn(searchText);
        legal.setCounterAgentType(CounterAgentType.INDIVIDUAL_ENTREPRENEUR);
        counterPartFind.setLegal(legal);

        // Only the latest request is kept for cancellation in onDestroy. An earlier request still
        // in flight is cancelled first, before the wheel is shown.
        disposable = NetworkServiceV2_1.with(getContext()).api().getCounterParts(counterPartFind)
                .compose(RxUtils.ui())
                .doFinally(() -> loadingWheel.dismiss())
                .subscribe(counterParts -> handleEntitySearchResult(showLoader, searchText, counterParts),
                        throwable -> {
                            // A failed lookup only logs and shows the error. The toolbar keeps the
                            // clear button set before the request.
                            Log.e("FEC U", "Counterpart lookup failed", throwable);
                            showToast(throwable);
                        });
    }

    /**
     * counterParts is a raw List whose first element is cast to CounterPart. If there is a match,
     * the first one goes to editing. With no match after Done, the typed key goes straight to
     * creation. With no match while typing, the continue button appears and leads to the same
     * creation through onCreateNewClick.
     */
    private void handleEntitySearchResult(boolean showLoader, String searchText, List counterParts) throws Exception {
        if (!counterParts.isEmpty()) {
            CounterPart counterPart = (CounterPart) counterParts.get(0);
            mCallback.onEditIndividualEntrepreneurCounterAgent(counterPart, this.currentCountry);
        } else if (showLoader) {
            mCallback.onCreateNewIndividualEntrepreneurCounterAgent(searchText, this.currentCountry);
        } else {
            showMenuButton(FragmentEntityCounterAgentContainer.SearchMenuButton.NEXT);
        }
    }

    /**
     * The flag's click handler swaps to the other country, whichever flag is showing.
     */
    public void onSwapCountryFromFlagRuClick() {
        swapCountry();
    }

    private void onSwapCountryFromFlagKzClick() {
        swapCountry();
    }

    void onClearSearchClick() {
        // Setting empty text fires the watcher with an empty key, which puts the country flag
        // back.
        mBinding.searchView.setText("");
    }

    public void onCreateNewClick() {
        // Uses whatever text the field holds at the time of the click, together with the current
        // country.
        mCallback.onCreateNewIndividualEntrepreneurCounterAgent(mBinding.searchView.getText().toString(), currentCountry);
    }

    /**
     * The back and continue clicks, for the shared click listeners.
     */
    public static void handleBackClick(FragmentIndividualEntrepreneurCounterAgentContainer fragment, View view) {
        fragment.onBackPressed(view);
    }

    public static void handleAddClick(FragmentIndividualEntrepreneurCounterAgentContainer fragment, View view) {
        fragment.onCreateNewClick();
    }

    private void onBackPressed(View v) {
        // getActivity() is null once the fragment is detached, so a late click is ignored.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }
}
