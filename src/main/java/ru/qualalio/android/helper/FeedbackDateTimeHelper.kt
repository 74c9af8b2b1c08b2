/*
 * Formats a feedback timestamp as the localized today or yesterday label with HH:mm. It uses
 * DateHelper's full date format for older or future times.
 */
package ru.qualalio.android.helper

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.qualalio.android.App
import ru.qualalio.android.R

object FeedbackDateTimeHelper {

    private const val hh_mm_pattern = "HH:mm"

    @JvmStatic
    fun getFeedbackDateTimeOverview(string: String) : String {
        val date = DateHelper.parseDateTime(string)
        val millisecondsSinceEpoch = date.time
        val formattedHhMm = SimpleDateFormat(hh_mm_pattern, Locale.getDefault()).format(Date(millisecondsSinceEpoch))

        return when {
            DateUtils.isToday(millisecondsSinceEpoch) -> "${App.getContext().getString(R.string.today)}, $formattedHhMm"
            // Moving the time forward by 86400000 ms, one day, puts yesterday's moments on today,
            // so 23:50 yesterday is checked as 23:50 today.
            DateUtils.isToday(millisecondsSinceEpoch + 86400000L) -> {
                "${App.getContext().getString(R.string.yesterday)}, $formattedHhMm"
            }
            else -> DateHelper.getFormattedDateYyMmDdHhMm(millisecondsSinceEpoch)
        }
    }
}
