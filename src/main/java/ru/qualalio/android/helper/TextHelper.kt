/*
 * Input filters for an EditText. One strips all whitespace. The other drops a leading space and
 * collapses doubled spaces. Every rewrite moves the cursor to the end of the text.
 */
package ru.qualalio.android.helper

import android.widget.EditText

object TextHelper {

    /**
     * Удаляет отступы между словами в [EditText]
     */
    fun textSpaceDeleter(editText: EditText) {
        // Only a plain space triggers the rewrite, but then every whitespace run, tabs and
        // newlines included, is removed.
        if(editText.text.toString().contains(" ")) {
            val text = editText.text.toString()
            editText.setText(text.replace(Regex("\\s+"), ""))
            editText.setSelection(editText.text.length)
        }
    }

    /**
     * трим лишних пробелов: если текст начинается с пробела, удаляет первый встречный пробел,
     * двойные пробелы заменяет одинарными
     */
    fun textTrimmerRestMiddleSpaces(editText: EditText) {
        val text = editText.text.toString()

        // Only one leading space is removed per call, so a text starting with two spaces keeps
        // one.
        if (text.startsWith(" ")) {
            var spaceText = editText.text.toString()

            val nCounter = spaceText.indexOf(" ")

            if(nCounter >= 0) {
                spaceText = spaceText.replaceRange(nCounter, nCounter + 1, "").toString()
            }

            editText.setText(spaceText)
            editText.setSelection(editText.text.length)
        }

        // This check tests the text read at entry but replaces in the current field content.
        // replace works left to right without overlap, so three spaces become two.
        if (text.contains("  ")) {
            editText.setText(editText.text.toString().replace("  ", " "))
            editText.setSelection(editText.text.length)
        }
    }
}
