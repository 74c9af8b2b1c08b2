/*
 * Builds a day-by-day calendar list from transportation terms, where the first and last terms
 * bound the range and each day with a term carries it as its own row. The static builder walks the
 * range one day at a time and matches each day against the terms. From the gap to the next term
 * and from the last row already added, it derives passing-start, intermediate, passing-end or
 * collapsed flags, and collapsed days are never added. Weekend and holiday days are flagged and
 * their day-of-year values collected. handleWeekendDaysCollapsing then merges each run of
 * consecutive flagged days into the run's last row, labelled with the run's first day of month.
 */
package ru.qualalio.android.network.model2.response;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ru.qualalio.android.enumType.TransportationEvent;
import ru.qualalio.android.helper.DateHelper;

public class TransportationTermAdapted {

    /**
     * Null for blank rows that stand for days without a term.
     */
    private TransportationTerm transportationTerm;
    private Calendar date;
    private boolean isImageCombined;
    private boolean isIntermediate;
    private boolean isPassingStart;
    private boolean isPassingEnd;
    private boolean isWeekend;
    /**
     * Set only by weekend collapsing, on the last row of a run of consecutive weekend days.
     */
    private boolean isWeekendWithSlash = false;
    /**
     * Stays -1 until a row ends a weekend run; it then holds the day of month of the run's first
     * day.
     */
    private int startRowWeekendDayOfMonth = -1;
    private boolean mustSkipped;

    /**
     * Gap threshold: a passing-start row appears only when the day difference to the next term is
     * above this value, so a difference of 5 qualifies and 4 does not.
     */
    private static final int MINIMUM_DAYS_TO_COLLAPSE_CALENDAR = 4;
    /**
     * Compares Calendar.DAY_OF_WEEK values, where Sunday is 1 and Saturday is 7, so weekendDays
     * must hold those constants.
     */
    private static boolean isWeekend(List<Integer> weekendDays, Calendar calendar) {
        return weekendDays.contains(calendar.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * Parses each holiday as yyyy-MM-dd and compares only DAY_OF_YEAR, so the year in the string
     * plays no part in the match. An unparseable string is printed and skipped, and an empty list
     * gives false.
     */
    private static boolean isHoliday(List<String> holidays, Calendar calendar) {
        for(String holiday : holidays) {

            DateFormat startDf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date startDateHoliday = startDf.parse(holiday);

                Calendar calendarHoliday = Calendar.getInstance();
                calendarHoliday.setTime(startDateHoliday);

                if(calendarHoliday.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
                    return true;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        return false;
    }

    /**
     * isImageCombined is true only when the term's action alias resolves to ARRIVAL or DEPARTURE;
     * with a null term, as on a blank day, it stays false.
     */
    public TransportationTermAdapted(TransportationTerm transportationTerm, Calendar date, boolean isIntermediate,
                                      boolean isPassingStart, boolean isPassingEnd, boolean isWeekend) {
        this.transportationTerm = transportationTerm;
        this.date = date;
        this.isIntermediate = isIntermediate;
        this.isPassingStart = isPassingStart;
        this.isPassingEnd = isPassingEnd;
        this.isWeekend = isWeekend;

        if(transportationTerm != null) {
            TransportationEvent event = TransportationEvent.getFromAlias(transportationTerm.getAction().getAlias());
            this.isImageCombined = Arrays.asList(TransportationEvent.ARRIVAL, TransportationEvent.DEPARTURE).contains(event);
        }
    }

    /**
     * The mustSkipped flag is read back through isLastSkipped when the following day is evaluated.
     */
    public TransportationTermAdapted(TransportationTerm transportationTerm, Calendar date,
                                      boolean isIntermediate,
                                      boolean isPassingStart,
                                      boolean isPassingEnd, boolean isWeekend, boolean mustSkipped) {
        this(transportationTerm, date, isIntermediate, isPassingStart, isPassingEnd, isWeekend);
        this.mustSkipped = mustSkipped;
    }

    private static boolean isCurrentCalendarDayAfterCurrentTerm(int dayDiff) {
        return dayDiff > 0;
    }

    /**
     * termInCalendarDay is the day difference from the current day to a term. Any value other than
     * 1, while the last row is intermediate or skipped, hides the current day.
     */
    private static boolean isElementNeedToHide(int termInCalendarDay, List<TransportationTermAdapted> transportationTermList) {
        return termInCalendarDay != 1 && (isLastIntermediate(transportationTermList) || isLastSkipped(transportationTermList));
    }

    /**
     * The mirror case: a difference of exactly 1 ends an empty stretch with a passing-end row.
     */
    private static boolean isLastElementOfEmptyRow(int termInCalendarDay, List<TransportationTermAdapted> transportationTermList) {
        return termInCalendarDay == 1 && (isLastIntermediate(transportationTermList) || isLastSkipped(transportationTermList));
    }

    /**
     * Each isLast helper looks only at the most recent row added and returns false on an empty
     * list; this carries state from one day to the next.
     */
    private static boolean isLastIntermediate(List<TransportationTermAdapted> transportationTermList) {
        if(transportationTermList.isEmpty()) {
            return false;
        }

        return transportationTermList.get(transportationTermList.size() - 1).isIntermediate();
    }

    private static boolean isLastSkipped(List<TransportationTermAdapted> transportationTermList) {
        if(transportationTermList.isEmpty()) {
            return false;
        }

        return transportationTermList.get(transportationTermList.size() - 1).isMustSkipped();
    }

    private static boolean isLastPassingStart(List<TransportationTermAdapted> transportationTermList) {
        if(transportationTermList.isEmpty()) {
            return false;
        }

        return transportationTermList.get(transportationTermList.size() - 1).isPassingStart();
    }

    private static boolean isLastWithTerm(List<TransportationTermAdapted> transportationTermList) {
        if(transportationTermList.isEmpty()) {
            return false;
        }

        return transportationTermList.get(transportationTermList.size() - 1).getTransportationTerm() != null;
    }

    /**
     * Empty input, or a first or last date that fails to parse, gives an empty list.
     */
    public static List<TransportationTermAdapted> createTransportationTermListWithHolidaysAndBlankDays
            (List<TransportationTerm> transportationTermList, List<Integer> weekendDays, List<String> holidays) {
        if(transportationTermList.isEmpty()) {
            return new ArrayList<>();
        }

        Date startDate = DateHelper.parseDateTime(transportationTermList.get(0).getDate());
        Date endDate = DateHelper.parseDateTime(transportationTermList.get(transportationTermList.size() - 1).getDate());

        if(startDate == null || endDate == null) {
            return new ArrayList<>();
        }

        // If countDaysBetween gives 9 for the range, 10 days are walked, so both end dates are
        // visited.
        int countDays = DateHelper.countDaysBetween(startDate, endDate);

        int countCalendarRows = countDays + 1;

        ArrayList<Integer> resultWeekendDaysOfYear = new ArrayList<>();
        ArrayList<TransportationTermAdapted> resultTransportationAdapted = new ArrayList<>();
        // Shared across all days. It turns false once a day matches a term and back to true once
        // the gap to the next term has been measured, so each gap is measured only on the first
        // empty day after a term.
        boolean hasNotFoundAnyTermBefore = true;

        for (int i = 0; i < countCalendarRows; i++) {
            // A fresh Calendar per day, since each row keeps its own date object.
            Calendar currentCalendarDay = Calendar.getInstance();
            currentCalendarDay.setTime(startDate);
            currentCalendarDay.add(Calendar.DAY_OF_YEAR, i);

            TransportationTerm mostCurrentTerm = null;
            boolean mustIntermediate = false;
            boolean mustCollapse = false;
            boolean mustPassingStart = false;
            boolean mustPassingEnd = false;

            // The first term on a given day wins. Other terms with the same day are never matched,
            // so they produce no row.
            for(TransportationTerm currentTerm : transportationTermList) {
                Date currentTermDate = DateHelper.parseDateTime(currentTerm.getDate());
                if(DateHelper.isEqualDays(currentTermDate, currentCalendarDay.getTime())) {
                    mostCurrentTerm = currentTerm;
                    hasNotFoundAnyTermBefore = false;
                    break;
                } else {
                    int differenceBetweenCurrentCalendarAndTerminalDay = DateHelper.countDaysBetween(currentCalendarDay.getTime(), currentTermDate);

                    // Inside a gap, each term not on this day is checked against the last row. If
                    // that row is intermediate or skipped, a difference of 1 to any term sets
                    // passing end, and any other difference sets collapse.
                    if(hasNotFoundAnyTermBefore) {
                        if(isLastElementOfEmptyRow(differenceBetweenCurrentCalendarAndTerminalDay, resultTransportationAdapted)) {
                            mustPassingEnd = true;
                            continue;
                        }

                        if(isElementNeedToHide(differenceBetweenCurrentCalendarAndTerminalDay, resultTransportationAdapted)) {
                            mustCollapse = true;
                        }

                        continue;
                    }

                    // On the first day after a term, the earliest later term decides. With a gap
                    // above the threshold this day becomes the passing-start row; otherwise it
                    // shows as an ordinary blank day.
                    if(currentTermDate.after(currentCalendarDay.getTime())) {
                        mustPassingStart = differenceBetweenCurrentCalendarAndTerminalDay > MINIMUM_DAYS_TO_COLLAPSE_CALENDAR;

                        hasNotFoundAnyTermBefore = true;
                        break;
                    }
                }
            }

            // With no flag from the terms, a day after an intermediate row is collapsed, and the
            // day after a passing-start row becomes the single intermediate row. Example, with
            // terms on days 1 and 10: day 2 is passing start, day 3 intermediate, days 4 to 8
            // collapsed, day 9 passing end.
            if(!mustPassingStart && !mustCollapse && !mustPassingEnd) {
                if(isLastIntermediate(resultTransportationAdapted)) {
                    mustIntermediate = false;
                    mustCollapse = true;
                } else if(isLastPassingStart(resultTransportationAdapted)) {
                    mustIntermediate = true;
                }
            } else if(mustPassingStart || mustPassingEnd || isLastWithTerm(resultTransportationAdapted)) {
                mustCollapse = false;
            }

            boolean mustMarkAsWeekend = false;

            // A day with a term drops every gap flag; only blank, visible days can be marked as
            // weekends or holidays.
            if(mostCurrentTerm != null) {
                mustIntermediate = false;
                mustPassingStart = false;
                mustPassingEnd = false;
                mustCollapse = false;
            } else if(!mustCollapse && (isWeekend(weekendDays, currentCalendarDay) || isHoliday(holidays, currentCalendarDay))) {
                mustMarkAsWeekend = true;
            }

            // Collapsed days are dropped entirely. Intermediate rows keep the weekend flag but
            // stay out of the day-of-year list, so they are not part of any run built from it.
            if(!mustCollapse) {
                if(mustMarkAsWeekend && !mustIntermediate) {
                    int objectToAdd = currentCalendarDay.get(Calendar.DAY_OF_YEAR);

                    resultWeekendDaysOfYear.add(objectToAdd);
                }

                TransportationTermAdapted transportationTermAdapted = new TransportationTermAdapted(mostCurrentTerm, currentCalendarDay, mustIntermediate, mustPassingStart, mustPassingEnd, mustMarkAsWeekend, mustCollapse);
                resultTransportationAdapted.add(transportationTermAdapted);
            }
        }

        // Runs after all rows exist, because a run's end is known only once its later days have
        // been seen.
        handleWeekendDaysCollapsing(resultTransportationAdapted, resultWeekendDaysOfYear);

        return resultTransportationAdapted;
    }

    /**
     * Removes the first and inner rows of each run and marks the last with the slash flag and the
     * first day's day of month. For example, weekend rows on the 6th and 7th leave one row for the
     * 7th with startRowWeekendDayOfMonth 6. Single weekend days come back NOT_IN_ROW and stay
     * unchanged. Rows must be in date order so a run's start is seen before its end.
     */
    private static void handleWeekendDaysCollapsing(List<TransportationTermAdapted> resultTransportationAdapted, List<Integer> resultWeekendDaysOfYear) {
        Iterator<TransportationTermAdapted> iterator = resultTransportationAdapted.iterator();

        Map<Integer, Integer> map = getWeekendRowDaysOfYear(resultWeekendDaysOfYear);

        int lastWeekendMonthDay = -1;

        while (iterator.hasNext()) {
            TransportationTermAdapted curTransportaionDay = iterator.next();
            if (curTransportaionDay.isWeekend()) {
                WeekendRowStatus dayStatus = getWeekendDayStatus(map, curTransportaionDay.getDate().get(Calendar.DAY_OF_YEAR));
                switch (dayStatus) {
                    case START_DAY: {
                        lastWeekendMonthDay = curTransportaionDay.getDate().get(Calendar.DAY_OF_MONTH);
                        iterator.remove();
                    } break;
                    case INNER_DAY: {
                        iterator.remove();
                    } break;
                    case END_DAY: {
                        curTransportaionDay.setWeekendWithSlash(true);
                        curTransportaionDay.setStartRowWeekendDayOfMonth(lastWeekendMonthDay);
                    } break;
                }
            }
        }
    }

    /**
     * Groups ascending day-of-year values into runs of at least two consecutive days, mapping
     * first day to last. A startDay of 0 means no run is open, which cannot clash with a real day
     * because DAY_OF_YEAR starts at 1, and -3 means nothing has been read yet. Example: [6, 7, 13,
     * 20, 21, 22] gives {6=7, 20=22}, and 13 stands alone with no entry.
     */
    private static Map<Integer, Integer> getWeekendRowDaysOfYear(List<Integer> resultWeekendDaysOfYear) {
        Map<Integer, Integer> resultMap = new HashMap<>();

        int lastDayOfYear = -3;
        int startDay = 0;

        for (int day : resultWeekendDaysOfYear) {
            if (lastDayOfYear == day - 1) {
                if (startDay == 0) {
                    startDay = lastDayOfYear;
                }
            } else {
                if (startDay != 0) {
                    resultMap.put(startDay, lastDayOfYear);
                }

                startDay = 0;
            }

            lastDayOfYear = day;
        }

        // Closes a run still open when the list ends, such as 20 to 22 in the example above.
        if (lastDayOfYear != -3 && startDay != 0) {
            resultMap.put(startDay, lastDayOfYear);
        }

        return resultMap;
    }

    /**
     * Checks each run in turn. HashMap order does not matter, because runs built from distinct
     * days cannot overlap.
     */
    private static WeekendRowStatus getWeekendDayStatus(Map<Integer, Integer> weekendRowDaysOfYear, int dayOfYear) {
        for (Map.Entry<Integer, Integer> row : weekendRowDaysOfYear.entrySet()) {
            int startDay = row.getKey();
            int endDay = row.getValue();

            if (startDay == dayOfYear) {
                return WeekendRowStatus.START_DAY;
            } else if (endDay == dayOfYear) {
                return WeekendRowStatus.END_DAY;
            } else if (dayOfYear > startDay && dayOfYear < endDay) {
                return WeekendRowStatus.INNER_DAY;
            }
        }

        return WeekendRowStatus.NOT_IN_ROW;
    }

    public enum WeekendRowStatus {
        START_DAY, INNER_DAY, END_DAY, NOT_IN_ROW;
    }

    public Calendar getDate() {
        return date;
    }

    public int getStartRowWeekendDayOfMonth() {
        return startRowWeekendDayOfMonth;
    }

    public TransportationTerm getTransportationTerm() {
        return transportationTerm;
    }

    public boolean isImageCombined() {
        return isImageCombined;
    }

    public boolean isIntermediate() {
        return isIntermediate;
    }

    public boolean isMustSkipped() {
        return mustSkipped;
    }

    public boolean isPassingEnd() {
        return isPassingEnd;
    }

    public boolean isPassingStart() {
        return isPassingStart;
    }

    public boolean isWeekend() {
        return isWeekend;
    }

    public boolean isWeekendWithSlash() {
        return isWeekendWithSlash;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }


    public void setIntermediate(boolean intermediate) {
        isIntermediate = intermediate;
    }

    public void setMustSkipped(boolean mustSkipped) {
        this.mustSkipped = mustSkipped;
    }

    public void setPassingEnd(boolean passingEnd) {
        isPassingEnd = passingEnd;
    }

    public void setPassingStart(boolean passingStart) {
        isPassingStart = passingStart;
    }

    public void setStartRowWeekendDayOfMonth(int startRowWeekendDayOfMonth) {
        this.startRowWeekendDayOfMonth = startRowWeekendDayOfMonth;
    }

    public void setTransportationTerm(TransportationTerm transportationTerm) {
        this.transportationTerm = transportationTerm;
    }

    public void setWeekend(boolean weekend) {
        isWeekend = weekend;
    }

    public void setWeekendWithSlash(boolean weekendWithSlash) {
        isWeekendWithSlash = weekendWithSlash;
    }
}
