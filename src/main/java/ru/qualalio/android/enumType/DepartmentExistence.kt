/*
 * Outcome of a department check: some exist, one specific matched, or none exist.
 */
package ru.qualalio.android.enumType

enum class DepartmentExistence {
    DEPARTMENTS_EXIST, CONCRETE_DEPARTMENT_FOUND, DEPARTMENTS_NOT_EXIST
}
