/*
 * Previews a list of picked file URIs. Each row shows a decoded bitmap for JPG or PNG and a fixed
 * icon for PDF or GIF, chosen by the extension FileHelper reports. A cross on each row removes
 * that URI, rebinds all rows and then notifies the registered OnItemDeleteClickListener. Tapping
 * the preview opens the URI in another app with read access granted. Counting, binding and
 * deletion all go through the mUris field, which refreshUriList can replace with another list.
 */
package ru.qualalio.android.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ru.qualalio.android.R
import ru.qualalio.android.helper.FileHelper
import ru.qualalio.android.helper.MessageChatSupportedFiles

class PreviewCreateTopicFileAdapter(
    private val uris: ArrayList<Uri>,
    context: Context?
) :
    RecyclerView.Adapter<PreviewCreateTopicFileAdapter.ViewHolder>() {

    private var mUris: ArrayList<Uri>? = null
    private var mContext: Context? = null
    private var mOnItemDeleteClickListener: OnItemDeleteClickListener? = null

    init {
        // mUris holds the same ArrayList object that was passed in, so removals made here also
        // show in the caller's list until refreshUriList swaps it.
        mUris = uris
        mContext = context
    }

    inner class ViewHolder(listItemView: View) : RecyclerView.ViewHolder(listItemView) {
        val file: ImageView = itemView.findViewById(R.id.fragmentFeedbackTopicCreateClippedPhotoIv)!!
        val deleteCrossIv: ImageView = itemView.findViewById(R.id.fragmentFeedbackTopicCreateCloseClippedPhotoIv)!!
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The item is read from mUris, the same list that deletion edits.
        val uri = mUris!![position]

        // With no context no image is set, but the click listeners below are still attached.
        mContext?.apply {
            val extension = FileHelper.getFileExtension(uri, this)
            if (extension == MessageChatSupportedFiles.JPG.fileExtension
                || extension == MessageChatSupportedFiles.PNG.fileExtension
            ) {
                try {
                    // Decodes the full image through the content resolver. Any exception is
                    // swallowed, and the image view is then left as it was.
                    val bitmap: Bitmap = MediaStore.Images.Media.getBitmap(
                        mContext?.contentResolver,
                        uri
                    )
                    viewHolder.file.setImageBitmap(bitmap)
                } catch (e: Exception) {

                }
            } else if (extension == MessageChatSupportedFiles.PDF.fileExtension) {
                with(viewHolder) {
                    // The icons are stretched to fill the view, while the bitmap branch leaves
                    // scaleType unchanged.
                    file.scaleType = ImageView.ScaleType.FIT_XY
                    file.setImageResource(R.drawable.ic_baseline_picture_as_pdf_24)
                }
            } else if (extension == MessageChatSupportedFiles.GIF.fileExtension) {
                with(viewHolder) {
                    file.scaleType = ImageView.ScaleType.FIT_XY
                    file.setImageResource(R.drawable.ic_baseline_gif_24)
                }
            }
        }

        viewHolder.deleteCrossIv.setOnClickListener {
            // remove drops the first URI equal to this one, so with duplicates only one copy goes.
            // Every row is then rebound because positions shift, and the listener is told only
            // after that.
            mUris?.remove(uri)
            notifyDataSetChanged()
            mOnItemDeleteClickListener?.onDeleteItemFileClick()
        }

        viewHolder.file.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = uri
                // The flag lets the app that handles ACTION_VIEW read a content URI that this app
                // can access.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            mContext?.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_preview_images, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Returns zero while the list is null.
        return mUris?.size ?: 0
    }

    fun refreshUriList(uriList: ArrayList<Uri>) {
        // Replaces the list used for counting, binding and deletion, then rebinds.
        mUris = uriList
        notifyDataSetChanged()
    }

    fun setOnShareClickedListener(mCallbackDeleteItemFileClickListener: OnItemDeleteClickListener) {
        // Only one deletion callback is kept, so a later call replaces the earlier one.
        this.mOnItemDeleteClickListener = mCallbackDeleteItemFileClickListener
    }

    interface OnItemDeleteClickListener {
        fun onDeleteItemFileClick()
    }
}
