/*
 * Search screen for one side of the route. Each edit of the field updates the clear button at once
 * and, below two characters, empties the list; after 500 ms without typing the trimmed text goes
 * to SearchUtil.suggest. The results fill GeocoderAdapter, and a getTowns lookup for each result
 * redraws the rows whose town has departments. A tapped suggestion is first resolved to geocoder
 * data if it has none, then it is either returned to the activity (IS_FOR_RD) or shown in
 * FragmentSelectDepartmentAddress with the same arguments. Two disposables keep the field's
 * subscription apart from one query's requests, so a new query cancels the old work without
 * stopping the field.
 */
package ru.qualalio.android.fragment.calculator.destination;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxbinding3.widget.RxTextView;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.SelectAddressActivity;
import ru.qualalio.android.activity.SelectDepartmentAddressActivity;
import ru.qualalio.android.activity.SelectDepartmentActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.FragmentSelectDestinationBinding;
import ru.qualalio.android.fragment.calculator.FragmentSelectDepartmentAddress;
import ru.qualalio.android.helper.LoadIndicator;
import ru.qualalio.android.helper.SearchUtil;
import ru.qualalio.android.network.model.response.SuggestResponse;
import ru.qualalio.android.network.model2.GeoPosition;
import ru.qualalio.android.network.model2.response.DepartmentType;
import ru.qualalio.android.network.model2.response.HistoryAddressResponse;

/**
 * First step of choosing one side of the route: a town or an address looked up by name; the
 * chosen place is then offered with delivery to the address or to a department.
 */
public class FragmentSelectDestination extends BaseFragment {

    public static final String TAG = FragmentSelectDestination.class.getSimpleName();
    private static final String FIREBASE_SCREEN_NAME = "calc_choose_direction";
    /**
     * Shorter text is never sent: "a" empties the list, "ab" is searched.
     */
    private static final int MIN_QUERY_LENGTH = 2;

    private SelectDepartmentAddressActivity activity;
    private FragmentSelectDestinationBinding binding;
    private GeocoderAdapter adapter;
    private SearchUtil searchUtil;
    private LoadIndicator indicator;
    /**
     * Holds the field's subscription and the resolution of tapped suggestions for the whole life
     * of the view.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Holds only the current query's suggest and town requests; it is cleared on each new query
     * and on too-short text.
     */
    private final CompositeDisposable queryDisposable = new CompositeDisposable();

    public static FragmentSelectDestination newInstance(Bundle arguments) {
        FragmentSelectDestination fragment = new FragmentSelectDestination();
        // An empty bundle stands in for null, so the getArguments() lookups below always find a
        // bundle.
        fragment.setArguments(arguments == null ? new Bundle() : arguments);
        return fragment;
    }

    public static void onBackButtonClicked(FragmentSelectDestination fragment, View view) {
        // The keyboard is hidden before leaving, so it does not stay over the previous screen.
        helpers.ActivityHelper.hideKeyboard(fragment.binding.getRoot(), fragment.activity);
        fragment.activity.onBackPressed();
    }

    public static void onClearQueryClicked(FragmentSelectDestination fragment, View view) {
        // The empty text reaches onSearchTextChanged through textChanges, which empties the list
        // and shows the stub.
        fragment.binding.fragmentSelectDestinationSearchEt.setText("");
    }

    /**
     * The address is pointed on the map.
     */
    public static void onAddressMapClicked(FragmentSelectDestination fragment, View view) {
        // No place is passed, so the address picker opens without a suggestion; only the side,
        // calculator data and express flag go along.
        SelectAddressActivity.startActivityForResult(fragment.activity, null, null, fragment.isSender(),
                fragment.getPriceCalculatorData(), null, null, fragment.isExpressSelectAddress());
    }

    /**
     * The department is picked from the list of departments.
     */
    public static void onDepartmentMapClicked(FragmentSelectDestination fragment, View view) {
        // The title comes from this screen's arguments and is null when the caller gave none.
        SelectDepartmentActivity.startActivityForResult(fragment.activity, fragment.getArguments().getString(SelectDepartmentAddressActivity.TITLE),
                null, fragment.isSender(), null, null, fragment.getPriceCalculatorData());
    }

    /**
     * Runs for every change before the debounce, so the clear button and the emptied list react at
     * once.
     */
    public static void onSearchTextChanged(FragmentSelectDestination fragment, CharSequence text) {
        fragment.binding.clearQuery.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        if (text.length() < MIN_QUERY_LENGTH) {
            // Clearing drops requests still in flight, so results for older, longer text cannot
            // refill the list after it was emptied.
            fragment.queryDisposable.clear();
            fragment.adapter.setData(null, false);
            fragment.showStub();
        }
    }

    public static void onSearchQuerySubmitted(FragmentSelectDestination fragment, String query) {
        // Cleared before the length check, so even a query that is too short cancels the previous
        // one's requests.
        fragment.queryDisposable.clear();
        if (query.length() < MIN_QUERY_LENGTH) {
            return;
        }
        // Hidden again in onSuggestResultsLoaded or onSubmitQueryError, whichever ends the
        // request.
        fragment.binding.progressBar.setVisibility(View.VISIBLE);
        fragment.queryDisposable.add(fragment.searchUtil.suggest(query)
                .subscribe(results -> onSuggestResultsLoaded(fragment, results),
                        throwable -> onSubmitQueryError(fragment, throwable)));
    }

    /**
     * Each found place is checked for departments in its town, which marks it in the list.
     */
    public static void onSuggestResultsLoaded(FragmentSelectDestination fragment, List<SuggestResponse.SuggestResult> results) {
        fragment.binding.progressBar.setVisibility(View.GONE);
        fragment.adapter.setData(results, false);
        // A new result list is shown from its first row, not from where the old list was scrolled.
        fragment.binding.recentAddresses.scrollToPosition(0);
        fragment.showStub();
        // Each index is copied into its own variable for the lambda. The town requests sit in
        // queryDisposable, so a newer query cancels them before an old index could redraw a row of
        // the new list.
        for (int i = 0; i < results.size(); i++) {
            int index = i;
            fragment.queryDisposable.add(fragment.searchUtil.getTowns(results.get(i))
                    .subscribe(result -> onTownsLoaded(fragment, index, result), Throwable::printStackTrace));
        }
    }

    public static void onTownsLoaded(FragmentSelectDestination fragment, int index, SuggestResponse.SuggestResult result) {
        // Only rows whose town has departments are redrawn; the others need no change.
        if (result.haveDepartments) {
            fragment.adapter.notifyItemChanged(index);
        }
    }

    public static void onSubmitQueryError(FragmentSelectDestination fragment, Throwable throwable) {
        fragment.binding.progressBar.setVisibility(View.GONE);
        fragment.showToast(throwable);
    }

    /**
     * Raised when resolving a tapped suggestion fails. The load indicator wrapped around that
     * request handles progress, so there is no progress bar to hide.
     */
    public static void onFeatureModelError(FragmentSelectDestination fragment, Throwable throwable) {
        fragment.showToast(throwable);
    }

    public static void onCalculateIntakeError(FragmentSelectDestination fragment, Throwable throwable) {
        fragment.binding.progressBar.setVisibility(View.GONE);
        fragment.showToast(throwable);
    }

    /**
     * The recent addresses, each with the kind of place it was, shown while no query is typed.
     */
    public static void onDepartmentsAndHistoryLoaded(FragmentSelectDestination fragment,
                                                     Pair<?, HashMap<HistoryAddressResponse, DepartmentType>> result) {
        // The second part of the pair, the history mapped to department types, replaces the list
        // contents.
        fragment.adapter.setData(result.second);
        fragment.showStub();
    }

    /**
     * The chosen place, with its geocoder data, is offered for delivery to an address or to a
     * department.
     */
    public static void openSuggestDepartment(FragmentSelectDestination fragment, SuggestResponse.SuggestResult result) {
        // For delivery to an address (IS_FOR_RD) the place itself goes back to the delivery map.
        if (fragment.getArguments().getBoolean(SelectDepartmentAddressActivity.IS_FOR_RD, false)) {
            // The address line and the point are read from the geocoder member, which is present
            // on suggestions passed here directly and is expected on those that getObjects
            // returns.
            fragment.activity.setResultAndFinish(result.member.GeoObject.metaDataPropertyX.GeocoderMetaData.AddressDetails.Country.AddressLine,
                    new GeoPosition(result.member.GeoObject.Point));
            // Returning here keeps the department/address step from being added on top.
            return;
        }
        // The same arguments go on, so the side, calculator data and flags reach the next step
        // together with the chosen place.
        fragment.activity.addFragment(FragmentSelectDepartmentAddress.newInstance(fragment.getArguments(), result),
                FragmentSelectDepartmentAddress.TAG);
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers are created once per fragment, not per view, and need only the context.
        indicator = new LoadIndicator(getContext());
        searchUtil = new SearchUtil(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be SelectDepartmentAddressActivity, otherwise this cast throws.
        activity = (SelectDepartmentAddressActivity) getActivity();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_destination, container, false, null);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        activity.hideActionBar();
        super.onViewCreated(view, savedInstanceState);

        binding.backButton.setOnClickListener(v -> onBackButtonClicked(this, v));
        binding.clearQuery.setOnClickListener(v -> onClearQueryClicked(this, v));
        binding.layoutShowAddressOnMap.setOnClickListener(v -> onAddressMapClicked(this, v));
        binding.ivNearby.setOnClickListener(v -> onDepartmentMapClicked(this, v));
        binding.progressBar.setVisibility(View.GONE);
        // Both progress views start hidden; only the progress bar is shown again by a query.
        binding.progressBarBackground.setVisibility(View.GONE);

        adapter = new GeocoderAdapter(getLayoutInflater());
        adapter.setListener(new GeocoderAdapter.Listener() {
            @Override
            public void onClickSuggestItem(SuggestResponse.SuggestResult item) {
                resolveAndOpen(item);
            }

            @Override
            public void onClickHistoryAddressItem(HistoryAddressResponse item) {
            }

            @Override
            public void onClickSearchHistoryItem(SuggestResponse.SuggestResult item) {
                // Setting the text runs the normal textChanges path, so the title is searched
                // after the debounce like typed text.
                binding.fragmentSelectDestinationSearchEt.setText(item.title);
            }
        });
        binding.recentAddresses.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recentAddresses.setAdapter(adapter);

        // skipInitialValue ignores the empty text present at setup. debounce sends only the last
        // text of a burst, so "mos" followed quickly by "cow" sends just "moscow". The text is
        // trimmed before the length check, so "  ab " counts as length 2. debounce emits on
        // RxJava's computation scheduler, which is why observeOn returns to the main thread before
        // the views are touched.
        disposable.add(RxTextView.textChanges(binding.fragmentSelectDestinationSearchEt)
                .skipInitialValue()
                .doOnNext(text -> onSearchTextChanged(this, text))
                .debounce(500L, TimeUnit.MILLISECONDS)
                .map(text -> text.toString().trim())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(query -> onSearchQuerySubmitted(this, query)));

        binding.fragmentSelectDestinationSearchEt.requestFocus();
        // The adapter is still empty here, so the stub is shown.
        showStub();
    }

    @Override
    public void onDestroyView() {
        // Both are cleared with the view, so no pending callback reaches the binding of a
        // destroyed view.
        disposable.clear();
        queryDisposable.clear();
        super.onDestroyView();
    }

    private void resolveAndOpen(SuggestResponse.SuggestResult item) {
        // A suggestion that already has its member opens at once; otherwise getObjects fetches the
        // geocoder data, with the load indicator shown while it waits.
        if (item.member != null) {
            openSuggestDepartment(this, item);
        } else {
            disposable.add(searchUtil.getObjects(item)
                    .compose(indicator.single())
                    .subscribe(result -> openSuggestDepartment(this, result),
                            throwable -> onFeatureModelError(this, throwable)));
        }
    }

    private void showStub() {
        // The stub is visible exactly when the adapter has no rows.
        binding.stub.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private boolean isSender() {
        // Without the flag the screen treats this as the sender side.
        return getArguments().getBoolean(SelectDepartmentAddressActivity.SENDER, true);
    }

    private boolean isExpressSelectAddress() {
        return getArguments().getBoolean("IS_EXPRESS_SELECT_ADDRESS_INTENT", false);
    }

    private PriceCalculatorData getPriceCalculatorData() {
        return getArguments().getParcelable(SelectDepartmentAddressActivity.PCD);
    }
}
