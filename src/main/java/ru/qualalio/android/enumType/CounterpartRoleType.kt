/*
 * Counterpart roles, which Jackson serializes as their fixed GUID strings, not as the constant
 * names.
 */
package ru.qualalio.android.enumType

import com.fasterxml.jackson.annotation.JsonValue

enum class CounterpartRoleType(@field:JsonValue val id: String) {
    SENDER("e5d21e20-f6a8-43fe-8f1b-219e56e6859a"),
    RECEIVER("e62a59f9-da19-48ae-883b-841251c8a33f"),
    OTHER("aed45f9a-2249-4bf0-8b34-aca2a2c6fcc4"),
    PAYER("ce542e85-5c4e-4b73-a610-ccd93e5ce028")
}
