package ru.qualalio.android.repositories

import android.content.Context
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ru.qualalio.android.database.service.DatabaseService
import ru.qualalio.android.enumType.RateAppType
import ru.qualalio.android.helper.DateHelper
import java.util.Date

object RateAppRepository {

    /**
     * Показывать ли экран с оценкой приложения
     * 1. Если событие - переход на поиск грузов, показываем
     * 2. Если событие - негативная оценка, показываем не раньше чем через 30 дней
     * 3. Если событие - закрыли экран оценки, показываем не раньше чем через 10 дней
     * 4. Если событие - нажали "оценить приложение в маркете", окно оценки больше не показываем
     */
    @JvmStatic
    fun needShowRateAppDialog(context: Context): Boolean {
        // Without any stored event the dialog is never shown, so a search-cargo event has to be
        // saved first.
        val lastRateAppEvent = DatabaseService.with(context).api().lastRateAppEvent ?: return false
        return when (lastRateAppEvent.rateAppType) {
            RateAppType.SEARCH_CARGO -> true
            // The event must be strictly more than 30 days old; a missing date keeps the dialog
            // hidden.
            RateAppType.RATE_APP_DISLIKE -> lastRateAppEvent.dateTime.biggerThanNowForCountDays(DaysForRateAppAgain.RATING_BAD.days)
            RateAppType.RATE_APP_CLOSED_SCREEN -> lastRateAppEvent.dateTime.biggerThanNowForCountDays(DaysForRateAppAgain.CLOSE_RATE_SCREEN.days)
            RateAppType.RATE_APP_STORE_REDIRECTED -> false
            null -> false
        }
    }

    /**
     * Returns false when the date is null; otherwise compares whole days from the event until now
     * against countDays.
     */
    private fun Date?.biggerThanNowForCountDays(countDays: Int) =
        this?.let { DateHelper.countDaysBetween(it, Date()) > countDays } ?: false

    @JvmStatic
    fun saveRateAppEvent(context: Context, rateAppType: RateAppType) {
        // The database write runs off the caller's thread and is not tied to any lifecycle, so the
        // caller does not wait for it.
        GlobalScope.launch {
            val api = DatabaseService.with(context).api()
            // A search-cargo event is stored only as the very first event, so it never overwrites
            // a dislike, close or store redirect and resets no waiting period.
            if (rateAppType != RateAppType.SEARCH_CARGO || api.lastRateAppEvent == null) {
                api.saveRateAppEvent(rateAppType)
            }
        }
    }

    /**
     * Waiting periods in days before the dialog may show again after a dislike or a closed screen.
     */
    enum class DaysForRateAppAgain(val days: Int) {
        RATING_BAD(30),
        CLOSE_RATE_SCREEN(10)
    }
}
