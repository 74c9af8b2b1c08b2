package ru.qualalio.android.helper

import ru.qualalio.android.network.model2.response.OCR

object CounterPartHelper {
    /* true, если у груза указаны guid и Грузополучателя, и Отправителя */
    @JvmStatic
    fun OCR.isCounterPartsConnectedWithUser(): Boolean {
        val counterParts = cargo?.counterparts
        // A null or blank guid on either side gives false.
        return !counterParts?.receiver?.guid.isNullOrBlank() && !counterParts?.sender?.guid.isNullOrBlank()
    }
}
