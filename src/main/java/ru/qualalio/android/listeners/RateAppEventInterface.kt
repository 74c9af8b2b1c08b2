/*
 * Receives app-rating events with a type and optional value, and dialog closing.
 */
package ru.qualalio.android.listeners

import ru.qualalio.android.enumType.RateAppType

interface RateAppEventInterface {

    /**
     * Обработчик событий оценки приложения
     */
    fun onEventHappened(type: RateAppType, value: Int = 0)

    fun onDialogClosed()
}
