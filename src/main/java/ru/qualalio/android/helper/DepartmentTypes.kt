/*
 * Maps numeric department type ids to constants with display names.
 */
package ru.qualalio.android.helper

enum class DepartmentTypes(val type: Int, val readableName: String?) {
    UNKNOWN(-1, null),
    COMPANY_BRANCH(0, "Отделение компании"),
    IMPLANT(2, "Имплант"),
    MAIN_BRANCH_COMPANY_FILIAL(4, "Основное отделение филиала компании"),
    PVZ(1, "ПВЗ"),
    CLIENT_WAREHOUSE(3, "Склад клиента");

    companion object {
        @JvmStatic
        fun getByType(type: Int): DepartmentTypes = values().find { it.type == type } ?: UNKNOWN
    }
}
