/*
 * Pairs a weekday with its working hours, kept as free text.
 */
package ru.qualalio.android.network.model2

data class DepartmentSchedule(
    val weekDay: WeekDay,
    val workTime: String
)
