/*
 * Document kinds the app handles, each keyed by a type string and passed a Russian title.
 */
package ru.qualalio.android.enumType

/**
 * Документы.
 */
enum class DocType constructor(val type: String, title: String) {

    CARGO_ASSIGNMENT("CargoAssignment","Поручение экспедитора"),
    PICKUP_INVOICE("PickupInvoice","Накладная на выдачу"),
    WAREHOUSE_INVOICE("WarehouseInvoice","Складская накладная"),
    INTAKE_INVOICE("IntakeInvoice","Подтверждение забора"),
    DELIVERY_INVOICE("DeliveryInvoice","Подтверждение доставки")
}
