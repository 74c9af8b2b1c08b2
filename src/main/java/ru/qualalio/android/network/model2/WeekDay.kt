/*
 * Lists the days of the week. Each has a number from 1 for Monday to 7 for Sunday and a string
 * resource for its name.
 */
package ru.qualalio.android.network.model2

import ru.qualalio.android.R

enum class WeekDay(val weekDay: Int, val resource: Int) {
    MONDAY(1, R.string.monday),
    TUESDAY(2, R.string.tuesday),
    WEDNESDAY(3, R.string.wednesday),
    THURSDAY(4, R.string.thursday),
    FRIDAY(5, R.string.friday),
    SATURDAY(6, R.string.saturday),
    SUNDAY(7, R.string.sunday);

    companion object {
        @JvmStatic
        fun getWeekDayByIndex(index: Int): WeekDay? {
            // Searches the seven constants in turn, so any index outside 1..7, such as 0, returns
            // null.
            return values().find { it.weekDay == index }
        }
    }
}
