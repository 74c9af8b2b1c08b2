package ru.qualalio.android.data

/**
 * Идентификаторы типов услуг
 *
 * @property PACKING_ASSIGNMENT Стандартная упаковка
 * @property PACKING_SPECIAL_ASSIGNMENT Спец услуга упаковка
 * @property PRR_ASSIGNMENT Хранение
 * @property TRANSPORTATION_ASSIGNMENT Перевозка
 * @property NOT_EXPRESS_ASSIGNMENT свойство для не экспресса
 */
enum class ServiceAssignment {
    /**
     * Values carry no explicit codes. Anything stored by ordinal depends on this order.
     */
    PACKING_ASSIGNMENT,
    PACKING_SPECIAL_ASSIGNMENT,
    PRR_ASSIGNMENT,
    TRANSPORTATION_ASSIGNMENT,
    NOT_EXPRESS_ASSIGNMENT
}
