/*
 * Lists the warehouses that have coordinates, gathered from all branches loaded through
 * DatabaseService, and returns the one the user taps to DepartmentsActivity through
 * setResultAndFinish. onViewCreated shows a loading state, starts the load and wires a search
 * field whose every change reruns setModels. setModels filters by address or division name. When
 * the arguments carry a non-zero latitude and longitude, it also sorts by distance to that point.
 * The loaded lists and the adapter live only as long as the view: onDestroyView releases every
 * warehouse and drops them.
 */
package ru.qualalio.android.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.yandex.mapkit.geometry.Point;

import drawables.DrawableTints;

import geo.DistanceCalculator;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import ru.qualalio.android.CrashHelper;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.DepartmentsActivity;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.adapter.DepartmentsAdapter;
import ru.qualalio.android.database.service.DatabaseService;
import ru.qualalio.android.db.models.BranchModel;
import ru.qualalio.android.db.models.WarehouseModel;
import ru.qualalio.android.helper.EditTextHelper;
import ru.qualalio.android.helper.TouchHelper;

import app.utils.Assertions;

import watcher.TextWatcherAdapter;

public class FragmentDepartments extends BaseFragment {

	private static final String FIREBASE_SCREEN_NAME = "department_list";
	private static final String SCREEN_NAME = "Отделения";
	public static final String TAG = FragmentDepartments.class.getSimpleName();
	public static final String SEARCH_TEXT = "SEARCH_TEXT";

	@BindView(R.id.fragment_departments_list_rv)
	public RecyclerView fragmentDepartmentsListRv;

	@BindView(R.id.searchEdit)
	public EditText searchEdit;

	@BindView(R.id.searchIcon)
	public ImageView searchIcon;

	@BindView(R.id.fakeAb)
	public View fakeAb;

	@BindView(R.id.content)
	public View content;

	@BindView(R.id.loading)
	public View loading;

	@BindView(R.id.stub)
	public View stub;

	@BindView(R.id.contentContainer)
	public View contentContainer;

	/**
	 * Set in onCreateView and nulled in onDestroyView; backClick and handleBranches use it without
	 * a null check.
	 */
	private DepartmentsActivity activity;
	private DepartmentsAdapter adapter;

	/**
	 * Kept whole and given to the adapter together with every filtered list of warehouses.
	 */
	public List<BranchModel> branchModelList;
	public List<WarehouseModel> models;

	private final TextWatcher searchTextWatcher = new TextWatcherAdapter() {

		@Override
		public void afterTextChanged(Editable s) {
			String newText = s != null ? s.toString() : null;
			setModels(newText);
		}
	};
	private final PublishSubject<Object> updateSubject = PublishSubject.create();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = (DepartmentsActivity) BaseActivity.get(getActivity());
		return Assertions.inflateLayout(activity, R.layout.fragment_departments);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Removes every menu item, so this screen shows none.
		menu.clear();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			activity.onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroyView() {
		// Undoes onViewCreated: touch on fakeAb is restored, the adapter is destroyed, and each
		// warehouse is released before the list is dropped.
		activity = null;
		TouchHelper.enableTouch(fakeAb);
		if (adapter != null) {
			adapter.onDestroy();
			adapter = null;
		}
		if (models != null) {
			for (WarehouseModel warehouseModel : models) {
				warehouseModel.release();
			}
			models.clear();
			models = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// initActionBar touches only the activity, so it runs before super.onViewCreated; the
		// bound views are used only after that call.
		initActionBar();

		super.onViewCreated(view, savedInstanceState);
		screenEventTracker.sendScreenEvent(getContext(), SCREEN_NAME);
		contentContainer.setPadding(0, 0, 0, 0);

		// Re-enabled in onDestroyView.
		TouchHelper.disableTouch(fakeAb);
		searchIcon.setImageDrawable(DrawableTints.getTintedDrawable(activity, R.drawable.zzz_arrow_left, R.color.colorAccent));
		searchIcon.setOnClickListener(this::backClick);
		initRecyclerView();
		// Content stays hidden until handleBranches receives a non-empty result.
		loadingVisible(true);
		// Branches load once per view; on error the failure reaches the subscriber, which shows
		// the same message as an empty result and leaves the screen.
		DatabaseService.with(activity)
					   .api()
					   .getAllBranches()
					   .doOnError(this::logLoadErrorMessage)
					   // после ошибки загрузки ошибка передаётся подписчику
					   .retryWhen(errors -> errors.flatMap(error -> Flowable.error(error)))
					   .observeOn(AndroidSchedulers.mainThread())
					   .subscribe(this::handleBranches, error -> {
						   handleBranches(null);
					   });

		// Removing first keeps this one watcher from being attached twice to the field.
		searchEdit.removeTextChangedListener(searchTextWatcher);
		searchEdit.addTextChangedListener(searchTextWatcher);
		// Focus is requested 100 ms later; focusEdit checks searchEdit for null in case the view
		// is gone by then.
		searchEdit.postDelayed(this::focusEdit, 100);
	}

	@Override
	public String getFireBaseScreenName() {
		return FIREBASE_SCREEN_NAME;
	}

	private void logLoadErrorMessage(Throwable e) throws Exception {
		Log.d(getClass().getName(), "" + e.getMessage());
	}

	private void handleBranches(List<BranchModel> branchModelList) throws Exception {
		// A null or empty list, including the null passed on a load error, takes the else branch:
		// a toast, a recorded exception and leaving the screen.
		if (branchModelList != null && !branchModelList.isEmpty()) {
			this.branchModelList = branchModelList;
			List<WarehouseModel> models = new ArrayList<>();
			for (BranchModel branchModel : branchModelList) {
				// Skips null branches, branches without warehouses and warehouses without
				// coordinates, so every warehouse listed can be measured for distance.
				if (branchModel != null && branchModel.getWarehouseModels() != null && !branchModel.getWarehouseModels().isEmpty()) {
					for (WarehouseModel warehouseModel : branchModel.getWarehouseModels()) {
						if (warehouseModel != null && warehouseModel.hasCoordinates()) {
							models.add(warehouseModel);
						}
					}
				}
			}
			this.models = models;
			// Fills the adapter with the unfiltered list before the loading view is hidden.
			clearFilterModels();
			loadingVisible(false);
		} else {
			showToast(R.string.cant_load_citys);
			CrashHelper.recordException(new IllegalArgumentException("branch models are empty!"));
			activity.back();
		}
	}

	private void checkShowNoItems() {
		// When nothing is shown, the stub appears only while search text is entered; with an empty
		// field its visibility is left as it was.
		if (adapter.getModels() != null && adapter.getModels().size() > 0) {
			stub.setVisibility(View.GONE);
		} else {
			if (searchEdit.getText() == null || searchEdit.getText().length() > 0) {
				stub.setVisibility(View.VISIBLE);
			}
		}
	}

	private void initActionBar() {
		if (activity != null) {
			activity.setStatusBarColorResId(R.color.colorSecondary)
					.hideActionBar();
			setHasOptionsMenu(true);
		}
	}

	void focusEdit() {
		if (searchEdit != null) {
			EditTextHelper.touchEditText(searchEdit);
		}
	}

	private void initRecyclerView() {
		fragmentDepartmentsListRv.setHasFixedSize(true);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
		fragmentDepartmentsListRv.setLayoutManager(linearLayoutManager);
		adapter = new DepartmentsAdapter(fragmentDepartmentsListRv).setListener(this::warehouseSelected);
		fragmentDepartmentsListRv.setAdapter(adapter);

	}

	private void loadingVisible(boolean visible) {
		if (visible) {
			// INVISIBLE rather than GONE keeps each view's layout space while switching states.
			content.setVisibility(View.INVISIBLE);
			loading.setVisibility(View.VISIBLE);
		} else {
			content.setVisibility(View.VISIBLE);
			loading.setVisibility(View.INVISIBLE);
		}
	}

	private void setModels(String text) {
		List<WarehouseModel> resultList = new ArrayList<>();
		if (models != null) {
			if (!TextUtils.isEmpty(text)) {
				// Case-insensitive substring match on address or division name. Pattern.quote
				// makes characters such as "." or "(" in the query literal, so "ul." finds "ul.
				// Lenina" but not "ulx".
				String search = "(?i).*" + Pattern.quote(text) + ".*";
				for (WarehouseModel model : models) {
					if (model != null &&
							(model.getAddress().matches(search) ||
									model.getDivisionName().matches(search))) {
						resultList.add(model);
					}
				}
			} else {
				resultList.addAll(models);
			}
		}
		Point latLng = null;
		if (getArguments() != null) {
			double lat = getArguments().getDouble("latitude");
			double lon = getArguments().getDouble("longitude");
			// getDouble returns 0 for a missing key. So if either coordinate is absent or exactly
			// zero, the list keeps its filter order and latLng stays null.
			if (lat != 0 && lon != 0) {
				latLng = new Point(lat, lon);
				double finalLat = lat;
				double finalLon = lon;
				// Collections.sort is stable, so warehouses at equal distance keep their filter
				// order.
				Collections.sort(resultList, (o1, o2) -> Double.compare(
						DistanceCalculator.distance(finalLat, finalLon, o1.getLat(), o1.getLon(), "KM"),
						DistanceCalculator.distance(finalLat, finalLon, o2.getLat(), o2.getLon(), "KM")));
			}
		}

		adapter.setModels(resultList, branchModelList, latLng);
		checkShowNoItems();
	}

	private void clearFilterModels() {
		setModels(null);
	}

	/**
	 * The position is ignored; only the model goes back to the activity.
	 */
	private void warehouseSelected(int position, WarehouseModel model) {
		if (activity != null) {
			activity.setResultAndFinish(model);
		}
	}

	void backClick(View v) {
		activity.onBackPressed();
	}

	public static FragmentDepartments newInstance(Bundle args) {
		FragmentDepartments fragment = new FragmentDepartments();
		if (args == null) {
			args = new Bundle();
		}
		// Writes into the caller's bundle and replaces any SEARCH_TEXT it held; latitude and
		// longitude in this same bundle drive the distance sort.
		args.putString(SEARCH_TEXT, "");
		fragment.setArguments(args);
		return fragment;
	}

}
