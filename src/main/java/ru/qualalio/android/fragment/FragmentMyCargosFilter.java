/*
 * Shows editable filters for the cargo list, starting from the values saved in FiltersData. Dates
 * are kept as millisecond fields, with 0 meaning no date. City and status spinners put a "no
 * filter" entry at position 0. Cities come from an asynchronous branch query whose subscription
 * lives in compositeDisposable and is cleared with the view; until it returns, a loading wheel
 * replaces the content. Date pickers and clear buttons go through static handlers into setSendDate
 * and setDeliveryDate. onClickApply maps spinner positions back to stored values.
 */
package ru.qualalio.android.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.disposables.CompositeDisposable;

import helpers.ActivityHelper;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.data.FiltersData;
import ru.qualalio.android.database.service.DatabaseService;
import ru.qualalio.android.db.models.BranchModel;
import ru.qualalio.android.enumType.ClientCargoStatusType;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.view.CustomSpinner;

/**
 * Filter of the cargo list: sender and receiver city, send and delivery date, status. Applying
 * stores the choice in FiltersData and returns to the list.
 */
public class FragmentMyCargosFilter extends BaseFragment {

    public static final String TAG = FragmentMyCargosFilter.class.getSimpleName();
    private static final String FIREBASE_SCREEN_NAME = "cargo_filter";
    private static final String SEND_DATE_PICKER = "SEND_DATE_PICKER";
    private static final String DELIVERY_DATE_PICKER = "DELIVERY_DATE_PICKER";

    /**
     * The public view fields are assigned from outside this class before onViewCreated runs, which
     * uses them straight away.
     */
    public View contentContainer;
    public View scrollViewLinear;
    public View content;
    public ProgressWheel loading;
    public CustomSpinner cityFromSpinner;
    public CustomSpinner cityToSpinner;
    public MaterialEditText sendDate;
    public MaterialEditText deliveryDate;
    public ImageView clearEditTextSend;
    public ImageView clearEditTextDelivery;
    public CustomSpinner statusSpinner;

    /**
     * Set in onCreateView and in the show callbacks, and nulled in onDestroyView; fillCities and
     * initActionBar check it for null so late callbacks do nothing.
     */
    private MainActivity activity;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    /**
     * Holds the city spinner entries: position 0 is the "any city" text, then sorted branch
     * titles. onClickApply reads from it by spinner position, so both spinners must use this list.
     */
    private final List<String> cities = new ArrayList<>();
    /**
     * 0 means no date chosen; the same value is stored in FiltersData and turns the field and its
     * clear icon off.
     */
    private long sendDateMillis;
    private long deliveryDateMillis;

    public static FragmentMyCargosFilter newInstance() {
        return new FragmentMyCargosFilter();
    }

    /**
     * Passing 0 empties the field and hides the clear icon rather than setting a real date.
     */
    public static void onClearSendClicked(FragmentMyCargosFilter fragment, View view) {
        fragment.setSendDate(0);
    }

    public static void onClearDeliveryClicked(FragmentMyCargosFilter fragment, View view) {
        fragment.setDeliveryDate(0);
    }

    /**
     * monthOfYear is 0-based, as Calendar expects, so it is passed on unchanged.
     */
    public static void onSendDateSet(FragmentMyCargosFilter fragment, CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
        fragment.setSendDate(toMillis(year, monthOfYear, dayOfMonth));
    }

    public static void onDeliveryDateSet(FragmentMyCargosFilter fragment, CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
        fragment.setDeliveryDate(toMillis(year, monthOfYear, dayOfMonth));
    }

    /**
     * Dropping focus when the picker closes keeps the date field from staying highlighted.
     */
    public static void onSendDateDismissed(FragmentMyCargosFilter fragment, DialogInterface dialog) {
        fragment.sendDate.clearFocus();
    }

    public static void onDeliveryDateDismissed(FragmentMyCargosFilter fragment, DialogInterface dialog) {
        fragment.deliveryDate.clearFocus();
    }

    /**
     * Towns that cannot be read leave the city lists with only the "any city" entry.
     */
    public static void ignoreError(Throwable throwable) {
    }

    /**
     * clear() resets every field, including the time of day, so the result is local midnight of
     * the chosen day. Without it the current hour and minute would be carried into the stored
     * filter.
     */
    private static long toMillis(int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, monthOfYear, dayOfMonth);
        return calendar.getTimeInMillis();
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (MainActivity) BaseActivity.get(getActivity());
        return inflater.inflate(R.layout.fragment_my_cargos_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The action bar is set up before super so it is shown as soon as the view appears; the
        // top padding then keeps content below the bar.
        initActionBar();
        super.onViewCreated(view, savedInstanceState);
        contentContainer.setPadding(0, (int) activity.getResources().getDimension(R.dimen.ab_size), 0, 0);

        FiltersData filters = FiltersData.create(activity);
        // Stored dates go through the setters so text and clear-icon visibility match the value; a
        // stored 0 leaves both fields empty.
        setSendDate(filters.getDateSending());
        setDeliveryDate(filters.getDateReceiving());
        sendDate.setOnClickListener(v -> showDatePicker(SEND_DATE_PICKER, sendDateMillis));
        deliveryDate.setOnClickListener(v -> showDatePicker(DELIVERY_DATE_PICKER, deliveryDateMillis));
        clearEditTextSend.setOnClickListener(v -> onClearSendClicked(this, v));
        clearEditTextDelivery.setOnClickListener(v -> onClearDeliveryClicked(this, v));

        // Statuses are listed in enum order after the "any status" entry, so enum index i sits at
        // position i + 1. If the saved status matches the id of the third constant, the selection
        // is 3. With no saved status, or none matching, it stays at 0.
        List<String> statuses = new ArrayList<>();
        statuses.add(getString(R.string.filter_any_status));
        int selectedStatus = 0;
        for (ClientCargoStatusType status : ClientCargoStatusType.values()) {
            statuses.add(status.getReadableName());
            if (filters.getStatus() != null && filters.getStatus() == status.getId()) {
                selectedStatus = statuses.size() - 1;
            }
        }
        statusSpinner.createAdapter(statuses);
        statusSpinner.setSelection(selectedStatus);

        // Content stays hidden until fillCities runs. On a query error an empty list is passed in,
        // so the spinners still get an "any city" entry and the wheel is removed.
        loadingVisible(true);
        compositeDisposable.add(DatabaseService.with(activity).api().getAllBranches()
                .compose(RxUtils.ui())
                .subscribe(this::fillCities, throwable -> {
                    ignoreError(throwable);
                    fillCities(Collections.emptyList());
                }));
    }

    @Override
    public void onDestroyView() {
        // Clearing drops the pending branch query so fillCities cannot touch views that are being
        // destroyed.
        compositeDisposable.clear();
        activity = null;
        super.onDestroyView();
    }

    @Override
    public void onFragmentShow(Activity activity) {
        // The activity is taken again here because onDestroyView nulls it while the fragment waits
        // on the back stack.
        this.activity = (MainActivity) activity;
        ActivityHelper.onFragmentShown(activity);
    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {
        this.activity = (MainActivity) activity;
        ActivityHelper.onFragmentShown(activity);
        initActionBar();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes every item the activity or earlier fragments added, so this screen shows only
        // the home arrow.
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

    /**
     * Stores the chosen filters; the first entry of each list means no filter on it.
     */
    public void onClickApply(View view) {
        // Positions map back as follows: a city position above 0 stores that entry of cities, and
        // 0 stores null. A status position p above 0 stores the id of enum constant p - 1, so
        // position 2 stores values()[1].getId(); position 0 stores 0.
        FiltersData filters = FiltersData.create(activity);
        int cityFrom = cityFromSpinner.getSelectedItemPosition();
        int cityTo = cityToSpinner.getSelectedItemPosition();
        int status = statusSpinner.getSelectedItemPosition();
        filters.setCitySender(cityFrom > 0 ? cities.get(cityFrom) : null);
        filters.setCityReceiver(cityTo > 0 ? cities.get(cityTo) : null);
        // Dates are saved as they are, so a cleared date is stored as 0.
        filters.setDateSending(sendDateMillis);
        filters.setDateReceiving(deliveryDateMillis);
        filters.setStatus(status > 0 ? ClientCargoStatusType.values()[status - 1].getId() : 0);
        activity.back();
    }

    private void initActionBar() {
        if (activity != null) {
            activity.setActionBarTitle(R.string.filters)
                    .setActionBarTitleTextViewColorResId(R.color.ab_title_color)
                    .setActionBarColorResId(R.color.ab_color)
                    .setStatusBarColorResId(R.color.colorSecondary)
                    .setHomeIconColoredResId(R.drawable.zzz_arrow_left, R.color.ab_icon_color)
                    .showActionBar();
            // Enables onCreateOptionsMenu and onOptionsItemSelected; it sits inside the activity
            // check, like the rest of the bar setup.
            setHasOptionsMenu(true);
        }
    }

    /**
     * Titles are deduplicated and sorted, and entries with a null title are skipped. The saved
     * sender and receiver cities are then reselected by text. indexOf returns -1 for a null or
     * no-longer-listed city, and Math.max turns that into the "any city" position.
     */
    private void fillCities(List<BranchModel> branches) {
        // The query may finish after onDestroyView, which nulls activity; returning here avoids
        // touching released views.
        if (activity == null) {
            return;
        }
        cities.clear();
        cities.add(getString(R.string.filter_any_city));
        List<String> titles = new ArrayList<>();
        for (BranchModel branch : branches) {
            if (branch.getTitle() != null && !titles.contains(branch.getTitle())) {
                titles.add(branch.getTitle());
            }
        }
        Collections.sort(titles);
        cities.addAll(titles);
        cityFromSpinner.createAdapter(cities);
        cityToSpinner.createAdapter(cities);
        FiltersData filters = FiltersData.create(activity);
        cityFromSpinner.setSelection(Math.max(0, cities.indexOf(filters.getCitySender())));
        cityToSpinner.setSelection(Math.max(0, cities.indexOf(filters.getCityReceiver())));
        loadingVisible(false);
    }

    private void loadingVisible(boolean visible) {
        loading.setVisibility(visible ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the content's space in the layout while the wheel
        // shows.
        content.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * With no date set (0), the calendar stays at the current day, so the picker opens on today.
     * The tag decides which date field gets the result. It also names the dialog in the child
     * fragment manager.
     */
    private void showDatePicker(String tag, long millis) {
        Calendar calendar = Calendar.getInstance();
        if (millis != 0) {
            calendar.setTimeInMillis(millis);
        }
        CalendarDatePickerDialogFragment picker = new CalendarDatePickerDialogFragment()
                .setPreselectedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (SEND_DATE_PICKER.equals(tag)) {
            picker.setOnDateSetListener((dialog, year, month, day) -> onSendDateSet(this, dialog, year, month, day))
                    .setOnDismissListener(dialog -> onSendDateDismissed(this, dialog));
        } else {
            picker.setOnDateSetListener((dialog, year, month, day) -> onDeliveryDateSet(this, dialog, year, month, day))
                    .setOnDismissListener(dialog -> onDeliveryDateDismissed(this, dialog));
        }
        picker.show(getChildFragmentManager(), tag);
    }

    private void setSendDate(long millis) {
        sendDateMillis = millis;
        // The text is formatted dd.MM.yyyy in the device locale.
        sendDate.setText(millis != 0 ? dateFormat.format(new Date(millis)) : "");
        clearEditTextSend.setVisibility(millis != 0 ? View.VISIBLE : View.GONE);
    }

    private void setDeliveryDate(long millis) {
        deliveryDateMillis = millis;
        deliveryDate.setText(millis != 0 ? dateFormat.format(new Date(millis)) : "");
        clearEditTextDelivery.setVisibility(millis != 0 ? View.VISIBLE : View.GONE);
    }
}
