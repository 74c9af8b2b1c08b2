/*
 * Lets the user type a Russian INN or a Kazakh BIN, checks it, and looks up a legal counterpart
 * with that number, then hands the result to the host activity. One toolbar image button changes
 * role: it shows a country flag that swaps the country and sets the hint and the maximum length
 * (10 or 12). Once there is text it becomes a clear button, and it is hidden in favour of a
 * continue button when a lookup finds nothing. Text edits (only while resumed) and the Done key
 * both go through validateAndShowMenuButtonOrGetEntity, and only a full-length valid number starts
 * a request. The host must implement both listener interfaces, and the chosen country survives
 * recreation through the saved-state bundle.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.models.CounterAgentType;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.FragmentEntityCounterAgentContainerBinding;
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

/** фрагмент для поиска ИНН контрагента,
 * дает ввод поиска ИНН, выбор страны и продолжение далее после всех проверок  */

public class FragmentEntityCounterAgentContainer extends BaseFragment {

    private static final String FIREBASE_SCREEN_NAME = "calc_search_by_inn";

    /**
     * Bundle key under which currentCountry is written in onSaveInstanceState and read back in
     * onCreateView.
     */
    private final static String EXT_COUNTRY = "ext_country";
    
    /**
     * Toolbar states applied by showMenuButton. RU and KZ show a flag that swaps the country,
     * CLEAR turns the button into a clear button, and NEXT hides it and shows the continue button.
     */
    public enum SearchMenuButton{
        RU,
        KZ,
        CLEAR,
        NEXT,
    }

    /**
     * Holds the first match of the latest lookup that returned anything, just before it is passed
     * to the listener.
     */
    public CounterPart counterPart;

    public LoadingWheel loadingWheel;

    private OnCreateToolbarListener mCreateToolbarListener;
    private OnCounterAgentChoosenListener mCallback;

    /**
     * Country the input is validated against. It defaults to RU when nothing was saved, and it
     * changes only in the RU and KZ branches of showMenuButton.
     */
    private PriceCalculatorData.EntityCountry currentCountry;

    /**
     * Holds only the most recent search request; a newer search disposes the older one before
     * replacing it.
     */
    private Disposable disposable;

    private FragmentEntityCounterAgentContainerBinding mBinding;

    /**
     * Digit count for the current country, set by setFilterLength: 10 for RU and 12 for KZ. A
     * lookup starts only when the input has exactly this length.
     */
    private int maxSearchLength;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host missing either interface is reported here at attach time with a RuntimeException
        // naming it, instead of failing on first use.
        try {
            mCreateToolbarListener = (OnCreateToolbarListener) context;
        } catch (ClassCastException e) {
            throw new RuntimeException(context.toString()
                    + " must implement OnCreateToolbarListener");
        }
        try {
            mCallback = (OnCounterAgentChoosenListener) context;
        } catch (ClassCastException e) {
            throw new RuntimeException(context.toString()
                    + " must implement " + OnCounterAgentChoosenListener.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created here so the wheel exists before getEntityData shows it.
        loadingWheel = LoadingWheel.createLoadingWheel(getContext());
        mCreateToolbarListener.onCreateToolbar(false, false, getString(R.string.type_inn_legal));
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_entity_counter_agent_container, container, false, null);
        mBinding.backButton.setOnClickListener(this::onBackClickInternal);
        if (savedInstanceState != null) {
            // getSerializable returns null if the key was never stored, which falls through to the
            // RU default below.
            currentCountry = (PriceCalculatorData.EntityCountry) savedInstanceState.getSerializable(EXT_COUNTRY);
        }
        if (currentCountry == null) {
            currentCountry = PriceCalculatorData.EntityCountry.RU;
        }

        // Sets the flag, hint and length filter, and through setFilterLength also maxSearchLength.
        // This must happen before any text is validated.
        showMenuButton(currentCountry);
        mBinding.menuToolarButton.setOnClickListener(view -> swapCountry());
        mBinding.searchView.setOnEditorActionListener(this::onEditorAction);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a lookup that is still running so its result is not delivered after destruction.
        // Disposing also runs the doFinally block, which dismisses the wheel.
        if (disposable != null){
            disposable.dispose();
        }
    }

    /**
     * The toolbar buttons' clicks (as in onCreateView and showMenuButton), for the shared click
     * listeners.
     */
    public static void onBackClick(FragmentEntityCounterAgentContainer fragment, View view) {
        fragment.onBackClickInternal(view);
    }

    public static void onClearSearchClick(FragmentEntityCounterAgentContainer fragment, View view) {
        // While resumed, this empty text reaches the watcher, which restores the country flag.
        fragment.mBinding.searchView.setText("");
    }

    public static void onCreateNewClick(FragmentEntityCounterAgentContainer fragment, View view) {
        // Sends the field's current text as it is, with no validation step.
        fragment.mCallback.onCreateNewEntityCounterAgent(
                fragment.mBinding.searchView.getText().toString(), fragment.currentCountry);
    }

    private void onBackClickInternal(View view) { //кнопка назад
        if (getActivity() != null){
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The watcher was detached while paused, so text that is still present gets its clear
        // button back here.
        if (mBinding.searchView.length() > 0) {
            showMenuButton(SearchMenuButton.CLEAR);
        }
        // Added on every resume and removed on every pause, so the watcher is never attached
        // twice.
        mBinding.searchView.addTextChangedListener(mSearchInnTextWatcher);
        ActivityHelper.focusInput(mBinding.searchView);
    }

    @Override
    public void onPause() {
        mBinding.searchView.removeTextChangedListener(mSearchInnTextWatcher);
        super.onPause();
    }

    public TextWatcher mSearchInnTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable text) {
            String innString = text.toString();
            // Edits use checkLegal false: a valid full-length number starts a lookup, and an empty
            // result then only shows the continue button.
            validateAndShowMenuButtonOrGetEntity(innString, false);
        }
    };

    /**
     * Runs the same validation with checkLegal true, so an empty lookup result goes straight to
     * creating a new counterpart. Returning false lets the TextView run its default handling for
     * the action.
     */
    boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
            String innString = v.getText().toString();
            validateAndShowMenuButtonOrGetEntity(innString,true);
            // Example: with RU and 7 digits, validation does nothing because the length is not 10,
            // so only this toast appears. An empty field gets the same toast.
            if (innString.length() < maxSearchLength){
                showToast(R.string.inn_does_not_exist);
            }
        }
        return false;
    }

    /**
     * Example: a result [A, B] sends A for editing. An empty result with checkLegal true asks to
     * create a counterpart from searchString; with false it shows NEXT.
     */
    void onEntitySearchResult(boolean checkLegal, String searchString, List<CounterPart> list){
        if (!list.isEmpty()) {
            counterPart = list.get(0);
            mCallback.onEditEntityCounterAgent(counterPart, currentCountry);
        } else {
            if (checkLegal){
                mCallback.onCreateNewEntityCounterAgent(searchString, currentCountry);
            }else {
                showMenuButton(SearchMenuButton.NEXT);
            }
        }
    }

    private void getEntityData(String innString, boolean checkLegal) {
        // Disposal runs the older request's doFinally, which dismisses the wheel. Doing it before
        // show() keeps that dismissal from hiding the wheel for the new request.
        if (disposable != null) {
            disposable.dispose();
        }
        loadingWheel.show();
        CounterPartFind requestData = new CounterPartFind();
        // Only the legal part is filled, with type LEGAL. The same setInn call carries a KZ BIN.
        CounterPartFindLegal legal = new CounterPartFindLegal();
        legal.setInn(innString);
        legal.setCounterAgentType(CounterAgentType.LEGAL);
        requestData.setLegal(legal);
        // doFinally dismisses the wheel after success, after an error or on disposal.
        disposable = NetworkServiceV2_1.with(getContext()).api().getCounterParts(requestData)
                .compose(RxUtils.ui()).doFinally(() -> loadingWheel.dismiss())
                .subscribe(listCounterPart -> onEntitySearchResult(checkLegal, innString, listCounterPart),
                        throwable -> {
                            // A failure only logs and shows a toast; the toolbar stays in whatever
                            // state it was in.
                            Log.e("FEC U", "Counterpart lookup failed", throwable);
                            showToast(throwable);
                        });
    }



    /**
     * The RU and KZ branches also set the country and, through setFilterLength, maxSearchLength.
     * CLEAR and NEXT leave the country unchanged.
     */
    private void showMenuButton(SearchMenuButton button) {
        switch (button) {
            case RU:
                mBinding.menuToolarButton.setImageResource(R.drawable.rus_flag);
                mBinding.menuToolarButton.setOnClickListener(view -> swapCountry());
                mBinding.searchView.setHint(R.string.type_inn_legal);
                setFilterLength(mBinding.searchView,10);
                currentCountry = PriceCalculatorData.EntityCountry.RU;
                break;
            case KZ:
                mBinding.menuToolarButton.setImageResource(R.drawable.kz_flag);
                mBinding.menuToolarButton.setOnClickListener(view -> swapCountry());
                mBinding.searchView.setHint(R.string.search_view_enter_bin_tittle);
                setFilterLength(mBinding.searchView,12);
                currentCountry = PriceCalculatorData.EntityCountry.KZ;
                break;
            case CLEAR:
                // Undoes the hiding that NEXT applies, so typing after a failed search brings the
                // clear button back.
                mBinding.menuToolarButton.setVisibility(View.VISIBLE);
                mBinding.menuToolbarContinue.setVisibility(View.GONE);
                mBinding.menuToolarButton.setImageResource(R.drawable.zzz_close_red);
                // Emptying the text makes the watcher call showMenuButton(currentCountry), which
                // turns this back into the flag.
                mBinding.menuToolarButton.setOnClickListener(view -> mBinding.searchView.setText(""));
                break;
            case NEXT:
                mBinding.menuToolarButton.setVisibility(View.GONE);
                mBinding.menuToolbarContinue.setVisibility(View.VISIBLE);
                // Reads the text at tap time, not the string that was searched.
                mBinding.menuToolbarContinue.setOnClickListener(view -> mCallback.onCreateNewEntityCounterAgent(
                        mBinding.searchView.getText().toString(), currentCountry));
                break;
        }
    }

    /**
     * Empty input brings back the flag; any other input shows the clear button. At exactly
     * maxSearchLength the number is checked by the country's rule, and a pass starts a lookup
     * while a failure shows a toast. Example: RU with 10 characters goes to isValidINN.
     */
    private void validateAndShowMenuButtonOrGetEntity(String innString, boolean checkLegal){
        if (innString.length() > 0){
            showMenuButton(SearchMenuButton.CLEAR);
            if (innString.length() == maxSearchLength){
                boolean validateResult = false;
                switch (currentCountry){
                    case KZ:
                        validateResult = Validator.isValidBIN(innString);
                        break;
                    case RU:
                        validateResult = Validator.isValidINN(innString, false);
                        break;
                }
                if (validateResult){
                    getEntityData(innString,checkLegal);
                }else {
                    showToast(R.string.inn_does_not_exist);
                }
            }
        }else {
            // Restoring the flag also reapplies the length filter for the current country.
            showMenuButton(currentCountry);
        }
    }

    /**
     * Replaces every filter on the field with a single length filter and records the same limit
     * for validation.
     */
    private void setFilterLength(EditText editText, int length){
        maxSearchLength = length;
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(length);
        editText.setFilters(FilterArray);
    }

    private void showMenuButton(PriceCalculatorData.EntityCountry country) {
        switch (country){
            case KZ:
                showMenuButton(SearchMenuButton.KZ);
                break;
            case RU:
                showMenuButton(SearchMenuButton.RU);
                break;
        }
    }
    /**
     * Toggles between RU and KZ through showMenuButton, which updates the country, the hint and
     * the length limit. Text already typed is left in the field.
     */
    public void swapCountry() {
        switch (currentCountry){
            case KZ:
                showMenuButton(SearchMenuButton.RU);
                break;
            case RU:
                showMenuButton(SearchMenuButton.KZ);
                break;
        }
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView, so a recreated fragment keeps the country the user picked.
        outState.putSerializable(EXT_COUNTRY, currentCountry);
    }

    /**
     * The host activity must implement this; onAttach enforces it.
     */
    public interface OnCounterAgentChoosenListener {

        /**
         * inn is the raw field text. When it comes from onCreateNewClick or the continue button,
         * it is not validated again at that point.
         */
        void onCreateNewEntityCounterAgent(String inn, PriceCalculatorData.EntityCountry country);

        void onEditEntityCounterAgent(CounterPart counterPart, PriceCalculatorData.EntityCountry country);

    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }
}
