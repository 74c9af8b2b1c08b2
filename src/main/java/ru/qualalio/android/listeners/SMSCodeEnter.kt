package ru.qualalio.android.listeners

/**
 * Normally requestCode runs first, then onSmsCodeEntered checks the typed code; skip is optional
 * and does nothing by default.
 */
interface SMSCodeEnter {

    /**
     * Функция для отпаравки кода подтверждения на телефон конкретного пользователя
     *
     * Что бы его проверить обычно вызываем ее перед [onSmsCodeEntered]
     */
    fun requestCode(callback: () -> Unit)

    /**
     * Функция для вызова адаптера с введнным пользователем ен новым устройстве кодом
     * в новом устройстве
     */
    fun onSmsCodeEntered(code: String)

    /**
     * Функция для вызова перехода восстановления, когда телефон пользователя отсутствует (потерян, украден и т.п.)
     */
    fun onSkipClicked() {}
}
