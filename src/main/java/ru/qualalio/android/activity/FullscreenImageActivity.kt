/*
 * Takes an image URL from the start intent and shows it through ChatImageHelper in a full-screen
 * layout whose close control finishes the screen. Callers enter through the companion's
 * startActivity, which puts the URL under the same extra key that onCreate reads.
 */
package ru.qualalio.android.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import ru.qualalio.android.R
import ru.qualalio.android.helper.ChatImageHelper

/**
 * The key that startActivity writes and onCreate reads, so the two must keep using this one
 * constant.
 */
private const val EXTRA_IMAGE_URL = "IMAGE_URL"

/**
 * Shows one image of a feedback message over the whole screen.
 */
class FullscreenImageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen_image)
        // The safe call skips the close listener when the layout has no such view; the screen then
        // closes only through back.
        findViewById<View>(R.id.fullscreen_image_close)?.setOnClickListener { onCloseClick(this, it) }
        val imageView = findViewById<ImageView>(R.id.fullscreen_image)
        val url = intent.getStringExtra(EXTRA_IMAGE_URL)
        // When the view or the URL is missing, no image is loaded, but the screen still opens and
        // can be closed.
        if (imageView != null && url != null) {
            ChatImageHelper.setImageByUrl(imageView, url)
        }
    }

    companion object {

        @JvmStatic
        fun startActivity(context: Context, url: String) {
            context.startActivity(Intent(context, FullscreenImageActivity::class.java).putExtra(EXTRA_IMAGE_URL, url))
        }

        @JvmStatic
        fun onCloseClick(activity: FullscreenImageActivity, view: View) {
            // The clicked view is not used; closing only finishes this activity.
            activity.finish()
        }
    }
}
