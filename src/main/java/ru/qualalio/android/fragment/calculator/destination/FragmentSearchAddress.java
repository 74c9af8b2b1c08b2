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
		disposable.k();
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
		initActionBar();
		super.onViewCreated(view, savedInstanceState);

		binding.back.setOnClickListener(this::onBackClick);

		binding.clearQuery.setOnClickListener(this::onClearClick);

		// text changes of the query field, without the initial value
		wd.a_2<CharSequence> textChanges = k4.d_2.F(binding.address);
		wd.a_2<CharSequence>.a_3 skippedChanges = textChanges.new a_3();
		cg.a_2.g_2 defaultAction = cg.a_2.b_5;
		io.reactivex.Observable<CharSequence> typedQueries = new gg.b_2<>(skippedChanges, this::onQueryTyped, defaultAction);
		TimeUnit unit = TimeUnit.MILLISECONDS;
		io.reactivex.Observable<CharSequence> debouncedQueries = typedQueries.i(500L);
		m6.b_2 toStringMapper = m6.b_2.k;
		new gg.k_2<>(debouncedQueries, toStringMapper).m(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).n(this::onQueryChanged);

		binding.address.setText(address);
		binding.address.requestFocus();
		r2.a_2.c(binding.address);
		initRecyclerView();
	}

	private void onQueryTyped(CharSequence queryDisposable) {
		binding.clearQuery.setVisibility(queryDisposable.length() > 0 ? View.VISIBLE : View.GONE);
		if (queryDisposable.length() < 2) {
			adapter.setData(null, false);
		}
	}

	private void onQueryChanged(String query) {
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
		disposable.d();

		if (query == null || query.length() < 2) {
			return;
		}

		disposable.b(searchUtil.suggest(query)
				.u(s -> onSuggestResults(s), cb.c_2.m));
	}

	private void onSuggestResults(List<SuggestResponse.SuggestResult> suggestResults) {
		adapter.setData(suggestResults, false);
		binding.recentAddresses.g0(0);

		int size = suggestResults.size();
		for (int i = 0; i < size; i++) {
			SuggestResponse.SuggestResult searchObject = suggestResults.get(i);
			int position = i;
			disposable.b(searchUtil.getTowns(searchObject).u(
					object -> {
						if (object.haveDepartments) {
							adapter.notifyItemChanged(position);
						}
					},
					t6.k_2.g
			));
		}
	}

	private void returnAddress(FeatureMember member) {
		FeatureMember.GeoObject.MetaDataPropertyX.GeocoderMetaData.AddressDetails addressDetails =
				member.GeoObject.metaDataPropertyX.GeocoderMetaData.AddressDetails;
		String fullAddress;
		if (addressDetails.Country != null && !TextUtils.isEmpty(addressDetails.Country.AddressLine)) {
			fullAddress = addressDetails.Country.AddressLine;
		} else {
			fullAddress = member.GeoObject.name;
		}

		String point = member.GeoObject.Point.pos;
		activity.setResultAndFinish(fullAddress, point);
	}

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

	private void onClearClick(View view) {
		binding.address.setText("");
	}

	private void onBackClick(View view) {
		r2.a_2.b(binding.getRoot(), activity);
		if (activity != null) {
			activity.onBackPressed();
		}
	}
}
