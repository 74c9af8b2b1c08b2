package ru.qualalio.android.enumType

enum class CashReceiptSendType(private val title: String) {
    SMS("SMS"), EMAIL("E-mail");

    /**
     * Возвращает название значения, в том регистре в котором она ему нужно
     */
    override fun toString(): String {
        return title
    }

    companion object {
        @JvmStatic
        fun fromTitle(title: String) = entries.firstOrNull() { it.title == title } ?: SMS
    }
}
