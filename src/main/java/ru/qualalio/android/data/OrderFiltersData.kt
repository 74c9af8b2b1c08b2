package ru.qualalio.android.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.qualalio.android.network.model2.response.CounterPart

/**
 * Модель данных по фильтрам
 *
 * @param counterPart - Выбранный контрагент
 * @param recipientRepresentative - Представитель получателя
 * @param phone - Телефон для оповещения
 * @param startDate - Дата от
 * @param endDate - Дата до
 *
 */
@Parcelize
data class OrderFiltersData(
        val counterPart: CounterPart? = null,
        val recipientRepresentative: String = "",
        val phone: String = "",
        val startDate: Long = 0L,
        val endDate: Long = 0L
) : Parcelable {

    /** Получить количество активных фильтров */
    fun filtersQuantity(): Int {
        // Each non-default field counts once. For example, a counterpart, a phone and only a start
        // date give 3.
        var count = 0
        counterPart?.let { count += 1 } // Контрагент
        if (!recipientRepresentative.isBlank()) count += 1 // Представитель получателя
        if (!phone.isBlank()) count += 1 // Телефон для оповещения
        // Zero means the date is not set, so a timestamp of exactly 0 is never counted as a
        // filter.
        if (startDate != 0L) count += 1 // от
        if (endDate != 0L) count += 1 // до

        return count
    }

    /**
     * True exactly when filtersQuantity() is above zero, so both checks must change together.
     */
    fun filteringEnabled(): Boolean {
        return (counterPart != null
                || !recipientRepresentative.isBlank()
                || !phone.isBlank()
                || startDate != 0L
                || endDate != 0L)
    }

}
