package ru.qualalio.android

import com.google.firebase.crashlytics.FirebaseCrashlytics

import ru.qualalio.android.helper.Constants

object CrashHelper {

    /**
     * Функция для логирования крашей
     */
    @JvmStatic
    fun log(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    /**
     * Prints the stack trace locally and also sends the exception to Crashlytics.
     */
    @JvmStatic
    fun recordException(throwable: Throwable) {
        // The wrapper keeps the original exception as its cause, so the original stack trace is
        // still sent.
        throwable.printStackTrace()
        // В Crashlytics отправляется обертка над исходным исключением
        FirebaseCrashlytics.getInstance().recordException(Throwable(throwable))
    }

    /**
     * Функция сохранения идентификатора устройства (Device ID) в Crashlytics
     */
    @JvmStatic
    fun setUserIdToCrashlytics(deviceId: String) {
        FirebaseCrashlytics.getInstance().setUserId(deviceId)
    }

    /**
     * Функция для отслеживания ошибок. Сохранит того клиента, который и ошибку получил
     *
     * @param login Логин пользователя
     */
    @JvmStatic
    fun setUserLoginToCrashlytics(login: String?) {
        val key = Constants.CRASHLYTICS_KEY_LOGIN
        // A null login is recorded as the unauthorized marker, so the key is always overwritten,
        // including after logout.
        val value = login ?: Constants.CRASHLYTICS_LOGIN_UNAUTHORIZED
        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }
}
