/*
 * Cargo statuses, each with a numeric id, a readable Russian name and an isActive flag. The ids
 * are not consecutive, and every constant shown sets isActive to true.
 */
package ru.qualalio.android.enumType

enum class ClientCargoStatusType (val id: Int, val readableName: String, val isActive: Boolean) {
    /**
     * The negative ids mark states before the sender has handed the cargo over.
     */
    DELIVERY_REQUEST_REGISTERED(-2,  "Заявка на забор зарегистрирована", true),
    EXPECT_CARGO(-1, "Ожидается передача груза от отправителя", true),
    TAKED(1, "Принят", true),
    RETURNED(2,  "Возвращен отправителю" , true),
    REGISTERED(3, "Оформлен", true),
    IN_THE_WAY(4, "В пути", true),
    ARRIVED(5, "Прибыл", true),
    READY_TO_RELEASE(6,"Готов к выдаче", true),
    ISSUED_FOR_DELIVERY(7, "Выдан на доставку", true),
    ISSUED_IN_THE_WAREHOUSE(8, "Выдан на складе", true),
    DELIVERED(9, "Доставлен", true),
    SENT_FOR_REFUND(10, "Отправлен на возврат", true),
    UTILIZED( 11,"Утилизирован", true),
    /**
     * This id of 1000 sits outside the run from 1 to 11 used by the other statuses.
     */
    RETURNING(1000,"Возврат груза отправителю", true)
}
