/*
 * Roles a counterparty can take, each with a numeric id and a string value used for lookups.
 */
package ru.qualalio.android.enumType

enum class CounterpartyType constructor(val id: Int, val value: String){
    UNKNOWN(0, "unknown"),
    SENDER(1, "sender"),
    RECIPIENT(2, "recipient"),
    THIRD_PART(3, "thirdPart");

    companion object {
        /**
         * Ids that are null or match no entry give UNKNOWN. For example, getById(2) returns
         * RECIPIENT and getById(7) returns UNKNOWN.
         */
        @JvmStatic
        fun getById(id: Int?) =
                values().firstOrNull { id != null && it.id == id } ?: UNKNOWN
        /**
         * Matching is exact and case-sensitive, so "Sender" or null returns UNKNOWN.
         */
        fun getByValue(value: String?) =
                values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
