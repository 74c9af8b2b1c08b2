package ru.qualalio.android.helper;

import android.content.Context;
import android.text.TextUtils;

import org.joda.time.DateTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import ru.qualalio.android.App;
import ru.qualalio.android.R;
import ru.qualalio.android.network.model2.response.PeriodTime;

/**
 * Dates as the server writes them ("2024-03-15T10:30:00") and as the screens show them
 * ("15.03.2024"). Parsing is lenient about the server's form: an offset, milliseconds or no time
 * at all are accepted.
 */
public final class DateHelper {

    /**
     * Server form, 19 characters long. parseDateTime cuts its input to this length.
     */
    private static final String API_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String API_DATE = "yyyy-MM-dd";
    private static final String UI_DATE = "dd.MM.yyyy";
    /**
     * Month names come out in Russian, e.g. "марта" in getStrDateNews.
     */
    private static final Locale RU = new Locale("ru");
    private static final String REFERENCE_TIME_ZONE = "Europe/Moscow";
    /**
     * Index 0 is Monday, to match Joda's getDayOfWeek (1 = Monday ... 7 = Sunday).
     */
    private static final String[] DAY_OF_WEEK_NAMES = {"пн", "вт", "ср", "чт", "пт", "сб", "вс"};

    private DateHelper() {
    }

    /**
     * A new SimpleDateFormat on each call, because one instance must not be shared between
     * threads.
     */
    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, RU).format(date);
    }

    private static Date parse(String pattern, String value) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, RU);
        // Out-of-range fields are rejected, e.g. "32.13.2024", instead of rolling over into a
        // later date.
        format.setLenient(false);
        try {
            return format.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    private static Calendar startOfDay(Date date) {
        // Uses the device's default time zone. All day boundaries here are device-local.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * A server date-time: the part up to the seconds is read, so "2024-03-15T10:30:00.123+03:00"
     * and "2024-03-15" both parse. Null for anything else.
     */
    public static Date parseDateTime(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return null;
        }
        // Index 10 is the 'T' of "yyyy-MM-ddTHH:mm:ss". Cutting at 19 drops milliseconds and any
        // offset, so the clock time is read in the device's zone, not the offset's.
        if (dateTime.length() >= 19 && dateTime.charAt(10) == 'T') {
            return parse(API_DATE_TIME, dateTime.substring(0, 19));
        }
        // A '-' at index 4 marks a year-first date. This keeps "15.03.2024" out of this branch.
        if (dateTime.length() >= 10 && dateTime.charAt(4) == '-') {
            return parse(API_DATE, dateTime.substring(0, 10));
        }
        return null;
    }

    /**
     * A screen date "15.03.2024", or a server date-time.
     */
    public static Date parseDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        // The screen form is tried first. A year-first string fails it at the first '.' and falls
        // through to the server forms.
        Date result = parse(UI_DATE, date);
        return result != null ? result : parseDateTime(date);
    }

    public static Long parseDateInLong(String date) {
        Date result = parseDate(date);
        return result != null ? result.getTime() : null;
    }

    /**
     * A date written year first, "2024-03-15", at the start of that day.
     */
    public static Date parseReverseDateWithoutTime(String date) {
        if (date == null || date.length() < 10) {
            return null;
        }
        return parse(API_DATE, date.substring(0, 10));
    }

    /** Today at 00:00. */
    public static Date dateWithoutTime() {
        return startOfDay(new Date()).getTime();
    }

    /** Whole days from start to end, counted by calendar dates. */
    public static int countDaysBetween(Date start, Date end) {
        long from = startOfDay(start).getTimeInMillis();
        long to = startOfDay(end).getTimeInMillis();
        // Rounding absorbs days of 23 or 25 hours around a DST change, e.g. 23 h / 24 h = 0.96 →
        // 1.
        return (int) Math.round((to - from) / (double) TimeUnit.DAYS.toMillis(1));
    }

    /**
     * Completes a date typed without separators or with a two-digit year: "01022020" and
     * "01.02.20" both become "01.02.2020". Anything else comes back as it is.
     */
    public static String fixEnteredDate(String date) {
        if (date == null) {
            return null;
        }
        if (date.matches("\\d{8}")) {
            // "01022020" → "01" + "." + "02" + "." + "2020".
            return date.substring(0, 2) + "." + date.substring(2, 4) + "." + date.substring(4);
        }
        if (date.matches("\\d{2}\\.\\d{2}\\.\\d{2}")) {
            int year = Integer.parseInt(date.substring(6));
            // Pivot year: if the current year ends in 25, "30" becomes 1930 and "25" stays in
            // 2000s as 2025.
            int currentYear = Calendar.getInstance().get(Calendar.YEAR) % 100;
            return date.substring(0, 6) + (year > currentYear ? "19" : "20") + date.substring(6);
        }
        return date;
    }

    /**
     * The server date-time of an intake: the day of dateIntake ("15.03.2024") at the start of the
     * period, e.g. "2024-03-15T09:00:00".
     */
    public static String formatDateForIntake(String dateIntake, PeriodTime period) {
        Date date = parseDate(dateIntake);
        if (date == null) {
            return null;
        }
        // The period's start is expected as "HH:mm:ss". Without a period the intake is at
        // midnight.
        String time = period != null && period.getPeriodTimeFrom() != null ? period.getPeriodTimeFrom() : "00:00:00";
        return format(API_DATE, date) + "T" + time;
    }

    public static String getFormatedDate(long millis) {
        return format(API_DATE_TIME, new Date(millis));
    }

    public static String getCurrentFormatedDate() {
        return getFormatedDate(System.currentTimeMillis());
    }

    public static String getFiveYearsAgoFormatedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -5);
        return getFormatedDate(calendar.getTimeInMillis());
    }

    /** A filter date in the server's form; null when the filter date is not set (0). */
    public static String getFormatedDateForFilters(long millis) {
        // Zero or negative means the filter is unset.
        return millis > 0 ? getFormatedDate(millis) : null;
    }

    /** Today as "15.03.2024". */
    public static String getCurrentFormatedDateTimeFree() {
        return format(UI_DATE, new Date());
    }

    public static String getFormatedDateWithoutTime(long millis) {
        return format(UI_DATE, new Date(millis));
    }

    /** A server date-time as "15.03.2024"; null when it does not parse. */
    public static String getFormatedDateWithoutTime(String dateTime) {
        Date date = parseDateTime(dateTime);
        return date != null ? format(UI_DATE, date) : null;
    }

    public static String getDateTimeString(String dateTime) {
        return getFormatedDateWithoutTime(dateTime);
    }

    public static String getStrDate(String dateTime) {
        return getFormatedDateWithoutTime(dateTime);
    }

    /** "15.03.24 10:30". */
    public static String getFormattedDateYyMmDdHhMm(long millis) {
        return format("dd.MM.yy HH:mm", new Date(millis));
    }

    public static String getStringDateFeedback(String dateTime) {
        Date date = parseDateTime(dateTime);
        return date != null ? format("dd.MM.yyyy HH:mm", date) : "";
    }

    /**
     * A server date-time in words: with form 1 "15 марта 2024", otherwise "15.03.2024".
     */
    public static String getStrDateNews(String dateTime, int form) {
        Date date = parseDateTime(dateTime);
        if (date == null) {
            return "";
        }
        return format(form == 1 ? "d MMMM yyyy" : UI_DATE, date);
    }

    /**
     * A moment in words, with no time of day: with form 1 "15 марта", otherwise "15.03"; the year
     * is added when withYear.
     */
    public static String getStrDateTimeFree(long millis, int form, boolean withYear) {
        String pattern = form == 1 ? "d MMMM" : "dd.MM";
        if (withYear) {
            pattern += form == 1 ? " yyyy" : ".yyyy";
        }
        return format(pattern, new Date(millis));
    }

    /** The day of the week from Monday = 1 to Sunday = 7. */
    public static int getDayOfWeek(Calendar calendar) {
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday = 1, Monday = 2, so Monday becomes 1 and Sunday moves from 1 to
        // 7.
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    /** "пн" ... "вс". */
    public static String getDayOfWeekName(DateTime date) {
        return DAY_OF_WEEK_NAMES[date.getDayOfWeek() - 1];
    }

    /**
     * The zone of a town: an id like "Europe/Moscow" or an offset like "+03:00"; the company's
     * reference zone, Moscow, when none is given.
     */
    public static TimeZone getTimeZone(String timeZone) {
        if (TextUtils.isEmpty(timeZone)) {
            return TimeZone.getTimeZone(REFERENCE_TIME_ZONE);
        }
        if (timeZone.startsWith("+") || timeZone.startsWith("-")) {
            // "+03:00" becomes "GMT+03:00", a form TimeZone accepts. An unrecognised id falls back
            // to GMT.
            return TimeZone.getTimeZone("GMT" + timeZone);
        }
        return TimeZone.getTimeZone(timeZone);
    }

    /** The time now in the zone, "10:30". */
    public static String getRegionTime(String timeZone) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", RU);
        format.setTimeZone(getTimeZone(timeZone));
        return format.format(new Date());
    }

    /**
     * How far the zone is from Moscow time, "МСК+2"; empty when it is Moscow time.
     */
    public static String getTimeWithReferenceDiff(String timeZone) {
        long now = System.currentTimeMillis();
        // Offsets are taken at the current instant so daylight saving is counted. Divided by 60000
        // ms they give minutes, e.g. +5 h vs Moscow +3 h → 120 → "МСК+2".
        int diffMinutes = (getTimeZone(timeZone).getOffset(now) - getTimeZone(null).getOffset(now)) / 60000;
        if (diffMinutes == 0) {
            return "";
        }
        String hours = String.valueOf(Math.abs(diffMinutes) / 60);
        // A half-hour difference keeps its minutes: 150 → "2:30".
        if (diffMinutes % 60 != 0) {
            hours += String.format(RU, ":%02d", Math.abs(diffMinutes) % 60);
        }
        return "МСК" + (diffMinutes > 0 ? "+" : "-") + hours;
    }

    /**
     * The time from one moment to a later one in words, "2 часа 15 минут"; null when either is
     * missing or the second is not later.
     */
    public static String hoursMinutesBetween(DateTime from, DateTime to) {
        if (from == null || to == null || !to.isAfter(from)) {
            return null;
        }
        // Seconds are dropped: 2 h 15 min 59 s → 135 minutes → "2 часа 15 минут".
        long minutesTotal = TimeUnit.MILLISECONDS.toMinutes(to.getMillis() - from.getMillis());
        int hours = (int) (minutesTotal / 60);
        int minutes = (int) (minutesTotal % 60);
        Context context = App.getContext();
        StringBuilder result = new StringBuilder();
        if (hours > 0) {
            result.append(hours).append(' ').append(context.getString(
                    wordForm(hours, R.string.hour_one, R.string.hours_less_five, R.string.hours)));
        }
        // Minutes are left out after whole hours, except that under a minute gives "0 минут"
        // rather than an empty string.
        if (minutes > 0 || hours == 0) {
            if (result.length() > 0) {
                result.append(' ');
            }
            result.append(minutes).append(' ').append(context.getString(
                    wordForm(minutes, R.string.minute_one, R.string.minutes_less_five, R.string.minutes)));
        }
        return result.toString();
    }

    /** Russian number agreement: 1, 21 час; 2-4, 22-24 часа; 5-20 часов. */
    private static int wordForm(int number, int one, int few, int many) {
        int lastTwo = number % 100;
        int last = number % 10;
        // 11–19, including 111–119, always take the "many" form: "11 часов", not "11 час".
        if (lastTwo >= 11 && lastTwo <= 19) {
            return many;
        }
        if (last == 1) {
            return one;
        }
        // 22 → few ("22 часа"), 25 → many ("25 часов").
        return last >= 2 && last <= 4 ? few : many;
    }

    /** An intake period outside daylight hours. */
    public static boolean hasNightIntake(PeriodTime period) {
        // A null isDaylight counts as daytime.
        return period != null && Boolean.FALSE.equals(period.isDaylight());
    }

    /** Whether it is now earlier than the given hour of the day. */
    public static boolean isBeforeSpecificHour(int hour) {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < hour;
    }

    /** Whether the date, "15.03.2024" or a server date-time, is today. */
    public static boolean isCurrentDay(String date) {
        Date parsed = parseDate(date);
        return parsed != null && isEqualDays(parsed, new Date());
    }

    public static boolean isCurrentDay(DateTime date) {
        return isEqualDays(date, DateTime.now());
    }

    public static boolean isTomorrow(DateTime date) {
        return isEqualDays(date, DateTime.now().plusDays(1));
    }

    public static boolean isEqualDays(Date first, Date second) {
        // Same calendar date in the device's zone, whatever the times of day.
        return first != null && second != null && countDaysBetween(first, second) == 0;
    }

    public static boolean isEqualDays(DateTime first, DateTime second) {
        // first is moved into second's zone so both dates are read in one zone.
        return first != null && second != null
                && first.withZone(second.getZone()).toLocalDate().equals(second.toLocalDate());
    }
}
