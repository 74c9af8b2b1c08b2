/*
 * Marks whether a date is the start or the end one.
 */
package ru.qualalio.android.helper

enum class DateType {
    START_DATE,
    END_DATE
}
