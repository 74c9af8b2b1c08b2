/*
 * Two helpers that hand text to the system: one puts it on the clipboard, the other opens the
 * share chooser.
 */
package ru.qualalio.android.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import ru.qualalio.android.R

object TextShareUtils {

    @JvmStatic
    fun copyTextInBuffer(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The same text is used as both the clip's label and its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }

    /**
     * Offers the text to any app that takes plain text.
     */
    @JvmStatic
    fun shareTextUrl(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        // The chooser appears every time, titled from R.string.share, even if the user has picked
        // a default app.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)))
    }
}
