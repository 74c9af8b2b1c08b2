/*
 * Lets the user choose a date for a cargo order and hands the choice back to
 * SelectDateTimeActivity when the next menu item is pressed; the order's PriceCalculatorData
 * arrives in the arguments. Along with the date, the user picks either an intake time period or a
 * before/after transfer-time option. Two modes depend on getIsSenderAddress. With a sender
 * address, intake periods are loaded into a spinner and, unless transportation is express,
 * per-date intake prices go into the date list. Without one, two buttons built around the
 * department's transfer hour are shown instead. Both modes end in a transportation-term request
 * whose result fills the schedule list. selectedDate, selectedPeriod and isBeforeTransferTime are
 * shared by the click handlers, the price display and every request builder, and all subscriptions
 * go into one CompositeDisposable that is cleared with the view.
 */
package ru.qualalio.android.fragment.calculator.datetimeintake;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import by.soldeto.lib.helper.recyclerview.smoothscroll.WrapContentLinearLayoutManager;

import listhelpers.EdgeColorHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.SelectDateTimeActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.adapter.DateCalendarAdapter;
import ru.qualalio.android.adapter.calculator.datetime.DateAdapter;
import ru.qualalio.android.data.ServiceType;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.databinding.DialogInfoMessageBinding;
import ru.qualalio.android.databinding.FragmentSelectDatetimeBinding;
import ru.qualalio.android.fragment.calculator.datetimeintake.adapter.TimePeriodAdapter;
import ru.qualalio.android.helper.CalendarCargoUtils;
import ru.qualalio.android.helper.DateHelper;
import ru.qualalio.android.helper.LoadIndicator;
import ru.qualalio.android.helper.LoadingWheel;
import ru.qualalio.android.helper.MoneyHelper;
import ru.qualalio.android.helper.PriceHelper;
import ru.qualalio.android.helper.RxUtils;
import ru.qualalio.android.helper.StausBarHelper;
import ru.qualalio.android.helper.Utils;
import ru.qualalio.android.network.QualalioApi2;
import ru.qualalio.android.network.model2.request.ClientTransportationTermRequest;
import ru.qualalio.android.network.model2.request.IntakeDeliveryParams;
import ru.qualalio.android.network.model2.request.IntakePeriodParams;
import ru.qualalio.android.network.model2.response.Address;
import ru.qualalio.android.network.model2.response.Addresses;
import ru.qualalio.android.network.model2.response.Cargo;
import ru.qualalio.android.network.model2.response.CargoDelivery;
import ru.qualalio.android.network.model2.response.CargoIntake;
import ru.qualalio.android.network.model2.response.DateIntake;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.IntakePeriodResponse;
import ru.qualalio.android.network.model2.response.IntakeResponse;
import ru.qualalio.android.network.model2.response.Money;
import ru.qualalio.android.network.model2.response.ParamValueType;
import ru.qualalio.android.network.model2.response.Parameters;
import ru.qualalio.android.network.model2.response.PeriodTime;
import ru.qualalio.android.network.model2.response.Service;
import ru.qualalio.android.network.model2.response.ServiceAmount;
import ru.qualalio.android.network.model2.response.Town;
import ru.qualalio.android.network.service.NetworkServiceV2_1;

public class FragmentSelectDateTime extends BaseFragment {

    /**
     * A period whose start hour is at or after this value makes the spinner listener show the
     * additional-info row; MIDDAY_HOUR is the cutoff from which today is skipped as a default or
     * intake date, and DEFAULT_HOUR_OF_DAY is the start hour of the period picked when none is
     * chosen.
     */
    private static final int HOUR_EVENING = 18;
    private static final int MIDDAY_HOUR = 12;
    private static final int DEFAULT_HOUR_OF_DAY = 9;
    /**
     * Parses period start strings such as "09:00:00"; getPeriod and the spinner listener read only
     * the hour from the result, and a string in another shape makes parseDateTime throw.
     */
    public static final DateTimeFormatter TIME_FORMATTER = DateTimeFormat.forPattern("HH:mm:ss");

    private static final String TAG = FragmentSelectDateTime.class.getSimpleName();
    private static final String FIREBASE_SCREEN_NAME = "select_date_time";
    private QualalioApi2 api;
    /**
     * Holds every network subscription so onDestroyView can drop them at once; clear, unlike
     * dispose, leaves the container usable if the view is created again.
     */
    private final io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    private SelectDateTimeActivity activity;
    private LoadIndicator indicator;
    public LoadingWheel loadingWheel;
    private FragmentSelectDatetimeBinding mBinding;
    private DateCalendarAdapter dateCalendarAdapter;
    /**
     * Intake periods from the last getIntakePeriods response; selectedPeriod is chosen from this
     * list once it arrives.
     */
    public List<PeriodTime> periodsList;
    private DateAdapter dateAdapter;
    public PeriodTime selectedPeriod;
    // Дата на которую происходит расчет
    public DateTime selectedDate;
    /**
     * Turns transportation-term responses into schedule rows; it must hold the current
     * selectedDate and before-transfer flag before getCalendarModels runs, which
     * handleClientTransportationTermLoaded and modifyIsBeforeTransferTimeByTimeNow take care of.
     */
    private CalendarCargoUtils cargoUtils;
    private String titleTake;
    /**
     * Assigned only in onCreateOptionsMenu, which runs only after initActionBar has called
     * setHasOptionsMenu; the term handler enables or disables its action view.
     */
    private MenuItem itemNext;
    public Department departmentFrom;
    /**
     * Starts as true and is replaced in onViewCreated by the value from the price data; each later
     * assignment is followed by modifyIsBeforeTransferTimeByTimeNow, which can force it to false
     * for today.
     */
    private boolean isBeforeTransferTime = true;
    private PriceCalculatorData mPriceCalculatorData;
    /**
     * Only the TRANSPORTATION_AT_NIGHT and TAKE_DAY_TO_DAY amounts from the intake price response;
     * null until that response arrives, and while null showPrice shows no surcharge.
     */
    public List<ServiceAmount> serviceAmounts;
    /**
     * Per-date intake prices from the same response, rebased by getDateIntakeList; null until
     * loaded, in which case getOverCargoIntakePrice returns 0.
     */
    private ArrayList<DateIntake> dateIntakeList;
    /**
     * Zone name from the intake price response, inserted into the additional-info dialog text.
     */
    private String polygonName;

    /**
     * A null bundle is replaced with an empty one; the caller is expected to supply the TITLE_TAKE
     * string and the PCD parcelable that onCreate reads.
     */
    public static FragmentSelectDateTime newInstance(Bundle bundle) {
        FragmentSelectDateTime f = new FragmentSelectDateTime();
        if (bundle == null) {
            bundle = new Bundle();
        }
        f.setArguments(bundle);
        return f;
    }

    @Override
    public String getFireBaseScreenName() {
        return FIREBASE_SCREEN_NAME;
    }

    /**
     * Reads the title and price data and builds the helpers that need only them; the selected date
     * and the stored flag are applied later in onViewCreated, so until then cargoUtils holds the
     * default true flag.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            titleTake = getArguments().getString("TITLE_TAKE");
            mPriceCalculatorData = getArguments().getParcelable("PCD");
        }
        departmentFrom = mPriceCalculatorData.getSenderDepartment();
        cargoUtils = new CalendarCargoUtils(getResources(), mPriceCalculatorData);
        cargoUtils.setBeforeTransferTime(isBeforeTransferTime);
        api = NetworkServiceV2_1.with(getContext()).api();
        indicator = new LoadIndicator(getContext());
    }

    /**
     * The next item uses a custom action view, and clicks on an action view do not reach
     * onOptionsItemSelected by themselves, so its listener calls handleNextMenuClick, which
     * forwards the item there.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.datetime_menu, menu);

        itemNext = menu.findItem(R.id.next);
        itemNext.setActionView(R.layout.item_menu_next_lower_case);
        itemNext.getActionView().setOnClickListener(this::handleNextMenuClick);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * activity must be assigned before initActionBar, which skips enabling the options menu when
     * activity or its action bar is null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (SelectDateTimeActivity) getActivity();
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_datetime, container, false, null);
        loadingWheel = LoadingWheel.createLoadingWheel(getContext());
        initActionBar();
        return mBinding.getRoot();
    }

    /**
     * Clearing the subscriptions stops pending responses from touching the binding after the view
     * is gone; nulling activity makes the null checks in onOptionsItemSelected skip navigation.
     */
    @Override
    public void onDestroyView() {
        compositeDisposable.clear();
        activity = null;
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (null != activity) {
                activity.onBackPressed();
            }
            return true;
        } else if (item.getItemId() == R.id.next) {
            // check the optional intake services that apply to the selected date and period
            if (mPriceCalculatorData.getIntakeServices() != null && !mPriceCalculatorData.getIntakeServices().isEmpty()) {
                for (ServiceAmount amount : mPriceCalculatorData.getIntakeServices()) {
                    String guid = amount.getService().getGuid();
                    if (guid.equals(ServiceType.TAKE_DAY_TO_DAY.getGuid())) {
                        amount.setChecked(DateHelper.isCurrentDay(selectedDate));
                    } else if (guid.equals(ServiceType.TRANSPORTATION_AT_NIGHT.getGuid())) {
                        amount.setChecked(DateHelper.hasNightIntake(selectedPeriod));
                    }
                }
            }
            if (null != activity) {
                // getIntakeDate passes selectedDate as a date-only string, so its time of day is
                // not part of the result.
                activity.setResultAndFinish(selectedPeriod, getIntakeDate(), mPriceCalculatorData, isBeforeTransferTime);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The order of the steps matters: selectedDate must exist before setBeforeTransferTime
     * compares it with today and before the date lists are built, the schedule adapter must exist
     * before loadDataBySelectedDate fills it, and dateAdapter must exist before the intake price
     * response calls setDateIntakeList.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        // A period already stored in the price data becomes the initial choice;
        // initTimePeriodsSpinner may replace it once periods load.
        selectedPeriod = mPriceCalculatorData != null ? mPriceCalculatorData.getIntakePeriod() : null;
        int statusBarHeight = StausBarHelper.getStatusBarHeight(activity);
        RelativeLayout.LayoutParams lpms;
        if (statusBarHeight > 0) {
            lpms = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.ab_size));
            lpms.topMargin = statusBarHeight;
        }
        lpms = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.ab_shadow_height));
        lpms.topMargin = statusBarHeight + (int) getResources().getDimension(R.dimen.ab_size);

        mBinding.titleTake.setText(titleTake);
        // The additional-info row starts hidden; applySelectedDate, the spinner listener and
        // showPrice decide later whether it shows.
        mBinding.additionalInfoContainer.setVisibility(View.GONE);
        mBinding.additionalInfoContainer.setOnClickListener(this::showAdditionalInfo);

        // A null date from the price data makes initSelectedDate fall back to today or tomorrow.
        initSelectedDate(
                DateHelper.parseDateInLong(mPriceCalculatorData.getDateIntake())
        );
        // Goes through setBeforeTransferTime so a stored before choice is turned into after when
        // the date is today and the transfer hour has passed.
        setBeforeTransferTime(mPriceCalculatorData.isBeforeTransferTime());
        cargoUtils.setSelectedDate(selectedDate);

        initDateRecyclerView();
        // инициализация view времени забора
        initChooseTimeView();
        initDateCalendarRecyclerView();
        // Расчитать время забора
        loadDataBySelectedDate();
        // Per-date intake prices are requested only with a sender address and non-express
        // transportation; otherwise serviceAmounts and dateIntakeList stay null and no surcharge
        // is ever shown.
        if (mPriceCalculatorData.getIsSenderAddress()
                && !mPriceCalculatorData.isTransportationTypeExpress()) {
            loadServiceAmountsAndFillDateAdapter();
        }
    }

    /**
     * Requests intake prices for the sender address with the cargo's dimensions, volume, weight
     * and places, so the date list can show per-date prices and showPrice can add surcharges; it
     * returns at once when the sender department has no addresses.
     */
    private void loadServiceAmountsAndFillDateAdapter() {
        Department nDepartment = mPriceCalculatorData.getSenderDepartment();
        if (nDepartment.getAddressesList() == null || nDepartment.getAddressesList().isEmpty()) {
            return;
        }
        Address address;
        IntakeDeliveryParams intakeParams = new IntakeDeliveryParams();
        intakeParams.setMaxDimension(mPriceCalculatorData.getMaxDimension());
        intakeParams.setTotalVolume(mPriceCalculatorData.getCargoTotalVolume());
        intakeParams.setTotalWeight(mPriceCalculatorData.getCargoTotalWeight());
        Calendar calendar = Calendar.getInstance();
        // The intake date sent is built from the first intake calendar entry rather than from
        // selectedDate; an empty calendar makes get(0) throw.
        calendar.setTime(mPriceCalculatorData.getIntakeCalendar().get(0).toDate());
        calendar.set(Calendar.HOUR_OF_DAY, 19);
        intakeParams.setIntakeDate(new DateTime(calendar.getTime()));
        if (mPriceCalculatorData.getIsSenderAddress()) {
            Addresses selectedAddress = Utils.getSelectedAddressFromDepartment(nDepartment);
            address = selectedAddress != null ? selectedAddress.getAddress() : null;
        } else {
            Addresses selectedAddress = Utils.getActualAddressFromDepartment(nDepartment);
            address = selectedAddress != null ? selectedAddress.getAddress() : null;
        }
        intakeParams.setAddress(address);
        intakeParams.setCargoPlaces(mPriceCalculatorData.getCargoPlaces());
        intakeParams.setTotalCountPlaces(mPriceCalculatorData.getCountCargoPlaces());
        intakeParams.setIsExceptionSuppress(true);
        compositeDisposable.add(
                api.getIntakePrice(intakeParams)
                        .compose(RxUtils.ui())
                        .compose(indicator.single())
                        .subscribe(
                                this::handleIntakePriceLoaded,
                                this::handleIntakePriceFailure
                        )
        );
    }

    /**
     * Keeps only the two surcharge services, rebases each date's price on the cheapest one, hands
     * that list to dateAdapter, and then recomputes the displayed surcharge with the new data.
     */
    private void handleIntakePriceLoaded(IntakeResponse response) throws Exception {
        List<ServiceAmount> serviceAmounts = response.getServiceAmountList();
        this.serviceAmounts = new ArrayList<>();
        for (ServiceAmount amount : serviceAmounts) {
            String guid = amount.getService().getGuid();
            if (ServiceType.TRANSPORTATION_AT_NIGHT.getGuid().equals(guid)) {
                this.serviceAmounts.add(amount);
            } else if (ServiceType.TAKE_DAY_TO_DAY.getGuid().equals(guid)) {
                this.serviceAmounts.add(amount);
            }
        }
        polygonName = response.getPolygonName();
        dateIntakeList = getDateIntakeList(response.getDateIntakeList());
        dateAdapter.setDateIntakeList(dateIntakeList);
        showPrice();
    }

    /**
     * A failed price request shows the error and closes the whole activity.
     */
    private void handleIntakePriceFailure(Throwable ex) throws Exception {
        showToast(ex);
        activity.finish();
    }

    /**
     * Builds the dialog text from the same conditions showPrice uses, one paragraph per surcharge
     * that applies, separated by blank lines; with none of them the dialog body is empty.
     */
    public void showAdditionalInfo(View v) {
        ArrayList<String> infos = new ArrayList<>();
        if (DateHelper.isCurrentDay(selectedDate)) {
            infos.add(getString(R.string.package_info_day_to_day));
        }
        if (selectedPeriod != null && DateHelper.hasNightIntake(selectedPeriod)) {
            infos.add(getString(R.string.package_info_12));
        }
        // getOverCargoIntakePrice is positive only once dateIntakeList is loaded, so
        // getFreeDayNames never iterates a null list here.
        if (getOverCargoIntakePrice() > 0) {
            infos.add(getString(R.string.zoned_address_message_with_free_days,
                    polygonName, getFreeDayNames()));
        }
        showDialog(TextUtils.join("\n\n", infos));
    }

    /**
     * Collects the weekday names of preferential dates into a TreeMap keyed by day-of-week number,
     * so each weekday appears once, in ascending key order; for example, two preferential dates on
     * the same weekday plus one on another weekday give two names.
     */
    private String getFreeDayNames() {
        TreeMap<Long, String> freeDays = new TreeMap<>();
        for (DateIntake intake : dateIntakeList) {
            if (intake.isPreferential()) {
                freeDays.put((long) intake.getDate().getDayOfWeek(), DateHelper.getDayOfWeekName(intake.getDate()));
            }
        }
        return TextUtils.join(", ", freeDays.values());
    }

    /**
     * With a sender address, the user picks a period from the timeRange spinner. Otherwise two
     * buttons labelled with the department's transfer hour take its place, and the price and info
     * button stay hidden.
     */
    private void initChooseTimeView() {
        boolean isSenderAddress = mPriceCalculatorData.getIsSenderAddress();
        if (isSenderAddress) {
            mBinding.buttonDateBefore.setVisibility(View.GONE);
            mBinding.buttonDateAfter.setVisibility(View.GONE);
            mBinding.timeRange.setVisibility(View.VISIBLE);
            mBinding.timeRangeUnderline.setVisibility(View.VISIBLE);
        } else {
            calculateTimeIntake();

            mBinding.buttonDateBefore.setVisibility(View.VISIBLE);
            mBinding.buttonDateAfter.setVisibility(View.VISIBLE);
            mBinding.timeRange.setVisibility(View.GONE);
            mBinding.timeRangeUnderline.setVisibility(View.GONE);
            mBinding.additionalInfoButton.setVisibility(View.GONE);
            mBinding.additionalPrice.setVisibility(View.GONE);
            initChooseTimeButtons();
            // Highlights the button that matches the flag already adjusted by
            // setBeforeTransferTime in onViewCreated.
            changeDateButtonsActiveAndSetTime();
        }
    }

    private void initChooseTimeButtons() {
        mBinding.buttonDateBefore.setOnClickListener(this::handleDateBeforeClick);
        mBinding.buttonDateAfter.setOnClickListener(this::handleDateAfterClick);
    }

    /**
     * Marks the before button active when isBeforeTransferTime is true and the after button
     * otherwise; it runs after each flag change, so the highlight follows the value actually in
     * effect, including a forced switch to after.
     */
    private void changeDateButtonsActiveAndSetTime() {
        if (mBinding.buttonDateBefore == null || mBinding.buttonDateAfter == null) {
            return;
        }
        if (isBeforeTransferTime) {
            setButtonActive(mBinding.buttonDateBefore);
            setButtonInActive(mBinding.buttonDateAfter);
        } else {
            setButtonActive(mBinding.buttonDateAfter);
            setButtonInActive(mBinding.buttonDateBefore);
        }
    }

    /**
     * Puts the department's integer transfer hour into both button labels; for example, an hour of
     * 16 fills both the before and after format strings with 16.
     */
    private void calculateTimeIntake() {
        PriceCalculatorData priceCalculatorData = mPriceCalculatorData;
        int hourBeforeIntakeTime = priceCalculatorData.getSenderDepartment().getIntTransferTimeOfDeparture();
        String dayBeforeText = getString(R.string.before_time_formatted, hourBeforeIntakeTime);
        String dateAfterText = getString(R.string.after_time_formatted, hourBeforeIntakeTime);
        mBinding.buttonDateBefore.setText(dayBeforeText);
        mBinding.buttonDateAfter.setText(dateAfterText);
    }

    /**
     * Inactive look: default typeface, primaryDark text and a transparent background, undoing each
     * property that setButtonActive changes.
     */
    private void setButtonInActive(Button buttonDateAfter) {
        buttonDateAfter.setTypeface(Typeface.DEFAULT);
        buttonDateAfter.setTextColor(getResources().getColor(R.color.primaryDark));
        buttonDateAfter.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Active look: bold on the button's current typeface, white text and the round red background.
     */
    private void setButtonActive(Button buttonDateBefore) {
        buttonDateBefore.setTypeface(buttonDateBefore.getTypeface(), Typeface.BOLD);
        buttonDateBefore.setTextColor(getResources().getColor(R.color.white));
        buttonDateBefore.setBackgroundResource(R.drawable.bg_button_round_red);
    }

    public void handleDateBeforeClick(View v) {
        chooseTimeButtonOnclick(true);
    }

    public void handleDateAfterClick(View v) {
        chooseTimeButtonOnclick(false);
    }

    /**
     * Stores the choice, which may be overridden for today, and re-requests the transportation
     * term so the schedule reflects it.
     */
    private void chooseTimeButtonOnclick(boolean isBeforeTransferTime) {
        setBeforeTransferTime(isBeforeTransferTime);
        requestClientTransportationTerm();
    }

    private void setBeforeTransferTime(boolean isBeforeTransferTime) {
        this.isBeforeTransferTime = isBeforeTransferTime;
        modifyIsBeforeTransferTimeByTimeNow();
    }

    /**
     * If before is chosen for today and DateHelper.isBeforeSpecificHour returns false for the
     * department's transfer hour, the flag becomes false; for example, a transfer hour of 16
     * checked at 17:00 today gives after. The result is copied to cargoUtils and to the price data
     * so that the schedule and the returned data agree, and then the buttons are restyled.
     */
    private void modifyIsBeforeTransferTimeByTimeNow() {
        if (isBeforeTransferTime) {
            // если выбран сегодняшний день и время передачи груза уже прошло
            if (DateHelper.isCurrentDay(selectedDate)
                    && !DateHelper.isBeforeSpecificHour(departmentFrom.getIntTransferTimeOfDeparture())) {
                isBeforeTransferTime = false;
            }
        }
        cargoUtils.setBeforeTransferTime(isBeforeTransferTime);
        mPriceCalculatorData.setBeforeTransferTime(isBeforeTransferTime);
        changeDateButtonsActiveAndSetTime();
    }

    /**
     * setHasOptionsMenu is called only when the activity exposes an action bar, so without one the
     * next item and itemNext are never created.
     */
    private void initActionBar() {
        if ((null != activity) && (null != activity.getActivityActionBar())) {
            activity.getActivityActionBar().setHomeButtonEnabled(false);
            activity.getActivityActionBar().setDisplayHomeAsUpEnabled(false);
            activity.getActivityActionBar().setDisplayShowHomeEnabled(false);
            activity
                    .setActionBarTitleTextViewColorResId(R.color.ab_title_color)
                    .setActionBarColorResId(R.color.ab_color)
                    .setMainToolBar()
                    .showActionBar();
            setHasOptionsMenu(true);
        }
    }

    /**
     * init dates calendar list
     */
    private void initDateRecyclerView() {
        // The horizontal date list shows the intake calendar with a sender address and the
        // transportation calendar otherwise; clicks go to applySelectedDate.
        EdgeColorHelper.setEdgeColor(mBinding.dateList, ContextCompat.getColor(activity, R.color.edge));
        mBinding.dateList.setHasFixedSize(true);
        mBinding.dateList.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL));
        dateAdapter = new DateAdapter(getLayoutInflater());
        dateAdapter.setDateTimeList(getCalendarDateTimeList());
        dateAdapter.setSelectedDate(selectedDate);
        dateAdapter.setClickListener(this::applySelectedDate);
        mBinding.dateList.setAdapter(dateAdapter);
    }

    /**
     * The adapter gets a new list holding the calendar's entries rather than the price data's own
     * list.
     */
    private ArrayList<DateTime> getCalendarDateTimeList() {
        ArrayList<DateTime> dates = new ArrayList<>();
        if (mPriceCalculatorData.getIsSenderAddress()) {
            dates.addAll(mPriceCalculatorData.getIntakeCalendar());
        } else {
            dates.addAll(mPriceCalculatorData.getTransportationCalendar());
        }
        return dates;
    }

    /**
     * On a date click, the info row is shown for today. Without a sender address the before/after
     * flag is rechecked. With one, a click on today at or after noon in the sender town's time
     * zone moves the selection to the next intake date. Data for the resulting date is then
     * reloaded.
     */
    private void applySelectedDate(DateTime date) {
        // сохраняем выбранную дату
        selectedDate = date;
        mBinding.additionalInfoContainer.setVisibility(
                DateHelper.isCurrentDay(date) ? View.VISIBLE : View.GONE);
        if (!mPriceCalculatorData.getIsSenderAddress()) {
            modifyIsBeforeTransferTimeByTimeNow();
        } else if (DateHelper.isCurrentDay(selectedDate) && getZonedCalendar().get(Calendar.HOUR_OF_DAY) >= MIDDAY_HOUR) {
            // The adapter is told about the moved date so that its highlight matches selectedDate.
            selectedDate = getNextIntakeDateTime();
            dateAdapter.setSelectedDate(selectedDate);
        }

        loadDataBySelectedDate();
    }

    /**
     * Returns the price of the first dateIntakeList entry on the same day of year as selectedDate,
     * with negatives clamped to 0; the year is not compared, and a null list or no match gives 0.
     */
    private double getOverCargoIntakePrice() {
        double price = 0;
        if (dateIntakeList == null) {
            return 0;
        }
        for (DateIntake dIntake : dateIntakeList) {
            if (dIntake.getDate().getDayOfYear() == selectedDate.getDayOfYear()) {
                price = dIntake.getMoney().getPrice();
                return price > 0 ? price : 0;
            }
        }
        return 0;
    }

    /**
     * Returns the first intake calendar entry that is strictly later than selectedDate as a full
     * instant. When none is later, it falls back to the last entry, which can be on selectedDate's
     * own day.
     */
    private DateTime getNextIntakeDateTime() {
        for (DateTime time : mPriceCalculatorData.getIntakeCalendar()) {
            if (time.isAfter(selectedDate)) {
                return time;
            }
        }
        return mPriceCalculatorData.getIntakeCalendar().get(mPriceCalculatorData.getIntakeCalendar().size() - 1);
    }

    /**
     * Uses the sender town's time zone via DateHelper.getTimeZone, passing null when the
     * department has no town, so the noon cutoff in applySelectedDate follows that zone's clock
     * rather than the device's.
     */
    private Calendar getZonedCalendar() {
        Town town = mPriceCalculatorData.getSenderDepartment().getTown();
        TimeZone nTimeZone = DateHelper.getTimeZone(town != null ? town.getTimeZone() : null);
        return Calendar.getInstance(nTimeZone);
    }

    /**
     * Builds the request in an instance initializer of an anonymous
     * ClientTransportationTermRequest subclass, so the body runs at construction and reads the
     * fragment's current selectedDate, flag and price data. The response fills the schedule list,
     * and a failure is only printed.
     */
    private void requestClientTransportationTerm() {
        ClientTransportationTermRequest request = new ClientTransportationTermRequest()
        {
            {
                int hourBeforeIntakeTime = departmentFrom.getIntTransferTimeOfDeparture();
                Calendar c = Calendar.getInstance();
                c.setTime(selectedDate.toDate());
                // The hand-over time is selectedDate plus the department's transfer hour, moved
                // two hours earlier for before and two hours later for after. For example, a
                // selectedDate at 00:00 with a transfer hour of 16 gives 14:00 or 18:00, and any
                // time of day already on selectedDate is added on top.
                c.add(Calendar.HOUR_OF_DAY, hourBeforeIntakeTime);
                if (isBeforeTransferTime) {
                    c.add(Calendar.HOUR_OF_DAY, -2);
                } else {
                    c.add(Calendar.HOUR_OF_DAY, 2);
                }
                DateTime nDateTime = new DateTime(c.getTime());
                // Printed in the device's default time zone, since Calendar.getInstance and the
                // DateTime built from its Date both use it.
                DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
                String datetime = formatter.print(nDateTime);

                Cargo cargo = new Cargo();
                cargo.setTogiveDate(datetime);

                setCargo(cargo);

                ArrayList<Service> nServices = new ArrayList<Service>()
                {{
                    add(createServiceTransportation().getService());
                }};

                // Transportation is always sent; intake and delivery services are added only when
                // the order has a sender or a receiver address respectively.
                if (mPriceCalculatorData.getIsSenderAddress()) {
                    String intakeDate = DateHelper.getFormatedDateWithoutTime(selectedDate.getMillis());
                    nServices.add(createIntakeService(intakeDate).getService());
                }

                if (mPriceCalculatorData.getIsReceiverAddress()) {
                    nServices.add(createDeliveryService().getService());
                }

                setServices(nServices);
            }

        };
        compositeDisposable.add(api.getClientTransportationTerm(request)
                .compose(RxUtils.ui())
                .compose(indicator.single())
                .subscribe(
                        this::handleClientTransportationTermLoaded,
                        Throwable::printStackTrace
                )
        );
    }

    /**
     * Marks the price data's delivery ServiceAmount as checked and replaces its service parameters
     * with a single required CargoDelivery parameter that holds the receiver's selected address.
     */
    private ServiceAmount createDeliveryService() {
        ServiceAmount serviceAmount = mPriceCalculatorData.getDeliveryServiceAmount();
        serviceAmount.setChecked(true);
        Service service = serviceAmount.getService();
        ArrayList<Parameters> params = new ArrayList<>();
        Parameters parameters = new Parameters();
        parameters.setName("Доставка груза");
        parameters.setKey("deliveryCargo");
        parameters.setType(ParamValueType.CargoDelivery);
        parameters.setRequired(true);
        parameters.setValidationRule("");
        parameters.setInputType("");
        parameters.setValues(createCargoDelivery());
        params.add(parameters);
        service.setParameters(params);
        serviceAmount.setService(service);
        return serviceAmount;
    }

    /**
     * Requires the receiver department to yield a selected address, because getAddress is called
     * on the result of getSelectedAddressFromDepartment.
     */
    private CargoDelivery createCargoDelivery() {
        CargoDelivery cargoDelivery = new CargoDelivery();
        cargoDelivery.setAddress(Utils.getSelectedAddressFromDepartment(
                mPriceCalculatorData.getReceiverDepartment()).getAddress());
        return cargoDelivery;
    }

    /**
     * Intake counterpart of createDeliveryService: the price data's intake ServiceAmount is
     * checked and gets one required CargoIntake parameter for the given date.
     */
    private ServiceAmount createIntakeService(String intakeDate) {
        ServiceAmount serviceAmount = mPriceCalculatorData.getIntakeServiceAmount();
        serviceAmount.setChecked(true);
        Service service = serviceAmount.getService();
        ArrayList<Parameters> params = new ArrayList<>();
        Parameters parameters = new Parameters();
        parameters.setName("Забор груза");
        parameters.setKey("cargoIntake");
        parameters.setType(ParamValueType.CargoIntake);
        parameters.setRequired(true);
        parameters.setValidationRule("");
        parameters.setInputType("");
        parameters.setValues(createCargoIntake(intakeDate));
        params.add(parameters);
        service.setParameters(params);
        serviceAmount.setService(service);
        return serviceAmount;
    }

    private CargoIntake createCargoIntake(String intakeDate) {
        CargoIntake cargoIntake = new CargoIntake();
        cargoIntake.setAddress(Utils.getSelectedAddressFromDepartment(
                mPriceCalculatorData.getSenderDepartment()).getAddress());
        // The date string is formatted with the period stored in the price data, while the
        // intakePeriod field takes selectedPeriod, which the spinner may have changed since.
        cargoIntake.setIntakeDate(DateHelper.formatDateForIntake(intakeDate, mPriceCalculatorData.getIntakePeriod()));
        cargoIntake.setIntakePeriod(selectedPeriod);
        return cargoIntake;
    }

    /**
     * A new checked ServiceAmount wrapping a new transportation service; the term request uses
     * only its service.
     */
    private ServiceAmount createServiceTransportation() {
        ServiceAmount serviceAmount = new ServiceAmount();
        serviceAmount.setChecked(true);
        serviceAmount.setService(createTransportationService());
        return serviceAmount;
    }

    /**
     * Builds the SHIPPING service with one required CargoTransportation parameter whose value
     * comes from the price data; both the term request and the intake-period request carry this
     * service.
     */
    private Service createTransportationService() {
        Service service = new Service();
        service.setGuid(ServiceType.SHIPPING.getGuid());
        service.setName(ServiceType.SHIPPING.getTitle());
        service.setKey(ServiceType.SHIPPING.getKey());
        ArrayList<Parameters> parameters = new ArrayList<>();
        Parameters p = new Parameters();
        ParamValueType type = ParamValueType.CargoTransportation;
        p.setName(type.getReadableName());
        p.setKey(type.getKey());
        p.setType(type);
        p.setRequired(true);
        p.setValidationRule("");
        p.setInputType("");
        p.setValues(mPriceCalculatorData.createServiceTransportation());
        parameters.add(p);
        service.setParameters(parameters);
        return service;
    }

    /**
     * Routes the custom action view's click through onOptionsItemSelected, so both paths share the
     * same next handling.
     */
    public void handleNextMenuClick(View v) {
        onOptionsItemSelected(itemNext);
    }

    /**
     * Re-enables next on every response and rebuilds the schedule for selectedDate. If cargoUtils
     * rejects the data with IllegalArgumentException, a toast is shown, next is disabled and the
     * schedule is set to an empty list. The list then scrolls back to its first row.
     */
    private void handleClientTransportationTermLoaded(List abstractCalendars) throws Exception {
        itemNext.getActionView().setEnabled(true);
        List<DateCalendarAdapter.DateCalendarModel> calendarModels = new ArrayList<>();
        try {
            cargoUtils.setSelectedDate(selectedDate);
            calendarModels = cargoUtils.getCalendarModels(abstractCalendars);
        } catch (IllegalArgumentException e) {
            showToast(Integer.valueOf(R.string.error_malformed_transportation_calendar));
            itemNext.getActionView().setEnabled(false);
            e.printStackTrace();
        }
        dateCalendarAdapter.setData(calendarModels);
        mBinding.scheduleList.scrollToPosition(0);
    }

    /**
     * Asks for the intake periods of selectedDate at the sender address; the success handler
     * continues the chain with the transportation term.
     */
    private void requestIntakePeriods() {
        IntakePeriodParams intakePeriodParams = getIntakePeriodParamsFrom(getIntakeDate());
        compositeDisposable.add(api.getIntakePeriods(intakePeriodParams)
                .compose(RxUtils.ui())
                .compose(indicator.single())
                .subscribe(
                        this::handleIntakePeriodsLoaded,
                        this::handleIntakePeriodsFailure
                )
        );
    }

    /**
     * Runs in order: the spinner gets the periods and a default selection, the surcharge is
     * recomputed for that period, and only then is the term requested, so the CargoIntake in that
     * request carries the chosen period.
     */
    public void handleIntakePeriodsLoaded(IntakePeriodResponse response) throws Exception {
        periodsList = response.getPeriodsList();
        initTimePeriodsSpinner(periodsList);
        showPrice();
        requestClientTransportationTerm();
    }

    /**
     * A failure shows a non-cancelable error dialog whose only button, through
     * handleAlertDialogCancel, closes the dialog and goes back from the screen.
     */
    private void handleIntakePeriodsFailure(Throwable throwable) throws Exception {
        showAlertDialog();
        throwable.printStackTrace();
    }

    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.ColorAccentAlertDialogTheme);
        builder.setCancelable(false);
        builder.setTitle(R.string.error);
        builder.setMessage(R.string.failed_to_request_office_hours);
        builder.setPositiveButton(R.string.ok, this::handleAlertDialogCancel);
        builder.show();
    }

    private static void handleDialogDismiss(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    public void handleAlertDialogCancel(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.onBackPressed();
    }

    /**
     * With a sender address, periods are needed first, and the term request is reached through
     * handleIntakePeriodsLoaded; otherwise the term is requested directly.
     */
    private void loadDataBySelectedDate() {
        if (mPriceCalculatorData.getIsSenderAddress()) {
            // запрос для расчета даты и цены
            requestIntakePeriods();
        } else {
            // получить расписание графика забора
            requestClientTransportationTerm();
        }
    }

    /**
     * The vertical schedule list starts empty and is filled by
     * handleClientTransportationTermLoaded, so this must run before any term request.
     */
    private void initDateCalendarRecyclerView() {
        EdgeColorHelper.setEdgeColor(mBinding.scheduleList, ContextCompat.getColor(activity, R.color.edge));
        mBinding.scheduleList.setHasFixedSize(true);
        mBinding.scheduleList.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL));
        dateCalendarAdapter = new DateCalendarAdapter(getContext(), getLayoutInflater());
        mBinding.scheduleList.setAdapter(dateCalendarAdapter);
    }

    /**
     * The address is the sender department's selected address with a sender address and its actual
     * address otherwise, or null when none is found; the service list holds only the
     * transportation service.
     */
    private IntakePeriodParams getIntakePeriodParamsFrom(String date) {
        IntakePeriodParams intakePeriodParams = new IntakePeriodParams();
        intakePeriodParams.setDate(date);
        Address address = null;
        if (mPriceCalculatorData.getIsSenderAddress()){
            Addresses selectedAddress = Utils.getSelectedAddressFromDepartment(mPriceCalculatorData.getSenderDepartment());
            address = selectedAddress != null ? selectedAddress.getAddress() : null;
        } else {
            Addresses selectedAddress = Utils.getActualAddressFromDepartment(mPriceCalculatorData.getSenderDepartment());
            address = selectedAddress != null ? selectedAddress.getAddress() : null;
        }
        intakePeriodParams.setAddress(address);
        ArrayList<Service> services = new ArrayList<>();
        services.add(createTransportationService());
        intakePeriodParams.setServices(services);
        return intakePeriodParams;
    }

    /**
     * A time from the price data is taken as is. A null falls back to now, moved one day ahead
     * from noon onward by the device clock with the time of day kept; for example, 13:30 today
     * becomes 13:30 tomorrow.
     */
    private void initSelectedDate(Long dateLongIn) {
        if (dateLongIn != null) {
            selectedDate = new DateTime(dateLongIn);
        } else { // Если времени нет, выставляем сегодня или завтра если сейчас 12 часов или позже
            selectedDate = new DateTime();
            if (selectedDate.getHourOfDay() >= MIDDAY_HOUR) {
                selectedDate = selectedDate.plusDays(1);
            }
        }
    }

    /**
     * Picks the initial period before attaching the listener. A stored period is kept unless the
     * stored intake date falls on a different day of year than selectedDate. Otherwise, or when
     * none is stored, the period starting at DEFAULT_HOUR_OF_DAY is used. Failing that, the first
     * period is taken, which requires a non-empty list.
     */
    private void initTimePeriodsSpinner(List<PeriodTime> periodsList) {
        final TimePeriodAdapter adapter = new TimePeriodAdapter(
                getContext(), R.layout.item_time_period, R.id.period, periodsList);
        mBinding.timeRange.setAdapter(adapter);
        if (selectedPeriod == null) {
            selectedPeriod = getPeriod(DEFAULT_HOUR_OF_DAY, periodsList);
        } else {
            Long dateLong = DateHelper.parseDateInLong(mPriceCalculatorData.getDateIntake());
            DateTime nDateTime = null;
            if (dateLong != null) {
                nDateTime = new DateTime(dateLong);
                if (selectedDate.getDayOfYear() != nDateTime.getDayOfYear()) {
                    selectedPeriod = getPeriod(DEFAULT_HOUR_OF_DAY, periodsList);
                }
            }
        }

        if (selectedPeriod == null) {
            selectedPeriod = periodsList.get(0);
        }

        // indexOf relies on PeriodTime equality to locate the chosen period in the loaded list;
        // animation is off for this programmatic selection.
        mBinding.timeRange.setSelection(periodsList.indexOf(selectedPeriod), false);
        mBinding.timeRange.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                        // A period starting at HOUR_EVENING or later, or a selectedDate on today's
                        // day of year, shows the info row; showPrice then hides it again when the
                        // price data is not loaded or the surcharges add up to zero.
                        selectedPeriod = adapter.getItem(i);
                        boolean hasNightTransportation = false;
                        boolean isToday = false;
                        if (selectedPeriod != null) {
                            String time = selectedPeriod.getPeriodTimeFrom();
                            if (TIME_FORMATTER.parseDateTime(time).getHourOfDay() >= HOUR_EVENING) {
                                hasNightTransportation = true;
                            }
                            if (new DateTime().getDayOfYear() == selectedDate.getDayOfYear()) {
                                isToday = true;
                            }
                            mBinding.additionalInfoContainer.setVisibility(hasNightTransportation || isToday
                                    ? View.VISIBLE : View.GONE);
                            showPrice();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
    }

    /**
     * Date-only string used both by the intake-period request and by the result returned on next.
     */
    private String getIntakeDate() {
        return DateHelper.getFormatedDateWithoutTime(selectedDate.getMillis());
    }

    /**
     * Returns the first period whose start time parses to an hour equal to the value passed as
     * day, or null when there is none; for example, day 9 matches both "09:00:00" and "09:30:00",
     * since only the hour is compared.
     */
    private PeriodTime getPeriod(int day, List<PeriodTime> periodsList) {
        PeriodTime period = null;
        DateTimeFormatter formatter = TIME_FORMATTER;
        for (PeriodTime nPeriod : periodsList) {
            String time = nPeriod.getPeriodTimeFrom();
            int hour = formatter.parseDateTime(time).getHourOfDay();
            if (day == hour) {
                period = nPeriod;
                break;
            }
        }
        return period;
    }

    /**
     * Adds the TAKE_DAY_TO_DAY amount when selectedDate is today, the TRANSPORTATION_AT_NIGHT
     * amount when selectedPeriod has night intake, and the per-date price from
     * getOverCargoIntakePrice; for example, 200 plus a date price of 150 shows 350. Missing price
     * data or a total of zero hides the row.
     */
    private void showPrice() {
        if (serviceAmounts == null || dateIntakeList == null) {
            mBinding.additionalInfoContainer.setVisibility(View.GONE);
            return;
        }
        double price = 0;
        for (ServiceAmount amount : serviceAmounts) {
            String guid = amount.getService().getGuid();
            if (guid.equals(ServiceType.TAKE_DAY_TO_DAY.getGuid())
                    && DateHelper.isCurrentDay(selectedDate)) {
                price += MoneyHelper.getRubleMoney(amount.getAmounts()).getPrice();
            } else if (guid.equals(ServiceType.TRANSPORTATION_AT_NIGHT.getGuid())
                    && DateHelper.hasNightIntake(selectedPeriod)) {
                price += MoneyHelper.getRubleMoney(amount.getAmounts()).getPrice();
            }
        }
        price += getOverCargoIntakePrice();
        if (price == 0) {
            mBinding.additionalInfoContainer.setVisibility(View.GONE);
        } else {
            Money money = new Money(price);
            mBinding.additionalInfoContainer.setVisibility(View.VISIBLE);
            mBinding.additionalPrice.setText(PriceHelper.getPriceWithCurrencySymbol(getContext(), money));
        }
    }

    /**
     * Rebases each date's cost on the cheapest date by storing price minus minimum as the amount;
     * for example, prices 300, 500 and 300 give amounts 0, 200 and 0. The list is changed in place
     * and returned.
     */
    private ArrayList<DateIntake> getDateIntakeList(ArrayList<DateIntake> response) {
        double minPrice = getMinPrice(response);
        for (DateIntake intake : response) {
            intake.getMoney().setAmount(intake.getMoney().getPrice() - minPrice);
        }
        return response;
    }

    /**
     * Lowest price in the list, or 0 for an empty list, in which case getDateIntakeList has
     * nothing to shift.
     */
    private double getMinPrice(ArrayList<DateIntake> dateList) {
        Double min = null;
        for (DateIntake intake : dateList) {
            if (min == null || intake.getMoney().getPrice() < min) {
                min = intake.getMoney().getPrice();
            }
        }
        return min != null ? min : 0;
    }

    /**
     * Shows the text in a custom dialog layout whose own OK view dismisses the dialog.
     */
    private void showDialog(String body) {
        DialogInfoMessageBinding dialogBinding = DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.dialog_info_message, null, false, null);
        dialogBinding.messageTextView.setText(body);
        AlertDialog.Builder nmAlertDialogBuilderEx = new AlertDialog.Builder(activity);
        nmAlertDialogBuilderEx.setView(dialogBinding.getRoot());
        AlertDialog dialog = nmAlertDialogBuilderEx.create();
        dialog.show();

        dialogBinding.okTextView.setOnClickListener(v -> handleDialogDismiss(dialog, v));
    }
}
