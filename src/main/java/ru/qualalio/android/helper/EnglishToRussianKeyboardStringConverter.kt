/*
 * Removes spaces from a code, maps each character through the keyboard-layout table, and then
 * turns a Т at one position of the cargo index pattern into N.
 */
package ru.qualalio.android.helper

/**
 * Переводит строку, набранную в английской раскладке, в символы русской раскладки
 */

// Буква "Т" после первых семи символов и дефиса, перед "/" и четырьмя цифрами
private val CARGO_INDEX_REGEX = "(?<=.{7}-)Т(?=/\\d{4})".toRegex()

object EnglishToRussianKeyboardStringConverter {
    @JvmStatic
    fun convertString(cargoCode: String): String {
        // Only the plain space character is removed; tabs and other whitespace go on to
        // translation unchanged.
        val allButQuotes = cargoCode.replace(" ", "")

        val translated =
            allButQuotes.map { c -> translate(c) }.joinToString("")

        // This runs after translation because the pattern matches the translated form:
        // "abcdefg-n/1234" becomes "ФИСВУАП-Т/1234" and then "ФИСВУАП-N/1234".
        return translated.replace(CARGO_INDEX_REGEX, "N")
    }

    private fun translate(char: Char): Char {
        // Lookup uses the lower-case form, so 'Q' and 'q' both give 'Й'. Characters missing from
        // the table, such as digits, '-' and '/', come back upper-cased, which leaves them
        // unchanged.
        return translateCharMap[char.lowercaseChar()] ?: char.uppercaseChar()
    }

    private val translateCharMap = mapOf(
        '~' to 'Ё',
        '#' to '№',
        '$' to ';',
        '^' to ':',
        '&' to '?',

        'q' to 'Й',
        'w' to 'Ц',
        'e' to 'У',
        'r' to 'К',
        't' to 'Е',
        'y' to 'Н',
        'u' to 'Г',
        'i' to 'Ш',
        'o' to 'Щ',
        'p' to 'З',
        '{' to 'Х',
        '}' to 'Ъ',

        'a' to 'Ф',
        's' to 'Ы',
        'd' to 'В',
        'f' to 'А',
        'g' to 'П',
        'h' to 'Р',
        'j' to 'О',
        'k' to 'Л',
        'l' to 'Д',
        ':' to 'Ж',
        '\'' to 'Э',

        'z' to 'Я',
        'x' to 'Ч',
        'c' to 'С',
        'v' to 'М',
        'b' to 'И',
        'n' to 'Т',
        'm' to 'Ь',
        '<' to 'Б',
        '>' to 'Ю',
        '?' to ',',
        '.' to '/'
    )
}
