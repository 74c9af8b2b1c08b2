/*
 * Lets the user choose a department for the sending or the receiving side, as the SENDER argument
 * says. onViewCreated loads every department from the local database. showDepartments narrows them
 * to the chosen town, sorts them by closeness to the chosen point, keeps at most ten, fills the
 * list and selects the first, and only then adds the map fragment, whose onMapReady draws the kept
 * departments. Tapping a row changes the selection shown in the header. The choose button returns
 * that selection through the activity, and the other-department button opens a separate screen
 * whose pick comes back through selectOtherDepartment.
 */
package ru.qualalio.android.fragment.calculator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.mapview.MapView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.SelectDepartmentActivity;
import ru.qualalio.android.activity.SelectOtherDepartmentActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.database.service.DatabaseService;
import ru.qualalio.android.databinding.FragmentSelectDepartmentBinding;
import ru.qualalio.android.fragment.map.MapFragment;
import ru.qualalio.android.fragment.map.MapListener;
import ru.qualalio.android.fragment.map.MapPlacemarkManager;
import ru.qualalio.android.fragment.map.MarkerStyle;
import ru.qualalio.android.helper.IntentHelper;
import ru.qualalio.android.helper.PointUtil;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.helper.StausBarHelper;
import ru.qualalio.android.network.model.response.FeatureMember;
import ru.qualalio.android.network.model2.GeoPosition;
import ru.qualalio.android.network.model2.response.Address;
import ru.qualalio.android.network.model2.response.Branch;
import ru.qualalio.android.network.model2.response.CalculateTransportationRate;
import ru.qualalio.android.network.model2.response.Department;

import viewhelpers.ViewSizeHelper;

/**
 * Departments near the chosen place, the nearest one first, on a map and in a panel below it (the
 * selected one's header, the list under it); one of them, or another one picked on the map of all
 * departments, goes back as the side of the route.
 */
public class FragmentSelectDepartment extends BaseFragment implements MapListener {

    public static final String TAG = FragmentSelectDepartment.class.getSimpleName();
    private static final String FIREBASE_SCREEN_NAME = "calc_select_department";
    /**
     * Upper bound on the departments listed and drawn on the map, applied after sorting.
     */
    private static final int NEAREST_COUNT = 10;

    private SelectDepartmentActivity activity;
    private FragmentSelectDepartmentBinding binding;
    private final CompositeDisposable disposable = new CompositeDisposable();
    private final List<Department> departments = new ArrayList<>();
    /**
     * Null until showDepartments runs, and also when no department was found; select keeps the
     * choose button disabled while it is null.
     */
    private Department selectedDepartment;

    public static FragmentSelectDepartment newInstance(Bundle arguments) {
        FragmentSelectDepartment fragment = new FragmentSelectDepartment();
        fragment.setArguments(arguments == null ? new Bundle() : arguments);
        return fragment;
    }

    /**
     * Keeps the map below the status bar's band once the map view is laid out (the panel layout
     * places the map at its top whatever its margins, so this is a padding).
     */
    public static void applyMapTopMargin(FragmentSelectDepartment fragment, int width, int height) {
        fragment.binding.mapLayout.setPadding(0, StausBarHelper.getStatusBarHeight(fragment.activity), 0, 0);
    }

    public static void dialDepartmentPhone(FragmentSelectDepartment fragment, View view) {
        // Does nothing while no department is selected or the selected one has no phone.
        if (fragment.selectedDepartment != null && fragment.selectedDepartment.getFirstPhone() != null) {
            IntentHelper.openDialler(fragment.activity, fragment.selectedDepartment.getFirstPhone());
        }
    }

    /**
     * Hands on the current selection and this screen's own arguments, so the other screen opens
     * with the same title, branch, place and calculator data.
     */
    public static void openOtherDepartment(FragmentSelectDepartment fragment, View view) {
        Bundle args = fragment.getArguments();
        SelectOtherDepartmentActivity.startActivityForResult(fragment.activity,
                args.getString(SelectDepartmentActivity.TITLE),
                (Branch) args.getSerializable(SelectDepartmentActivity.BRANCH_MODEL),
                fragment.selectedDepartment,
                (FeatureMember) args.getSerializable(SelectDepartmentActivity.FEATURE_MODEL),
                false,
                fragment.isSender(),
                args.getParcelable(SelectDepartmentActivity.PCD));
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (SelectDepartmentActivity) getActivity();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_department, container, false, null);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        activity.hideActionBar();
        super.onViewCreated(view, savedInstanceState);

        binding.headerDepartment.phone.setOnClickListener(v -> dialDepartmentPhone(this, v));
        binding.otherDepartment.clickableView.setOnClickListener(v -> openOtherDepartment(this, v));
        binding.chooseView.chooseButton.setOnClickListener(v -> chooseSelected());
        // The collapsed panel shows the header whole and the list wholly below it.
        binding.sliderHeader.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                binding.slidingUpPanelLayout.setPanelHeight(bottom - top));
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));

        // The whole department table is read, and filtering and sorting happen in showDepartments.
        // A read error only shows a toast, so nothing is selected and no map fragment is added.
        disposable.add(DatabaseService.with(activity).api().getAllDepartments()
                .compose(RxUtils.ui())
                .subscribe(this::showDepartments, this::showToast));
    }

    /**
     * The listed departments as markers, the camera on all of them.
     */
    @Override
    public void onMapReady(MapView mapView) {
        // The child map fragment exists here because showDepartments adds it only after
        // departments is filled, so the markers match the list.
        MapFragment mapFragment = (MapFragment) getChildFragmentManager().findFragmentById(R.id.mapLayout);
        mapFragment.ui.myLocation.setVisibility(View.GONE);
        MapPlacemarkManager placemarkManager = new MapPlacemarkManager(getContext(), mapView.getMap().getMapObjects());
        List<Point> points = new ArrayList<>();
        for (Department department : departments) {
            Point point = PointUtil.getPointFromDepartment(department);
            // Departments without a usable point get neither a marker nor a place in the camera
            // bounds, though they stay in the list.
            if (point != null) {
                placemarkManager.addDefault(department.getUid(), department, point, MarkerStyle.getByDepartmentType(department.getDepartmentType()), null);
                points.add(point);
            }
        }
        // With no points at all, the camera stays where the map fragment put it.
        if (!points.isEmpty()) {
            mapFragment.resizeMapByPoints(points);
        }
        ViewSizeHelper.observeSize(mapView, false, new IntPairListener(this, 0));
    }

    @Override
    public void onDestroyView() {
        disposable.clear();
        super.onDestroyView();
    }

    /**
     * The department picked on the map of all departments goes back at once.
     */
    public void selectOtherDepartment(Department department, ArrayList<CalculateTransportationRate> rates, PriceCalculatorData priceCalculatorData) {
        // Unlike chooseSelected, this passes true and the rates that came with the pick; a null
        // department leaves the screen open.
        if (department != null) {
            activity.setResultAndFinish(department.getBranch(), department, isSender(), false, true, rates);
        }
    }

    private void chooseSelected() {
        // Does nothing while no department is selected; otherwise the department's own branch is
        // returned with it.
        if (selectedDepartment != null) {
            activity.setResultAndFinish(selectedDepartment.getBranch(), selectedDepartment, isSender(), false, false, null);
        }
    }

    /**
     * Departments of the chosen town, or else the nearest ones to the chosen point.
     */
    private void showDepartments(List<Department> all) {
        departments.clear();
        // FEATURE_MODEL holds the geocoded place. Without it there is no town to match and no
        // point to sort by, so the list keeps the database order.
        FeatureMember member = (FeatureMember) getArguments().getSerializable(SelectDepartmentActivity.FEATURE_MODEL);
        String townName = member != null && member.GeoObject != null ? member.GeoObject.name : null;
        double[] point = member != null ? readPoint(member) : null;
        for (Department department : all) {
            Address address = department.getAddress();
            // Town names are compared ignoring case; a department with no address or no town never
            // matches.
            if (townName != null && address != null && address.getTown() != null
                    && townName.equalsIgnoreCase(address.getTown().getTownName())) {
                departments.add(department);
            }
        }
        // When no department is in the town, every department is taken instead, so a place outside
        // any listed town still gets the nearest ones once sorted.
        if (departments.isEmpty()) {
            departments.addAll(all);
        }
        if (point != null) {
            // Departments without coordinates measure Double.MAX_VALUE and so sort after all the
            // others.
            Collections.sort(departments, Comparator.comparingDouble(department -> distance(department, point)));
        }
        // Example: 25 sorted candidates keep the first 10. Clearing the subList view removes the
        // other 15 from departments itself.
        if (departments.size() > NEAREST_COUNT) {
            departments.subList(NEAREST_COUNT, departments.size()).clear();
        }
        binding.list.setAdapter(new DepartmentsAdapter());
        // The first department, the nearest one when a point was read, is preselected; an empty
        // list shows the not-found text instead.
        select(departments.isEmpty() ? null : departments.get(0));
        // An existing map fragment is kept, so a repeated call does not rebuild the map.
        if (getChildFragmentManager().findFragmentById(R.id.mapLayout) == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.mapLayout, MapFragment.newInstance(), null).commitAllowingStateLoss();
        }
    }

    private void select(Department department) {
        selectedDepartment = department;
        binding.chooseView.chooseButton.setEnabled(department != null);
        if (department == null) {
            binding.headerDepartment.address.setText(R.string.select_department_not_found);
            return;
        }
        Address address = department.getAddress();
        // Falls back to the department name when there is no address; the warehouse line shows the
        // name in every case.
        binding.headerDepartment.address.setText(address != null ? address.getRawAddress() : department.getDepartmentName());
        binding.headerDepartment.phone.setText(department.getFirstPhone());
        binding.headerDepartment.warehouse.setText(department.getDepartmentName());
    }

    /**
     * The geocoder's position is "longitude latitude".
     */
    private static double[] readPoint(FeatureMember member) {
        try {
            // Example: "37.6 55.7" gives {55.7, 37.6}, latitude first as distance expects. A
            // missing part of the chain, a string without a space or a bad number throws and
            // becomes null.
            String[] pos = member.GeoObject.Point.pos.split(" ");
            return new double[]{Double.parseDouble(pos[1]), Double.parseDouble(pos[0])};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double distance(Department department, double[] point) {
        Address address = department.getAddress();
        GeoPosition coordinates = address != null ? address.getCoordinates() : null;
        if (coordinates == null || coordinates.getLatitude() == null || coordinates.getLongitude() == null) {
            return Double.MAX_VALUE;
        }
        double dLat = Double.parseDouble(coordinates.getLatitude()) - point[0];
        double dLon = Double.parseDouble(coordinates.getLongitude()) - point[1];
        // The result is the sum of squared differences in degrees, with no square root; it only
        // orders departments and is not a length in any unit.
        return dLat * dLat + dLon * dLon;
    }

    private boolean isSender() {
        // Without the SENDER argument the screen acts for the sender.
        return getArguments().getBoolean(SelectDepartmentActivity.SENDER, true);
    }

    private class DepartmentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows use the platform's two-line item, with text1 for the name and text2 for the
            // address.
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed;
            // binding finds the row's views by id.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Department department = departments.get(position);
            Address address = department.getAddress();
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(department.getDepartmentName());
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(address != null ? address.getRawAddress() : null);
            // A tap only changes the selection shown in the header; returning it is left to the
            // choose button.
            holder.itemView.setOnClickListener(v -> select(department));
        }

        @Override
        public int getItemCount() {
            return departments.size();
        }
    }
}
