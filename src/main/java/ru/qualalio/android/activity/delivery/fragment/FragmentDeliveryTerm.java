/*
 * Fragment that lists delivery dates for one department. createInstance packs the transportation
 * terms and the department into arguments. onViewCreated binds the views, unpacks those arguments,
 * and works out weekends and holidays. It then sorts the terms by date and hands the merged rows
 * to a DeliveryTermsAdapter, or shows the error text when there are no terms.
 */
package ru.qualalio.android.activity.delivery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import ru.qualalio.android.R;
import ru.qualalio.android.helper.DateHelper;
import ru.qualalio.android.helper.TransportTermList;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.ScheduleWeekdays;
import ru.qualalio.android.network.model2.response.TransportationTerm;
import ru.qualalio.android.network.model2.response.TransportationTermAdapted;

import io.reactivex.disposables.CompositeDisposable;

public class FragmentDeliveryTerm extends Fragment {

    /**
     * Use this factory instead of the constructor: onViewCreated reads both argument keys and
     * fails if they are absent.
     */
    public static FragmentDeliveryTerm createInstance(List<TransportationTerm> terms,
                                                      Department department) {
        FragmentDeliveryTerm fragmentDeliveryTerm = new FragmentDeliveryTerm();
        Bundle args = new Bundle();
        args.putParcelable(TransportTermList.class.getName(), new TransportTermList(terms));
        args.putSerializable(Department.class.getName(), department);
        fragmentDeliveryTerm.setArguments(args);
        return fragmentDeliveryTerm;
    }

    /**
     * Monday-first lookup table. Index i holds the Calendar constant for weekday number i+1, so
     * weekday 1 maps to Calendar.MONDAY.
     */
    private static final List<Integer> WEEKDAYS_JAVA_CALENDAR_IN_EUROPE_ORDER = Arrays.asList(
            Calendar.MONDAY,
            Calendar.TUESDAY,
            Calendar.WEDNESDAY,
            Calendar.THURSDAY,
            Calendar.FRIDAY,
            Calendar.SATURDAY,
            Calendar.SUNDAY

    );

    /**
     * @param scheduleWeekdays working days of the department
     * @return Calendar day numbers in European order, with the working days set to 0
     */
    public List<Integer> getWeekends(List<ScheduleWeekdays> scheduleWeekdays) {
        // without a schedule there are no weekends
        if (scheduleWeekdays == null) {
            return new ArrayList<>();
        }
        // Copies the table so that zeroing entries never alters the shared static list.
        List<Integer> weekends = new ArrayList<>(WEEKDAYS_JAVA_CALENDAR_IN_EUROPE_ORDER);
        for (ScheduleWeekdays scheduleItem : scheduleWeekdays) {
            // Marks each scheduled working day with 0. For schedule weekdays 1 to 5 the result is
            // [0,0,0,0,0,7,1], since SATURDAY is 7 and SUNDAY is 1. A weekday outside 1..7 throws
            // IndexOutOfBoundsException; duplicates are harmless.
            weekends.set(scheduleItem.getWeekday() - 1, 0);
        }
        return weekends;
    }

    @BindView(R.id.recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.progress)
    public View progress;
    @BindView(R.id.error_text)
    public TextView errorText;

    /**
     * Subscriptions tied to the view's lifetime.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recycler_delivery, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes the current subscriptions but leaves the container usable when the
        // fragment creates a new view.
        compositeDisposable.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any bound field is read, because it fills recyclerView, progress and
        // errorText.
        ButterKnife.bind(this, view);

        // The keys are the class names, matching what createInstance stored.
        List<TransportationTerm> transportationTerms = ((TransportTermList) getArguments().getParcelable(TransportTermList.class.getName())).getTransportationTerms();
        Department department = (Department) getArguments().getSerializable(Department.class.getName());

        List<Integer> weekends = getWeekends(department.getScheduleWeekdayList());
        // A null holiday list becomes empty, so the row builder always gets a list.
        List holidays = department.getScheduleHolidayDayList() != null ? department.getScheduleHolidayDayList() : new ArrayList<>();
        // Sorts the unparcelled list in place, earliest date first, before rows are built.
        Collections.sort(transportationTerms, (o1, o2) -> DateHelper.parseDateTime(o1.getDate()).compareTo(DateHelper.parseDateTime(o2.getDate())));
        // With no terms, no adapter is set and the user sees the error text instead.
        if (transportationTerms.size() != 0) {
            List<TransportationTermAdapted> rows = TransportationTermAdapted.createTransportationTermListWithHolidaysAndBlankDays(transportationTerms, weekends, holidays);
            DeliveryTermsAdapter deliveryTermsAdapter = new DeliveryTermsAdapter(rows);
            recyclerView.setAdapter(deliveryTermsAdapter);
        } else {
            errorText.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
        }
    }
}
