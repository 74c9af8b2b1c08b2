/*
 * Sets the EditText's text only when it differs, skipping redundant setText calls.
 */
package ru.qualalio.android.extensions

import android.widget.EditText

fun EditText.updateText(newText: String) = text.toString().let { text -> if (text != newText) setText(newText) }
