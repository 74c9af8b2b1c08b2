/*
 * The two sides of a department transfer, each with a numeric id and a name.
 */
package ru.qualalio.android.enumType

enum class DepartmentSenderType constructor(val typeId: Int, val typeName: String) {

    SENDER(0, "source"),
    RECEIVER(1, "target")
}
