/*
 * Runs the address search screen. Text typed in the query field is debounced for 500 ms, trimmed
 * and sent as a suggestion request once it has at least two characters, and the results are listed
 * in a GeocoderAdapter. After each result list arrives, one town lookup per suggestion refreshes
 * the rows reported to have departments. A single CompositeDisposable holds these requests; every
 * new query clears it and onDestroy disposes it. Picking a result, handled by
 * SearchAddressListener through the static accessors, hands the address text and coordinate string
 * back to the hosting SearchAddressActivity.
 */
package ru.qualalio.android.fragment.calculator.destination;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.SearchAddressActivity;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.databinding.FragmentSearchAddressBinding;
import ru.qualalio.android.helper.LoadIndicator;
import ru.qualalio.android.helper.SearchUtil;
import ru.qualalio.android.network.model.response.FeatureMember;
import ru.qualalio.android.network.model.response.SuggestResponse;

import io.reactivex.disposables.CompositeDisposable;

public class FragmentSearchAddress extends BaseFragment {
	public final static String TAG = FragmentSearchAddress.class.getSimpleName();

	private SearchAddressActivity activity;
	private GeocoderAdapter adapter;
	private GeocoderAdapter.Listener geocoderListener;
	private FragmentSearchAddressBinding binding;
	private String address;
	private Map<String, ArrayList<String>> searchMapList;
	private CompositeDisposable disposable;
	private SearchUtil searchUtil;
	private LoadIndicator indicator;

	public FragmentSearchAddress() {
		searchMapList = new HashMap<>();
		geocoderListener = new SearchAddressListener(this);
	}

	public static FragmentSearchAddress newInstance(Bundle args) {
		FragmentSearchAddress fragment = new FragmentSearchAddress();
		if (args == null) {
			args = new Bundle();
		}
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public String getFireBaseScreenName() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		indicator = new LoadIndicator(getContext());
		searchUtil = new SearchUtil(getContext());
		disposable = new CompositeDisposable();

		if (getArguments() == null) {
			return;
		}

		if (getArguments().containsKey("ADDRESS")) {
			address = getArguments().getString("ADDRESS");
		}

		adapter = new GeocoderAdapter(getLayoutInflater());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = (SearchAddressActivity) BaseActivity.get(getActivity());
		binding = (FragmentSearchAddressBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_search_address, container, false, null);
		return binding.getRoot();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		disposable.dispose();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home: {
				if (activity != null) {
					activity.onBackPressed();
				}
				return true;
			}
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@SuppressLint({"CheckResult", "ClickableViewAccessibility"})
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// activity is assigned in onCreateView, which runs before this method, so the action bar
		// can be hidden here.
		initActionBar();
		super.onViewCreated(view, savedInstanceState);

		binding.back.setOnClickListener(this::onBackClick);

		binding.clearQuery.setOnClickListener(this::onClearClick);

		// text changes of the query field, without the initial value
		com.jakewharton.rxbinding3.InitialValueObservable<CharSequence> textChanges = com.jakewharton.rxbinding3.widget.RxTextView.textChanges(binding.address);
		// Skipping the initial value avoids a search for whatever the field holds at subscription.
		// The prefilled address is set only afterwards, so it does pass through the stream and
		// start a search.
		io.reactivex.Observable<CharSequence> skippedChanges = textChanges.skipInitialValue();
		io.reactivex.functions.Action defaultAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
		// doOnNext runs for every change before the debounce, so the clear button and the emptying
		// of short input react at once.
		io.reactivex.Observable<CharSequence> typedQueries = skippedChanges.doOnNext(this::onQueryTyped);
		TimeUnit unit = TimeUnit.MILLISECONDS;
		// Only text left unchanged for 500 ms is emitted, so typing several letters quickly yields
		// one query. debounce emits on RxJava's computation scheduler by default, hence the switch
		// to the main thread before views are touched.
		io.reactivex.Observable<CharSequence> debouncedQueries = typedQueries.debounce(500L, unit);
		io.reactivex.functions.Function<CharSequence, String> toStringMapper = CharSequence::toString;
		debouncedQueries.map(toStringMapper).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::onQueryChanged);

		binding.address.setText(address);
		binding.address.requestFocus();
		helpers.ActivityHelper.focusInput(binding.address);
		initRecyclerView();
	}

	private void onQueryTyped(CharSequence queryDisposable) {
		binding.clearQuery.setVisibility(queryDisposable.length() > 0 ? View.VISIBLE : View.GONE);
		// Below two characters the list is emptied right away, matching the minimum length in
		// submitQuery.
		if (queryDisposable.length() < 2) {
			adapter.setData(null, false);
		}
	}

	private void onQueryChanged(String query) {
		// Trimming turns padded input such as " a " into "a", which is too short and sends
		// nothing.
		submitQuery(query.trim());
	}

	private void initActionBar() {
		if (activity != null) {
			activity.hideActionBar();
		}
	}

	private void initRecyclerView() {
		binding.recentAddresses.setHasFixedSize(true);
		adapter.setListener(geocoderListener);
		binding.recentAddresses.setAdapter(adapter);
	}

	@SuppressLint("CheckResult")
	private void submitQuery(String query) {
		// Clearing first cancels the previous suggestion request, its town lookups and any pending
		// lookup started from SearchAddressListener, so stale responses cannot overwrite the list.
		// This also happens for queries that are too short.
		disposable.clear();

		if (query == null || query.length() < 2) {
			return;
		}

		// Failures are only printed, and the list keeps its current content.
		disposable.add(searchUtil.suggest(query)
				.subscribe(s -> onSuggestResults(s), Throwable::printStackTrace));
	}

	/**
	 * Replaces the list and scrolls to its top, then runs one town lookup per suggestion. Each
	 * lookup captures its index, so one that reports departments rebinds just its own row.
	 */
	private void onSuggestResults(List<SuggestResponse.SuggestResult> suggestResults) {
		adapter.setData(suggestResults, false);
		binding.recentAddresses.scrollToPosition(0);

		int size = suggestResults.size();
		for (int i = 0; i < size; i++) {
			SuggestResponse.SuggestResult searchObject = suggestResults.get(i);
			int position = i;
			disposable.add(searchUtil.getTowns(searchObject).subscribe(
					object -> {
						if (object.haveDepartments) {
							adapter.notifyItemChanged(position);
						}
					},
					Throwable::printStackTrace
			));
		}
	}

	private void returnAddress(FeatureMember member) {
		FeatureMember.GeoObject.MetaDataPropertyX.GeocoderMetaData.AddressDetails addressDetails =
				member.GeoObject.metaDataPropertyX.GeocoderMetaData.AddressDetails;
		String fullAddress;
		// A non-empty Country.AddressLine is used when present; for example, a result whose
		// AddressLine is empty returns the object's name.
		if (addressDetails.Country != null && !TextUtils.isEmpty(addressDetails.Country.AddressLine)) {
			fullAddress = addressDetails.Country.AddressLine;
		} else {
			fullAddress = member.GeoObject.name;
		}

		String point = member.GeoObject.Point.pos;
		activity.setResultAndFinish(fullAddress, point);
	}

	/**
	 * These static helpers give SearchAddressListener, which holds only a fragment reference,
	 * access to private state and to returnAddress.
	 */
	public static FragmentSearchAddressBinding getBinding(FragmentSearchAddress fragment) {
		return fragment.binding;
	}

	public static CompositeDisposable getDisposable(FragmentSearchAddress fragment) {
		return fragment.disposable;
	}

	public static LoadIndicator getIndicator(FragmentSearchAddress fragment) {
		return fragment.indicator;
	}

	public static SearchUtil getSearchUtil(FragmentSearchAddress fragment) {
		return fragment.searchUtil;
	}

	public static void returnAddressFromMember(FragmentSearchAddress fragment, FeatureMember member) {
		fragment.returnAddress(member);
	}

	public void onClearClick(View view) {
		// Empty text goes through the same text stream: the clear button hides and the list
		// empties at once, and after the debounce the empty query cancels any pending requests.
		binding.address.setText("");
	}

	public void onBackClick(View view) {
		helpers.ActivityHelper.hideKeyboard(binding.getRoot(), activity);
		if (activity != null) {
			activity.onBackPressed();
		}
	}
}
