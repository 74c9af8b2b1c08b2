/*
 * Each cargo transportation event carries a Russian title, an alias used for lookup and a uid.
 */
package ru.qualalio.android.enumType

/**
 * События перевозки.
 */
enum class TransportationEvent(val title: String, val alias: String, val uid: String) {
    /**
     * UNKNOWN is the result getFromAlias returns when no alias matches.
     */
    UNKNOWN("", "", ""),
    INTAKE(title = "Забор от адреса", alias = "intake", uid = "01B4E94D-B140-4EFD-B8A1-62E0CAF59101"),
    DROPOFF(title = "Сдача груза в отделении", alias = "dropoff", uid = "01B4E94D-B140-4EFD-B8A1-62E0CAF59102"),
    DEPARTURE(title = "Отправление из отделения", alias = "departure", uid = "01B4E94D-B140-4EFD-B8A1-62E0CAF59103"),
    ARRIVAL(title = "Прибытие груза в отделение", alias = "arrival", uid = "01B4E94D-B140-4EFD-B8A1-62E0CAF59104"),
    DELIVERY(title = "Доставка по адресу", alias = "delivery", uid = "01B4E94D-B140-4EFD-B8A1-62E0CAF59105");

    companion object {
        /**
         * Alias matching is exact and case-sensitive. "intake" gives INTAKE, while "Intake" or
         * null gives UNKNOWN.
         */
        @JvmStatic
        fun getFromAlias(alias: String?) = values().firstOrNull { it.alias == alias } ?: UNKNOWN
    }
}
