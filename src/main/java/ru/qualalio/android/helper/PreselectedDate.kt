package ru.qualalio.android.helper

import java.util.Calendar
import java.util.Date

import kotlin.Triple

import ru.qualalio.android.helper.DateType.END_DATE
import ru.qualalio.android.helper.DateType.START_DATE

/**
 * Holds a start/end date range as epoch millis, where 0 means unset, and turns it into Calendar
 * values for a date picker. Unset dates fall back to validMinDate and validMaxDate.
 * getPreselectedDate picks the requested date, or else the other one, or else today.
 */
class PreselectedDate {

    var startDate: Long = 0
    var endDate: Long = 0

    var validMinDate: Calendar = Calendar.getInstance()
    var validMaxDate: Calendar = Calendar.getInstance()

    fun getStartCalendar(): Calendar {
        // Each call builds a new Calendar, so callers can change it without affecting this object.
        return setTimeInCalendar(Calendar.getInstance(), startDate, validMinDate.time)
    }

    fun getEndCalendar(): Calendar {
        return setTimeInCalendar(Calendar.getInstance(), endDate, validMaxDate.time)
    }

    /**
     * Returns year, zero-based month (Calendar.MONTH) and day of month. Example: with only endDate
     * set, START_DATE preselects the end date.
     */
    fun getPreselectedDate(dateType: DateType): Triple<Int, Int, Int> {
        val dateStart = getStartCalendar()
        val dateEnd = getEndCalendar()
        val preselectDate = when {
            dateType == START_DATE && startDate != 0L -> dateStart
            dateType == START_DATE && endDate != 0L -> dateEnd
            dateType == END_DATE && endDate != 0L -> dateEnd
            dateType == END_DATE && startDate != 0L -> dateStart
            else -> Calendar.getInstance()
        }
        return Triple(
            preselectDate.get(Calendar.YEAR),
            preselectDate.get(Calendar.MONTH),
            preselectDate.get(Calendar.DAY_OF_MONTH)
        )
    }

    /**
     * Changes the given calendar and returns it; 0 selects defaultTime.
     */
    private fun setTimeInCalendar(calendar: Calendar, time: Long, defaultTime: Date): Calendar {
        if (time != 0L) calendar.time = Date(time)
        else calendar.time = defaultTime
        return calendar
    }
}
