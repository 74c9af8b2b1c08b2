/*
 * Fills a chat message image view according to the file extension in its URL. Photos are loaded
 * from the network with Picasso, PDF and GIF files get a fixed square icon, and other types are
 * left untouched. After a photo loads, the view is resized so that its height keeps the bitmap's
 * aspect ratio at the given width.
 */
package ru.qualalio.android.helper

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.squareup.picasso.Callback
import ru.qualalio.android.R

object ChatImageHelper {
    @JvmStatic
    fun setChatImage(imageView: ImageView, fileUrl: String) {
        imageView.visibility = View.VISIBLE
        val imageWidthPixelSize = imageView.context.resources.getDimensionPixelSize(R.dimen.feedback_inner_chat_image_width)
        // Any other extension leaves the view visible but keeps whatever image and size it already
        // had.
        when (val fileExtensionFromUrl = FileHelper.getUrlStringExtension(fileUrl)) {
            MessageChatSupportedFiles.JPG.fileExtension,
            MessageChatSupportedFiles.PNG.fileExtension -> {
                setImageByUrl(imageView, fileUrl, imageWidthPixelSize)
            }
            MessageChatSupportedFiles.PDF.fileExtension -> {
                setImageHolder(imageView, imageWidthPixelSize, R.drawable.ic_baseline_picture_as_pdf_24)
            }
            MessageChatSupportedFiles.GIF.fileExtension -> {
                setImageHolder(imageView, imageWidthPixelSize, R.drawable.ic_baseline_gif_24)
            }
            else -> {
                // Do nothing
            }
        }
    }

    private fun setImageHolder(view: ImageView, width: Int, drawableRes: Int) {
        view.setImageResource(drawableRes)
        // The icon is shown as a square whose side is the configured chat image width.
        view.layoutParams.let {
            it.width = width
            it.height = width
        }
    }

    fun setImageByUrl(imageView: ImageView, fileUrl: String, imageWidthPixelSize: Int? = null) {
        Picasso.get()
            .load(fileUrl)
            .placeholder(R.drawable.ic_image_holder)
            .into(imageView, object : Callback {
                // Once the view shows the image, the same URL is loaded a second time into a
                // Target only to read the bitmap's pixel size.
                override fun onSuccess() {
                    Picasso
                        .get()
                        .load(fileUrl)
                        .into(object : Target {
                            override fun onBitmapFailed(
                                e: Exception?,
                                errorDrawable: Drawable?
                            ) {
                            }

                            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                            }

                            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
                                // Without a width, the view's size is left unchanged.
                                if (imageWidthPixelSize != null) {
                                    imageView.layoutParams.let {
                                        // The height scales with the bitmap's aspect ratio: an 800
                                        // by 600 bitmap at width 300 gives 600 / 800 * 300 = 225.
                                        it.height = (bitmap.height / bitmap.width.toDouble() * imageWidthPixelSize.toDouble()).toInt()
                                        it.width = imageWidthPixelSize
                                        imageView.layoutParams = it
                                    }
                                }
                            }
                        })
                }

                override fun onError(e: Exception?) {}
            })
    }
}
