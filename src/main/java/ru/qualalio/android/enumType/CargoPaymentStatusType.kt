/*
 * Payment result states, carrying no fields beyond their constant names.
 */
package ru.qualalio.android.enumType

/**
 * Результат оплаты
 */
enum class CargoPaymentStatusType {
    PENDING,
    WAITING_FOR_CAPTURE,
    SUCCEEDED,
    CANCELED
}
