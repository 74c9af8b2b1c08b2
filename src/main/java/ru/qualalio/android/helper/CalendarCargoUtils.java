/*
 * Builds the row list for a pickup and delivery date calendar from a date-sorted list of
 * transportation terms. getCalendarModels walks day by day from selectedDate. It adds a row for
 * each term falling on that day, and otherwise an open or day-off row judged against the intake or
 * transportation calendar in PriceCalculatorData. collapseModels then inserts month headers and
 * shrinks runs of days through collapse and collapseItems. setSelectedDate must be called before
 * getCalendarModels, and isBeforeTransferTime changes how many days are produced.
 */
package ru.qualalio.android.helper;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.format.DateTimeFormatter;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.DurationFieldType;
import org.joda.time.base.BaseSingleFieldPeriod;
import org.joda.time.format.DateTimeFormat;

import ru.qualalio.android.R;
import ru.qualalio.android.adapter.DateCalendarAdapter;
import ru.qualalio.android.data.models.PriceCalculatorData;
import ru.qualalio.android.network.model2.response.ActionType;
import ru.qualalio.android.network.model2.response.TransportationTerm;
import ru.qualalio.android.network.model2.response.TransportationTermAction;

public class CalendarCargoUtils {

    /**
     * Read only by getCalendarModels: when true, the range gets one extra day instead of two,
     * which otherwise happens only when the sender address flag is set.
     */
    private boolean isBeforeTransferTime;
    /**
     * Anchor day for getCalendarModels, which starts its rows at the day before it and has no null
     * check, so it must be set first.
     */
    private DateTime selectedDate;
    private Resources resources;
    private PriceCalculatorData mPriceCalculatorData;

    public CalendarCargoUtils(Resources resources, PriceCalculatorData priceCalculatorData) {
        this.resources = resources;
        this.mPriceCalculatorData = priceCalculatorData;
    }

    /**
     * A date after the last entry of allowedDays also counts as open, so that entry acts as the
     * end of the calendar. contains relies on DateTime.equals, which needs the same instant and
     * chronology, so calendar entries and the tested date must share their time of day.
     */
    private void addDate(List<DateCalendarAdapter.DateCalendarModel> list, DateTime date,
                         List<DateTime> allowedDays) {
        // Если нет ограничивающих с календарей disabled -> просто добавляем без сообщений
        // Если в этот день курьер может забрать заказ по allowedDays -> добавляем без сообщений
        // Иначе добавляем с сообщением выходной

        if (allowedDays == null
                || allowedDays.contains(date)
                || date.isAfter(allowedDays.get(allowedDays.size() - 1)) ) {

            list.add(new DateCalendarAdapter.DateCalendarModel(date, DateCalendarAdapter.DateCalendarModelType.NOTHING_DATE));

        } else {
            list.add(new DateCalendarAdapter.DateCalendarModel(
                    date,
                    DateCalendarAdapter.DateCalendarModelType.WEEKEND_DATE,
                    resources.getString(R.string.day_off)
            ));

        }
    }

    /**
     * Flushes buffer into result. If the buffer starts with day-off rows, that leading run is
     * collapsed alone, and the rest from the first other row is collapsed as a second group.
     * Otherwise the whole buffer is one group. Every path leaves buffer empty.
     */
    private void collapse(List<DateCalendarAdapter.DateCalendarModel>result, List<DateCalendarAdapter.DateCalendarModel> buffer) {
        if (buffer.isEmpty())
            return;

        List<DateCalendarAdapter.DateCalendarModel> trail = new ArrayList<>();

        DateCalendarAdapter.DateCalendarModel last = buffer.get(0);
        if (last.type == DateCalendarAdapter.DateCalendarModelType.WEEKEND_DATE) {
            int size = buffer.size();
            for (int i = 0; i < size; i++) {
                DateCalendarAdapter.DateCalendarModel current = buffer.get(i);
                if (current.type != DateCalendarAdapter.DateCalendarModelType.WEEKEND_DATE) {
                    collapseItems(result, trail);
                    collapseItems(result, buffer.subList(i, size));
                    // Clearing the subList removed only positions i onward; the leading day-off
                    // rows copied into trail are still in buffer.
                    buffer.clear();
                    return;
                }
                trail.add(current);
            }
        }
        collapseItems(result, buffer);
    }

    /**
     * Emits one group into result and then clears list. A day-off group becomes its first row,
     * changed in place into a collapsed range ending at the last row's date. Any other group
     * longer than three keeps only its first row, a dateless placeholder and its last row: open
     * days 3 to 7 give 3, placeholder, 7. Three or fewer rows pass through unchanged.
     */
    private void collapseItems(List<DateCalendarAdapter.DateCalendarModel> result, List<DateCalendarAdapter.DateCalendarModel> list) {
        if (list.isEmpty())
            return;

        int size = list.size();
        DateCalendarAdapter.DateCalendarModel first = list.get(0);
        if (first.type == DateCalendarAdapter.DateCalendarModelType.WEEKEND_DATE) {
            if (size > 1) {
                // The existing first model object is mutated, so its type, message and endTime
                // change wherever else it is referenced.
                first.endTime = list.get(size - 1).dateTime;
                first.message = resources.getString(R.string.days_off_non_capital);
                first.type = DateCalendarAdapter.DateCalendarModelType.WEEKEND_DATE_COLLAPSED;
            }
            result.add(first);
        } else {
            if (size > 3) {
                result.add(first);
                // The placeholder has no date; it is only added to result, which collapseModels
                // never reads back.
                result.add(new DateCalendarAdapter.DateCalendarModel(null, DateCalendarAdapter.DateCalendarModelType.NOTHING_DATE_COLLAPSED));
                result.add(list.get(size - 1));
            } else {
                result.addAll(list);
            }
        }
        list.clear();
    }

    /**
     * The first model is always kept as is. When consecutive models fall in different months, the
     * buffer is flushed and a month header row goes in before the new date. The buffer gathers a
     * run of one type and is flushed when the type changes, before each term row and at the end.
     */
    private List<DateCalendarAdapter.DateCalendarModel> collapseModels(List<DateCalendarAdapter.DateCalendarModel> models) {
        List<DateCalendarAdapter.DateCalendarModel> result = new ArrayList<>(models.size());
        List<DateCalendarAdapter.DateCalendarModel> buffer = new ArrayList<>();

        DateCalendarAdapter.DateCalendarModel prev = null;
        for (DateCalendarAdapter.DateCalendarModel current : models) {
            // The first input row bypasses the buffer and never gets a month header;
            // getCalendarModels supplies the day before selectedDate here.
            if (prev == null) {
                result.add(current);
            } else {
                DateTime.Property property1 = prev.dateTime.monthOfYear();
                DateTime.Property property2 = current.dateTime.monthOfYear();
                // Property equality compares the month-of-year values of two neighbouring rows, so
                // a header appears whenever the month number changes between adjacent rows.
                if (property1.equals(property2)) { // same month
                    // Flush when the type changes or the new row is a term row. The buffer
                    // therefore holds one type only, and each term row is flushed on its own
                    // rather than merged.
                    if (!buffer.isEmpty() && (buffer.get(buffer.size() - 1).type != current.type
                            || (current.type != DateCalendarAdapter.DateCalendarModelType.NOTHING_DATE
                            && current.type != DateCalendarAdapter.DateCalendarModelType.WEEKEND_DATE))) {
                        collapse(result, buffer);
                    }
                    buffer.add(current);
                } else {
                    collapse(result, buffer);
                    // The header takes the date of the first row of the new month and goes just
                    // before it.
                    result.add(new DateCalendarAdapter.DateCalendarModel(current.dateTime, DateCalendarAdapter.DateCalendarModelType.MONTH_DATE));
                    buffer.add(current);
                }
            }
            prev = current;
        }
        // The loop never flushes the final run itself.
        collapse(result, buffer);
        return result;
    }

    /**
     * Maps the action's UID to an ActionType by exact string match; any other UID gives NONE.
     */
    private ActionType getActionType(TransportationTermAction action) {
        switch (action.getUID()) {
            case "01b4e94d-b140-4efd-b8a1-62e0caf59101":
                return ActionType.INTAKE;

            case "01b4e94d-b140-4efd-b8a1-62e0caf59102":
                return ActionType.DROPOFF;

            case "01b4e94d-b140-4efd-b8a1-62e0caf59103":
                return ActionType.DEPARTURE;

            case "01b4e94d-b140-4efd-b8a1-62e0caf59104":
                return ActionType.ARRIVAL;

            case "01b4e94d-b140-4efd-b8a1-62e0caf59105":
                return ActionType.DELIVERY;
        }

        return ActionType.NONE;
    }

    /**
     * INTAKE and DROPOFF share one row type. ARRIVAL depends on the receiver address flag, and
     * NONE falls through to NOTHING_DATE.
     */
    private DateCalendarAdapter.DateCalendarModelType getDateCalendarModelType(TransportationTermAction action) {
        switch (getActionType(action)) {
            case INTAKE:
            case DROPOFF:
                return DateCalendarAdapter.DateCalendarModelType.PICK_DATE;

            case DEPARTURE:
                return DateCalendarAdapter.DateCalendarModelType.SEND_DATE;

            case ARRIVAL:
                return mPriceCalculatorData.getIsReceiverAddress() ? DateCalendarAdapter.DateCalendarModelType.DELIVERY_DATE : DateCalendarAdapter.DateCalendarModelType.DELIVERY_TO_DEPARTMENT;

            case DELIVERY:
                return DateCalendarAdapter.DateCalendarModelType.RECEIVE_DATE;
        }

        return DateCalendarAdapter.DateCalendarModelType.NOTHING_DATE;
    }

    /**
     * Expects a non-empty list sorted by date: the first and last entries give the span of days.
     */
    public List<DateCalendarAdapter.DateCalendarModel> getCalendarModels(List<TransportationTerm> transportationTermList) {
        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");
        DateTime minDate = fmt.parseDateTime(transportationTermList.get(0).getDate());
        int size = transportationTermList.size();
        DateTime maxDate = fmt.parseDateTime(transportationTermList.get(size - 1).getDate());

        ArrayList<DateTime> senderCalendar = mPriceCalculatorData.getIntakeCalendar();
        ArrayList<DateTime> transportationCalendar = mPriceCalculatorData.getTransportationCalendar();
        // Example: terms from 3 to 6 March span 3 days. With the sender and receiver address flags
        // set, extraDates is 1 + 1 = 2 and dateCount is 5. Rows then cover selectedDate through
        // four days later, plus the day before.
        int extraDates = isBeforeTransferTime || mPriceCalculatorData.getIsSenderAddress() ? 1 : 2;
        if (mPriceCalculatorData.getIsReceiverAddress()) {
            extraDates += 1;
        }
        int dateCount = Days.daysBetween(minDate, maxDate).getDays() + extraDates;
        List<DateCalendarAdapter.DateCalendarModel> list = new ArrayList<>(dateCount);
        // The day before selectedDate is always an open row and becomes the first row that
        // collapseModels passes through uncollapsed.
        addDate(list, selectedDate.plusDays(-1), null);
        // j persists across days: each day consumes the consecutive terms that fall on it and
        // stops at the first that does not. Terms must therefore be in date order and inside the
        // produced days, or no later term gets a row.
        for (int i = 0, j = 0; i < dateCount; i++) {
            DateTime calendarDate = selectedDate.plusDays(i);

            boolean isTransportationTermListDate = false;
            for (; j < size; j++) {
                TransportationTerm current = transportationTermList.get(j);
                DateTime transportationTermDateTime = fmt.parseDateTime(current.getDate());
                // Compares the day of year only, not the year.
                if (transportationTermDateTime.getDayOfYear() == calendarDate.getDayOfYear()) {
                    TransportationTermAction action = current.getAction();
                    // Term rows keep the parsed term time rather than calendarDate, and carry the
                    // action name as their message.
                    list.add(new DateCalendarAdapter.DateCalendarModel(
                        transportationTermDateTime,
                        getDateCalendarModelType(action),
                        action.getName()
                        )
                    );
                    isTransportationTermListDate = true;
                } else {
                    break;
                }
            }

            if (!isTransportationTermListDate) {
                // With the sender address flag the intake calendar applies, otherwise the
                // transportation calendar; if the chosen calendar is null, every day is open.
                if (mPriceCalculatorData.getIsSenderAddress() && senderCalendar != null) {
                    addDate(list, calendarDate, senderCalendar);
                } else if (!mPriceCalculatorData.getIsSenderAddress() && transportationCalendar != null) {
                    addDate(list, calendarDate, transportationCalendar);
                } else {
                    addDate(list, calendarDate, null);
                }
            }
        }

        return collapseModels(list);
    }

    public boolean getBeforeTransferTime() {
        return isBeforeTransferTime;
    }

    public void setBeforeTransferTime(boolean beforeTransferTime) {
        this.isBeforeTransferTime = beforeTransferTime;
    }

    public void setSelectedDate(DateTime date) {
        this.selectedDate = date;
    }

}
