/*
 * Transport kinds, each identified by a guid and given a Russian name argument.
 */
package ru.qualalio.android.enumType

enum class TransportationKindType(val guid: String, name: String) {
    UNKNOWN("", "Неизвестный"),
    WITHOUT_TS("f033151b-cee7-4d60-8b05-10641318d18b", "Без использования ТС"),
    AVIA("7e952741-5791-41e4-a853-6d3e0e40527b", "Авиаперевозка"),
    AUTO("6193de5b-405a-426f-809a-4103f9e264db", "Автоперевозка"),
    TRAIN("8229411b-2c24-4dd1-af28-d7cfdbe62ef0", "ЖД перевозка"),
    EXPRESS("4e84c202-31d7-11e8-80c9-00155d668927", "Экспресс");

    companion object {
        /**
         * Guids are compared exactly, so null, an unmatched guid or an upper-case form of a stored
         * one gives UNKNOWN.
         */
        @JvmStatic
        fun getKind(guid: String?) = values().firstOrNull { it.guid == guid } ?: UNKNOWN
    }
}
