/*
 * Maps each service type to a fixed GUID string and a display title, with an optional list of
 * ServiceAssignment groups and an optional string key. The companion object looks entries up in
 * two ways: by GUID, or by assignment, returning either GUIDs or constants. Every lookup scans
 * values() linearly in declaration order and keeps no state between calls. An entry whose
 * assignmentList is null never matches any assignment query.
 */
package ru.qualalio.android.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ru.qualalio.android.data.ServiceAssignment.NOT_EXPRESS_ASSIGNMENT
import ru.qualalio.android.data.ServiceAssignment.PACKING_ASSIGNMENT
import ru.qualalio.android.data.ServiceAssignment.PACKING_SPECIAL_ASSIGNMENT
import ru.qualalio.android.data.ServiceAssignment.PRR_ASSIGNMENT

@JsonIgnoreProperties(ignoreUnknown = true)
enum class ServiceType(val guid: String, val title: String, val assignmentList: List<ServiceAssignment>? = null, val key: String? = null) {

    /**
     * Only SHIPPING, CARGO_DELIVERY, INTAKE_DOCS, CARGO_GETTING and CARGO_SUSPEND set a key; every
     * other entry leaves it null.
     */
    SHIPPING(
        "ff5e0165-77d9-4d83-8b0e-01104dbe7758",
        "Перевозка груза",
        key = "transportation"
    ),

    CARGO_DELIVERY(
        "86f60218-c0e8-4fa0-bdc1-5e4ddcbe66fc",
        "Доставка груза",
        key = "deliveryCargo"
    ),

    INTERNATIONAL_DELIVERY(
        "22013577-b9f3-4d36-ae13-d57786c75a2d",
        "Международная доставка"
    ),

    IDLE_RUN(
        "9fbb3fbe-0e53-4ec8-ac40-02a2e4a54395",
        "Холостой пробег"
    ),

    /**
     * TAKE_DAY_TO_DAY and TRANSPORTATION_AT_NIGHT are the only two entries tagged
     * NOT_EXPRESS_ASSIGNMENT, so that query returns exactly these two, in this order.
     */
    TAKE_DAY_TO_DAY(
        "667b2bfe-4ad5-46ba-8300-083393412d1e",
        "Забор день в день",
        assignmentList = listOf(NOT_EXPRESS_ASSIGNMENT)
    ),

    /**
     * Nine entries carry PRR_ASSIGNMENT, from CARGO_TRANSFER through FLOOR_PLACEMENT, plus
     * LOAD_UNDLOAD_SPECIAL; a PRR_ASSIGNMENT query returns these nine in declaration order.
     */
    CARGO_TRANSFER(
        "fb8c66b3-db18-41bd-80fd-0dc1f7c3c3db",
        "Перенос груза по улице и внутри зданий более 30 метров",
        assignmentList = listOf(PRR_ASSIGNMENT)
    ),

    CARGO_LIFT(
        "4993bdab-03fd-46ab-a2a2-dc5e5989da64",
        "Подъем выше/ниже второго этажа (за каждый последующий)",
        assignmentList = listOf(PRR_ASSIGNMENT)
    ),

    CARGO_LIFT_AVAILABILITY(
        "6428a776-cf00-4867-affa-d7410380a99d",
        "Подъем на лифте",
        assignmentList = listOf(PRR_ASSIGNMENT)
    ),

    PRR(
        "4d5b479e-29f9-462f-9d07-6199cabc9e2f",
        "Погрузо-разгрузочные работы",
        assignmentList = listOf(PRR_ASSIGNMENT)
    ),

    WITHOUT_AWNING(
        "1a7bda45-b283-412c-98a3-abbb9bcce5dc",
        "Растентовка",
        assignmentList = listOf(PRR_ASSIGNMENT)
    ),

    VEHICLE_OPEN(
        "4d5e05cf-c5af-490a-9b86-b2f57d7c10f5",
        "Открытая машина",
        assignmentList = listOf(PRR_ASSIGNMENT)
    ),

    SIDE_LOADING(
        "974838a0-280d-49f8-9778-94b9afb1c034",
        "Боковая погрузка",
        assignmentList = listOf(PRR_ASSIGNMENT)
    ),

    FLOOR_PLACEMENT(
        "df65a828-93ab-4c84-8e58-676fe976a556",
        "Раскладка по полу",
        assignmentList = listOf(PRR_ASSIGNMENT)
    ),

    INTRA_LOGISTIC_ACCOUNTING(
        "450d0413-0079-4015-95f6-1346e4e8e112",
        "Внутритарный учет"
    ),

    PALLET_TRANSPORTATION(
        "e4570400-bcdd-4249-99d0-18853c37a2ef",
        "Паллетная перевозка"
    ),

    LOAD_UNDLOAD_SPECIAL(
        "f2a0782e-1c6e-4e5b-a302-1bedd64b0eb7",
        "Погрузо-разгрузочные работы спецтехникой",
        assignmentList = listOf(PRR_ASSIGNMENT)
    ),

    TRANSPORTATION_AT_NIGHT(
        "d35e329a-61ed-4bc0-af48-21ae64efb6e2",
        "Доставка в ночное время",
        assignmentList = listOf(NOT_EXPRESS_ASSIGNMENT)
    ),

    /**
     * NIGHT_PRR has no assignmentList, so the PRR_ASSIGNMENT query does not return it.
     */
    NIGHT_PRR(
        "698035e9-0bc9-46f7-a8e9-239c17736719",
        "Ночные ПРР (с 18 до 8 часов)"
    ),

    SECURE_STORAGE(
        "15be2cf4-a042-4590-8a6a-2ae90503d40e",
        "Ответственное хранение"
    ),

    TAKE_SERVICE(
        "46350af0-1b8f-4e0b-947a-30fefa95bc27",
        "Забор"
    ),

    DELIVERY(
        "9cb356a3-d73d-4dfa-8bf1-6766b70a5433",
        "Доставка"
    ),

    USE_MACHINE(
        "9b8b947e-561c-4d5f-a330-3170af30b0e5",
        "Использование машины, гиперм"
    ),

    HANDLING_IN_WAREHOUSE(
        "d81d6539-97c3-4f40-8f86-3b604638bfec",
        "Обработка груза на складе"
    ),

    TTK(
        "bc741353-52d0-4c8a-98a0-136474cac10c",
        "ТТК"
    ),

    MOJD(
        "22f574eb-3ad7-4e8a-b6de-3dde84980fd5",
        "МОЖД"
    ),

    GARDEN_RING(
        "d397097a-eb69-4bde-9877-c132103451f9",
        "Садовое кольцо"
    ),

    INSURANCE(
        "8dff07c9-c5a3-4b48-973c-6fd5c8a6656b",
        "Страхование"
    ),

    INTAKE_DOCS(
        "4826ec77-9a26-4265-9e4e-b04ec309cdee",
        "Забор документов",
        key = "docsIntake"
    ),

    RETURN_DOCS(
        "76a7dd5a-a154-4473-9d82-3e3f330fbceb",
        "Возврат документов"
    ),

    OPSD(
        "4f5dc945-ab25-11e4-bbf2-80c16e644d5d",
        "Организация перевозки СД"
    ),

    CASH_ON_DELIVERY(
        "22153477-d6db-11e4-9187-00155d668909",
        "Наложенный платеж"
    ),

    CARGO_GETTING(
        "cbf070bf-6e16-40d1-a8bc-4c3f2b59b843",
        "Забор груза",
        key = "cargoIntake"
    ),

    AUTO_TRANSPORTATION(
        "353d2f97-ec69-4b7c-bb93-1b1490577a98",
        "Автоперевозка"
    ),

    AVIA_TRANSPORTATION(
        "5ddb2c14-52de-433d-82d3-e67dd141ae55",
        "Авиаперевозка"
    ),

    /**
     * Passed positionally as assignmentList; the twelve entries from PACKING through MATTRESS all
     * carry PACKING_ASSIGNMENT.
     */
    PACKING(
        "7308fc03-0384-44cc-a660-9288a217761a",
        "Упаковка",
        listOf(PACKING_ASSIGNMENT)
    ),

    HARDPACKAGE(
        "7129460a-17af-4350-9839-a3de5898901a",
        "Жёсткая упаковка",
        listOf(PACKING_ASSIGNMENT)
    ),

    SEALING(
        "565ec5f4-3987-49d5-8fa4-2c838d14c5d4",
        "Пломбировка",
        listOf(PACKING_ASSIGNMENT)
    ),

    CARDBOARD(
        "3ce1f367-6817-46e1-a4ab-b1931020ca2a",
        "Картонная коробка",
        listOf(PACKING_ASSIGNMENT)
    ),

    STREPPING(
        "87dc0d62-0abc-4e74-a751-d0766b60f428",
        "Упаковка стреппинг-лентой",
        listOf(PACKING_ASSIGNMENT)
    ),

    POLYPROPYLENBAG(
        "92da5784-d4ad-4655-898d-c74597fa3edb",
        "Упаковка в полипропиленовый мешок",
        listOf(PACKING_ASSIGNMENT)
    ),

    /**
     * AUTODOORS and the five entries after it carry both packing assignments, so they appear in
     * the PACKING_ASSIGNMENT results and are the only six PACKING_SPECIAL_ASSIGNMENT results.
     */
    AUTODOORS(
        "959eef5f-047a-48fb-854c-fe049255120c",
        "Упаковка автомобильный дверей",
        listOf(PACKING_ASSIGNMENT, PACKING_SPECIAL_ASSIGNMENT)
    ),

    AUTOGLASSES(
        "d3520cb6-4e95-41a1-84b1-322c6c768bf4",
        "Упаковка автомобильных стекол",
        listOf(PACKING_ASSIGNMENT, PACKING_SPECIAL_ASSIGNMENT)
    ),

    AUTOBUMPERS(
        "2b8120cd-0b44-4499-ad8e-78979cd77b43",
        "Упаковка бамперов",
        listOf(PACKING_ASSIGNMENT, PACKING_SPECIAL_ASSIGNMENT)
    ),

    AUTOCOWLS(
        "9d16836d-48c3-4c72-8f42-2ab8bce40b54",
        "Упаковка капотов",
        listOf(PACKING_ASSIGNMENT, PACKING_SPECIAL_ASSIGNMENT)
    ),

    ROLLS(
        "fa3c2e37-33bc-4256-b6cd-c7dbfe3ed7b7",
        "Упаковка в рулонах",
        listOf(PACKING_ASSIGNMENT, PACKING_SPECIAL_ASSIGNMENT)
    ),

    MATTRESS(
        "d4b1f7e3-363d-431c-b69e-bc682601c3d1",
        "Упаковка матрасов",
        listOf(PACKING_ASSIGNMENT, PACKING_SPECIAL_ASSIGNMENT)
    ),

    EXPRESS(
        "b339fb03-f9ed-11e8-80f2-0019bbc829f2",
        "Экспресс"
    ),

    EXPRESS_MOVING_FROM_DOOR_TO_TERMINAL(
        "610b9ee9-2855-11e9-80cc-00155d444127",
        "Перевозка Экспресс Дверь – Терминал"
    ),

    EXPRESS_MOVING_FROM_DOOR_TO_DOOR(
        "535ad88e-2855-11e9-80cc-00155d444127",
        "Перевозка Экспресс Дверь – Дверь"
    ),

    /**
     * The semicolon after this last constant closes the entry list; the companion object must
     * follow it.
     */
    CARGO_SUSPEND(
        "f4bd60f3-1afc-11ea-80ce-00155d4a0111",
        "Приостановка груза",
        key = "cargoSuspend"
    );

    companion object {

        @JvmStatic
        fun getByGuid(guid: String): ServiceType? {
            // Compares the exact string, so case or extra whitespace prevents a match; returns the
            // first entry in declaration order, or null for an unknown guid.
            return values().find { it.guid == guid }
        }

        @JvmStatic
        fun getServiceTypeGuidListByAssignment(assignment: ServiceAssignment): List<String> {
            return values()
                .asSequence()
                .filter { it.assignmentList?.contains(assignment) == true }
                .map { it.guid }
                .toList()
        }

        @JvmStatic
        fun serviceTypeByAssignment(assignment: ServiceAssignment): List<ServiceType> {
            val result = mutableListOf<ServiceType>()
            // ServiceType.values() returns a fresh array on each call, so each lookup copies the
            // entry array once.
            for (value in ServiceType.values()) {
                if (value.assignmentList?.contains(assignment) == true) {
                    result += value
                }
            }
            return result
        }
    }
}
