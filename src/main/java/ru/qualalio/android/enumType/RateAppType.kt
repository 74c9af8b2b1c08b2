/*
 * Gives each trigger a stable numeric id for lookup.
 */
package ru.qualalio.android.enumType

/**
 * Все способы запуска окна оценки приложения.
 */
enum class RateAppType(val id: Int) {

    SEARCH_CARGO(id = 0),
    RATE_APP_STORE_REDIRECTED(id = 1),
    RATE_APP_DISLIKE(id = 2),
    RATE_APP_CLOSED_SCREEN(id = 3);

    companion object {
        /**
         * Returns null instead of a default for a null or unknown id, so getFromId(5) is null.
         */
        fun getFromId(id: Int?): RateAppType? = values().firstOrNull { id != null && it.id == id }
    }
}
