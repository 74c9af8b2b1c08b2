package ru.qualalio.android.helper

import android.text.util.Linkify
import android.util.Patterns
import android.widget.TextView

object TextViewHelper {

    @JvmStatic
    fun addClickablePhoneMailWebToTextView(textView: TextView) {
        /**
         * Minimal end position of a match for Linkify to make a phone number clickable
         */
        val MIN10NUM = 10

        /**
         * Phone, E-mail and Web clickable in UI
         */
        Linkify.addLinks(textView, Patterns.PHONE, "tel:", { _, _, end ->
            end >= MIN10NUM
        }, null)

        Linkify.addLinks(textView, Patterns.EMAIL_ADDRESS, "mailto:", null, null)
        // Web links without a scheme get "http://" put in front.
        Linkify.addLinks(textView, Patterns.WEB_URL, "http://", arrayOf("https://"), null, null)
    }
}
